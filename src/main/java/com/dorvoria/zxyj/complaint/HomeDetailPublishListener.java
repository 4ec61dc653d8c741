/*
 * Confirm handler that moves a house to the status given at construction and, when the server
 * accepts, switches the detail screen to its published state.
 */
package com.dorvoria.zxyj.complaint;

import android.content.DialogInterface;
import android.widget.Toast;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.HouseRequestBuilder;

class HomeDetailPublishListener implements DialogInterface.OnClickListener {
    final ZXZHomeDetail detail;

    private final String status;

    HomeDetailPublishListener(ZXZHomeDetail detail, String status) {
        this.detail = detail;
        this.status = status;
    }

    public void onClick(DialogInterface dialog, int which) {
        final String tempUrl = "http://203.0.113.10:8080/cyweb/forother.action";
        String tempXmlString = HouseRequestBuilder.updateHouse("", status, detail.houseId);
        String resultString = HttpUtils.httpPost(tempUrl, tempXmlString);
        // Only a reply of "1" changes local state: label, button text and detail.status are
        // updated together, so the next action click routes by the new status; any other reply
        // keeps the old status and shows a network error toast.
        if (resultString.equals("1")) {  // 修改成功
            dialog.cancel();
            detail.tvStatus.setText("公开");
            detail.changeButton.setText("方案交流");
            detail.status = status;
        } else {   // 网络异常
            Toast.makeText(detail.getApplicationContext(), "网络异常,请稍后再试", Toast.LENGTH_SHORT).show();
            dialog.cancel();
        }
    }
}
