/*
 * Handles the sound checkbox on the keyboard settings screen: the new checked state is written to
 * the KeyboardSetting activity, the stored sound state is logged, and then both the sound and
 * vibrate settings are saved together through KeyboardPreferences.
 */
package com.teltator.gujaratikeyboard.Activitys;

import android.util.Log;
import android.widget.CompoundButton;

import com.teltator.gujaratikeyboard.Utils.KeyboardPreferences;

final class SoundCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
   final KeyboardSetting settings;

   SoundCheckChangeListener(KeyboardSetting settings) {
      this.settings = settings;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      String message;
      String tag;
      // The two branches differ only in the value passed to setSoundEnabled and in the log tag.
      if(isChecked) {
         Log.d("Gujarati checkBoxSound bbbb", "" + isChecked);
         this.settings.setSoundEnabled(true);
         message = "" + KeyboardPreferences.INSTANCE.getSoundState();
         tag = "Gujarati checkBoxSound if";
      } else {
         Log.d("Gujarati checkBoxSound bbbb", "" + isChecked);
         this.settings.setSoundEnabled(false);
         message = "" + KeyboardPreferences.INSTANCE.getSoundState();
         tag = "Gujarati checkBoxSound else";
      }

      Log.d(tag, message);
      // Both settings are written on each change, so the vibrate setting is rewritten with its
      // current value whenever sound is toggled.
      KeyboardPreferences.INSTANCE.updateSettings(this.settings.getApplicationContext(), this.settings.getSoundSetting(), this.settings.getVibrateSetting());
   }
}
