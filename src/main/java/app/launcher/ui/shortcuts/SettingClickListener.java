/*
 * HomeClickListener targeting the system settings screen. A new Intent is never null, so the
 * not-installed branch is never taken.
 */
package app.launcher.ui.shortcuts;

import android.content.Intent;
import android.provider.Settings;

import com.dranelio.ilauncher.ilauncher.FloatingWidgetService;

/**
 * The popup's shortcut to the system settings.
 */
public class SettingClickListener extends HomeClickListener {

    public SettingClickListener(FloatingWidgetService service) {
        super(service);
    }

    @Override
    protected Intent target() {
        return new Intent(Settings.ACTION_SETTINGS);
    }
}
