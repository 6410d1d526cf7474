/*
 * Opens MainActivity's drawer from the start edge on click; GravityCompat.START resolves to left
 * or right by layout direction.
 */
package com.teltator.gujaratikeyboard.Activitys;

import android.view.View;

final class OpenDrawerClickListener implements View.OnClickListener {
   final MainActivity activity;

   OpenDrawerClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.getDrawer().openDrawer(android.support.v4.view.GravityCompat.START);
   }
}
