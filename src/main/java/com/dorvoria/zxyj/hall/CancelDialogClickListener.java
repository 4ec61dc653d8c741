/*
 * Negative-button handler for the finish-work confirmation built by OperationMenuListener; it only
 * cancels the dialog and never reads its stored listener.
 */
package com.dorvoria.zxyj.hall;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final OperationMenuListener listener;

    CancelDialogClickListener(OperationMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //取消该对话框
        dialog.cancel();
    }
}
