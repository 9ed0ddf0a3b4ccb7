/*
 * HomeClickListener with only its target swapped.
 */
package app.launcher.ui.shortcuts;

import android.content.Intent;

import com.dranelio.ilauncher.ilauncher.FloatingWidgetService;

/**
 * The popup's shortcut to the Facebook app.
 */
public class FacebookClickListener extends HomeClickListener {

    public FacebookClickListener(FloatingWidgetService service) {
        super(service);
    }

    @Override
    protected Intent target() {
        // Null when the package isn't installed or has no launcher entry; the base class then
        // shows the toast.
        return service.getPackageManager().getLaunchIntentForPackage("com.facebook.katana");
    }
}
