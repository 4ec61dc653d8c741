/*
 * Negative-button handler for the public-bid confirmation built by HomeDetailButtonListener; it
 * dismisses the dialog without any request and never uses its listener field.
 */
package com.dorvoria.zxyj.hall;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final HomeDetailButtonListener listener;

    DismissClickListener(HomeDetailButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //取消并释放该对话框
        dialog.dismiss();
    }
}
