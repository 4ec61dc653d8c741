/*
 * Negative-button handler that only cancels the confirm dialog built by
 * DecorationSpaceDialogListener, so no request is sent.
 */
package com.dorvoria.zxyj.hall;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final DecorationSpaceDialogListener parent;

    CancelDialogListener(DecorationSpaceDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
