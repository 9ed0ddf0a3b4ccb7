// Stand-in for the Audience Network SDK's native ad view (an ad service, not rebuilt here): a plain
// placeholder that says it is an ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class NativeAdView {

    private NativeAdView() {
    }

    /**
     * Returns a plain TextView placeholder rather than the SDK's rendered ad.
     */
    public static View render(Context context, NativeAd ad) {
        TextView view = new TextView(context);
        view.setText("Ad: Audience Network native " + ad.placementId);
        view.setBackgroundColor(0xFFC8E6C9);
        view.setTextColor(0xFF000000);
        view.setMinHeight((int) (120 * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
