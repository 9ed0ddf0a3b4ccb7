/*
 * Redeem screen. It shows a banner picked by StartActivity.adType, displays the balance passed in
 * by the screen that started it, and attaches one listener to the redeem button and to each of the
 * three payment images, each listener receiving this activity. All view fields are looked up in
 * onCreate before any listener is attached, so they are set by the time a click arrives. Unlike
 * the login, main and scratch screens, it loads no native ad.
 */
package com.dranelio.ilauncher.ilauncher.norratec;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import app.launcher.shortcuts.ads.BannerListener;
import app.launcher.shortcuts.ads.UnityAdsListener;
import app.norratec.listeners.PayPalSelectListener;
import app.norratec.listeners.PaytmSelectListener;
import app.norratec.listeners.PhonePeSelectListener;
import app.norratec.listeners.RedeemSubmitListener;
import app.norratec.prefs.PrefsStore;

import com.dranelio.ilauncher.R;
import com.dranelio.ilauncher.ilauncher.StartActivity;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class RedeemActivity extends AppCompatActivity {

    /**
     * Copied from the starting intent's "balance" string extra; it is null when that extra is
     * absent.
     */
    public String balanceValue;

    public ImageView backButton;

    public ImageView redeemButton;

    public ImageView paytmImage, payPalImage, phonePeImage;

    public TextView balanceText;

    public EditText amountInput, emailInput, mobileInput;
    /**
     * Kept in a field so that the same instance is added in onCreate and removed in onDestroy.
     */
    public UnityAdsListener unityAdsListener = new UnityAdsListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);


        // Same banner setup as the other screens: a Unity banner for facebook, an AdMob banner for
        // admob, and nothing for any other value.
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

        balanceText = findViewById(R.id.balance);
        backButton = findViewById(R.id.btn_back);
        redeemButton = findViewById(R.id.btn_redeem);

        paytmImage = findViewById(R.id.img_paytm);
        phonePeImage = findViewById(R.id.img_phonepay);
        payPalImage = findViewById(R.id.img_paypal);

        amountInput = findViewById(R.id.et_amount);
        emailInput = findViewById(R.id.et_email);
        mobileInput = findViewById(R.id.et_mobile);


        Intent intent = getIntent();
        // The balance arrives as a string and is shown as it is, with no parsing or range check
        // here.
        balanceValue = intent.getStringExtra("balance");
        balanceText.setText(balanceValue);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls onBackPressed, which this class does not override, so the on-screen back
                // button behaves like the system back key.
                onBackPressed();
            }
        });

        // The PrefsStore singleton gets this context before the redeem and payment listeners are
        // created.
        PrefsStore.getInstance().init(this);


        redeemButton.setOnClickListener(new RedeemSubmitListener(this));


        paytmImage.setOnClickListener(new PaytmSelectListener(this));


        phonePeImage.setOnClickListener(new PhonePeSelectListener(this));


        payPalImage.setOnClickListener(new PayPalSelectListener(this));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    // Removes the Unity Ads listener that onCreate added, so recreated screens don't add up listeners.
    @Override
    public void onDestroy() {
        super.onDestroy();
        UnityAds.removeListener(unityAdsListener);
    }
}
