/*
 * Dialog button handler that delegates to the owner's submitContract; it does not cancel or
 * dismiss the dialog itself.
 */
package com.dorvoria.zxyj.cbs;

import android.content.DialogInterface;

/**
 * Triggers contract submission.
 */
class UpdateContractConfirmListener implements DialogInterface.OnClickListener {
    private final UpdateContract owner;

    UpdateContractConfirmListener(UpdateContract owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.submitContract();
    }
}
