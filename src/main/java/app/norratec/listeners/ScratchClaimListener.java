/*
 * Handles the action button of a scratch result dialog. On an "Add To Balance" claim it adds the
 * shown reward to the balance and saves it. It then uses up one scratch card unless the result is
 * the daily limit message, saves the card count, resets the scratch view and may show an
 * interstitial. State goes to two stores, activity.prefs and the PrefsStore singleton, which needs
 * init before any click. The dialog is dismissed at the end of every branch.
 */
package app.norratec.listeners;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.norratec.prefs.PrefsStore;

import com.dranelio.ilauncher.ilauncher.MainActivity;
import com.dranelio.ilauncher.ilauncher.StartActivity;
import com.dranelio.ilauncher.ilauncher.norratec.ScratchActivity;
import com.unity3d.ads.UnityAds;

public class ScratchClaimListener implements View.OnClickListener {

    private final ScratchActivity activity;
    private final TextView actionButton, resultDetailText;
    private final AlertDialog dialog;

    public ScratchClaimListener(ScratchActivity activity, TextView actionButton, TextView resultDetailText, AlertDialog dialog) {
        this.activity = activity;
        this.actionButton = actionButton;
        this.resultDetailText = resultDetailText;
        this.dialog = dialog;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View view) {
        // Only the exact label "Add To Balance" credits the reward; any other label skips straight
        // to the card count update.
        if (actionButton.getText().toString().equals("Add To Balance")) {
            // Both texts must parse as integers or NumberFormatException is thrown. For example, a
            // balance of 120 plus the activity's result text of 15 shows 135.
            int balance = Integer.parseInt(activity.balanceText.getText().toString());
            activity.balanceText.setText(Integer.valueOf(balance + Integer.parseInt(activity.resultDetailText.getText().toString())).toString());
            // The new balance is saved twice: under "BALANCE" through activity.prefs and under
            // "balance" in PrefsStore, where commit writes synchronously.
            activity.prefs.putString("BALANCE", activity.balanceText.getText().toString());
            String newBalance = activity.balanceText.getText().toString();
            SharedPreferences.Editor balanceEditor = PrefsStore.getInstance().prefs.edit();
            balanceEditor.putString("balance", newBalance);
            balanceEditor.commit();
        }
        activity.scratchView.setVisibility(View.VISIBLE);
        int limit = Integer.parseInt(activity.scratchCardText.getText().toString());
        int newLimit = limit - 1;

        // When this dialog's result text is the limit-over message, the count is written back
        // unchanged; otherwise it drops by one, for example from 30 to 29.
        if (resultDetailText.getText().toString().equals("Your today's earn limit is over, You can try tomorrow to more earn.")) {
            activity.scratchCardText.setText(Integer.toString(limit));
        } else {
            activity.scratchCardText.setText(Integer.toString(newLimit));
        }

        String limitValue = activity.scratchCardText.getText().toString();
        SharedPreferences.Editor limitEditor = PrefsStore.getInstance().prefs.edit();
        limitEditor.putString("limit", limitValue);
        limitEditor.commit();

        // Every branch reveals the result and recreates the scratch view before any ad is shown.
        if (!MainActivity.adLoaded) {
            ScratchActivity.revealResult(activity);
            activity.recreateScratchView();
        } else if (StartActivity.adType.equals("facebook")) {
            ScratchActivity.revealResult(activity);
            activity.recreateScratchView();
            // Show a Unity interstitial on every fifth claim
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
                ScratchActivity.revealResult(activity);
                activity.recreateScratchView();
                MainActivity.admobInterstitial.show();
            } else {
                ScratchActivity.revealResult(activity);
                activity.recreateScratchView();
            }
        }
        dialog.dismiss();
    }
}
