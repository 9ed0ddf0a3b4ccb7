/*
 * Starts the redeem screen with the wallet text as the "balance" extra, and may pair the launch
 * with an interstitial. With no ad loaded it only launches. For "facebook" it launches, then
 * counts clicks in the shared MainActivity.interstitialCounter, but only while the Unity ad is
 * ready. For "admob" it launches, then shows the interstitial if it has loaded.
 */
package app.norratec.listeners;

import android.content.Intent;
import android.view.View;

import com.dranelio.ilauncher.ilauncher.MainActivity;
import com.dranelio.ilauncher.ilauncher.StartActivity;
import com.dranelio.ilauncher.ilauncher.norratec.MainActivitys;
import com.dranelio.ilauncher.ilauncher.norratec.RedeemActivity;
import com.unity3d.ads.UnityAds;

public class OpenRedeemListener implements View.OnClickListener {

    private final MainActivitys activity;

    public OpenRedeemListener(MainActivitys activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, RedeemActivity.class);
        // The displayed text is passed without parsing, so the receiver gets exactly what
        // walletPointsText shows.
        intent.putExtra("balance", activity.walletPointsText.getText().toString());
        if (!MainActivity.adLoaded) {
            activity.startActivity(intent);
        } else if (StartActivity.adType.equals("facebook")) {
            activity.startActivity(intent);
            if(UnityAds.isReady("Interstitial_Android")) {
                // At 5 the counter resets to 1 and the ad shows, so starting from 1 it shows on
                // the fifth ready click.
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
