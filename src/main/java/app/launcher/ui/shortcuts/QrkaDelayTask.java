/*
 * Does nothing once Qrka's chromeOpened holds anything but 0, which leaves Qrka on screen;
 * otherwise it moves on.
 */
package app.launcher.ui.shortcuts;

import android.content.Intent;

import com.dranelio.ilauncher.ilauncher.MyStartActivity;
import com.dranelio.ilauncher.ilauncher.Qrka;

/**
 * Runs when the house-ad countdown ends: unless the link was opened, goes on to MyStartActivity.
 */
public class QrkaDelayTask implements Runnable {

    private final Qrka activity;

    public QrkaDelayTask(Qrka activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.chromeOpened == 0) {
            activity.startActivity(new Intent(activity, MyStartActivity.class));
            // Finishing Qrka keeps Back from returning to it.
            activity.finish();
        }
    }
}
