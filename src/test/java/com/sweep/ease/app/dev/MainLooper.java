/*
 * runUntil alternates 100 ms of virtual looper time with 40 ms of real sleep, so work from other
 * threads can reach the looper. It returns quietly on timeout, which leaves failure to the
 * caller's assertions.
 */
package com.sweep.ease.app.dev;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** For the screen tests: runs the main looper, while the app's worker threads go on, until a condition holds (60 s at most). */
public final class MainLooper {
    private MainLooper() {
    }

    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        // 60_000_000_000 ns is 60 s. nanoTime does not jump when the wall clock changes.
        long deadline = System.nanoTime() + 60_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
        }
    }
}
