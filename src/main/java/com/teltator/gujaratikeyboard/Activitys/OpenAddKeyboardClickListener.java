/*
 * Opens the AddKeyboard screen from MainActivity on click, using an explicit intent with the
 * activity as context; the clicked view is not used.
 */
package com.teltator.gujaratikeyboard.Activitys;

import android.content.Intent;
import android.view.View;

final class OpenAddKeyboardClickListener implements View.OnClickListener {
   final MainActivity activity;

   OpenAddKeyboardClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      MainActivity activity = this.activity;
      Intent intent = new Intent(activity, AddKeyboard.class);
      activity.startActivity(intent);
   }
}
