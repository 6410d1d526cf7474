/*
 * Boots the app the way the launcher does: it builds SplashScreen, runs the main looper three
 * seconds ahead so the splash screen's delayed start fires, builds MainActivity from the intent
 * that was started, and draws its decor view into a PNG. Native graphics mode makes the drawing
 * produce real pixels rather than a blank bitmap.
 */
package com.teltator.gujaratikeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.teltator.gujaratikeyboard.Activitys.MainActivity;
import com.teltator.gujaratikeyboard.Activitys.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as the launcher does, under Robolectric: the splash screen, then the main screen
 * it opens, saved as target/screenshots/main.png. Run through README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // If the splash delay were longer than three seconds, next would still be null and
        // building MainActivity would fail.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/main.png").getAbsoluteFile();
        // Creates target/screenshots before the file is written, since FileOutputStream does not
        // create folders.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + next.getComponent().getShortClassName() + " from the splash screen; screenshot: " + file);
    }
}
