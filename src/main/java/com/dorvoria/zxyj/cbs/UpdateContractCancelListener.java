/*
 * Dialog button handler that cancels the contract dialog without submitting anything or finishing
 * the activity.
 */
package com.dorvoria.zxyj.cbs;

import android.content.DialogInterface;

/**
 * Cancel dialog.
 */
class UpdateContractCancelListener implements DialogInterface.OnClickListener {
    private final UpdateContract owner;

    UpdateContractCancelListener(UpdateContract owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
