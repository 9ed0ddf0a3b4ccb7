// Stand-in for the Unity Ads SDK's banner size (an ad service, not rebuilt here), in dp.
package com.unity3d.services.banners;

/**
 * Lacks Unity's getWidth/getHeight getters.
 */
public class UnityBannerSize {

    final int width;
    final int height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
