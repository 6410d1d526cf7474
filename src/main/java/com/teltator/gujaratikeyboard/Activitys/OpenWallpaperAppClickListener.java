/*
 * Sends the user to one fixed app's store listing when the bound view is clicked. It first tries
 * the market: scheme, and falls back to the https store web page when no activity handles that
 * scheme.
 */
package com.teltator.gujaratikeyboard.Activitys;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Listener for wallpaper app banner click
 * Opens playstore to download wallpaper app
 */
final class OpenWallpaperAppClickListener implements View.OnClickListener {

    final MainActivity activity;

    OpenWallpaperAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        Uri uri = Uri.parse("market://details?id=com.example.hdwallpaper");
        Intent gotomarket = new Intent("android.intent.action.VIEW", uri);
        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it, and
        // MULTIPLE_TASK with NEW_DOCUMENT opens it in a task of its own.
        gotomarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            activity.startActivity(gotomarket);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.hdwallpaper"));
            activity.startActivity(intent);
        }
    }

}
