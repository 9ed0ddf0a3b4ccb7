/*
 * Subclasses change only edge(), while onTick and onFinish share the interpolation and the window
 * update.
 */
package app.launcher.ui.shortcuts;

import android.os.CountDownTimer;

import com.dranelio.ilauncher.ilauncher.FloatingWidgetService;

/**
 * Moves the floating button from x to the left edge over the timer's span, and ends exactly there.
 */
public class SnapToLeftTimer extends CountDownTimer {

    protected final FloatingWidgetService service;
    private final long millisInFuture;
    private final int startX;

    public SnapToLeftTimer(FloatingWidgetService service, long millisInFuture, long countDownInterval, int x) {
        super(millisInFuture, countDownInterval);
        this.service = service;
        this.millisInFuture = millisInFuture;
        this.startX = x;
    }

    /** The x at which the button ends. */
    protected int edge() {
        return 0;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The gap to the edge shrinks with the time left. With start 300, edge 0, a span of 300 ms
        // and 100 ms left, x is 0 + 300 * 100 / 300 = 100. The product is taken as long before the
        // cast.
        moveTo(edge() + (int) ((startX - edge()) * millisUntilFinished / millisInFuture));
    }

    @Override
    public void onFinish() {
        // Ticks can stop short of zero time left, so the final position is set here.
        moveTo(edge());
    }

    private void moveTo(int x) {
        service.assistiveLayoutParams.x = x;
        FloatingWidgetService.windowManager.updateViewLayout(FloatingWidgetService.assistiveLayout, service.assistiveLayoutParams);
    }
}
