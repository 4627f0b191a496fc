/*
 * Sets launch.print to true, runs AppStartTest through JUnitCore, prints each failure's stack
 * trace to standard error, and exits with 0 on success and 1 otherwise.
 */
package com.sweep.ease.app.dev;

import com.normelia.file.app.splash.AppStartTest;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app the way a launcher would, inside Robolectric, and prints what each screen shows:
 * {@code mvn -B -Plaunch test}. It runs {@link AppStartTest} with printing on.
 */
public final class LaunchApp {
    private LaunchApp() {
    }

    public static void main(String[] args) {
        // This must run before runClasses loads AppStartTest, which reads the property only once.
        System.setProperty("launch.print", "true");
        Result result = JUnitCore.runClasses(AppStartTest.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
