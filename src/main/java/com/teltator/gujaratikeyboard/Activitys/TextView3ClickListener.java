package com.teltator.gujaratikeyboard.Activitys;

import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;

import com.teltator.gujaratikeyboard.R;
import com.teltator.gujaratikeyboard.Utils.TranslationHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Listener for textView3 click event
 * Processes item selection in main activity
 */
final class TextView3ClickListener implements View.OnClickListener {

    final MainActivity activity;


    TextView3ClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Of the two conditions, the network is checked only when the button text equals the Gujarati
     * string. Intrinsics.areEqual tolerates a null text.
     */
    @Override
    public final void onClick(View view) {
        Log.d(TranslationHelper.INSTANCE.getLogTag(), "      Click textView3");
        // if selected language Gujarati and Internet not connected than delete one character and commit the typed text
        if ((Intrinsics.areEqual(activity.getButton().getText(), activity.getResources().getString(R.string.guj))) && !TranslationHelper.INSTANCE.isNetworkAvailable(activity)) {
            MainActivity.setTypedText(activity, MainActivity.Companion.getTextView3().getText().toString());
            InputConnection ic = activity.getInputConnection();
            // Removes one character before the cursor and none after it.
            ic.deleteSurroundingText(1, 0);
            ic = activity.getInputConnection();
            // A cursor position of 1 puts the cursor just after the committed text.
            ic.commitText(MainActivity.getTypedText(activity), 1);
        } else {
            // Otherwise delete the pending text plus one character and commit the typed text
            MainActivity.setTypedText(activity, MainActivity.Companion.getTextView3().getText().toString());
            InputConnection ic = activity.getInputConnection();
            // The pending text is the letters the candidate stands for, not the candidate. For "abc",
            // four characters before the cursor are removed.
            ic.deleteSurroundingText(activity.getPendingText().length() + 1, 0);
            ic = activity.getInputConnection();
            ic.commitText(MainActivity.getTypedText(activity), 1);
        }
    }
}
