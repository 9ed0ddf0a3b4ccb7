/*
 * Starts the scratch screen with the wallet text as the "balance" extra, optionally alongside an
 * interstitial ad. Without a loaded ad it just launches. With "facebook" it launches, then steps
 * MainActivity.interstitialCounter, which the other listeners share, while the Unity ad is ready.
 * With "admob" it launches first and shows the interstitial only if it has loaded.
 */
package app.norratec.listeners;

import android.content.Intent;
import android.view.View;

import com.dranelio.ilauncher.ilauncher.MainActivity;
import com.dranelio.ilauncher.ilauncher.StartActivity;
import com.dranelio.ilauncher.ilauncher.norratec.MainActivitys;
import com.dranelio.ilauncher.ilauncher.norratec.ScratchActivity;
import com.unity3d.ads.UnityAds;

public class OpenScratchListener implements View.OnClickListener {

    private final MainActivitys activity;

    public OpenScratchListener(MainActivitys activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ScratchActivity.class);
        intent.putExtra("balance", activity.walletPointsText.getText().toString());
        if (!MainActivity.adLoaded) {
            activity.startActivity(intent);
        } else if (StartActivity.adType.equals("facebook")) {
            activity.startActivity(intent);
            // The counter moves only while the Unity ad is ready, so clicks made while it is not
            // ready do not count toward the next show.
            if(UnityAds.isReady("Interstitial_Android")) {
                if (5 == MainActivity.interstitialCounter) {
                    MainActivity.interstitialCounter = 1;
                    UnityAds.show(activity,"Interstitial_Android");
                } else {
                    MainActivity.interstitialCounter += 1;
                }
            }
        } else if (StartActivity.adType.equals("admob")) {
            if (MainActivity.admobInterstitial.isLoaded()) {
                activity.startActivity(intent);
                MainActivity.admobInterstitial.show();
            } else
                activity.startActivity(intent);
        }
    }
}
