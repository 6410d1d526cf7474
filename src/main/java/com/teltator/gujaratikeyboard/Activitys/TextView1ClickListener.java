package com.teltator.gujaratikeyboard.Activitys;

import android.view.View;
import android.view.inputmethod.InputConnection;

import com.teltator.gujaratikeyboard.R;
import com.teltator.gujaratikeyboard.Utils.TranslationHelper;

final class TextView1ClickListener implements View.OnClickListener {
   final MainActivity activity;

   TextView1ClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      InputConnection connection;
      // If the Intrinsics.areEqual check on the button text and the guj string passes and there is no
      // network, one character before the cursor is deleted. Otherwise the pending text length
      // plus one is deleted.
      if(kotlin.jvm.internal.Intrinsics.areEqual(this.activity.getButton().getText(), this.activity.getResources().getString(R.string.guj)) && !TranslationHelper.INSTANCE.isNetworkAvailable(this.activity)) {
         // The clicked candidate is stored as the typed text; the pending text is the letters it stands for.
         MainActivity.setTypedText(this.activity, MainActivity.Companion.getTextView1().getText().toString());
         InputConnection deleteConnection = this.activity.getInputConnection();

         deleteConnection.deleteSurroundingText(1, 0);
         connection = this.activity.getInputConnection();
      } else {
         MainActivity.setTypedText(this.activity, MainActivity.Companion.getTextView1().getText().toString());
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
