package com.teltator.gujaratikeyboard.Activitys;

import android.view.View;

final class HideViewLongClickListener implements View.OnLongClickListener {
   final MainActivity activity;

   HideViewLongClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onLongClick(View view) {
      // The layout is hidden and takes up no space.
      this.activity.getGujLayout().setVisibility(View.GONE);
      // Returning false leaves the long click unconsumed.
      return false;
   }
}
