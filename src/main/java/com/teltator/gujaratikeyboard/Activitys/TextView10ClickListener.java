package com.teltator.gujaratikeyboard.Activitys;

import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;

import com.teltator.gujaratikeyboard.R;
import com.teltator.gujaratikeyboard.Utils.TranslationHelper;

final class TextView10ClickListener implements View.OnClickListener {
   final MainActivity activity;

   TextView10ClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      Log.d(TranslationHelper.INSTANCE.getLogTag(), "      Click textView2");
      InputConnection connection;
      if(kotlin.jvm.internal.Intrinsics.areEqual(this.activity.getButton().getText(), this.activity.getResources().getString(R.string.guj)) && !TranslationHelper.INSTANCE.isNetworkAvailable(this.activity)) {
         // The branch test is the same as the first text field's, but the typed text here comes
         // from the tenth text field.
         MainActivity.setTypedText(this.activity, MainActivity.Companion.getTextView10().getText().toString());
         InputConnection deleteConnection = this.activity.getInputConnection();

         deleteConnection.deleteSurroundingText(1, 0);
         connection = this.activity.getInputConnection();
      } else {
         // The delete count reads the pending text, the letters before the cursor that the
         // candidate stands for, not the candidate stored above.
         MainActivity.setTypedText(this.activity, MainActivity.Companion.getTextView10().getText().toString());
         InputConnection deleteConnection = this.activity.getInputConnection();

         // For example, pending text "abc" deletes 4 characters before the cursor.
         deleteConnection.deleteSurroundingText(this.activity.getPendingText().length() + 1, 0);
         connection = this.activity.getInputConnection();
      }

      // Both branches commit the typed text with newCursorPosition 1, which puts the cursor after
      // the inserted text.
      connection.commitText(MainActivity.getTypedText(this.activity), 1);
   }
}
