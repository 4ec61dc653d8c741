/*
 * Dialog button handler that cancels the password confirmation dialog, so no change request is
 * sent and the entered fields stay as typed.
 */
package com.dorvoria.zxyj.cbs;

import android.content.DialogInterface;

/**
 * Abort password update.
 */
class CBSPasswordCancelListener implements DialogInterface.OnClickListener {
    private final CBSPassword owner;

    CBSPasswordCancelListener(CBSPassword owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
