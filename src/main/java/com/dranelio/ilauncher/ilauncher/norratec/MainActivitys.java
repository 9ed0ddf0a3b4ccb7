/*
 * Home screen reached after login. It shows a native ad and a banner picked by
 * StartActivity.adType, shows the wallet balance, and passes taps on the wallet, scratch and share
 * tiles to listener objects that receive this activity. onResume rereads the BALANCE preference
 * every time the screen comes back, so a value written by another screen, such as ScratchActivity,
 * shows up without recreating this one. onActivityResult turns a successful result for this
 * screen's request code into the shared AppFlags.extraCardPending flag, which ScratchActivity
 * later uses up.
 */
package com.dranelio.ilauncher.ilauncher.norratec;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import app.launcher.shortcuts.ads.BannerListener;
import app.launcher.shortcuts.NativeAdLoader;
import app.launcher.shortcuts.ads.UnityAdsListener;
import app.norratec.listeners.OpenRedeemListener;
import app.norratec.listeners.OpenScratchListener;
import app.norratec.listeners.ShareClickListener;
import app.norratec.prefs.AppFlags;
import app.norratec.prefs.PrefsHelper;
import app.norratec.prefs.PrefsStore;

import com.dranelio.ilauncher.R;
import com.dranelio.ilauncher.ilauncher.StartActivity;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class MainActivitys extends AppCompatActivity {

    /**
     * Compared with the incoming code in onActivityResult; results for any other code leave the
     * flag untouched.
     */
    public int requestCode = 101;

    public RelativeLayout walletLayout, scratchLayout, shareLayout;
    public TextView walletPointsText;
    public PrefsHelper prefs;
    /**
     * Kept in a field so that the instance registered in onCreate is the same one removed in
     * onDestroy.
     */
    public UnityAdsListener unityAdsListener = new UnityAdsListener();
    public static final int ZERO = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        com.facebook.ads.NativeAdLayout facebook_native_layB = findViewById(R.id.facebook_native_layB);
        LinearLayout google_native_layB = findViewById(R.id.google_native_layB);
        NativeAdLoader nativeAdLoader = new NativeAdLoader();
        nativeAdLoader.loadAd(this,facebook_native_layB,google_native_layB,StartActivity.facebookNativeId,StartActivity.adType);


        if (StartActivity.adType.equals("facebook"))
        {
            UnityAds.addListener(unityAdsListener);
            UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", true);
            BannerListener bannerListener = new BannerListener();
            BannerView bannerView = new BannerView(this, "Banner_Android", new UnityBannerSize(320, 50));
            bannerView.setListener(bannerListener);
            bannerView.load();
            RelativeLayout adMobView = findViewById(R.id.adMobView);
            adMobView.addView(bannerView);
        }
        else if (StartActivity.adType.equals("admob"))
        {
            RelativeLayout layout = findViewById(R.id.adMobView);
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(StartActivity.bannerAdUnitId);
            layout.addView(adView);

            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            adView.loadAd(adRequest);
        }


        walletLayout = findViewById(R.id.wallet_id);
        scratchLayout = findViewById(R.id.scratch_id);
        shareLayout = findViewById(R.id.share_id);

        walletPointsText = findViewById(R.id.wallet_points);

        prefs = new PrefsHelper(this);

        // The PrefsStore singleton gets this context before the tile listeners are created and
        // attached.
        PrefsStore.getInstance().init(this);

        shareLayout.setOnClickListener(new ShareClickListener(this));
        walletLayout.setOnClickListener(new OpenRedeemListener(this));
        scratchLayout.setOnClickListener(new OpenScratchListener(this));
    }

    @Override
    public void onBackPressed() {
        finish();



    }

    @Override
    public void onResume() {
        super.onResume();

        // Read on every resume, not only in onCreate, so coming back from another screen refreshes
        // the shown balance.
        String points = prefs.getString("BALANCE");

        // An empty stored value shows as 0 rather than a blank wallet. Any other text is shown
        // exactly as stored, with no parsing.
        if (points.isEmpty()||points.equals(""))
        {
            walletPointsText.setText("0");
        }
        else
        {
            walletPointsText.setText(points);
        }
    }

    /**
     * AppFlags.extraCardPending is static and shared. ScratchActivity clears it in onResume, so one
     * successful result adds at most one card.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful result for our request grants an extra scratch on the next resume
        if (requestCode == this.requestCode && resultCode == RESULT_OK)
            AppFlags.extraCardPending = true;
    }

    // Removes the Unity Ads listener that onCreate added, so recreated screens don't add up listeners.
    @Override
    public void onDestroy() {
        super.onDestroy();
        UnityAds.removeListener(unityAdsListener);
    }
}
