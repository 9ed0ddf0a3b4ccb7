// Stand-in for the Audience Network SDK's native ad (an ad service, not rebuilt here). It fetches
// nothing: a load reports to its listener that it loaded.
package com.facebook.ads;

import android.content.Context;

public class NativeAd {

    public interface Listener {
        void onAdLoaded(NativeAd ad);
    }

    final String placementId;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /**
     * Calls back at once; the real SDK loads asynchronously.
     */
    public void loadAd(Listener listener) {
        listener.onAdLoaded(this);
    }
}
