/*
 * Runs the whole app for a manual look rather than an assertion, printing shown texts and loaded
 * icons of the first screen. The promoted-apps wait is bounded, so the printout can come before
 * every icon has arrived if the server is slow.
 */
package com.syneno.pixeleffect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import promoted.PromotedAppsServer;

/**
 * The start command (README), not a test: the promoted-apps server on port 8765, then the app in
 * Robolectric (the Application from the manifest, then the launcher activity); prints the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void start() throws Exception {
        HttpServer server = PromotedAppsServer.start(8765);
        Context app = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the manifest, so the class started is whatever the
        // manifest names rather than a fixed one.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity home = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Waits until three app1Icon views hold an image, the number of promoted apps the home
        // shows, for at most about five seconds in 50 ms steps.
        TestViews.waitFor(() -> TestViews.all(home.getWindow().getDecorView(), R.id.app1Icon).stream().filter(icon -> ((ImageView) icon).getDrawable() != null).count() == 3);
        System.out.println(app.getClass().getSimpleName() + ", " + home.getClass().getSimpleName() + ":");
        print(home.getWindow().getDecorView());
        server.stop(0);
    }

    private static void print(View view) {
        // Text views print only when shown; image views print as [icon] whenever they hold a
        // drawable, visible or not; children follow depth-first.
        if (view instanceof TextView && view.isShown()) System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) System.out.println("  [icon]");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
