/*
 * Checks a typed name and mobile number, saves them through PrefsHelper and then starts
 * MainActivitys, sometimes showing an interstitial as well. onCreate first sets up the native ad
 * and banner, and only then attaches the click handler. That handler reads prefs, which is
 * assigned before the handler is attached, so it is always set when a tap arrives. The static
 * values MainActivity.adLoaded and StartActivity.adType decide whether an interstitial is tried
 * after navigation and which network shows it. The Unity Ads listener added in onCreate is removed
 * again in onDestroy.
 */
package com.dranelio.ilauncher.ilauncher.norratec;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import app.launcher.shortcuts.ads.BannerListener;
import app.launcher.shortcuts.NativeAdLoader;
import app.launcher.shortcuts.ads.UnityAdsListener;
import app.norratec.prefs.PrefsHelper;

import com.dranelio.ilauncher.R;
import com.dranelio.ilauncher.ilauncher.MainActivity;
import com.dranelio.ilauncher.ilauncher.StartActivity;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

/**
 * Collects a name and mobile number, stores them with PrefsHelper and opens MainActivitys. It also
 * shows a native ad and a banner, both chosen by StartActivity.adType.
 */
public class LoginActivity extends AppCompatActivity
{

    public TextView nameText,mobileNumberText;
    public LinearLayout loginButton;
    public PrefsHelper prefs;
    /**
     * The same instance has to reach UnityAds.addListener in onCreate and UnityAds.removeListener
     * in onDestroy, so it lives in a field and is not created at each call.
     */
    public UnityAdsListener unityAdsListener = new UnityAdsListener();

    @Override
    public void onCreate(Bundle b)
    {
        super.onCreate(b);
        setContentView(R.layout.activity_login);

        loginButton = findViewById(R.id.btn_login);

        mobileNumberText = findViewById(R.id.number);

        nameText =findViewById(R.id.name);
        com.facebook.ads.NativeAdLayout facebook_native_layB = findViewById(R.id.facebook_native_layB);
        LinearLayout google_native_layB = findViewById(R.id.google_native_layB);
        NativeAdLoader nativeAdLoader = new NativeAdLoader();
        // The loader gets both containers along with adType and the native placement id from
        // StartActivity.
        nativeAdLoader.loadAd(this,facebook_native_layB,google_native_layB,StartActivity.facebookNativeId,StartActivity.adType);


        // StartActivity.adType must be non-null here or equals throws. Any value other than
        // "facebook" or "admob" leaves adMobView empty.
        if (StartActivity.adType.equals("facebook"))
        {
            // The listener is registered before initialize, so it is already attached when
            // initialization starts.
            UnityAds.addListener(unityAdsListener);
            UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", true);
            BannerListener bannerListener = new BannerListener();
            // A 320x50 Unity banner for placement Banner_Android is loaded and then added to the
            // same adMobView container that the AdMob branch uses.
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

        prefs = new PrefsHelper(this);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks run in order and stop at the first failure, so each tap shows at most
                // one toast. trim makes input that is only spaces count as empty.
                if (nameText.getText().toString().trim().isEmpty()) {

                    Toast.makeText(LoginActivity.this, "Enter your Name", Toast.LENGTH_SHORT).show();
                }
                else if (mobileNumberText.getText().toString().trim().isEmpty()) {

                    Toast.makeText(LoginActivity.this, "Enter your mobileNo", Toast.LENGTH_SHORT).show();
                }
                else if(mobileNumberText.getText().toString().trim().length() < 10)
                {
                    // Length is counted after trimming, and the characters are not checked to be
                    // digits. For example, " 98765 " is 5 characters after trim and is rejected,
                    // while "12345 67890" is 11 characters and passes. Ten or more characters are
                    // accepted.
                    Toast.makeText(LoginActivity.this, "Enter your 10 digit mobileNo", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // The raw texts are stored without trimming, so any leading or trailing spaces
                    // that the checks ignored are saved as typed.
                    String name = nameText.getText().toString();
                    String mobileNumber = mobileNumberText.getText().toString();

                    prefs.putString("DEFAULT_NAME_000",name);
                    prefs.putString("DEFAULT_MOBILE_NUMBER_000",mobileNumber);


                    // When MainActivity.adLoaded is false, no interstitial is tried. When it is
                    // true but adType is neither facebook nor admob, neither inner branch runs and
                    // the tap starts no screen.
                    if(!MainActivity.adLoaded)
                    {
                        startActivity(new Intent(LoginActivity.this, MainActivitys.class));
                    }
                    else
                    {
                        if (StartActivity.adType.equals("facebook"))
                        {
                            Intent intent1 = new Intent(LoginActivity.this, MainActivitys.class);
                            startActivity(intent1);
                            // MainActivitys starts first. The Unity interstitial is shown
                            // afterwards only if its placement reports ready; otherwise the user
                            // just arrives on the next screen.
                            if (UnityAds.isReady("Interstitial_Android"))
                                UnityAds.show(LoginActivity.this, "Interstitial_Android");
                        }
                        else if (StartActivity.adType.equals("admob"))
                        {
                            // Both branches start MainActivitys; they differ only in whether
                            // MainActivity.admobInterstitial.show() runs afterwards.
                            if(MainActivity.admobInterstitial.isLoaded())
                            {
                                Intent intent = new Intent(LoginActivity.this, MainActivitys.class);
                                startActivity(intent);
                                MainActivity.admobInterstitial.show();
                            }
                            else
                            {
                                Intent intent = new Intent(LoginActivity.this, MainActivitys.class);
                                startActivity(intent);
                            }
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Closes this screen with finish() instead of calling super.onBackPressed().
        finish();
    }

    // Removes the Unity Ads listener that onCreate added, so recreated screens don't add up listeners.
    @Override
    public void onDestroy() {
        super.onDestroy();
        UnityAds.removeListener(unityAdsListener);
    }
}
