/*
 * Opens the Translator screen from MainActivity on click through an explicit intent started with
 * the activity as context; the clicked view is not used.
 */
package com.teltator.gujaratikeyboard.Activitys;

import android.content.Intent;
import android.view.View;

final class OpenTranslatorClickListener implements View.OnClickListener {
   final MainActivity activity;

   OpenTranslatorClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      MainActivity activity = this.activity;
      Intent intent = new Intent(activity, Translator.class);
      activity.startActivity(intent);
   }
}
