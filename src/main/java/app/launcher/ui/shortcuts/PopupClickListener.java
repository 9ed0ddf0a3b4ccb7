/*
 * Calls the same showAssistiveTouch that each shortcut calls after its click, so a background tap
 * and a shortcut leave the popup in the same state.
 */
package app.launcher.ui.shortcuts;

import android.view.View;

import com.dranelio.ilauncher.ilauncher.FloatingWidgetService;

/**
 * A tap on the popup's background closes it and brings the floating button back.
 */
public class PopupClickListener implements View.OnClickListener {

    private final FloatingWidgetService service;

    public PopupClickListener(FloatingWidgetService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        service.showAssistiveTouch();
    }
}
