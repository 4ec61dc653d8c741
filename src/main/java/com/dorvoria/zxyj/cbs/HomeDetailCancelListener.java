/*
 * Dialog button handler that cancels the home-detail dialog, leaving the appointment status and
 * the screen unchanged.
 */
package com.dorvoria.zxyj.cbs;

import android.content.DialogInterface;

/**
 * Cancel dialog.
 */
class HomeDetailCancelListener implements DialogInterface.OnClickListener {
    private final CBSHomeDetail owner;

    HomeDetailCancelListener(CBSHomeDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
