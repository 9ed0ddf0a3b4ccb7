/*
 * Checks MyStartActivity and the MainActivity it opens, with the ad type and IDs written straight
 * into StartActivity's static fields rather than fetched. adText reports the first child's text of
 * a container, or hidden when the container is not visible, so each test can see which ad SDK
 * filled which slot. The last test walks from the start screen's buttons to the main screen, the
 * overlay permission screen, the floating widget service and the rewards login.
 */
package com.dranelio.ilauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranelio.ilauncher.ilauncher.FloatingWidgetService;
import com.dranelio.ilauncher.ilauncher.MainActivity;
import com.dranelio.ilauncher.ilauncher.MyStartActivity;
import com.dranelio.ilauncher.ilauncher.StartActivity;
import com.dranelio.ilauncher.ilauncher.norratec.LoginActivity;
import com.google.android.gms.ads.AdView;
import com.unity3d.services.banners.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    /**
     * When the container is visible its first child must be a TextView.
     */
    private static String adText(MyStartActivity screen, int container) {
        ViewGroup group = screen.findViewById(container);
        return group.getVisibility() == View.VISIBLE ? ((TextView) group.getChildAt(0)).getText().toString() : "hidden";
    }

    @Test
    public void facebookFillsUnityBannerAndAudienceNetworkNative() {
        StartActivity.adType = "facebook";
        StartActivity.facebookNativeId = "fn";
        MyStartActivity screen = Robolectric.buildActivity(MyStartActivity.class).setup().get();
        // With facebook the banner slot holds a Unity BannerView, the native ad goes to the
        // Audience Network container and the Google native container stays hidden.
        assertTrue(screen.adMobView.getChildAt(0) instanceof BannerView);
        assertEquals("Ad: Audience Network native fn", adText(screen, R.id.facebook_native_layB));
        assertEquals("hidden", adText(screen, R.id.google_native_layB));
    }

    @Test
    public void admobFillsMobileAdsBannerAndNative() {
        StartActivity.adType = "admob";
        StartActivity.bannerAdUnitId = "gb";
        StartActivity.admobNativeId = "gn";
        MyStartActivity screen = Robolectric.buildActivity(MyStartActivity.class).setup().get();
        // With admob both banner and native come from AdMob, each labelled with its unit ID.
        assertTrue(((ViewGroup) screen.findViewById(R.id.adMobView)).getChildAt(0) instanceof AdView);
        assertEquals("Ad: AdMob gb", adText(screen, R.id.adMobView));
        assertEquals("Ad: AdMob gn", adText(screen, R.id.google_native_layB));
        assertEquals("hidden", adText(screen, R.id.facebook_native_layB));
    }

    @Test
    public void privacyWithNoAppToOpenItShowsAMessage() {
        StartActivity.adType = "facebook";
        // checkActivities(true) makes startActivity fail when no activity resolves the intent, so
        // the privacy link has nothing to open and a toast is shown instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MyStartActivity screen = Robolectric.buildActivity(MyStartActivity.class).setup().get();
        screen.findViewById(R.id.pp).performClick();
        assertEquals("No app can open the privacy policy", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreOpensDeveloperPageAndEnterOpensMainScreen() throws Exception {
        StartActivity.adType = "admob";
        StartActivity.admobInterstitialId = "gi";
        MyStartActivity screen = Robolectric.buildActivity(MyStartActivity.class).setup().get();
        // The more button opens the developer page as an ACTION_VIEW intent.
        screen.findViewById(R.id.more).performClick();
        Intent more = Screens.awaitStarted();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudio", more.getDataString());

        // Entering with admob leaves adLoaded set and admobInterstitial loaded for the main
        // screen.
        screen.findViewById(R.id.btnenterapp).performClick();
        MainActivity main = Screens.next(MainActivity.class);
        assertTrue(MainActivity.adLoaded);
        assertTrue(MainActivity.admobInterstitial.isLoaded());

        // Without overlay permission the assistive button opens the overlay permission settings;
        // once it is granted, the same button starts FloatingWidgetService.
        ShadowSettings.setCanDrawOverlays(false);
        main.findViewById(R.id.btn_assistive).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Screens.awaitStarted().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        main.findViewById(R.id.btn_assistive).performClick();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FloatingWidgetService.class.getName(), service.getComponent().getClassName());

        // Rewards opens the login screen.
        main.findViewById(R.id.btn_rewards).performClick();
        Screens.next(LoginActivity.class);
    }
}
