/*
 * Dialog button handler for the house detail screen: pressing the button cancels its own dialog
 * and changes nothing else.
 */
package com.dorvoria.zxyj.complaint;

import android.content.DialogInterface;

class HomeDetailCancelListener implements DialogInterface.OnClickListener {
    final ZXZHomeDetail detail;

    HomeDetailCancelListener(ZXZHomeDetail detail) {
        this.detail = detail;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
