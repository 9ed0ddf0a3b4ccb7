/*
 * Daily scratch-card game. onCreate resets the per-day limits when the stored date is not today,
 * shows the stored card count and balance, draws a random result under the card and lays a fresh
 * ScratchView over it. When a scratch completes, the screen waits two seconds and then opens a
 * result dialog whose button ScratchClaimListener handles. Card count and balance are kept both in
 * the text views scratchCardText and balanceText, which showResultDialog parses, and in PrefsStore
 * string preferences. balanceText is also copied to the BALANCE key that MainActivitys reads.
 * AppFlags.extraCardPending, set by MainActivitys, adds one card on the next resume.
 */
package com.dranelio.ilauncher.ilauncher.norratec;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import app.launcher.shortcuts.ads.BannerListener;
import app.launcher.shortcuts.NativeAdLoader;
import app.launcher.shortcuts.ads.UnityAdsListener;
import app.norratec.listeners.ScratchClaimListener;
import app.norratec.prefs.AppFlags;
import app.norratec.prefs.PrefsHelper;
import app.norratec.prefs.PrefsStore;

import com.dranelio.ilauncher.R;
import com.dranelio.ilauncher.ilauncher.StartActivity;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import scratchcard.ui.widget.ScratchView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ScratchActivity extends AppCompatActivity
{

    /**
     * resultTitleText and resultDetailText hold the hidden outcome. winLabel's visibility marks a
     * win, and showResultDialog checks it.
     */
    public TextView winLabel, resultTitleText, resultDetailText, scratchCardText, balanceText;

    public RelativeLayout scratchLayout;

    public ImageView backButton;

    public PrefsHelper prefs;
    public UnityAdsListener unityAdsListener = new UnityAdsListener();

    /**
     * Replaced on every call to recreateScratchView, which first removes the previous one from
     * scratchLayout.
     */
    public ScratchView scratchView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch);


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


        backButton = findViewById(R.id.btn_back);

        balanceText = findViewById(R.id.balance);
        winLabel = findViewById(R.id.tv1);
        resultTitleText = findViewById(R.id.txt_overlimit);
        resultDetailText = findViewById(R.id.txt_scratched_money);
        scratchCardText = findViewById(R.id.scratchcard);
        scratchLayout = findViewById(R.id.scratch_layout);


        prefs = new PrefsHelper(this);

        // PrefsStore has to be initialised before the date check and the limit and balance reads
        // below use its prefs.
        PrefsStore.getInstance().init(this);
        // Stores the balance view's text as it stands at this point, which is before the stored
        // balance is put into that view further down.
        prefs.putString("BALANCE", balanceText.getText().toString());

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // On a new day, reset the date and the daily limits
        if (!getTodayDate().equals(PrefsStore.getInstance().prefs.getString("lastdate", "0")))
        {
            // lastdate defaults to "0", which never equals a yyyy/MM/dd string, so the first run
            // also resets. Each commit writes synchronously, so the reads below already see the
            // new values.
            PrefsStore dateStore = PrefsStore.getInstance();
            String today = getTodayDate();
            SharedPreferences.Editor dateEditor = dateStore.prefs.edit();
            dateEditor.putString("lastdate", today);
            dateEditor.commit();

            PrefsStore limitStore = PrefsStore.getInstance();
            // Each new day sets 30 cards and an earn limit of 700000. Both are stored as strings
            // and parsed back with Integer.parseInt.
            String limitValue = Integer.toString(30);
            SharedPreferences.Editor limitEditor = limitStore.prefs.edit();
            limitEditor.putString("limit", limitValue);
            limitEditor.commit();

            SharedPreferences.Editor earnLimitEditor = PrefsStore.getInstance().prefs.edit();
            earnLimitEditor.putString("earnLimit", "700000");
            earnLimitEditor.commit();
        }


        // These defaults match the daily reset values. parseInt throws NumberFormatException if a
        // stored value is not a plain integer. balance uses the lowercase key, which is separate
        // from the BALANCE key written through PrefsHelper.
        int limit = Integer.parseInt(PrefsStore.getInstance().prefs.getString("limit", "30"));
        int balance = Integer.parseInt(PrefsStore.getInstance().prefs.getString("balance", "0"));

        balanceText.setText(Integer.toString(balance));

        scratchCardText.setText(Integer.toString(limit));

        // The result is filled in before the overlay is created, so it already sits under the card
        // when scratching starts.
        revealResult(this);
        recreateScratchView();

    }


    @Override
    public void onResume() {
        super.onResume();

        prefs.putString("BALANCE", balanceText.getText().toString());

        if (AppFlags.extraCardPending) {
            AppFlags.extraCardPending = false;
            // Example: a stored limit of "5" becomes "6", both in preferences and on screen. A
            // missing limit defaults to "0" and becomes "1".
            int limit = Integer.parseInt(PrefsStore.getInstance().prefs.getString("limit", "0")) + 1;
            SharedPreferences.Editor editor = PrefsStore.getInstance().prefs.edit();
            editor.putString("limit", Integer.toString(limit));
            editor.commit();
            scratchCardText.setText(Integer.toString(limit));
        }

    }

    public final void recreateScratchView()
    {
        // Removing the current card first means scratchLayout holds just one ScratchView after
        // each call.
        scratchLayout.removeView(scratchView);
        scratchView = new ScratchView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
        );
        // Margins are raw pixel values, not dp, and the bottom margin is negative.
        layoutParams.setMargins(3, 4, 3, -3);
        scratchView.setLayoutParams(layoutParams);

        // Set overlay drawable
        scratchView.setScratchDrawable(getDrawable(R.drawable.scrtatchbanner));

        // Attach scratch listener
        scratchView.setOnScratchListener(new ScratchView.OnScratchListener()
        {

            // Progress and first-touch events are ignored; only completion leads to the result
            // dialog.
            @Override
            public void onScratchProgress(ScratchView scratchView, int percent)
            {
            }

            @Override
            public void onScratchDetected() {
            }

            @Override
            public void onScratchComplete()
            {
                // Waits 2000 ms on a Timer thread and then switches to the UI thread, since views
                // may only be changed there. Every completion creates its own Timer, cancelled once
                // its task has run; a finished or destroyed screen shows no dialog.
                final Timer buttonTimer = new Timer();
                buttonTimer.schedule(new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        // Cancelling from inside the task lets the Timer's thread end after this
                        // single run.
                        buttonTimer.cancel();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The dialog's button draws the next result and makes a fresh card.
                                if (!isFinishing() && !isDestroyed())
                                    showResultDialog();
                            }
                        });
                    }
                }, 2000);
            }
        });

        scratchLayout.addView(scratchView);
    }


    /**
     * Shows the finished card's result, not cancelable. ScratchClaimListener handles its button.
     */
    public void showResultDialog() {
        // Inflated with a null parent, because the AlertDialog supplies the container through
        // setView.
        View view = getLayoutInflater().inflate(R.layout.dialog_result, null);
        TextView detailText = view.findViewById(R.id.txt_result);
        TextView actionButton = view.findViewById(R.id.btn_claim);
        // Balance and card count are parsed from the text views rather than from preferences, so
        // those views must hold plain integers or parseInt throws.
        int balance = Integer.parseInt(balanceText.getText().toString());
        int earnLimit = Integer.parseInt(PrefsStore.getInstance().prefs.getString("earnLimit", "700000"));
        // The limit check comes first. With 0 cards left, or a balance of 700000 against the
        // default earnLimit of 700000, the dialog says the day is over even if the card was a win.
        if (Integer.parseInt(scratchCardText.getText().toString()) <= 0 || balance >= earnLimit) {
            detailText.setText("Your today's earn limit is over, You can try tomorrow to more earn.");
            actionButton.setText("OK");
        } else if (winLabel.getVisibility() == View.VISIBLE) {
            detailText.setText("You've won " + resultDetailText.getText());
            actionButton.setText("Add To Balance");
        } else {
            detailText.setText("Better luck next time!");
            actionButton.setText("Next Card");
        }
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        dialog.setCancelable(false);
        actionButton.setOnClickListener(new ScratchClaimListener(this, actionButton, detailText, dialog));
        dialog.show();
    }


    /**
     * nextInt(4) returns 0 to 3. A 0 is a loss, one chance in four, while 1, 2 or 3 is a win of
     * that amount; for example, 2 shows "You've won" and "2". The method is static and takes the
     * activity, writing straight into that activity's views.
     */
    public static void revealResult(ScratchActivity activity) {

        Random random = new Random();
        int number = random.nextInt(4);

        if (number == 0) {
            activity.winLabel.setVisibility(TextView.GONE);
            activity.resultTitleText.setText("Better luck");
            activity.resultDetailText.setText("next time!");
        } else {
            activity.winLabel.setVisibility(TextView.VISIBLE);
            activity.resultTitleText.setText("You've won");
            activity.resultDetailText.setText(Integer.toString(number));
        }
    }

    public static String getTodayDate() {
        // Formats the date in the device's default time zone, so the string, and with it the daily
        // reset, changes at local midnight.
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Date date = new Date();
        System.out.println(dateFormat.format(date));
        return (dateFormat.format(date));
    }

    // Removes the Unity Ads listener that onCreate added, so recreated screens don't add up listeners.
    @Override
    public void onDestroy() {
        super.onDestroy();
        UnityAds.removeListener(unityAdsListener);
    }
}
