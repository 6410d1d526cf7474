package com.teltator.gujaratikeyboard.Activitys;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Listener that opens this app's page on Google Play
 * Opens the store app, or the web page if no store app is present
 */
final class RateAppClickListener implements View.OnClickListener {

    final MainActivity activity;


    RateAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The market scheme is handled by an installed store app. The package name makes the link
        // point at this app.
        Uri uri = Uri.parse("market://details?id=" + activity.getApplicationContext().getPackageName());
        Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of this back stack. The other two flags open it as
        // a separate task.
        gotoMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            activity.startActivity(gotoMarket);
        } catch (ActivityNotFoundException e) {
            // Reached only when nothing can handle the market link. The same page then opens over
            // http.
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName())));
        }
    }

}
