// Stand-in for the Unity Ads SDK's listener (an ad service, not rebuilt here): told when a shown ad
// starts and when it finishes.
package com.unity3d.ads;

/**
 * Lacks the real interface's ready and error callbacks.
 */
public interface IUnityAdsListener {

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId);
}
