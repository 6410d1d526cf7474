package com.teltator.gujaratikeyboard.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity startMain(boolean online) {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        if (!online) {
            ConnectivityManager cm = (ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(null);
        }
        ShadowLooper.idleMainLooper(SplashScreen.SPLASH_DELAY_MS, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void splashOpensMainScreen() {
        MainActivity main = startMain(false);
        assertEquals(View.GONE, main.getGujLayout().getVisibility());
    }

    @Test
    public void offlineLatinLetterFillsStripAndClickReplacesIt() {
        MainActivity main = startMain(false);
        main.getInputConnection().commitText("k", 1);
        assertEquals("ક", MainActivity.Companion.getTextView1().getText().toString());
        assertEquals("ખ", MainActivity.Companion.getTextView2().getText().toString());
        assertEquals("ક્ત", MainActivity.Companion.getTextView3().getText().toString());
        assertEquals(View.VISIBLE, main.getGujLayout().getVisibility());
        MainActivity.Companion.getTextView2().performClick();
        assertEquals("ખ", MainActivity.Companion.getEditText().getText().toString());
    }
}
