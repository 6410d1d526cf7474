// Stand-in for a rating-prompt library that can't be identified: a plain three-button dialog.
package b.c.a.f;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public final class RatingPrompt {
    private RatingPrompt() {
    }

    /**
     * Asks to rate the app. Rate opens the app's store page, then calls a(); Later calls b(); No
     * thanks calls c().
     */
    public static AlertDialog show(final Activity activity, final a_2 listener) {
        return new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please take a moment to rate it.")
                .setPositiveButton("Rate", (dialog, which) -> {
                    Uri page = Uri.parse("market://details?id=" + activity.getPackageName());
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, page));
                    } catch (ActivityNotFoundException e) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    }
                    listener.a();
                })
                .setNeutralButton("Later", (dialog, which) -> listener.b())
                .setNegativeButton("No thanks", (dialog, which) -> listener.c())
                .show();
    }
}
