/*
 * Restarts StartActivity from a dialog button, and which button was pressed doesn't matter.
 */
package app.launcher.shortcuts;

import android.content.DialogInterface;

import com.dranelio.ilauncher.ilauncher.StartActivity;

/**
 * The Retry button of the "Please Check Internet" alert. The network check is in StartActivity's
 * onCreate, so recreating the activity runs it again: a network that has come back leads on to the
 * config fetch, and none shows the alert again.
 */
public class RetryClickListener implements DialogInterface.OnClickListener {

    private final StartActivity activity;

    public RetryClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // recreate() destroys this instance and builds a new one, so the dialog goes with it.
        // Instance fields start again, while static fields keep their values.
        activity.recreate();
    }
}
