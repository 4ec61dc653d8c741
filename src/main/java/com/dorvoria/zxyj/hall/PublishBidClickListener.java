/*
 * Positive-button handler of the public-bid confirmation. It posts
 * StatusRequest.changeHouseStatus12_3 for the current house and reports the outcome with a toast.
 */
package com.dorvoria.zxyj.hall;

import android.content.DialogInterface;
import android.widget.Toast;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.StatusRequest;

class PublishBidClickListener implements DialogInterface.OnClickListener {
    final HomeDetailButtonListener listener;

    PublishBidClickListener(HomeDetailButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String chRes = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", StatusRequest.changeHouseStatus12_3(listener.activity.houseId + ""));
        // Reply "1" shows the published toast and refreshes through resetView; any other reply
        // leaves the view as it is. The dialog is dismissed in both cases.
        if (chRes.equals("1")) {
            Toast.makeText(listener.activity, "该空间已经公开招标，可以在装修空间中找到", Toast.LENGTH_SHORT).show();
            listener.activity.resetView();
        } else {
            Toast.makeText(listener.activity, "该空间状态有问题，不能公开招标", Toast.LENGTH_SHORT).show();
        }
        //取消并释放该对话框
        dialog.dismiss();
    }
}
