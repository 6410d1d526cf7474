/*
 * Starts MainActivity from the splash screen, then finishes the splash screen.
 */
package com.teltator.gujaratikeyboard.Activitys;

import android.content.Intent;

/**
 * Runnable moving from splash screen to in app main screen
 */
final class SplashToMainRunnable implements Runnable {
    final SplashScreen splashScreen;
    SplashToMainRunnable(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }
    @Override
    public final void run() {
        Intent intent = new Intent(this.splashScreen, MainActivity.class);
        this.splashScreen.startActivity(intent);
        // Finishing after the start removes the splash screen, so Back from MainActivity does not
        // return to it.
        this.splashScreen.finish();
    }
}
