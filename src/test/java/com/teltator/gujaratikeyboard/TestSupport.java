/*
 * Helpers shared by the tests: reaching MainActivity through the splash screen, following the
 * intent one activity starts, switching the network between on and off, polling for replies that
 * arrive on worker threads, and reading the latest dialog's message. The local service is held in
 * a static field, so within one JVM it is started once, on a free port, and every later online
 * call reuses it.
 */
package com.teltator.gujaratikeyboard;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.teltator.gujaratikeyboard.Activitys.MainActivity;
import com.teltator.gujaratikeyboard.Activitys.SplashScreen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.ServiceStub;

/** Starts the app as the launcher does, and waits for replies that arrive on other threads. */
public final class TestSupport {
    /**
     * Started lazily by setOnline(true) and never closed; its accept thread is a daemon, so it
     * does not keep the test JVM alive.
     */
    private static ServerSocket service;

    private TestSupport() {
    }

    /** Network on or off for the whole app, as the connectivity service reports it. */
    public static void setOnline(boolean online) throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Going offline only clears the active network info; going online starts the service once
        // with port 0, which picks a free port, and sets the address property on every call.
        if (!online) {
            shadowOf(manager).setActiveNetworkInfo(null);
        } else if (service == null) {
            service = ServiceStub.start(0);
        }
        if (online) System.setProperty("gujarati.service", "http://127.0.0.1:" + service.getLocalPort());
    }

    /** SplashScreen, its delay, then the MainActivity it starts. */
    public static MainActivity startMain() {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /**
     * Consumes the next started intent and fails unless its component is exactly the expected
     * class; on success it builds that activity and runs it through setup.
     */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /**
     * Up to 250 rounds, each idling the main looper so that callbacks posted from worker threads
     * run before the check, then sleeping 20 ms: about five seconds before it fails.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /**
     * Gives null when no dialog has been shown; otherwise it reads the standard message view of
     * the latest dialog.
     */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
