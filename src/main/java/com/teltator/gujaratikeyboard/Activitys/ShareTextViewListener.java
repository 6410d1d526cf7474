/*
 * On click, shares the translator's translated output, while the emptiness check reads the input
 * field. If the trimmed input is blank, a toast asks the user to translate something; otherwise
 * the translated view's text is trimmed of characters at or below space at both ends, prefixed
 * with "Word :- ", and sent as the text extra of a SEND intent through the system chooser.
 */
package com.teltator.gujaratikeyboard.Activitys;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public final class ShareTextViewListener implements View.OnClickListener {
   final Translator translator;

   ShareTextViewListener(Translator translator) {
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
      // Left-then-right trim of the input text; for "  ab " start stops at 2 and end at 3, and for
      // all-blank text the range is empty.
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

      // The test covers only the input field, so a non-blank input with an empty translated view
      // still shares, and the extra is just "Word :- ".
      if(text.subSequence(start, end + 1).toString().length() > 0) {
         Intent intent = new Intent("android.intent.action.SEND");
         intent.setType("text/html");
         StringBuilder builder = new StringBuilder().append("Word :- ");
         TextView translateText = this.translator.getTranslateText();

         // The shared text comes from the translated view, not from the input field checked above.
         String shareText = translateText.getText().toString();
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

         // For a translated view holding " hello " the extra becomes "Word :- hello".
         intent.putExtra("android.intent.extra.TEXT",
               builder.append(shareText.subSequence(shareStart, shareEnd + 1).toString()).toString());
         this.translator.startActivity(Intent.createChooser(intent, "Share using"));
      } else {
         Toast.makeText(this.translator.getApplicationContext(), "Oops Translate Something", Toast.LENGTH_SHORT).show();
      }

   }
}
