/*
 * Dialog button handler that backs out of the appraisal confirmation by cancelling the dialog,
 * leaving the screen and its input as they are.
 */
package com.dorvoria.zxyj.cbs;

import android.content.DialogInterface;

/**
 * Dismiss the confirmation dialog.
 */
class CBSAppraiseCancelListener implements DialogInterface.OnClickListener {
    private final CBSAppraise owner;

    CBSAppraiseCancelListener(CBSAppraise owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
