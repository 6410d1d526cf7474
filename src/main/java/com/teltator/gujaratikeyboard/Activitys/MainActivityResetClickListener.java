package com.teltator.gujaratikeyboard.Activitys;

import android.view.View;

final class MainActivityResetClickListener implements View.OnClickListener {
   final MainActivity activity;

   MainActivityResetClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // All work happens in resetThroughAd; the clicked view is ignored.
      MainActivity.resetThroughAd(this.activity);
   }
}
