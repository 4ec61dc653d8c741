/*
 * Dialog button handler that posts a house status change for the owner's houseId. On a "1" reply
 * it shows a toast, sets RESULT_OK and finishes; any other reply only shows a failure toast.
 */
package com.dorvoria.zxyj.cbs;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.StatusRequest;

/**
 * Confirms contract signing and advances status.
 */
class UpdateContractSignListener implements DialogInterface.OnClickListener {
    private final UpdateContract owner;

    UpdateContractSignListener(UpdateContract owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // houseId is turned into a string by concatenating it with an empty string.
        String request = StatusRequest.changeHouseStatus7_8(owner.houseId + "");
        String url = "http://203.0.113.10:8080/cyweb/forother.action";
        String err = "合同确认失败";

        if (HttpUtils.httpPost(url, request).equals("1")) {
            Toast.makeText(owner, "合同确认完成并已开工，祝合作愉快", Toast.LENGTH_SHORT).show();
            owner.setResult(Activity.RESULT_OK);
            owner.finish();
        } else {
            // On failure no result is set and the activity stays open.
            Toast.makeText(owner, err, Toast.LENGTH_SHORT).show();
        }
    }
}
