/*
 * Starts the KeyboardSetting activity when the bound view is clicked, using the stored
 * MainActivity as the context of an explicit intent.
 */
package com.teltator.gujaratikeyboard.Activitys;

import android.content.Intent;
import android.view.View;

/**
 * Listener that starts the keyboard settings activity
 */
final class OpenKeyboardSettingClickListener implements View.OnClickListener {

    final MainActivity activity;

    OpenKeyboardSettingClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The intent names the target class directly.
        activity.startActivity(new Intent(activity, KeyboardSetting.class));
    }

}
