/*
 * Tests the splash screen StartActivity against a local config server. serve writes a JSON config
 * under the package name, starts ConfigServer on it and points the app there through the
 * config.server system property. Each test then follows the screens the splash starts with Screens
 * and checks the ad type and IDs left in StartActivity's static fields. Those fields get known
 * values before every test, and any server started is stopped after it.
 */
package com.dranelio.ilauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dranelio.ilauncher.ilauncher.MyStartActivity;
import com.dranelio.ilauncher.ilauncher.Qrka;
import com.dranelio.ilauncher.ilauncher.StartActivity;
import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * The body of the config object without its braces, so tests can drop or change single entries
     * with String.replace; an empty other means no house-ad link.
     */
    static final String CONFIG = "\"myadtype\":\"facebook\",\"fbanner\":\"b\",\"finter\":\"i\",\"fnative\":\"fn\","
            + "\"gbanner\":\"gb\",\"gnative\":\"gn\",\"ginter\":\"gi\",\"counter\":5,\"increment\":1,"
            + "\"adbanner1\":\"\",\"adbanner2\":\"\",\"other\":\"\",\"other1\":\"\"";

    private HttpServer server;

    /** Serves the given config for this package and points the app at it. */
    private void serve(String config) throws Exception {
        // The config is nested as {"com.dranelio.ilauncher": {…}}; the server is started with port
        // 0 and its actual port is read back to build the URL.
        File file = File.createTempFile("adsjson", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), ("{\"com.dranelio.ilauncher\": {" + config + "}}").getBytes());
        server = ConfigServer.start(file.getPath(), 0);
        System.setProperty("config.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @Before
    public void defaults() {
        // "old" marks IDs the config has not overwritten, which several tests assert.
        StartActivity.adType = "facebook";
        StartActivity.otherConfig = "";
        StartActivity.facebookNativeId = "old";
        StartActivity.bannerAdUnitId = "old";
        StartActivity.admobNativeId = "old";
        StartActivity.admobInterstitialId = "old";
    }

    @After
    public void stop() {
        // server stays null in tests that never call serve.
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void facebookWithLinkOpensHouseAdThenStartScreen() throws Exception {
        // With a link in other the splash first opens Qrka with from=0 and stores the link in
        // otherConfig; Qrka then moves on to MyStartActivity.
        serve(CONFIG.replace("\"other\":\"\"", "\"other\":\"https://example.com/ad\""));
        Robolectric.buildActivity(StartActivity.class).setup();
        Qrka qrka = Screens.next(Qrka.class);
        assertEquals(0, qrka.getIntent().getIntExtra("from", -1));
        assertEquals("https://example.com/ad", StartActivity.otherConfig);
        Screens.next(MyStartActivity.class);
    }

    @Test
    public void facebookWithoutLinkFillsIdsAndOpensStartScreen() throws Exception {
        // Without the link Qrka is skipped; the asserted IDs come from fnative, gbanner and
        // ginter.
        serve(CONFIG);
        Robolectric.buildActivity(StartActivity.class).setup();
        Screens.next(MyStartActivity.class);
        assertEquals("fn", StartActivity.facebookNativeId);
        assertEquals("gb", StartActivity.bannerAdUnitId);
        assertEquals("gi", StartActivity.admobInterstitialId);
    }

    @Test
    public void admobShowsInterstitialThenStartScreen() throws Exception {
        // Only the myadtype value contains facebook, so replace changes just the ad type. The
        // toast is the one InterstitialAd.show makes, and isLoaded false shows the ad was shown
        // before the start screen.
        serve(CONFIG.replace("facebook", "admob"));
        Robolectric.buildActivity(StartActivity.class).setup();
        Screens.next(MyStartActivity.class);
        assertEquals("Ad: AdMob interstitial gi", ShadowToast.getTextOfLatestToast());
        assertFalse(StartActivity.interstitialAd.isLoaded());
    }

    @Test
    public void configLackingKeyKeepsEarlierValues() throws Exception {
        // Without gnative, fnative and gbanner are still applied, yet admobNativeId and
        // admobInterstitialId both keep "old" although ginter is present.
        serve(CONFIG.replace("\"gnative\":\"gn\",", ""));
        Robolectric.buildActivity(StartActivity.class).setup();
        Screens.next(MyStartActivity.class);
        assertEquals("fn", StartActivity.facebookNativeId);
        assertEquals("gb", StartActivity.bannerAdUnitId);
        assertEquals("old", StartActivity.admobNativeId);
        assertEquals("old", StartActivity.admobInterstitialId);
    }

    @Test
    public void failedFetchKeepsDefaultsAndOpensStartScreen() throws Exception {
        // Nothing is served at port 9 here; the splash must still reach MyStartActivity with the
        // IDs unchanged.
        System.setProperty("config.server", "http://127.0.0.1:9");
        Robolectric.buildActivity(StartActivity.class).setup();
        Screens.next(MyStartActivity.class);
        assertEquals("old", StartActivity.facebookNativeId);
    }

    @Test
    public void offlineAlertRetriesWhenNetworkIsBack() throws Exception {
        // Network types 0 and 1, mobile and Wi-Fi in ConnectivityManager, are both marked
        // disconnected before the splash starts.
        ConnectivityManager manager = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type = 0; type < 2; type++) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        Robolectric.buildActivity(StartActivity.class).setup();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please Check Internet", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // Offline the splash shows the alert and starts nothing, so awaitStarted runs its full
        // wait and returns null.
        assertNull(Screens.awaitStarted());

        // Server and Wi-Fi come back before the neutral button is pressed; the retry then fetches
        // the config and opens the start screen.
        serve(CONFIG);
        shadowOf(manager).setNetworkInfo(1, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                1, 0, true, NetworkInfo.State.CONNECTED));
        alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Screens.next(MyStartActivity.class);
        assertEquals("fn", StartActivity.facebookNativeId);
    }

    @Test
    public void houseAdTapOpensLinkAndBackGoesOn() throws Exception {
        // Opens Qrka directly with a link and from=0; tapping qrImage starts an ACTION_VIEW for
        // that link.
        StartActivity.otherConfig = "https://example.com/ad";
        ActivityController<Qrka> controller =
                Robolectric.buildActivity(Qrka.class, new Intent().putExtra("from", 0)).setup();
        controller.get().qrImage.performClick();
        Intent view = Screens.awaitStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/ad", view.getDataString());
        // Pausing, stopping and restarting, as when returning from the opened link, makes Qrka go
        // on to MyStartActivity.
        controller.pause().stop().restart();
        Screens.next(MyStartActivity.class);
    }
}
