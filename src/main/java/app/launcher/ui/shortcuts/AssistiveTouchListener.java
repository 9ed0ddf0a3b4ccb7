/*
 * Moves the floating button's window from touch events and keeps the drag state in fields of
 * FloatingWidgetService. The gesture detector sees each event first, and the rest go through down,
 * move and up.
 */
package app.launcher.ui.shortcuts;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.dranelio.ilauncher.ilauncher.FloatingWidgetService;

/**
 * Touches on the floating button: a tap opens the popup in the button's place; a move past the
 * touch slop drags the window with the finger, and its release snaps it to the nearer edge.
 */
public class AssistiveTouchListener implements View.OnTouchListener {

    private final FloatingWidgetService service;

    public AssistiveTouchListener(FloatingWidgetService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // These are the live window params: new x and y values only take effect on screen once
        // updateViewLayout is called with them.
        WindowManager.LayoutParams params = service.assistiveLayoutParams;
        if (service.mGestureDetector.onTouchEvent(event)) {
            FloatingWidgetService.assistiveTouchView.setVisibility(View.GONE);
            service.popupRoot.setVisibility(View.VISIBLE);
            return true;
        }
        // Measured from the last down's touch point; on ACTION_DOWN itself these values are stale
        // but unused.
        int dx = (int) event.getRawX() - service.touchStartX;
        int dy = (int) event.getRawY() - service.touchStartY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                service.viewStartX = params.x;
                service.viewStartY = params.y;
                service.touchStartX = (int) event.getRawX();
                service.touchStartY = (int) event.getRawY();
                service.isDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(service).getScaledTouchSlop();
                // Once either axis passes the slop, dragging stays on until the finger lifts, so
                // later small moves still move the window. With a slop of 16, moving 10 right and
                // 20 down turns it on.
                if (Math.abs(dx) > slop || Math.abs(dy) > slop) {
                    service.isDragging = true;
                }
                if (service.isDragging) {
                    params.x = service.viewStartX + dx;
                    params.y = service.viewStartY + dy;
                    FloatingWidgetService.windowManager.updateViewLayout(FloatingWidgetService.assistiveLayout, params);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (service.isDragging) {
                    service.isDragging = false;
                    // Only a real drag snaps; a press that never passed the slop leaves the button
                    // where it is.
                    service.snapToEdge(params.x);
                }
                return true;
            default:
                return false;
        }
    }
}
