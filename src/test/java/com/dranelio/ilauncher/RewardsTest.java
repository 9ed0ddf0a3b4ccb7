/*
 * Robolectric tests of the rewards screens: login, the wallet's balance carried into redeem, a
 * share adding a scratch card, the interstitial on every fifth ready click, and redeem's checks
 * and dialog. Toasts are asserted one at a time, so the order of the checks is part of what is
 * tested.
 */
package com.dranelio.ilauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.norratec.prefs.PrefsHelper;

import com.dranelio.ilauncher.ilauncher.MainActivity;
import com.dranelio.ilauncher.ilauncher.StartActivity;
import com.dranelio.ilauncher.ilauncher.norratec.LoginActivity;
import com.dranelio.ilauncher.ilauncher.norratec.MainActivitys;
import com.dranelio.ilauncher.ilauncher.norratec.RedeemActivity;
import com.dranelio.ilauncher.ilauncher.norratec.ScratchActivity;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

    @Before
    public void noAds() {
        // Static fields can carry over from an earlier test, so each test starts with adLoaded
        // off; only the interstitial test turns it on.
        StartActivity.adType = "facebook";
        MainActivity.adLoaded = false;
    }

    private static String clickForToast(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns the latest toast, which is an earlier one if this click raised none.
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void loginChecksInOrderThenSavesAndOpensWallet() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("Enter your Name", clickForToast(login, R.id.btn_login));
        type(login, R.id.name, "Asha");
        assertEquals("Enter your mobileNo", clickForToast(login, R.id.btn_login));
        type(login, R.id.number, "98765");
        // Five digits fail the length check; the next number has ten.
        assertEquals("Enter your 10 digit mobileNo", clickForToast(login, R.id.btn_login));
        type(login, R.id.number, "9876543210");
        // No toast is checked here: with every check passed, the next screen must be
        // MainActivitys.
        login.findViewById(R.id.btn_login).performClick();
        MainActivitys wallet = Screens.next(MainActivitys.class);
        assertEquals("Asha", wallet.prefs.getString("DEFAULT_NAME_000"));
        assertEquals("9876543210", wallet.prefs.getString("DEFAULT_MOBILE_NUMBER_000"));
        // A new user's wallet shows 0.
        assertEquals("0", wallet.walletPointsText.getText().toString());
    }

    @Test
    public void walletShowsStoredBalanceAndOpensRedeemWithIt() throws Exception {
        ActivityController<MainActivitys> controller = Robolectric.buildActivity(MainActivitys.class).setup();
        new PrefsHelper(controller.get()).putString("BALANCE", "25");
        // The balance is written after setup, so the test relies on pause and resume to make the
        // wallet read it again.
        controller.pause().resume();
        controller.get().walletLayout.performClick();
        RedeemActivity redeem = Screens.next(RedeemActivity.class);
        assertEquals("25", redeem.balanceText.getText().toString());
    }

    @Test
    public void successfulShareGivesOneMoreScratchCard() throws Exception {
        MainActivitys wallet = Robolectric.buildActivity(MainActivitys.class).setup().get();
        // Each pair is a share result and the expected card count: 30 after a cancelled share,
        // then 31 after a successful one. The result codes are kept as text so both values fit one
        // array.
        String[][] cases = {{"" + Activity.RESULT_CANCELED, "30"}, {"" + Activity.RESULT_OK, "31"}};
        for (String[] resultAndCards : cases) {
            wallet.shareLayout.performClick();
            ShadowActivity.IntentForResult share = shadowOf(wallet).getNextStartedActivityForResult();
            assertEquals(101, share.requestCode);
            // The started intent is a chooser, and the send intent it offers is its EXTRA_INTENT.
            Intent send = share.intent.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("com.whatsapp", send.getPackage());
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.dranelio.ilauncher"));
            // Delivers the result to the wallet as if the share had returned, with no data intent.
            shadowOf(wallet).receiveResult(share.intent, Integer.parseInt(resultAndCards[0]), null);
            wallet.scratchLayout.performClick();
            ScratchActivity scratch = Screens.next(ScratchActivity.class);
            assertEquals("0", scratch.getIntent().getStringExtra("balance"));
            assertEquals(resultAndCards[1], scratch.scratchCardText.getText().toString());
        }
    }

    @Test
    public void fifthReadyClickShowsInterstitial() throws Exception {
        MainActivity.adLoaded = true;
        // Reset because an earlier test can leave the counter at another value.
        MainActivity.interstitialCounter = 1;
        final int[] shown = {0};
        UnityAds.addListener(new IUnityAdsListener() {
            @Override
            public void onUnityAdsStart(String placementId) {
            }

            @Override
            public void onUnityAdsFinish(String placementId) {
                // Each finish callback counts as one interstitial shown.
                shown[0]++;
            }
        });
        MainActivitys wallet = Robolectric.buildActivity(MainActivitys.class).setup().get();
        for (int click = 1; click <= 5; click++) {
            wallet.scratchLayout.performClick();
            // Clicks one to four show nothing, and the fifth shows exactly one.
            assertEquals(click == 5 ? 1 : 0, shown[0]);
        }
        // The counter is back at 1 after the fifth click, so the cycle of five starts over.
        assertEquals(1, MainActivity.interstitialCounter);
    }

    @Test
    public void redeemChecksInOrderThenShowsDialogThatOnlyContinueCloses() {
        RedeemActivity redeem = Robolectric.buildActivity(RedeemActivity.class,
                new Intent().putExtra("balance", "7")).setup().get();
        assertEquals("7", redeem.balanceText.getText().toString());
        // Email is checked before mobile, and mobile before amount; email and mobile each have one
        // toast for empty and one for wrong values.
        assertEquals("Enter your emailId", clickForToast(redeem, R.id.btn_redeem));
        type(redeem, R.id.et_email, "asha@");
        // A value with nothing after the at sign fails the correctness check.
        assertEquals("Enter your correct emailId", clickForToast(redeem, R.id.btn_redeem));
        type(redeem, R.id.et_email, "asha@example.com");
        assertEquals("Enter your mobileNo", clickForToast(redeem, R.id.btn_redeem));
        type(redeem, R.id.et_mobile, "12345");
        assertEquals("Enter your 10 digit mobileNo", clickForToast(redeem, R.id.btn_redeem));
        type(redeem, R.id.et_mobile, "9876543210");
        assertEquals("Enter your Amount", clickForToast(redeem, R.id.btn_redeem));
        // Choosing a payment method writes a prompt naming it into the amount field, replacing its
        // text.
        redeem.paytmImage.performClick();
        assertEquals("Enter Paytm Number", redeem.amountInput.getText().toString());
        redeem.payPalImage.performClick();
        assertEquals("Enter PayPal Number", redeem.amountInput.getText().toString());

        // The amount field now holds text, so every check passes and the click shows the dialog.
        redeem.redeemButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Back must leave the dialog showing; only its continue button closes it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_continue).performClick();
        assertFalse(dialog.isShowing());
    }
}
