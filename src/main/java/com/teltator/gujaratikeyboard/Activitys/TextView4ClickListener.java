package com.teltator.gujaratikeyboard.Activitys;

import android.view.View;
import android.view.inputmethod.InputConnection;

import com.teltator.gujaratikeyboard.R;
import com.teltator.gujaratikeyboard.Utils.TranslationHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Listener for textView4 click event
 * Processes item selection in main activity
 */

final class TextView4ClickListener implements View.OnClickListener {

    final MainActivity activity;

    TextView4ClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The network check runs only when the button shows the Gujarati string. The branch only
     * changes how many characters are deleted.
     */
    @Override
    public final void onClick(View view) {
        //if select language is guj and phone not connected to Internet than delete one character and commit the typed text
        if (Intrinsics.areEqual(activity.getButton().getText(), activity.getResources().getString(R.string.guj)) && !TranslationHelper.INSTANCE.isNetworkAvailable(activity)) {
            MainActivity.setTypedText(activity, MainActivity.Companion.getTextView4().getText().toString());
            InputConnection ic = activity.getInputConnection();
            // One character before the cursor is removed, none after it.
            ic.deleteSurroundingText(1, 0);
            ic = activity.getInputConnection();
            // With 1, the cursor ends up right after the committed text.
            ic.commitText(MainActivity.getTypedText(activity), 1);
        } else {
            // otherwise delete the pending text plus one character and commit the typed text
            MainActivity.setTypedText(activity, MainActivity.Companion.getTextView4().getText().toString());
            InputConnection ic = activity.getInputConnection();
            // The deleted count is the pending text length plus one, not the candidate's set above.
            // Five characters of pending text remove six.
            ic.deleteSurroundingText(activity.getPendingText().length() + 1, 0);
            ic = activity.getInputConnection();
            ic.commitText(MainActivity.getTypedText(activity), 1);
        }
    }

}
