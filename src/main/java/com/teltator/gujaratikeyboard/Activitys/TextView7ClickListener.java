package com.teltator.gujaratikeyboard.Activitys;

import android.view.View;
import android.view.inputmethod.InputConnection;

import com.teltator.gujaratikeyboard.R;
import com.teltator.gujaratikeyboard.Utils.TranslationHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Listener for textview7 click event
 * Processes item click in main activity
 */

final class TextView7ClickListener implements View.OnClickListener {

    final MainActivity activity;

    TextView7ClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Only when the language is Gujarati is the network availability checked, because &&
     * short-circuits.
     */
    @Override
    public final void onClick(View view) {
        // if selected language Gujarati and no Internet available than delete one character and commit the typed text
        if ((Intrinsics.areEqual(activity.getButton().getText(), activity.getResources().getString(R.string.guj))) && !TranslationHelper.INSTANCE.isNetworkAvailable(activity)) {
            MainActivity.setTypedText(activity, MainActivity.Companion.getTextView7().getText().toString());
            InputConnection ic = activity.getInputConnection();
            // Deletes one character before the cursor; the 0 keeps following text.
            ic.deleteSurroundingText(1, 0);
            ic = activity.getInputConnection();
            // The cursor lands right after the committed text when 1 is given.
            ic.commitText(MainActivity.getTypedText(activity), 1);
        } else {
            // Otherwise delete the pending text plus one character and commit the typed text
            MainActivity.setTypedText(activity, MainActivity.Companion.getTextView7().getText().toString());
            InputConnection ic = activity.getInputConnection();
            // The pending text length, not the candidate's set above, plus one. Pending text "xy"
            // removes three characters.
            ic.deleteSurroundingText(activity.getPendingText().length() + 1, 0);
            ic = activity.getInputConnection();
            ic.commitText(MainActivity.getTypedText(activity), 1);
        }
    }

}
