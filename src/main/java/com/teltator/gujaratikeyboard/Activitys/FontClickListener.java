/*
 * On a click, hides the soft keyboard, then shows the font popup anchored to the clicked view.
 */
package com.teltator.gujaratikeyboard.Activitys;

import android.view.View;

final class FontClickListener implements View.OnClickListener {
   final MainActivity activity;

   FontClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      MainActivity.Companion.hideSoftKeyboard(view);
      MainActivity.showFontPopup(this.activity, view);
   }
}
