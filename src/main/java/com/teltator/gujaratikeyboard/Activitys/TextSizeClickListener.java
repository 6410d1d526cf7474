package com.teltator.gujaratikeyboard.Activitys;

import android.view.View;

final class TextSizeClickListener implements View.OnClickListener {
   final MainActivity activity;

   TextSizeClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // The soft keyboard is hidden before the popup for that same view is shown.
      MainActivity.Companion.hideSoftKeyboard(view);
      MainActivity.showTextSizePopup(this.activity, view);
   }
}
