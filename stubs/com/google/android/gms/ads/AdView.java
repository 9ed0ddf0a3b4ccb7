// Stand-in for the Google Mobile Ads SDK's banner (an ad service, not rebuilt here). It fetches
// nothing: a load shows a plain placeholder that says it is an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {

    private AdSize adSize = AdSize.BANNER;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Sets placeholder text at once; the real AdView fetches the ad asynchronously.
     */
    public void loadAd(AdRequest request) {
        setText("Ad: AdMob " + adUnitId);
        setBackgroundColor(0xFFB3E5FC);
        setTextColor(0xFF000000);
        setMinHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }
}
