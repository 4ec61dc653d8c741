/*
 * Item handler of a space list dialog: picking a space opens a second, non-cancelable dialog
 * asking to open that space to the activity's company. Its confirm button is
 * ConfirmDesignateListener and its back button is CancelDialogListener.
 */
package com.dorvoria.zxyj.hall;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DecorationSpaceDialogListener implements DialogInterface.OnClickListener {

    final SpaceTabClickListener parent;

    DecorationSpaceDialogListener(SpaceTabClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, final int which) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(parent.activity);
        builder.setMessage("确定向" + parent.activity.companyName + "公开" + parent.activity.houseNames[which])
                .setCancelable(false)
                .setPositiveButton("确定", new ConfirmDesignateListener(DecorationSpaceDialogListener.this, which))
                .setNegativeButton("返回", new CancelDialogListener(DecorationSpaceDialogListener.this));
        AlertDialog alert = builder.create();
        alert.show();
    }

}
