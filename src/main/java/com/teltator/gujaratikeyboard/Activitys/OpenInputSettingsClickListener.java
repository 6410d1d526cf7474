/*
 * Launches the system input method settings screen from the KeyboardSetting activity on click; no
 * result is requested, and the clicked view is not used.
 */
package com.teltator.gujaratikeyboard.Activitys;

import android.content.Intent;
import android.view.View;

final class OpenInputSettingsClickListener implements View.OnClickListener {
   final KeyboardSetting settings;

   OpenInputSettingsClickListener(KeyboardSetting settings) {
      this.settings = settings;
   }

   @Override
   public final void onClick(View view) {
      Intent intent = new Intent("android.settings.INPUT_METHOD_SETTINGS");
      this.settings.startActivity(intent);
   }
}
