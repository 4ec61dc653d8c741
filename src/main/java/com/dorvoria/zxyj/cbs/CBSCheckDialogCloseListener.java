package com.dorvoria.zxyj.cbs;

import android.content.DialogInterface;

/**
 * Finishes the activity when the dialog button is clicked.
 */
class CBSCheckDialogCloseListener implements DialogInterface.OnClickListener {
    private final CBSCheck owner;

    CBSCheckDialogCloseListener(CBSCheck owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        owner.finish();
    }
}
