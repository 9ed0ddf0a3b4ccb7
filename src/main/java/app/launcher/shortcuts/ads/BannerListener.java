/*
 * Reacts only to a banner finishing its load, by writing a debug line under the "UnityAds" tag; no
 * app state changes.
 */
package app.launcher.shortcuts.ads;

import android.util.Log;

import com.unity3d.services.banners.BannerView;

/**
 * Logs what Unity Ads tells about the screens' banners.
 */
public class BannerListener implements BannerView.IListener {

    @Override
    public void onBannerLoaded(BannerView bannerView) {
        Log.d("UnityAds", "banner loaded");
    }
}
