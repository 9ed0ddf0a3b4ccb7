/*
 * Moves the end point of SnapToLeftTimer's motion to the right edge; the interpolation is
 * inherited.
 */
package app.launcher.ui.shortcuts;

import com.dranelio.ilauncher.ilauncher.FloatingWidgetService;

/**
 * Moves the floating button from x to the right edge: the screen's width less the button's.
 */
public class SnapToRightTimer extends SnapToLeftTimer {

    public SnapToRightTimer(FloatingWidgetService service, long millisInFuture, long countDownInterval, int x) {
        super(service, millisInFuture, countDownInterval, x);
    }

    @Override
    protected int edge() {
        // Read on every tick: a 1080 px screen and a 150 px wide button give an end x of 930.
        return service.screenSize.x - FloatingWidgetService.assistiveLayout.getWidth();
    }
}
