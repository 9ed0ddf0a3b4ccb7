/*
 * HomeClickListener with only its target swapped.
 */
package app.launcher.ui.shortcuts;

import android.content.Intent;

import com.dranelio.ilauncher.ilauncher.FloatingWidgetService;

/**
 * The popup's shortcut to the Instagram app.
 */
public class InstagramClickListener extends HomeClickListener {

    public InstagramClickListener(FloatingWidgetService service) {
        super(service);
    }

    @Override
    protected Intent target() {
        // Null when the package isn't installed or has no launcher entry; the base class then
        // shows the toast.
        return service.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
    }
}
