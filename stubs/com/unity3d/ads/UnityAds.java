// Stand-in for the Unity Ads SDK, an ad service that is not rebuilt here. It fetches nothing: once
// initialized every placement is ready, and a shown ad reports its start and finish to the listeners.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class UnityAds {

    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static boolean initialized;

    private UnityAds() {
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    public static void initialize(Context context, String gameId, boolean testMode) {
        initialized = true;
    }

    /**
     * Any placement is ready after initialize, with nothing loaded.
     */
    public static boolean isReady(String placementId) {
        return initialized;
    }

    /**
     * Shows nothing; reports start and finish at once.
     */
    public static void show(Activity activity, String placementId) {
        for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId);
        }
    }
}
