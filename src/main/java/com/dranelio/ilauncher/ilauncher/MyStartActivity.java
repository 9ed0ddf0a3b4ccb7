/*
 * Builds the start screen. It loads a banner chosen by StartActivity.adType, asks NativeAdLoader
 * to fill the native ad layouts, and wires the privacy, more and enter buttons. The ad type, unit
 * ids and show counter are read from static fields of StartActivity, so adType must be set before
 * this screen is created.
 */
package com.dranelio.ilauncher.ilauncher;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import app.launcher.shortcuts.ads.UnityAdsListener;
import app.launcher.shortcuts.ads.BannerListener;
import app.launcher.shortcuts.NativeAdLoader;

import com.facebook.ads.NativeAdLayout;
import com.dranelio.ilauncher.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class MyStartActivity
        extends AppCompatActivity {

    public RelativeLayout adMobView;

    public BannerView bannerView;
    /**
     * Kept as fields so the same Unity listener object added in onCreate can be removed again in
     * onDestroy.
     */
    public BannerListener bannerListener = new BannerListener();
    public IUnityAdsListener unityAdsListener = new UnityAdsListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // Sets the shared show counter back to 1 each time this screen is created.
        StartActivity.showCount = 1;

        Button enter = findViewById(R.id.btnenterapp);

        // adType must not be null. The "facebook" value sets up a Unity banner, and any value
        // other than the two checked here adds no banner while the native ad below still loads.
        if (StartActivity.adType.equals("facebook")) {
            UnityAds.addListener(unityAdsListener);
            UnityAds.initialize(this,
                    "YOUR_UNITY_GAME_ID",
                    true
            );

            bannerView = new BannerView(this, "Banner_Android", new UnityBannerSize(320, 50));
            // The listener is attached before load, so it receives the load callbacks.
            bannerView.setListener(bannerListener);
            bannerView.load();

            adMobView = findViewById(R.id.adMobView);
            adMobView.addView(bannerView);
        } else if (StartActivity.adType.equals("admob")) {
            RelativeLayout adContainer = findViewById(R.id.adMobView);

            AdView adView =
                    new AdView(this);
            // AdView needs both the ad size and the unit id set before loadAd, or it throws.
            adView.setAdSize(
                    AdSize.BANNER);
            adView.setAdUnitId(StartActivity.bannerAdUnitId);
            adContainer.addView(adView);

            // Create an ad request.
            AdRequest.Builder adRequestBuilder =
                    new AdRequest.Builder();

            // Load ads into Banner Ads.
            adView.loadAd(adRequestBuilder.build());
        }

        NativeAdLayout nativeAdLayout = findViewById(R.id.facebook_native_layB);
        LinearLayout adLayout = findViewById(R.id.google_native_layB);

        // Runs for every ad type and gets both native layouts, with adType passed so
        // NativeAdLoader decides which one to fill.
        new NativeAdLoader().loadAd(this, nativeAdLayout, adLayout, StartActivity.facebookNativeId, StartActivity.adType);

        Button privacy = findViewById(R.id.pp);
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
                try {
                    startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                    // When no app can handle the view intent, a short toast is shown instead of
                    // letting the exception crash the screen.
                    Toast.makeText(MyStartActivity.this, "No app can open the privacy policy", Toast.LENGTH_SHORT).show();
                }
            }
        });

        final Button more = findViewById(R.id.more);
        more.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                String url =
                        "https://play.google.com/store/apps/developer?id=ExampleStudio";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                // NEW_DOCUMENT with MULTIPLE_TASK opens the page in its own task on each tap, and
                // NO_HISTORY drops it once the user leaves.
                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // The retry uses the same URL without the flags and is not caught, so if no
                    // app handles it the exception escapes the click.
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));
                }
            }
        });

        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(MyStartActivity.this, MainActivity.class);
                // MainActivity starts first and the interstitial is shown over it only if its
                // placement is ready; this screen is not finished, so back returns here.
                startActivity(in);
                if (UnityAds.isReady("Interstitial_Android")) {
                    UnityAds.show(MyStartActivity.this, "Interstitial_Android");
                }
            }
        });
    }

    // Removes the Unity Ads listener that onCreate added, so recreated screens don't add up listeners.
    @Override
    public void onDestroy() {
        super.onDestroy();
        UnityAds.removeListener(unityAdsListener);
    }
}
