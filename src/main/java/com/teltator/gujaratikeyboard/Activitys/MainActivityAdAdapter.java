package com.teltator.gujaratikeyboard.Activitys;

public final class MainActivityAdAdapter extends com.google.android.gms.ads.a_2 {
   final MainActivity activity;

   MainActivityAdAdapter(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void a() {
      // Only a() is overridden; it runs runExtraUpdate on the activity.
      MainActivity.runExtraUpdate(this.activity);
   }
}
