package com.teltator.gujaratikeyboard.Activitys;

import android.view.View;
import android.view.inputmethod.InputConnection;

import com.teltator.gujaratikeyboard.R;
import com.teltator.gujaratikeyboard.Utils.TranslationHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Listener for textview6 click event
 * Processes item selection in main activity
 */
final class TextView6ClickListener implements View.OnClickListener {

    final MainActivity activity;


    TextView6ClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * && short-circuits, so the network is only checked when the button text matches the Gujarati
     * resource string.
     */
    @Override
    public final void onClick(View view) {
        // if selected language Gujarati and Internet not connected than delete one character and commit the typed text
        if ((Intrinsics.areEqual(activity.getButton().getText(), activity.getResources().getString(R.string.guj))) && !TranslationHelper.INSTANCE.isNetworkAvailable(activity)) {
            MainActivity.setTypedText(activity, MainActivity.Companion.getTextView6().getText().toString());
            InputConnection ic = activity.getInputConnection();
            // Exactly one character before the cursor is deleted, and nothing after it.
            ic.deleteSurroundingText(1, 0);
            ic = activity.getInputConnection();
            // Passing 1 moves the cursor to the end of the committed text.
            ic.commitText(MainActivity.getTypedText(activity), 1);
        } else {
            // Otherwise delete the pending text plus one character and commit the typed text
            MainActivity.setTypedText(activity, MainActivity.Companion.getTextView6().getText().toString());
            InputConnection ic = activity.getInputConnection();
            // The count comes from the pending text, not the candidate stored above, plus one. Four characters of
            // pending text delete five. Lengths count UTF-16 chars.
            ic.deleteSurroundingText(activity.getPendingText().length() + 1, 0);
            ic = activity.getInputConnection();
            ic.commitText(MainActivity.getTypedText(activity), 1);
        }
    }

}
