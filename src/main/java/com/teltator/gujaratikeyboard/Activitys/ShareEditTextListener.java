/*
 * Shares the translator's input text through the system chooser on click. The input field is
 * trimmed of characters at or below the space character at both ends; if nothing remains a toast
 * asks the user to write something. Otherwise the field is read and trimmed again, prefixed with
 * "Word :- ", and sent as the text extra of a SEND intent.
 */
package com.teltator.gujaratikeyboard.Activitys;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public final class ShareEditTextListener implements View.OnClickListener {
   final Translator translator;

   ShareEditTextListener(Translator translator) {
      this.translator = translator;
   }

   @Override
   public void onClick(View view) {
      EditText gujEditText = this.translator.getGujEditText();

      String text = gujEditText.getText().toString();
      // skip characters <= ' ' at both ends
      int end = text.length() - 1;
      int start = 0;
      boolean startFound = false;
      // Trims from the left until a non-blank char, then from the right; for " hi\n" start ends at
      // 1 and end at 2, giving "hi", while empty or all-blank text leaves an empty range.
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
         Intent intent = new Intent("android.intent.action.SEND");
         // Apps offered in the chooser are matched against this MIME type, so only receivers of
         // text/html appear.
         intent.setType("text/html");
         StringBuilder builder = new StringBuilder().append("Word :- ");
         String shareText = this.translator.getGujEditText().getText().toString();
         // skip characters <= ' ' at both ends
         int shareEnd = shareText.length() - 1;
         int shareStart = 0;
         boolean shareStartFound = false;
         while(shareStart <= shareEnd) {
            boolean isSpace = shareText.charAt(shareStartFound ? shareEnd : shareStart) <= ' ';
            if(!shareStartFound) {
               if(!isSpace) {
                  shareStartFound = true;
               } else {
                  ++shareStart;
               }
            } else if(!isSpace) {
               break;
            } else {
               --shareEnd;
            }
         }

         // Builds the shared text as the prefix plus the trimmed input; for " hi\n" the extra
         // becomes "Word :- hi".
         intent.putExtra("android.intent.extra.TEXT",
               builder.append(shareText.subSequence(shareStart, shareEnd + 1).toString()).toString());
         // createChooser shows the app picker on each share instead of going to a saved default
         // app.
         this.translator.startActivity(Intent.createChooser(intent, "Share using"));
      } else {
         Toast.makeText(this.translator.getApplicationContext(), "Oops write Something", Toast.LENGTH_SHORT).show();
      }

   }
}
