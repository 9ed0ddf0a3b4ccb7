/*
 * Drives the scratch-card screen under Robolectric. Each screen test opens ScratchActivity by
 * clicking the wallet's scratch layout in MainActivitys, scratches the card with synthetic touch
 * strokes and reads the dialog that follows. Card count, last date and balance are seeded and read
 * back through the SharedPreferences held by PrefsStore, so PrefsStore must be initialized before
 * any test runs. The last test checks the ScratchView listener on a bare view with no activity.
 */
package com.dranelio.ilauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.norratec.prefs.PrefsStore;

import com.dranelio.ilauncher.ilauncher.MainActivity;
import com.dranelio.ilauncher.ilauncher.StartActivity;
import com.dranelio.ilauncher.ilauncher.norratec.MainActivitys;
import com.dranelio.ilauncher.ilauncher.norratec.ScratchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import scratchcard.ui.widget.ScratchView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {

    /**
     * The preference file taken from PrefsStore, so the tests seed and read the same keys
     * (lastdate, limit, balance) that the screen's behaviour is asserted against.
     */
    private SharedPreferences store;

    /**
     * Static ad state is set before every test so an earlier test cannot leave a different ad type
     * or a loaded interstitial behind.
     */
    @Before
    public void noAds() {
        StartActivity.adType = "facebook";
        MainActivity.adLoaded = false;
        // prefs is read only after init has bound the store to the test application.
        PrefsStore.getInstance().init(RuntimeEnvironment.getApplication());
        store = PrefsStore.getInstance().prefs;
    }

    /**
     * Clicks scratchLayout on a fully set-up MainActivitys and returns the ScratchActivity that
     * click starts; Screens.next fails the test if no activity or a different one starts.
     */
    private static ScratchActivity openFromWallet() throws Exception {
        Robolectric.buildActivity(MainActivitys.class).setup().get().scratchLayout.performClick();
        return Screens.next(ScratchActivity.class);
    }

    /**
     * Sends one gesture with a shared timestamp: the first point is DOWN, the last UP, any between
     * MOVE. For {0,y},{w,y},{w,y} that is DOWN at the left edge, MOVE to the right edge, UP there;
     * a single point would send only DOWN.
     */
    private static void stroke(View view, float[]... points) {
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, points[i][0], points[i][1], 0));
        }
    }

    /** Zig-zags over the whole view. */
    private static void scratchAll(View view) {
        // Rows 20 px apart from y=0 up to the height inclusive; on a 200 px view that is 11
        // strokes, at y=0, 20, …, 200.
        for (float y = 0; y <= view.getHeight(); y += 20) {
            stroke(view, new float[] {0, y}, new float[] {view.getWidth(), y}, new float[] {view.getWidth(), y});
        }
    }

    /** Scratches the card off and waits for the result dialog; returns its [detail, button]. */
    private static TextView[] finishCard(ScratchActivity scratch) throws Exception {
        // The dialog showing before scratching; the wait below compares against it by identity to
        // notice a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        // Advances the looper clock 100 ms so delayed main-thread work of the freshly opened
        // screen has run before touches arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        scratchAll(scratch.scratchView);
        // Polls at most 50 rounds of 100 ms real sleep plus a looper drain, about 5 s, and stops
        // as soon as a different dialog is the latest; if none appears, the checks below run on
        // whatever dialog was latest before.
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == before; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Index 0 is the result text, index 1 the button, whose label depends on whether the card
        // won.
        return new TextView[] {dialog.findViewById(R.id.txt_result), dialog.findViewById(R.id.btn_claim)};
    }

    @Test
    public void winIsCreditedAndLossUsesACard() throws Exception {
        ScratchActivity scratch = openFromWallet();
        // A first opening today shows 30 cards and stores today's date under lastdate.
        assertEquals("30", scratch.scratchCardText.getText().toString());
        assertEquals(ScratchActivity.getTodayDate(), store.getString("lastdate", ""));
        // revealResult is called until winLabel is visible, so this loop relies on it eventually
        // drawing a win.
        while (scratch.winLabel.getVisibility() != View.VISIBLE) {
            ScratchActivity.revealResult(scratch);
        }
        // The won amount is read before scratching; it is what the claim must credit.
        int amount = Integer.parseInt(scratch.resultDetailText.getText().toString());
        // Kept to check afterwards that claiming puts a new ScratchView in place.
        ScratchView card = scratch.scratchView;
        TextView[] result = finishCard(scratch);
        assertEquals("You've won " + amount, result[0].getText().toString());
        assertEquals("Add To Balance", result[1].getText().toString());
        // Claiming credits the amount in both stores (equality with amount means the balance
        // started empty) and uses one card, limit 30 to 29.
        result[1].performClick();
        assertEquals("" + amount, store.getString("balance", ""));
        assertEquals("" + amount, scratch.prefs.getString("BALANCE"));
        assertEquals("29", store.getString("limit", ""));
        assertNotSame(card, scratch.scratchView);

        // Redraws until the card loses; its button reads Next Card, and clicking it leaves the
        // balance as it was while still using a card, 29 to 28.
        while (scratch.winLabel.getVisibility() == View.VISIBLE) {
            ScratchActivity.revealResult(scratch);
        }
        result = finishCard(scratch);
        assertEquals("Next Card", result[1].getText().toString());
        result[1].performClick();
        assertEquals("" + amount, scratch.balanceText.getText().toString());
        assertEquals("28", scratch.scratchCardText.getText().toString());
    }

    @Test
    public void noCardLeftShowsLimitUntilANewDay() throws Exception {
        // Today's date with limit 0 means no card is left for today when the screen opens.
        store.edit().putString("lastdate", ScratchActivity.getTodayDate()).putString("limit", "0").commit();
        ScratchActivity scratch = openFromWallet();
        // Scratching still ends in a dialog, here the earn-limit message, and dismissing it keeps
        // limit at 0.
        TextView[] result = finishCard(scratch);
        assertEquals("Your today's earn limit is over, You can try tomorrow to more earn.", result[0].getText().toString());
        result[1].performClick();
        assertEquals("0", store.getString("limit", ""));

        // A lastdate other than today makes the next opening reset the count to 30.
        store.edit().putString("lastdate", "2000/01/01").commit();
        assertEquals("30", openFromWallet().scratchCardText.getText().toString());
    }

    @Test
    public void scratchViewReportsProgressThenCompleteOnce() {
        // Slots: last progress percent, detection count, completion count.
        final int[] calls = new int[3];
        ScratchView view = new ScratchView(RuntimeEnvironment.getApplication());
        view.setOnScratchListener(new ScratchView.OnScratchListener() {
            @Override
            public void onScratchProgress(ScratchView scratchView, int percent) {
                calls[0] = percent;
            }

            @Override
            public void onScratchDetected() {
                calls[1]++;
            }

            @Override
            public void onScratchComplete() {
                calls[2]++;
            }
        });
        // Gives the view a 200 x 200 area for the strokes to cover.
        view.layout(0, 0, 200, 200);
        // One 50 px stroke along the top must report some progress below 20 percent and no
        // completion.
        stroke(view, new float[] {10, 10}, new float[] {60, 10}, new float[] {60, 10});
        assertTrue(calls[0] > 0 && calls[0] < 20);
        assertEquals(0, calls[2]);
        // Scratching everything twice must end at 100 percent with detection and completion each
        // fired exactly once, so neither repeats on further scratching.
        scratchAll(view);
        scratchAll(view);
        assertEquals(100, calls[0]);
        assertEquals(1, calls[1]);
        assertEquals(1, calls[2]);
    }
}
