/*
 * Keeps HomeClickListener's click handling and swaps only the target, a still-image camera intent.
 * A new Intent is never null, so the not-installed toast can't appear here.
 */
package app.launcher.ui.shortcuts;

import android.content.Intent;
import android.provider.MediaStore;

import com.dranelio.ilauncher.ilauncher.FloatingWidgetService;

/**
 * The popup's shortcut to the camera.
 */
public class CameraClickListener extends HomeClickListener {

    public CameraClickListener(FloatingWidgetService service) {
        super(service);
    }

    @Override
    protected Intent target() {
        return new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
    }
}
