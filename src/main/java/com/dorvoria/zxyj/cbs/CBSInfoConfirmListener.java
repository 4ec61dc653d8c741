/*
 * Confirm-button handler that wraps the owner's info JSON in an update request and posts it. On
 * success it closes the screen with transition 1; otherwise it shows a network toast and cancels
 * the dialog.
 */
package com.dorvoria.zxyj.cbs;

import android.content.DialogInterface;
import android.widget.Toast;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.ServiceRequest;

/**
 * Submits updated personal information.
 */
class CBSInfoConfirmListener implements DialogInterface.OnClickListener {
    private final CBSInfo owner;

    CBSInfoConfirmListener(CBSInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String request = ServiceRequest.updateComInf(owner.buildInfoJson());
        String url = "http://203.0.113.10:8080/cyweb/forother.action";
        String err = "网络异常,请稍后再试";

        // Success means the reply is exactly "1"; unlike the appraisal flow, no result code is set
        // before finish.
        if (HttpUtils.httpPost(url, request).equals("1")) {
            owner.applyTransition(1);
            owner.finish();
        } else {
            Toast.makeText(owner.getApplicationContext(), err, Toast.LENGTH_SHORT).show();
            dialog.cancel();
        }
    }
}
