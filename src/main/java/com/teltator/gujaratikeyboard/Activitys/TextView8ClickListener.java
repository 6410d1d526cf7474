package com.teltator.gujaratikeyboard.Activitys;

import android.view.View;
import android.view.inputmethod.InputConnection;

import com.teltator.gujaratikeyboard.R;
import com.teltator.gujaratikeyboard.Utils.TranslationHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Listener for textView8 click
 * Processes item selection in main activity
 */
final class TextView8ClickListener implements View.OnClickListener {

    final MainActivity activity;

    TextView8ClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The network is checked only if the button text equals the Gujarati string. Otherwise the
     * else branch runs directly.
     */
    @Override
    public final void onClick(View view) {
        // if selected language is guj and noInternet than delete one character and commit the typed text
        if ((Intrinsics.areEqual(activity.getButton().getText(), activity.getResources().getString(R.string.guj))) && !TranslationHelper.INSTANCE.isNetworkAvailable(activity)) {
            MainActivity.setTypedText(activity, MainActivity.Companion.getTextView8().getText().toString());
            InputConnection ic = activity.getInputConnection();
            // One character before the cursor is deleted, none after.
            ic.deleteSurroundingText(1, 0);
            ic = activity.getInputConnection();
            // With position 1, the cursor goes after the committed text.
            ic.commitText(MainActivity.getTypedText(activity), 1);
        } else {
            // otherwise delete the pending text plus one character and commit the typed text
            MainActivity.setTypedText(activity, MainActivity.Companion.getTextView8().getText().toString());
            InputConnection ic = activity.getInputConnection();
            // Pending text length plus one, not the candidate's set above. Seven characters of
            // pending text remove eight.
            ic.deleteSurroundingText(activity.getPendingText().length() + 1, 0);
            ic = activity.getInputConnection();
            ic.commitText(MainActivity.getTypedText(activity), 1);
        }
    }

}
