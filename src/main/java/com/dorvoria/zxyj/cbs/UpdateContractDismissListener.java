/*
 * Dialog button handler that dismisses rather than cancels, so any cancel listener set on the
 * dialog is not called.
 */
package com.dorvoria.zxyj.cbs;

import android.content.DialogInterface;

/**
 * Dismiss dialog.
 */
class UpdateContractDismissListener implements DialogInterface.OnClickListener {
    private final UpdateContract owner;

    UpdateContractDismissListener(UpdateContract owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
