package com.teltator.gujaratikeyboard.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;

final class DialogHideSecondClickListener implements DialogInterface.OnClickListener {
   final d.c.a.c_2 dialogRef;

   DialogHideSecondClickListener(d.c.a.c_2 dialogRef) {
      this.dialogRef = dialogRef;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      // Field a is cast to the dialog type and hidden, not dismissed.
      Dialog dialog = (android.support.v7.app.n) this.dialogRef.a;
      dialog.hide();
   }
}
