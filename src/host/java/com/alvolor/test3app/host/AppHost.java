package com.alvolor.test3app.host;

import com.alvolor.test3app.AppRule;
import com.alvolor.test3app.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * The host: starts the app in Robolectric from the launcher activity that its manifest names, with
 * the translation server at the given address, and prints what the translate screen shows.
 * Usage: AppHost <translate_url>
 */
public final class AppHost {
    private static final String URL_PROPERTY = "translate.url";

    private AppHost() {
    }

    public static void main(String[] args) {
        System.setProperty(URL_PROPERTY, args[0]);
        Result result = new JUnitCore().run(Launch.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launch() throws ClassNotFoundException {
            AppRule.pointAt(System.getProperty(URL_PROPERTY));
            AppRule app = new AppRule();
            app.start();
            System.out.println("Source language: " + app.text(R.id.tvCountrySource));
            System.out.println("Result language: " + app.text(R.id.tvCountryResult));
            System.out.println("Source text: " + app.text(R.id.etSource));
            System.out.println("Result text: " + app.text(R.id.etResult));
        }
    }
}
