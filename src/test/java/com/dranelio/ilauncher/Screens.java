/*
 * Lets tests follow activity starts: awaitStarted advances the main looper and polls the
 * application's queue of started activities, and next checks the found intent's class and builds a
 * set-up activity from it. Tests call next for each screen in the order the app starts them.
 */
package com.dranelio.ilauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Test helper: follows the screens as the app starts them. */
public final class Screens {

    private Screens() {
    }

    /** Waits (real time for background work, the looper's clock for delays) for the next started activity. */
    public static Intent awaitStarted() throws InterruptedException {
        // Up to 100 rounds, each advancing the looper clock 100 ms and sleeping 30 ms of real
        // time: about 10 s of looper time and 3 s real before null is returned.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(30);
        }
        return null;
    }

    /** Opens the next started activity, which must be of the given class. */
    public static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        Intent intent = awaitStarted();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
