package app.norratec.listeners;

import android.view.View;

import com.dranelio.ilauncher.ilauncher.norratec.RedeemActivity;

/**
 * Closes the dialog passed in at construction when clicked.
 */
public class DialogDismissListener implements View.OnClickListener {

    private final b.b.c.g_2 dialog;

    public DialogDismissListener(RedeemActivity activity, b.b.c.g_2 dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
