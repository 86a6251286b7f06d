package com.alvolor.test3app;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void startShowsEnglishAndRussian() {
        app.start();
        assertEquals("English", app.text(R.id.tvCountrySource));
        assertEquals("Russian", app.text(R.id.tvCountryResult));
    }
}
