/*
 * Drives the splash interstitial from its callbacks. The ad is shown the moment it loads, and both
 * closing it and failing to load lead to the same exit.
 */
package app.launcher.shortcuts;

import android.content.Intent;

import com.dranelio.ilauncher.ilauncher.MyStartActivity;
import com.dranelio.ilauncher.ilauncher.StartActivity;
import com.google.android.gms.ads.AdListener;

/**
 * Listens to the splash interstitial: shows it once loaded, and goes on to MyStartActivity when it
 * closes or fails to load.
 */
public class AdListenerImpl extends AdListener {

    private final StartActivity activity;

    public AdListenerImpl(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        StartActivity.interstitialAd.show();
    }

    @Override
    public void onAdClosed() {
        goOn();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        goOn();
    }

    private void goOn() {
        activity.startActivity(new Intent(activity, MyStartActivity.class));
        // Finishing after starting the next screen keeps Back from returning to the splash.
        activity.finish();
    }
}
