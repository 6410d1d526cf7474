/*
 * Copies the translator's result text to the clipboard on click, after trimming characters at or
 * below the space character from both ends. The view is read and trimmed twice: once to decide
 * whether anything is left, and again for the copied value. Blank text shows a prompt toast
 * instead.
 */
package com.teltator.gujaratikeyboard.Activitys;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class CopyTranslatorTextListener implements View.OnClickListener {
   final Translator translator;

   CopyTranslatorTextListener(Translator translator) {
      this.translator = translator;
   }

   @Override
   public void onClick(View view) {
      TextView translateText = this.translator.getTranslateText();

      String text = translateText.getText().toString();
      // skip characters <= ' ' at both ends
      int end = text.length() - 1;
      int start = 0;
      boolean startFound = false;
      // Scans from the left until a non-blank char, then from the right; for "  ab " start stops
      // at 2 and end at 3, giving "ab". For empty or all-blank text start passes end and the range
      // is empty.
      while(start <= end) {
         boolean isSpace = text.charAt(startFound ? end : start) <= ' ';
         if(!startFound) {
            if(!isSpace) {
               startFound = true;
            } else {
               ++start;
            }
         } else if(!isSpace) {
            break;
         } else {
            --end;
         }
      }

      if(text.subSequence(start, end + 1).toString().length() > 0) {
         // The view is read again rather than reusing the trimmed value above, so the copied text
         // is whatever the view holds at this point.
         String copyText = this.translator.getTranslateText().getText().toString();
         // skip characters <= ' ' at both ends
         int copyEnd = copyText.length() - 1;
         int copyStart = 0;
         boolean copyStartFound = false;
         while(copyStart <= copyEnd) {
            boolean isSpace = copyText.charAt(copyStartFound ? copyEnd : copyStart) <= ' ';
            if(!copyStartFound) {
               if(!isSpace) {
                  copyStartFound = true;
               } else {
                  ++copyStart;
               }
            } else if(!isSpace) {
               break;
            } else {
               --copyEnd;
            }
         }

         // Only the trimmed range copyStart..copyEnd is copied, so surrounding spaces and newlines
         // never reach the clipboard.
         Translator.copyToClipboard(this.translator, copyText.subSequence(copyStart, copyEnd + 1).toString());
         Toast.makeText(this.translator.getApplicationContext(), "Copeid", Toast.LENGTH_SHORT).show();
      } else {
         Toast.makeText(this.translator.getApplicationContext(), "Oops write Something", Toast.LENGTH_SHORT).show();
      }

   }
}
