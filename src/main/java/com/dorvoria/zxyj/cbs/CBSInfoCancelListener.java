/*
 * Dialog button handler that cancels the info confirmation dialog without submitting anything or
 * closing the screen.
 */
package com.dorvoria.zxyj.cbs;

import android.content.DialogInterface;

/**
 * Cancel dialog.
 */
class CBSInfoCancelListener implements DialogInterface.OnClickListener {
    private final CBSInfo owner;

    CBSInfoCancelListener(CBSInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
