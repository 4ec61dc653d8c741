/*
 * Dialog button handler that asks the server to set the appointment to status "6". On a "1" reply
 * it updates the status label, the button text and the owner's cached appointStatus; otherwise it
 * shows a network toast.
 */
package com.dorvoria.zxyj.cbs;

import android.content.DialogInterface;
import android.widget.Toast;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.XmlRequestBuilder;

/**
 * Hands the appointment over to back-office processing.
 */
class HomeDetailAcceptListener implements DialogInterface.OnClickListener {
    private final CBSHomeDetail owner;

    HomeDetailAcceptListener(CBSHomeDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",
                XmlRequestBuilder.updateAppoint(owner.houseId + "", "6")).equals("1")) {
            Toast.makeText(owner.getApplicationContext(), "后台已接受处理,请等待回复", Toast.LENGTH_SHORT).show();
            owner.startText.setText("后台处理中");
            owner.changeButton.setText("等待");
            // Keeping the cached status in step with the server stops the action button from
            // taking the status-5 branch again.
            owner.appointStatus = "6";
        } else {
            Toast.makeText(owner.getApplicationContext(), "网络异常,请稍后再试", Toast.LENGTH_SHORT).show();
        }
        // The dialog is cancelled on both outcomes.
        dialog.cancel();
    }
}
