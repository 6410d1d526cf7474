/*
 * Debug-only click handler that logs whether the keyboard is enabled, as reported by
 * KeyboardSetting.isKeyboardEnabled, and changes no state.
 */
package com.teltator.gujaratikeyboard.Activitys;

import android.util.Log;
import android.view.View;

final class LogSettingClickListener implements View.OnClickListener {
   final KeyboardSetting settings;

   LogSettingClickListener(KeyboardSetting settings) {
      this.settings = settings;
   }

   @Override
   public final void onClick(View view) {
      Log.d("Gujarati set : ", String.valueOf(KeyboardSetting.isKeyboardEnabled(this.settings)));
   }
}
