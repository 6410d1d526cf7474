package com.teltator.gujaratikeyboard.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;

final class DialogHideClickListener implements DialogInterface.OnClickListener {
   final kotlin.jvm.internal.Ref.ObjectRef dialogRef;

   DialogHideClickListener(kotlin.jvm.internal.Ref.ObjectRef dialogRef) {
      this.dialogRef = dialogRef;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      // Field element is cast to the dialog type and hidden, not dismissed.
      Dialog dialog = (android.support.v7.app.AlertDialog) this.dialogRef.element;
      dialog.hide();
   }
}
