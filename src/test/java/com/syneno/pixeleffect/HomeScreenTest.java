/*
 * Robolectric tests of the home screen: its buttons, the promoted-apps rows fetched over HTTP, the
 * permission, gallery and camera flows, and the exit dialog. start builds a fresh MainActivity and
 * keeps its controller. start(status, body) first points AppController.apiUrl at a loopback
 * HttpServer that records the request. tap clicks a view and returns what was started for result.
 * @After stops any server that is still running.
 */
package com.syneno.pixeleffect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.database.Cursor;
import android.net.*;
import android.os.*;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.syneno.pixeleffect.activities.*;
import com.syneno.pixeleffect.filter.ImageUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.net.*;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final PackageManager packages = app.getPackageManager();
    private MainActivity home;
    /**
     * Kept so the camera test can recreate the same activity.
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> controller;
    private HttpServer server;
    /**
     * The request body as the server saw it; it is volatile because the server's thread writes it
     * while the test thread polls it.
     */
    private volatile String received;

    @Before
    public void deviceMediaProvider() {
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    private MainActivity start() {
        return home = (controller = Robolectric.buildActivity(MainActivity.class).setup()).get();
    }

    /** Home, with apiUrl at a server on this machine that answers with that status and body. */
    private MainActivity start(int status, String body) throws Exception {
        // Port 0 picks any free port on the loopback address, so tests never clash over a fixed
        // port.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            received = new String(exchange.getRequestBody().readAllBytes());
            // The header length counts characters, which equals the byte count for the ASCII
            // bodies used here.
            exchange.sendResponseHeaders(status, body.length());
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        server.start();
        // Set before start() so that the home's fetch goes to this server.
        AppController.apiUrl = "http://localhost:" + server.getAddress().getPort() + "/apps";
        return start();
    }

    private IntentForResult tap(int id) {
        home.findViewById(id).performClick();
        // Null when the click started nothing for result, which the camera test relies on.
        return shadowOf(home).getNextStartedActivityForResult();
    }

    private String started() {
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    private void grant() {
        // Grants the same array that checkPermissions asks for, so the next tap skips the request.
        shadowOf(home.getApplication()).grantPermissions(ImageUtils.storagePermissions);
    }

    @Test
    public void startSetsUpCrashReportingAdAndUrlThenHomeWhoseRateUsOpensTheStore() {
        assertTrue(a.a.a.a.c.kits[0] instanceof com.c.a.a_2);
        assertEquals(app.getString(R.string.interstitial_banner), AppController.interstitialAd.unitId);
        assertNotNull(AppController.interstitialAd.request);
        // The default apiUrl names port 8765, the port AppHost serves on.
        assertEquals("http://localhost:8765/apps", AppController.apiUrl);
        start();
        for (int id : new int[]{R.id.lnl_camera, R.id.lnl_gallery, R.id.lnl_creation}) assertTrue(home.findViewById(id).isShown());
        // Rate us opens this app's own store page.
        assertEquals("market://details?id=com.syneno.pixeleffect", tap(R.id.lnl_rate_us).intent.getDataString());
    }

    @Test
    public void showsThreePromotedAppsNotInstalledAndATapOpensTheirStorePage() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "app.two";
        // Marks app.two as installed, so the home has to skip it.
        shadowOf(packages).installPackage(installed);
        String apps = "";
        for (String name : new String[]{"one", "two", "three", "four"}) {
            // Builds single-quoted JSON with padded names; four apps with one installed leave
            // three rows.
            apps += String.format(",{'appname':' App %s ','packagename':'app.%s','appicon':'//localhost/%s.png'}", name, name, name);
        }
        View trend = start(200, "[" + apps.substring(1) + "]").findViewById(R.id.trendMsg);
        TestViews.waitFor(trend::isShown);
        // The first form field of the request names this app.
        assertEquals("targetApp=com.syneno.pixeleffect", received.split("&")[0]);
        List<View> titles = TestViews.all(home.findViewById(R.id.ads), R.id.app1Title);
        assertEquals(3, titles.size());
        for (View title : titles) {
            String name = ((TextView) title).getText().toString();
            assertNotEquals("App two", name);
            ((View) title.getParent()).performClick();
            // Relies on trimmed titles: 'App three'.substring(4) is 'three', so the tap has to
            // open the store page of app.three.
            assertEquals("market://details?id=app." + name.substring(4), shadowOf(home).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void aServerErrorOrABodyNotAJsonArrayLeavesTheHomeScreenUsableWithNoRows() throws Exception {
        // Status 500 covers a server error; status 200 with an object instead of an array covers a
        // body that is not a list.
        for (int status : new int[]{500, 200}) {
            start(status, "{'appname':'App'}");
            long delivered = System.currentTimeMillis() + 500;
            // Waits until the request has arrived and 500 ms more have passed, giving the response
            // time to be handled before checking that nothing appeared; waitFor gives up after
            // about five seconds.
            TestViews.waitFor(() -> received != null && System.currentTimeMillis() > delivered);
            assertTrue(TestViews.all(home.findViewById(R.id.ads), R.id.app1Title).isEmpty());
            assertFalse(home.findViewById(R.id.trendMsg).isShown());
            assertNotNull(tap(R.id.lnl_rate_us));
            // Stopped here so the next round binds its own server; @After calls stop on the last
            // one again.
            server.stop(0);
        }
    }

    @Test
    public void offlineHidesTheAdsBlock() {
        // A null active network makes isNetworkAvailable return false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, start().findViewById(R.id.ll_ads).getVisibility());
    }

    @Test
    public void galleryPickOpensTheEditorWithItsUriOrToastsWithout() {
        start();
        grant();
        IntentForResult pick = tap(R.id.lnl_gallery);
        // 100 is the code that openGallery uses.
        assertEquals(100, pick.requestCode);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, shadowOf(home).getNextStartedActivity().getData());
        // A result with no Uri must not open the editor; a toast is shown instead.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
        assertEquals("Couldn't not load image Please select Other one.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraNeedsFeatureAndAppThenCapturesIntoTempForTheEditorEvenIfHomeIsRecreated() {
        start();
        grant();
        shadowOf(packages).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // The feature alone is not enough: with no app resolving ACTION_IMAGE_CAPTURE,
        // isCameraReady is false and nothing starts.
        assertNull(tap(R.id.lnl_camera));
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = camera.activityInfo.name = "camera";
        shadowOf(packages).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        IntentForResult capture = tap(R.id.lnl_camera);
        assertEquals(101, capture.requestCode);
        (home = controller.recreate().get()).onActivityResult(101, Activity.RESULT_OK, null);
        // The result went to a recreated instance with null data, so the editor's Uri came neither
        // from the result intent nor from the old instance.
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(Uri.fromFile(new File(ImageUtils.getAppDirectory(app), "temp")), editor.getData());
    }

    @Test
    public void withoutPermissionsAsksAndTheGrantRunsTheActionThenCreationsOpens() {
        start();
        IntentForResult ask = tap(R.id.lnl_gallery);
        // Without permissions the tap only asks, and the gallery asks under request code 1000.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.intent.getAction());
        assertEquals(1000, ask.requestCode);
        grant();
        // 0 is PERMISSION_GRANTED, given here for both permissions.
        int[] granted = {0, 0};
        // Each request code resumes its own action: 1000 the gallery pick (100), 1001 the
        // creations screen, and 1002 the camera capture (101).
        home.onRequestPermissionsResult(1000, ImageUtils.storagePermissions, granted);
        assertEquals(100, shadowOf(home).getNextStartedActivityForResult().requestCode);
        home.onRequestPermissionsResult(1001, ImageUtils.storagePermissions, granted);
        assertEquals(CreationImage.class.getName(), started());
        home.onRequestPermissionsResult(1002, ImageUtils.storagePermissions, granted);
        assertEquals(101, shadowOf(home).getNextStartedActivityForResult().requestCode);
        home.findViewById(R.id.lnl_creation).performClick();
        assertEquals(CreationImage.class.getName(), started());
    }

    @Test
    public void backAsksToExitAndYesFinishes() {
        start().onBackPressed();
        // The negative button has no listener, so the dialog closes and the activity stays open.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the click handling queued on the main looper before checking whether the activity
        // is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    /** The device's media provider, which Robolectric lacks: the platform has it scan a capture's file Uri. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Answers every call with one fixed image Uri under EXTRA_URI; the other methods do
         * nothing.
         */
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(MediaStore.EXTRA_URI, Uri.parse("content://media/external/images/media/1"));
            return out;
        }
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }
}
