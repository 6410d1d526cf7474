/*
 * Handles the vibrate checkbox on the keyboard settings screen: the new checked state is written
 * to the KeyboardSetting activity, the stored vibrate state is logged, and then both the sound and
 * vibrate settings are saved together through KeyboardPreferences.
 */
package com.teltator.gujaratikeyboard.Activitys;

import android.util.Log;
import android.widget.CompoundButton;

import com.teltator.gujaratikeyboard.Utils.KeyboardPreferences;

final class VibrateCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
   final KeyboardSetting settings;

   VibrateCheckChangeListener(KeyboardSetting settings) {
      this.settings = settings;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      String message;
      String tag;
      // The two branches differ only in the value passed to setVibrateEnabled and in the log tag.
      if(isChecked) {
         Log.d("Gujarati checkBoxVibrate b ", "" + isChecked);
         this.settings.setVibrateEnabled(true);
         message = "" + KeyboardPreferences.INSTANCE.getVibrateState();
         tag = "Gujarati checkBoxVibrate if ";
      } else {
         Log.d("Gujarati checkBoxVibrate b ", "" + isChecked);
         this.settings.setVibrateEnabled(false);
         message = "" + KeyboardPreferences.INSTANCE.getVibrateState();
         tag = "Gujarati checkBoxVibrate else";
      }

      Log.d(tag, message);
      // Both settings are written on each change, so the sound setting is rewritten with its
      // current value whenever vibrate is toggled.
      KeyboardPreferences.INSTANCE.updateSettings(this.settings.getApplicationContext(), this.settings.getSoundSetting(), this.settings.getVibrateSetting());
   }
}
