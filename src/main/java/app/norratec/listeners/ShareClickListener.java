/*
 * Opens a share chooser for a plain-text invitation that carries a store link built from this
 * app's package name. The share is restricted to one target package and started for a result.
 */
package app.norratec.listeners;

import android.content.Intent;
import android.view.View;

import com.dranelio.ilauncher.ilauncher.norratec.MainActivitys;

public class ShareClickListener implements View.OnClickListener {

    private final MainActivitys activity;

    public ShareClickListener(MainActivitys activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // setPackage narrows the share to that single app instead of every ACTION_SEND handler.
        sendIntent.setPackage("com.whatsapp");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Scratch And Win Cash");
        // getPackageName makes the link follow whatever package this build is installed as.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "\nDownload " + "Scratch And Win" + " and get 30 Daily ScratchCards And Win Up to Rs. 5000 And Add Earned Money In To Your PayTm, PhonePay, PayPal Account\n\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName() + "\n\n");
        // The result comes back to the activity under its request code activity.requestCode.
        activity.startActivityForResult(Intent.createChooser(sendIntent, "Share via"), activity.requestCode);
    }
}
