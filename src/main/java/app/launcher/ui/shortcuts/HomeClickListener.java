/*
 * Shared click handling for every popup shortcut: subclasses override only target(), and onClick
 * either starts it or reports it missing.
 */
package app.launcher.ui.shortcuts;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dranelio.ilauncher.ilauncher.FloatingWidgetService;

/**
 * The popup's Home shortcut: starts the home screen as a new task and closes the popup. The other
 * shortcuts differ only in their target.
 */
public class HomeClickListener implements View.OnClickListener {

    protected final FloatingWidgetService service;

    public HomeClickListener(FloatingWidgetService service) {
        this.service = service;
    }

    /** The intent to start, or null when its app isn't installed. */
    protected Intent target() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
    }

    @Override
    public void onClick(View view) {
        Intent intent = target();
        if (intent == null) {
            Toast.makeText(service, "App not installed", Toast.LENGTH_SHORT).show();
        } else {
            // The context is a service, which has no task of its own, so the activity must be
            // started in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            service.startActivity(intent);
        }
        // Runs on both branches, so the popup gives way to the floating button whether or not
        // anything started.
        service.showAssistiveTouch();
    }
}
