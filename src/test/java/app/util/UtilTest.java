/*
 * Tests Pair's text form and equality, and LazyImpl's initializer running once under concurrent
 * first calls and again after a throw. It also tests a call through an a_2 implementation.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import app.launcher.shortcuts.a_2;

import com.vanniktech.emoji.EmojiImageView;
import com.vanniktech.emoji.emoji.Emoji;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class UtilTest {

    @Test
    public void pairPrintsAndComparesItsParts() {
        assertEquals("(1, a)", new Pair<>(1, "a").toString());
        assertEquals(new Pair<>(1, "a"), new Pair<>(1, "a"));
    }

    @Test
    public void lazyRunsInitializerOnceAcrossThreads() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        // The sleep keeps the first call busy so the other threads ask while it runs, which is
        // what the single-run assert checks.
        LazyImpl<Object> lazy = new LazyImpl<>(() -> {
            runs.incrementAndGet();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return new Object();
        });
        List<Object> seen = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            Thread thread = new Thread(() -> {
                Object value = lazy.getValue();
                // seen is a plain ArrayList, so the threads' adds are serialized on it.
                synchronized (seen) {
                    seen.add(value);
                }
            });
            threads.add(thread);
            thread.start();
        }
        for (Thread thread : threads) {
            // Joining every thread makes all the adds visible before seen is read.
            thread.join();
        }
        assertEquals(1, runs.get());
        for (Object value : seen) {
            assertSame(seen.get(0), value);
        }
    }

    @Test
    public void lazyRetriesAfterThrowAndPrintsOnlyComputedValue() {
        AtomicInteger runs = new AtomicInteger();
        LazyImpl<String> lazy = new LazyImpl<>(() -> {
            if (runs.incrementAndGet() == 1) {
                throw new IllegalStateException("first");
            }
            return "ready";
        });
        // toString must not run the initializer: the run count is still 0 after it.
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertEquals(0, runs.get());
        try {
            lazy.getValue();
            fail();
        } catch (IllegalStateException expected) {
            // A throwing initializer leaves the value uncomputed, so toString still says so and
            // the next getValue runs it again.
            assertEquals("Lazy value not initialized yet.", lazy.toString());
        }
        assertEquals("ready", lazy.getValue());
        assertEquals("ready", lazy.toString());
        // Two runs in all, the failed one and the successful one; later calls reuse "ready".
        assertEquals(2, runs.get());
    }

    @Test
    public void emojiCallbackReceivesTheEmoji() {
        Emoji[] received = new Emoji[1];
        // An anonymous class, so that only calling it would load EmojiImageView, whose support-library base is left out.
        a_2 callback = new a_2() {
            @Override
            public void a(EmojiImageView image, Emoji emoji) {
                received[0] = emoji;
            }
        };
        Emoji smile = new Emoji(0x1F600, 0, false);
        // The image argument is null; only the emoji is checked.
        callback.a(null, smile);
        assertSame(smile, received[0]);
    }
}
