/*
 * Closes the dialog given to its constructor when the attached view is clicked, as with the redeem
 * confirmation dialog's continue button.
 */
package app.norratec.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dranelio.ilauncher.ilauncher.norratec.RedeemActivity;

public class DialogDismissListener implements View.OnClickListener {

    private final AlertDialog dialog;

    public DialogDismissListener(RedeemActivity activity, AlertDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
