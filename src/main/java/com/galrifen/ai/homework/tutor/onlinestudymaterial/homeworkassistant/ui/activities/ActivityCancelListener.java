/*
 * Cancel listener for a dialog; onCancel reads BaseActivity.dialogState into a local variable and
 * does nothing else.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities;

import android.content.DialogInterface;

public final class ActivityCancelListener implements DialogInterface.OnCancelListener {
   @Override
   public final void onCancel(DialogInterface dialogInterface) {
      int state = BaseActivity.dialogState;
   }
}
