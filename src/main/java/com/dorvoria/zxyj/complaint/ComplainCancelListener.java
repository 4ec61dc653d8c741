/*
 * Dialog button handler for the complaint screen: pressing the button cancels its own dialog and
 * changes nothing else.
 */
package com.dorvoria.zxyj.complaint;

import android.content.DialogInterface;

class ComplainCancelListener implements DialogInterface.OnClickListener {
    final ZXZComplain complain;

    ComplainCancelListener(ZXZComplain complain) {
        this.complain = complain;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
