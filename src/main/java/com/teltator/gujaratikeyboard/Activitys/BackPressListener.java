/*
 * Implements the three callbacks of b.c.a.f.a_2 for MainActivity: a() does nothing, b() runs the
 * back press, and c() first stores the prompt flag as true and then runs the back press.
 */
package com.teltator.gujaratikeyboard.Activitys;

import com.teltator.gujaratikeyboard.Utils.AppPrefs;

public final class BackPressListener implements b.c.a.f.a_2 {
   final MainActivity activity;

   BackPressListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void a() {
   }

   @Override
   public void b() {
      this.activity.onBackPressed();
   }

   @Override
   public void c() {
      AppPrefs.INSTANCE.setPromptHandled(this.activity, true);
      this.activity.onBackPressed();
   }
}
