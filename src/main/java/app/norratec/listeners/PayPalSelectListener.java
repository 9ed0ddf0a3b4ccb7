/*
 * Fills the redeem screen's amountInput with a PayPal prompt text when the view is clicked,
 * replacing anything typed there.
 */
package app.norratec.listeners;

import android.view.View;

import com.dranelio.ilauncher.ilauncher.norratec.RedeemActivity;

public class PayPalSelectListener implements View.OnClickListener {

    private final RedeemActivity activity;

    public PayPalSelectListener(RedeemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.amountInput.setText("Enter PayPal Number");
    }
}
