/*
 * Validates the redeem form and, when it passes, shows a confirmation dialog. The checks run in a
 * fixed order and stop at the first failure with a short toast: the email is present, the email
 * matches Patterns.EMAIL_ADDRESS, the mobile is present, the mobile is at least ten characters,
 * and the amount is present.
 */
package app.norratec.listeners;

import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dranelio.ilauncher.R;
import com.dranelio.ilauncher.ilauncher.norratec.RedeemActivity;

public class RedeemSubmitListener implements View.OnClickListener {

    private final RedeemActivity activity;

    public RedeemSubmitListener(RedeemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.emailInput.getText().toString().trim().isEmpty()) {
            Toast.makeText(activity, "Enter your emailId", Toast.LENGTH_SHORT).show();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(activity.emailInput.getText()).matches()) {
            Toast.makeText(activity, "Enter your correct emailId", Toast.LENGTH_SHORT).show();
        } else if (activity.mobileInput.getText().toString().trim().isEmpty()) {
            Toast.makeText(activity, "Enter your mobileNo", Toast.LENGTH_SHORT).show();
        } else if (activity.mobileInput.getText().toString().trim().length() < 10) {
            Toast.makeText(activity, "Enter your 10 digit mobileNo", Toast.LENGTH_SHORT).show();
        } else if (activity.amountInput.getText().toString().trim().isEmpty()) {
            Toast.makeText(activity, "Enter your Amount", Toast.LENGTH_SHORT).show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The view is inflated with a null parent and handed to setView, so the dialog hosts
            // it.
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dailog, null, false);
            LinearLayout dialogDismissButton = dialogView.findViewById(R.id.btn_continue);
            builder.setView(dialogView);
            AlertDialog dialog = builder.create();
            // Back presses and outside taps cannot close the dialog, so the continue button's
            // DialogDismissListener is the only way out.
            dialog.setCancelable(false);
            dialog.show();
            dialogDismissButton.setOnClickListener(new DialogDismissListener(activity, dialog));
        }
    }
}
