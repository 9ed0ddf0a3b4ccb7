/*
 * Follows the app's start-up path screen by screen. Each step builds the activity named by the
 * current intent, prints its visible texts, asks Screens for the next intent and prints any toast.
 */
package com.dranelio.ilauncher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command, not a test: serves the config file (-Dconfig, or none with
 * -Dserver=off) on this machine, launches the manifest's launcher activity under Robolectric and
 * prints each screen that it reaches, until one waits for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        HttpServer server = "off".equals(System.getProperty("server"))
                ? null : ConfigServer.start(System.getProperty("config", "stubs/adsjson.json"), 0);
        // Port 9 on this machine is closed: with no server, the fetch fails there.
        System.setProperty("config.server", "http://127.0.0.1:" + (server == null ? 9 : server.getAddress().getPort()));
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // A null intent means no screen started another; an intent without a component, such as an
        // action-only intent, counts as leaving the app.
        while (intent != null && intent.getComponent() != null) {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            StringBuilder texts = new StringBuilder();
            collect(screen.getWindow().getDecorView(), texts);
            System.out.println("== " + screen.getClass().getSimpleName() + ":" + texts);
            intent = Screens.awaitStarted();
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
                // Reset so the same toast isn't printed again after a later screen.
                ShadowToast.reset();
            }
        }
        System.out.println(intent == null ? "== waits for the user" : "== leaves the app: " + intent);
        if (server != null) {
            // stop(0) closes the server at once, without waiting for exchanges in progress.
            server.stop(0);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // Buttons are TextViews too, so their labels are printed; hidden views are still walked,
        // but isShown keeps their text out.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
