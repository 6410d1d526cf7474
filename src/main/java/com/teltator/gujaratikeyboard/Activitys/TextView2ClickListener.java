package com.teltator.gujaratikeyboard.Activitys;

import android.view.View;
import android.view.inputmethod.InputConnection;

import com.teltator.gujaratikeyboard.R;
import com.teltator.gujaratikeyboard.Utils.TranslationHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Listener for textView2 click event
 * Processes item selection in main activity
 */
final class TextView2ClickListener implements View.OnClickListener{
    final MainActivity activity;


    TextView2ClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * && short-circuits, so network availability is checked only while the button shows the
     * Gujarati string.
     */
    @Override
    public final void onClick(View view) {
        //deletes only one character if Internet connection not available and language is  Gujarati
        if (Intrinsics.areEqual(activity.getButton().getText(), activity.getResources().getString(R.string.guj))
                && !TranslationHelper.INSTANCE.isNetworkAvailable(activity)) {
            MainActivity.setTypedText(activity, MainActivity.Companion.getTextView2().getText().toString());
            InputConnection ic = activity.getInputConnection();
            // Removes one character before the cursor, and none after.
            ic.deleteSurroundingText(1, 0);
            ic = activity.getInputConnection();
            // Position 1 puts the cursor just after the committed text.
            ic.commitText(MainActivity.getTypedText(activity), 1);
        } else {
            // otherwise delete the pending text plus one character and commit the typed text
            MainActivity.setTypedText(activity, MainActivity.Companion.getTextView2().getText().toString());
            InputConnection ic = activity.getInputConnection();
            // The length is the pending text's, not the candidate's set above, plus one. Pending text of two
            // characters deletes three before the cursor.
            ic.deleteSurroundingText(activity.getPendingText().length() + 1, 0);
            ic = activity.getInputConnection();
            ic.commitText(MainActivity.getTypedText(activity), 1);
        }
    }

}
