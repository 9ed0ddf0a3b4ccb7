// Stand-in for the Unity Ads SDK's banner (an ad service, not rebuilt here). It fetches nothing: a
// load shows a plain placeholder that says it is an ad and reports to its listener that it loaded.
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.TextView;

public class BannerView extends TextView {

    public interface IListener {
        void onBannerLoaded(BannerView bannerView);
    }

    private final String placementId;
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        setMinHeight((int) (size.height * activity.getResources().getDisplayMetrics().density));
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    /**
     * Shows placeholder text and calls back at once; the real banner is fetched over the network.
     */
    public void load() {
        setText("Ad: Unity banner " + placementId);
        setBackgroundColor(0xFFFFF59D);
        setTextColor(0xFF000000);
        if (listener != null) {
            listener.onBannerLoaded(this);
        }
    }
}
