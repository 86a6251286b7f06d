/*
 * JUnit rule that starts the local translation server on a free port before each test, stores its
 * base URL under the translate_url preference, and stops the server afterwards. start() runs
 * whichever activity the manifest marks as launcher, catches the intent it starts next, builds
 * MainActivity from that intent and waits until the result-language view has text. Every wait here
 * goes through await, which advances the main looper and polls a condition for up to ten real
 * seconds.
 */
package com.alvolor.test3app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.alvolor.test3app.screen.main.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import translateapi.TranslateServer;

/** Runs the translation stand-in and points the app at it; starts the app as the launcher does. */
public class AppRule extends ExternalResource {
    public HttpServer server;
    public ActivityController<MainActivity> controller;

    @Override
    protected void before() throws Exception {
        // Port 0 lets the system choose a free port; the actual port is read back from the bound
        // address to build the URL.
        server = TranslateServer.start(0);
        pointAt("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @Override
    protected void after() {
        server.stop(0);
    }

    public static void pointAt(String url) {
        // commit() writes synchronously, so the URL is stored by the time before() returns and the
        // test body starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("translate_url", url).commit();
    }

    public static void await(BooleanSupplier condition) {
        // The deadline is wall-clock time, 10 000 ms, while each pass moves the looper clock only
        // 10 ms, so a condition still false after ten real seconds fails with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Moves the clock on too, so that delayed messages of background loopers are delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // Checked after idling, so the condition sees whatever the messages just delivered
            // have changed.
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                // The real sleep gives threads outside the main looper time to run before the next
                // pass.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The manifest's launcher activity, then the main screen once it shows both languages. */
    public MainActivity start() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher class named in the intent is not an
        // Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // A one-element array lets the lambda keep the intent it found, since a lambda may only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        controller = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        await(() -> text(R.id.tvCountryResult).length() > 0);
        return controller.get();
    }

    /**
     * Valid only after start(), because controller is null until then; the view with this id must
     * be a TextView or the cast throws.
     */
    public String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }
}
