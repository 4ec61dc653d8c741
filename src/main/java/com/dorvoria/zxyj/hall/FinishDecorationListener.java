/*
 * Positive-button handler of the finish-work confirmation. It posts the status change built by
 * StatusRequest.changeHouseStatus8_9 for the current house, reaching the detail activity through
 * two listener hops.
 */
package com.dorvoria.zxyj.hall;

import android.content.DialogInterface;
import android.widget.Toast;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.StatusRequest;

class FinishDecorationListener implements DialogInterface.OnClickListener {
    final OperationMenuListener listener;

    FinishDecorationListener(OperationMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String comResult = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", StatusRequest.changeHouseStatus8_9(listener.listener.activity.houseId + ""));
        // Only reply "1" counts as success and refreshes the screen with resetView; any other
        // reply just shows the failure toast.
        if (comResult.equals("1")) {
            Toast.makeText(listener.listener.activity, "该空装修已经完工", Toast.LENGTH_SHORT).show();
            listener.listener.activity.resetView();
        } else {
            Toast.makeText(listener.listener.activity, "该空间状态有问题，不能完工", Toast.LENGTH_SHORT).show();
        }
    }
}
