// Stand-in for the Google Mobile Ads SDK's interstitial (an ad service, not rebuilt here). It
// fetches nothing: a load reports that it loaded; a shown ad says so in a toast, reports that it
// closed and must be loaded again.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.Toast;

public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        // Toasts and reports closed at once; the real ad waits for the user to dismiss it.
        loaded = false;
        Toast.makeText(context, "Ad: AdMob interstitial " + adUnitId, Toast.LENGTH_SHORT).show();
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
