/*
 * Robolectric tests of FloatingWidgetService's floating button and popup: taps, each shortcut's
 * intent and flag, drags snapping to either edge, rotation and destroy. Time passes only when idle
 * advances the main looper's clock.
 */
package com.dranelio.ilauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.dranelio.ilauncher.ilauncher.FloatingWidgetService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AssistiveTouchTest {

    private FloatingWidgetService service;

    @Before
    public void create() {
        // Each test gets a fresh service, and the tests expect create() alone to put both windows
        // up, as the last test checks.
        service = Robolectric.buildService(FloatingWidgetService.class).create().get();
    }

    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        service.assistiveRoot.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private void idle(int millis) {
        // Runs the main looper's work that falls due within the span, without real waiting; this
        // is how timer ticks and posted work complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void assertPopupClosed() {
        // Idling first lets the check pass even if closing is posted rather than done inside the
        // click.
        idle(200);
        assertEquals(View.GONE, service.popupRoot.getVisibility());
        assertEquals(View.VISIBLE, FloatingWidgetService.assistiveTouchView.getVisibility());
    }

    @Test
    public void tapOpensPopupAndBackgroundTapClosesIt() {
        assertEquals(View.GONE, service.popupRoot.getVisibility());
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_UP, 10, 10);
        assertEquals(View.VISIBLE, service.popupRoot.getVisibility());
        assertEquals(View.GONE, FloatingWidgetService.assistiveTouchView.getVisibility());
        service.popupRoot.performClick();
        assertPopupClosed();
    }

    @Test
    public void shortcutsStartTheirTargetsAndCloseThePopup() {
        // No activity is registered for this package yet, so its launch intent is null and the
        // toast path runs.
        service.popupRoot.findViewById(R.id.instagram).performClick();
        assertEquals("App not installed", ShadowToast.getTextOfLatestToast());
        assertPopupClosed();

        PackageManager packages = service.getPackageManager();
        for (String app : new String[] {"com.instagram.android", "com.facebook.katana", "com.facebook.orca"}) {
            ComponentName main = new ComponentName(app, app + ".Main");
            // getLaunchIntentForPackage looks for a MAIN and LAUNCHER filter, so after this each
            // of the three apps counts as installed.
            shadowOf(packages).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(packages).addIntentFilterForActivity(main, filter);
        }
        Object[][] shortcuts = {{R.id.btnHome, Intent.ACTION_MAIN}, {R.id.setting, Settings.ACTION_SETTINGS},
                {R.id.camera, MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA}, {R.id.instagram, "com.instagram.android"},
                {R.id.facebook, "com.facebook.katana"}, {R.id.messenger, "com.facebook.orca"}};
        for (Object[] shortcut : shortcuts) {
            // Shown again by hand before each click, since the previous shortcut closed it.
            service.popupRoot.setVisibility(View.VISIBLE);
            service.popupRoot.findViewById((Integer) shortcut[0]).performClick();
            Intent started = shadowOf(service).getNextStartedActivity();
            // Built-in targets are matched by action, and the three apps by the started
            // component's package.
            assertTrue(shortcut[1].equals(started.getAction()) || shortcut[1].equals(started.getComponent().getPackageName()));
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            assertPopupClosed();
        }
    }

    @Test
    public void dragMovesTheWindowAndReleaseSnapsToNearerEdge() {
        int width = service.screenSize.x;
        touch(MotionEvent.ACTION_DOWN, 0, 500);
        // The button starts at x 0, so after a drag past the slop its x equals the finger's
        // travel, a quarter of the width.
        touch(MotionEvent.ACTION_MOVE, width / 4, 520);
        assertEquals(width / 4, service.assistiveLayoutParams.x);
        assertEquals(520, service.assistiveLayoutParams.y);
        touch(MotionEvent.ACTION_UP, width / 4, 520);
        // 600 ms lets the snap finish; a quarter of the width is nearer the left edge, so x ends
        // at 0.
        idle(600);
        assertEquals(0, service.assistiveLayoutParams.x);

        touch(MotionEvent.ACTION_DOWN, 0, 520);
        // A move from x 0 to three quarters goes past the middle, so the snap goes right and ends
        // at the width less the button's.
        touch(MotionEvent.ACTION_MOVE, width * 3 / 4, 520);
        touch(MotionEvent.ACTION_UP, width * 3 / 4, 520);
        idle(600);
        assertEquals(width - FloatingWidgetService.assistiveLayout.getWidth(), service.assistiveLayoutParams.x);
        // A drag leaves the popup closed.
        assertEquals(View.GONE, service.popupRoot.getVisibility());
    }

    @Test
    public void rotationToLandscapeMovesButtonBackOnScreen() {
        // Placed far down, so the button would be off screen at the landscape height unless the
        // service moves it.
        service.assistiveLayoutParams.y = 2000;
        RuntimeEnvironment.setQualifiers("+land");
        // The callback is called by hand with the configuration that the new qualifiers produce.
        service.onConfigurationChanged(service.getResources().getConfiguration());
        assertTrue(service.screenSize.x > service.screenSize.y);
        assertTrue(service.assistiveLayoutParams.y + FloatingWidgetService.assistiveLayout.getHeight() < service.screenSize.y);
    }

    @Test
    public void stoppingTheServiceRemovesBothWindows() {
        assertTrue(FloatingWidgetService.assistiveLayout.isAttachedToWindow() && FloatingWidgetService.popupView.isAttachedToWindow());
        service.onDestroy();
        // Runs anything onDestroy posted, in case removal isn't immediate.
        idle(0);
        assertFalse(FloatingWidgetService.assistiveLayout.isAttachedToWindow());
        assertFalse(FloatingWidgetService.popupView.isAttachedToWindow());
    }
}
