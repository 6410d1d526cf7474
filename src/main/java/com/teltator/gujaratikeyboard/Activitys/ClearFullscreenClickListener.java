package com.teltator.gujaratikeyboard.Activitys;

import android.view.View;
import android.view.WindowManager;

/**
 * Listener that leaves fullscreen mode
 * Restores the screen views and clears the fullscreen window flag
 */
final class ClearFullscreenClickListener implements View.OnClickListener {

    final MainActivity activity;


    ClearFullscreenClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The order is: leave fullscreen state, bring the views back, then clear the window flag.
     */
    @Override
    public final void onClick(View view) {
        MainActivity.exitFullscreen(activity);
        MainActivity.restoreViews(activity);
        // Without clearing FLAG_FULLSCREEN, the window would still hide the status bar.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

}
