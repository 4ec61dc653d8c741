/*
 * Dialog button handler for the house detail screen: pressing the button cancels its own dialog
 * and changes nothing else.
 */
package com.dorvoria.zxyj.complaint;

import android.content.DialogInterface;

class HomeDetailDismissListener implements DialogInterface.OnClickListener {
    final ZXZHomeDetail detail;

    HomeDetailDismissListener(ZXZHomeDetail detail) {
        this.detail = detail;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
