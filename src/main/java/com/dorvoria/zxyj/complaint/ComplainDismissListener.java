/*
 * Dialog button handler for the complaint screen: pressing the button cancels its own dialog and
 * changes nothing else.
 */
package com.dorvoria.zxyj.complaint;

import android.content.DialogInterface;

class ComplainDismissListener implements DialogInterface.OnClickListener {
    final ZXZComplain complain;

    ComplainDismissListener(ZXZComplain complain) {
        this.complain = complain;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
