package com.teltator.gujaratikeyboard.Activitys;

import android.view.View;

final class MainActivitySecondClickListener implements View.OnClickListener {
   final MainActivity activity;

   MainActivitySecondClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      MainActivity.Companion.handleClick(view);
      MainActivity.showFontPopupFor(this.activity, view);
   }
}
