package com.teltator.gujaratikeyboard.Activitys;

import com.google.android.gms.ads.AdListener;

public final class MainActivityAdAdapter extends AdListener {
   final MainActivity activity;

   MainActivityAdAdapter(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAdClosed() {
      // Only onAdClosed() is overridden; it runs runExtraUpdate on the activity.
      MainActivity.runExtraUpdate(this.activity);
   }
}
