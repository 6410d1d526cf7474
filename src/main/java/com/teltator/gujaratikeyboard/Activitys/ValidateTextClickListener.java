/*
 * Guards MainActivity's confirm step. It trims chars with code up to ' ' from both ends of the
 * shared edit text and calls showConfirmDialog only when something remains. Otherwise it shows a
 * toast. The field itself is left unchanged.
 */
package com.teltator.gujaratikeyboard.Activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Listener for onClick event
 * Continues only when the entered text is not blank
 */
final class ValidateTextClickListener implements View.OnClickListener{

    final MainActivity activity;


    ValidateTextClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
            EditText editText = MainActivity.Companion.getEditText();
            CharSequence text = editText.getText().toString();
            int startIndex = 0;
            int endIndex = text.length() - 1;
            // False while startIndex moves forward past blanks. Once a non-blank char is found,
            // the scan switches to moving endIndex backward.
            boolean startFound = false;

            // trim characters up to ' ' from both ends
            while(startIndex <= endIndex) {
                char current;
                int index;
                if (!startFound) {
                    index = startIndex;
                } else {
                    index = endIndex;
                }

                current = text.charAt(index);
                boolean match = current <= ' ';
                if (!startFound) {
                    if (!match) {
                        startFound = true;
                    } else {
                        ++startIndex;
                    }
                } else if (!match) {
                    break;
                } else {
                    --endIndex;
                }
            }
        // Empty or all-blank text leaves startIndex at endIndex + 1, which gives an empty
        // subsequence, while " a " gives "a".
        CharSequence word = text.subSequence(startIndex, endIndex + 1);
        if (word.toString().length() > 0) {
           activity.showConfirmDialog();
        } else {
            Toast.makeText(activity.getApplicationContext(),
                    "Oops write Something", Toast.LENGTH_SHORT).show();
        }
    }

}
