/*
 * Writes a debug line under the "UnityAds" tag, with the placement id, as each shown ad starts and
 * as it finishes; no app state changes.
 */
package app.launcher.shortcuts.ads;

import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;

/**
 * Logs what Unity Ads tells about the interstitials that the screens show.
 */
public class UnityAdsListener implements IUnityAdsListener {

    @Override
    public void onUnityAdsStart(String placementId) {
        Log.d("UnityAds", "started " + placementId);
    }

    @Override
    public void onUnityAdsFinish(String placementId) {
        Log.d("UnityAds", "finished " + placementId);
    }
}
