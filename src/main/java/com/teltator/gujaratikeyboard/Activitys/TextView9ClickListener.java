package com.teltator.gujaratikeyboard.Activitys;

import android.view.View;
import android.view.inputmethod.InputConnection;

import com.teltator.gujaratikeyboard.R;
import com.teltator.gujaratikeyboard.Utils.TranslationHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Listener for textView9 click event
 * Processes item selection in main activity
 */

final class TextView9ClickListener implements View.OnClickListener{
    final MainActivity activity;


    TextView9ClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The network is queried only when the button text matches the Gujarati resource string.
     */
    @Override
    public final void onClick(View view) {
        //delete only one character if language is Gujarati and no Internet connection
        if ((Intrinsics.areEqual(activity.getButton().getText(), activity.getResources().getString(R.string.guj))) && !TranslationHelper.INSTANCE.isNetworkAvailable(activity)) {
            MainActivity.setTypedText(activity, MainActivity.Companion.getTextView9().getText().toString());
            InputConnection ic = activity.getInputConnection();
            // Only the one character before the cursor goes, and nothing after.
            ic.deleteSurroundingText(1, 0);
            ic = activity.getInputConnection();
            // A cursor position of 1 places the cursor after the committed text.
            ic.commitText(MainActivity.getTypedText(activity), 1);
        } else {
            MainActivity.setTypedText(activity, MainActivity.Companion.getTextView9().getText().toString());
            InputConnection ic = activity.getInputConnection();
            // Deletes the pending text length plus one, not the candidate's stored above. "abcd"
            // removes five characters before the cursor.
            ic.deleteSurroundingText(activity.getPendingText().length() + 1, 0);
            ic = activity.getInputConnection();
            ic.commitText(MainActivity.getTypedText(activity), 1);
        }
    }

}
