/*
 * On click, saves the edit text's current selection bounds into MainActivity and then shows its
 * color picker.
 */
package com.teltator.gujaratikeyboard.Activitys;

import android.view.View;

final class ColorPickerClickListener implements View.OnClickListener {
   final MainActivity activity;

   ColorPickerClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // The bounds are stored before the picker opens, so they record the range selected at the
      // moment of the click.
      MainActivity.setSelectionStart(this.activity, MainActivity.Companion.getEditText().getSelectionStart());
      MainActivity.setSelectionEnd(this.activity, MainActivity.Companion.getEditText().getSelectionEnd());
      MainActivity.getColorPicker(this.activity).show();
   }
}
