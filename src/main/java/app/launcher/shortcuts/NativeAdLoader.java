/*
 * Puts one native ad into whichever of the two containers matches adType. The caller supplies both
 * containers, and the one not chosen is hidden.
 */
package app.launcher.shortcuts;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.dranelio.ilauncher.ilauncher.StartActivity;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Fills the native ad container of the configured network and hides the other one. Any other
 * network shows neither.
 */
public class NativeAdLoader {

    public void loadAd(final Activity activity, final NativeAdLayout facebookLayout, LinearLayout googleLayout,
                       String placementId, String adType) {
        // Visibility is set before any load, so the chosen container shows empty until its ad
        // arrives and stays empty if none does. adType must not be null, since equals is called on
        // it.
        facebookLayout.setVisibility(adType.equals("facebook") ? View.VISIBLE : View.GONE);
        googleLayout.setVisibility(adType.equals("admob") ? View.VISIBLE : View.GONE);
        if (adType.equals("facebook")) {
            new NativeAd(activity, placementId).loadAd(new NativeAd.Listener() {
                @Override
                public void onAdLoaded(NativeAd ad) {
                    facebookLayout.addView(NativeAdView.render(activity, ad));
                }
            });
        } else if (adType.equals("admob")) {
            AdView adView = new AdView(activity);
            adView.setAdSize(AdSize.BANNER);
            // The admob path ignores placementId and reads the unit id from StartActivity's static
            // field, so that field must be set first.
            adView.setAdUnitId(StartActivity.admobNativeId);
            googleLayout.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }
}
