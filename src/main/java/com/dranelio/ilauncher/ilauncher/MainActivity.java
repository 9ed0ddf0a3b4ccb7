/*
 * Reads StartActivity's static ad settings once in onCreate, so they must be filled before this
 * screen is created. It writes the statics that the other screens read later.
 */
package com.dranelio.ilauncher.ilauncher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dranelio.ilauncher.R;
import com.dranelio.ilauncher.ilauncher.norratec.LoginActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The screen that Enter opens. It sets up the ad state that the other screens read, and starts the
 * assistive touch or opens the rewards.
 */
public class MainActivity extends AppCompatActivity {

    /** True once the ads of a known network are set up. */
    public static boolean adLoaded;
    /**
     * Created and loading only when adType is "admob"; otherwise it keeps whatever value it had
     * before, which is null at first.
     */
    public static InterstitialAd admobInterstitial;
    /** Shared by the rewards listeners: the fifth ready click shows an interstitial. */
    public static int interstitialCounter = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Throws if StartActivity.adType is still null.
        if (StartActivity.adType.equals("admob")) {
            admobInterstitial = new InterstitialAd(this);
            admobInterstitial.setAdUnitId(StartActivity.admobInterstitialId);
            admobInterstitial.loadAd(new AdRequest.Builder().build());
        }
        // Recomputed on every creation, so a later MainActivity with another adType overwrites the
        // earlier value.
        adLoaded = StartActivity.adType.equals("facebook") || StartActivity.adType.equals("admob");

        findViewById(R.id.btn_assistive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The floating button draws over other apps, which needs the overlay permission.
                if (Settings.canDrawOverlays(MainActivity.this)) {
                    // Without the permission nothing is started: the user is sent to the settings
                    // screen and has to press the button again afterwards.
                    startService(new Intent(MainActivity.this, FloatingWidgetService.class));
                } else {
                    startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName())));
                }
            }
        });

        findViewById(R.id.btn_rewards).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen stays on the back stack under LoginActivity.
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
            }
        });
    }
}
