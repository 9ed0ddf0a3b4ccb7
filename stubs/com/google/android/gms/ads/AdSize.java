// Stand-in for the Google Mobile Ads SDK's ad size (an ad service, not rebuilt here), in dp.
package com.google.android.gms.ads;

public final class AdSize {

    /** The standard 320 x 50 banner. */
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
