package com.teltator.gujaratikeyboard.Activitys;

import android.view.View;
import android.view.inputmethod.InputConnection;

import com.teltator.gujaratikeyboard.R;
import com.teltator.gujaratikeyboard.Utils.TranslationHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Listener for textView5 click event
 * Processes item selection in main activity
 */

final class TextView5ClickListener implements View.OnClickListener {

    final MainActivity activity;

    TextView5ClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Both conditions must hold for the one-character path. The network is not queried when the
     * language string differs.
     */
    @Override
    public final void onClick(View view) {
        // if selected language Gujarati and no Internet connection than delete one character and commit the typed text
        if (Intrinsics.areEqual(activity.getButton().getText(), activity.getResources().getString(R.string.guj)) && !TranslationHelper.INSTANCE.isNetworkAvailable(activity)) {
            MainActivity.setTypedText(activity, MainActivity.Companion.getTextView5().getText().toString());
            InputConnection ic = activity.getInputConnection();
            // Deletes a single character before the cursor and leaves text after it untouched.
            ic.deleteSurroundingText(1, 0);
            ic = activity.getInputConnection();
            // Cursor position 1 leaves the cursor after the inserted text.
            ic.commitText(MainActivity.getTypedText(activity), 1);
        } else {
            // otherwise delete the pending text plus one character and commit the typed text
            MainActivity.setTypedText(activity, MainActivity.Companion.getTextView5().getText().toString());
            InputConnection ic = activity.getInputConnection();
            // The length is the pending text's, not the candidate's set above. A pending text of "ab" removes three
            // characters before the cursor.
            ic.deleteSurroundingText(activity.getPendingText().length() + 1, 0);
            ic = activity.getInputConnection();
            ic.commitText(MainActivity.getTypedText(activity), 1);
        }
    }

}
