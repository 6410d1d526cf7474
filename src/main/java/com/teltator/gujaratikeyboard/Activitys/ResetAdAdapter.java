package com.teltator.gujaratikeyboard.Activitys;

import com.google.android.gms.ads.AdListener;

public final class ResetAdAdapter extends AdListener {
   final MainActivity activity;

   ResetAdAdapter(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAdClosed() {
      // Only onAdClosed() is overridden; it runs resetTextStyle on the activity.
      MainActivity.resetTextStyle(this.activity);
   }
}
