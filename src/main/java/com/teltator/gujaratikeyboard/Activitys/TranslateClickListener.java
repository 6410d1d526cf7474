/*
 * Handles the translate button. It trims blank characters from both ends of the shared edit text
 * and writes the result back into the field and into TranslationHelper's last translation. When
 * that text is not empty and the network check passes, it runs MainActivity's TranslateTask on it.
 * Empty input shows a toast instead.
 */
package com.teltator.gujaratikeyboard.Activitys;

import android.view.View;
import android.widget.Toast;

import com.teltator.gujaratikeyboard.Utils.TranslationHelper;

/**
 * Listener for onClick
 * Trims the entered text and starts the background task for it
 */
final class TranslateClickListener implements View.OnClickListener {

    final MainActivity activity;


    TranslateClickListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
            String text = MainActivity.Companion.getEditText().getText().toString();
            int startIndex = 0;
            int endIndex = text.length() - 1;
            // Works as a flag: 0 while startIndex scans forward for the first non-blank char, and
            // 1 once it is found, after which endIndex scans backward.
            int startFound = 0;

            // trim characters up to ' ' from both ends
            while(startIndex <= endIndex) {
                boolean isWhitespace;
                int index;
                char current;
                if (startFound == 0) {
                    index = startIndex;
                } else {
                    index = endIndex;
                }

                current = text.charAt(index);
                // Any char with code 32 or less counts as blank, so tabs and newlines are trimmed
                // too. For "  ab ", startIndex stops at 2 and endIndex at 3, which gives "ab".
                if (current <= 32) {
                    isWhitespace = true;
                } else {
                    isWhitespace = false;
                }
                if (startFound == 0) {
                    if (!isWhitespace) {
                        startFound = 1;
                    } else {
                        ++startIndex;
                    }
                }else if (!isWhitespace) {
                    break;
                } else {
                    --endIndex;
                }
            }
        // For empty or all-blank text, startIndex ends at endIndex + 1, so the subsequence is
        // empty.
        CharSequence word = text.subSequence(startIndex, endIndex + 1);
        TranslationHelper.INSTANCE.setLastTranslation(word.toString());
        MainActivity.Companion.getEditText().setText(TranslationHelper.INSTANCE.getLastTranslation());
        if (TranslationHelper.INSTANCE.getLastTranslation().length() > 0) {
            if (TranslationHelper.INSTANCE.checkNetworkConnection(activity)) {
                // run the task in the background
                activity.new TranslateTask().execute(MainActivity.Companion.getEditText().getText().toString());
            }
            // This flag is set for any non-empty text, even when the network check fails and no
            // task starts.
            TranslationHelper.INSTANCE.setTranslating(true);
        } else {
            Toast.makeText(activity.getApplicationContext(),
                    "Please Enter the text", Toast.LENGTH_SHORT).show();
        }
    }

}
