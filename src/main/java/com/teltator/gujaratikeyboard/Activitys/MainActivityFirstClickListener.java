package com.teltator.gujaratikeyboard.Activitys;

import android.view.View;

final class MainActivityFirstClickListener implements View.OnClickListener {
   final MainActivity activity;

   MainActivityFirstClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // handleClick runs on the view before the popup for that same view is shown.
      MainActivity.Companion.handleClick(view);
      MainActivity.showPopup(this.activity, view);
   }
}
