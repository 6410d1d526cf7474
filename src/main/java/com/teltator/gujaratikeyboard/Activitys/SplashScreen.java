/*
 * Shows the splash layout, then posts a SplashToMainRunnable on the main thread to open the main
 * screen after a fixed delay.
 */
package com.teltator.gujaratikeyboard.Activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.teltator.gujaratikeyboard.R;

/**
 * Launcher screen: shows the app's name, then SplashToMainRunnable opens the main screen.
 */
public class SplashScreen extends AppCompatActivity {
    /**
     * Two seconds, in milliseconds, as postDelayed expects.
     */
    static final long SPLASH_DELAY_MS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The main looper makes the runnable run on the UI thread, where starting an activity is
        // allowed.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashToMainRunnable(this), SPLASH_DELAY_MS);
    }
}
