/*
 * Robolectric tests that run the editor, the creations list and the viewer against real PNG files,
 * which ImageIO writes into the app folder. Each image is black except pixel (1,1), which holds
 * COLOUR, so reading that one pixel tells which filter is shown. creationsOfTwo fills the folder
 * and records in expected the order that the list is checked against. The delete test then uses up
 * that list as the rows go.
 */
package com.syneno.pixeleffect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.*;

import com.syneno.pixeleffect.activities.*;
import com.syneno.pixeleffect.filter.ImageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.*;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PhotoFlowTest {
    private static final int COLOUR = Color.rgb(200, 50, 20);
    /**
     * The folder that EditorActivity saves into and that CreationImage lists.
     */
    private final File folder = ImageUtils.getAppDirectory(RuntimeEnvironment.getApplication());
    private final List<String> expected = new ArrayList<>();

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static File png(File file, int colour) throws Exception {
        // A TYPE_INT_RGB image starts all zero, so every other pixel is black.
        BufferedImage image = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
        image.setRGB(1, 1, colour);
        ImageIO.write(image, "png", file);
        return file;
    }

    private static int shownPixel(EditorActivity editor) {
        // Reads the bitmap that the editor's image view holds, at the one coloured pixel.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.editor_image)).getDrawable()).getBitmap().getPixel(1, 1);
    }

    @Test
    public void editorFiltersThePhotoAndSavesItIntoTheCreations() throws Exception {
        Uri photo = Uri.fromFile(png(File.createTempFile("photo", ".png"), COLOUR));
        EditorActivity editor = open(EditorActivity.class, new Intent().setData(photo));
        List<View> previews = TestViews.all(editor.findViewById(R.id.editor_filters), R.id.effectsviewimage_item);
        assertEquals(10, previews.size());
        ((View) previews.get(5).getParent()).performClick();
        // Index 5, clicked through its parent row, is B&W. Worked through its row: 0.299×200 +
        // 0.587×50 + 0.114×20 = 91.43, rounded to 91 in each channel, which is grey and not black.
        int grey = shownPixel(editor);
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey) && grey != Color.BLACK);
        ((View) previews.get(0).getParent()).performClick();
        // Original hands back the unfiltered bitmap and PNG is lossless, so the exact colour comes
        // back.
        assertEquals(COLOUR, shownPixel(editor));

        editor.findViewById(R.id.editor_save).performClick();
        // Takes the first listed file, which assumes the save is the only file in the folder.
        String saved = folder.listFiles()[0].getPath();
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved));
        // Relies on the interstitial callback having already run during the click.
        Intent viewer = shadowOf(editor).getNextStartedActivity();
        assertEquals(Arrays.asList(saved), viewer.getStringArrayListExtra("LIST"));
        assertEquals(0, viewer.getIntExtra("POS", -1));
    }

    @Test
    public void editorClosesWithAMessageWhenThePhotoCantBeRead() {
        // A missing file fails to open, so the editor shows a toast and finishes in onCreate.
        assertTrue(open(EditorActivity.class, new Intent().setData(Uri.parse("file:///missing.png"))).isFinishing());
        assertEquals("Couldn't load image", ShadowToast.getTextOfLatestToast());
    }

    /** Two images and the camera's temp file in the folder; expected gets the two in reverse of listing order. */
    private CreationImage creationsOfTwo() throws Exception {
        // temp is the camera's capture file, which the creations screen must not list.
        for (String name : new String[]{"a.png", "b.png", "temp"}) png(new File(folder, name), COLOUR);
        for (File file : folder.listFiles()) {
            if (!file.getName().equals("temp")) expected.add(file.getPath());
        }
        // expected now holds the two images in reverse of listing order, the order the screen is
        // checked against.
        Collections.reverse(expected);
        return open(CreationImage.class, new Intent());
    }

    @Test
    public void creationsListTheFolderInReverseWithoutTempAndATapOpensTheViewerThere() throws Exception {
        // With no images yet, the empty notice shows.
        assertTrue(open(CreationImage.class, new Intent()).findViewById(R.id.no_img).isShown());
        CreationImage creations = creationsOfTwo();
        // Opening the screen deletes the camera's temp file.
        assertFalse(new File(folder, "temp").exists());
        assertFalse(creations.findViewById(R.id.no_img).isShown());
        ((View) TestViews.all(creations.getWindow().getDecorView(), R.id.creationimg).get(1).getParent()).performClick();
        Intent viewer = shadowOf(creations).getNextStartedActivity();
        assertEquals(expected, viewer.getStringArrayListExtra("LIST"));
        // POS is the index of the tapped row, and LIST is the whole list in the order shown.
        assertEquals(1, viewer.getIntExtra("POS", -1));
    }

    @Test
    public void creationRowsSetWallpaperShareAndDeleteAfterYes() throws Exception {
        CreationImage creations = creationsOfTwo();
        View root = creations.getWindow().getDecorView();
        TestViews.all(root, R.id.creationset).get(1).performClick();
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        // The shadow records the bitmap that was set for the system wallpaper.
        assertNotNull(shadowOf(WallpaperManager.getInstance(creations)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        TestViews.all(root, R.id.creationshare).get(1).performClick();
        // Sharing goes through a chooser, which wraps the send intent in EXTRA_INTENT.
        Intent send = shadowOf(creations).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(expected.get(1))), send.getParcelableExtra(Intent.EXTRA_STREAM));

        for (int left = 1; left >= 0; left--) {
            String path = expected.remove(0);
            // Each round deletes the top row, which is the head of expected, so after two rounds
            // nothing is left.
            TestViews.all(root, R.id.creationdelete).get(0).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Lets the queued click handling of the Yes button run before the file is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(new File(path).exists());
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
            assertEquals(left, TestViews.all(root, R.id.creationimg).size());
            // The empty notice appears only once the last row is gone.
            assertEquals(left == 0, creations.findViewById(R.id.no_img).isShown());
        }
    }

    @Test
    public void viewerPagesFromPosWithCounterAndEachButtonActsOnThePageShown() {
        Intent intent = new Intent().putExtra("POS", 1).putStringArrayListExtra("LIST", new ArrayList<>(Arrays.asList("/a", "/b", "/c")));
        ImageViewer viewer = open(ImageViewer.class, intent);
        TextView counter = viewer.findViewById(R.id.counter);
        // The counter is 1-based, so POS 1 of three shows 2/3.
        assertEquals("2/3", counter.getText().toString());
        ((ViewPager) viewer.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertEquals("3/3", counter.getText().toString());

        viewer.findViewById(R.id.ib_fb).performClick();
        // Nothing is installed yet, so the targeted share only shows a toast.
        assertEquals("Facebook is not installed", ShadowToast.getTextOfLatestToast());
        int[] buttons = {R.id.ib_fb, R.id.ib_wa, R.id.ib_is, R.id.ib_share};
        String[] apps = {"com.facebook.katana", "com.whatsapp", "com.instagram.android", null};
        for (int i = 0; i < buttons.length; i++) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = apps[i];
            // Installs one app per round; for the plain share there is nothing to install.
            if (apps[i] != null) shadowOf(viewer.getPackageManager()).installPackage(installed);
            viewer.findViewById(buttons[i]).performClick();
            Intent send = shadowOf(viewer).getNextStartedActivity();
            // The plain share uses the chooser, so the send intent is unwrapped from EXTRA_INTENT
            // and carries no package.
            if (apps[i] == null) send = send.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(apps[i], send.getPackage());
            // Each button acts on the page shown, /c, sent as a file Uri.
            assertEquals(Uri.parse("file:///c"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        viewer.findViewById(R.id.ib_sw).performClick();
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }
}
