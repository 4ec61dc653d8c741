/*
 * Handles the finish-or-complain menu shown for houseStatus 8. Item 0 opens a non-cancelable
 * confirmation whose buttons hand off to FinishDecorationListener and CancelDialogClickListener,
 * both of which keep this object to reach the detail activity. Item 1 runs the same complaint
 * lookup and ZXZComplain launch as item 1 of AppraiseComplainListener.
 */
package com.dorvoria.zxyj.hall;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.XmlRequestBuilder;
import com.dorvoria.zxyj.complaint.ZXZComplain;

class OperationMenuListener implements DialogInterface.OnClickListener {
    /**
     * Kept so the confirmation's button listeners can reach the activity through
     * listener.listener.activity.
     */
    final HomeDetailButtonListener listener;

    OperationMenuListener(HomeDetailButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 only builds the confirmation; the status request is sent later, if the user
        // presses the positive button.
        if (which == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(listener.activity);
            builder.setMessage("您确定完工吗？").setCancelable(false).setPositiveButton("确定", new FinishDecorationListener(this)).setNegativeButton("返回", new CancelDialogClickListener(this));
            AlertDialog alert = builder.create();
            //显示出该对话框
            alert.show();
        }
        if (which == 1) {
            //投诉
            String needShow = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forcomplain1.action", XmlRequestBuilder.buildAppointParams(listener.activity.companyId + "", listener.activity.appointCompanyId, listener.activity.appointId));
            // Reply "[]" records flag "1" with saveZxzComplain and any other reply records flag
            // "2"; the complaint page opens in both cases.
            if (needShow.equals("[]")) {
                Intent intent = new Intent(listener.activity, ZXZComplain.class);
                intent.putExtra("houseID", listener.activity.houseId + "");
                listener.activity.saveZxzComplain(listener.activity.companyId + "", listener.activity.appointCompanyId, listener.activity.appointId, listener.activity.appointCompanyName, listener.activity.loginName, "1");
                listener.activity.startActivity(intent);
            } else {
                Intent intent = new Intent(listener.activity, ZXZComplain.class);
                intent.putExtra("houseID", listener.activity.houseId + "");
                listener.activity.saveZxzComplain(listener.activity.companyId + "", listener.activity.appointCompanyId, listener.activity.appointId, listener.activity.appointCompanyName, listener.activity.loginName, "2");
                listener.activity.startActivity(intent);
            }
        }
    }
}
