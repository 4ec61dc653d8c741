/*
 * Sends the typed message to the server and closes the screen when the reply is "1". Empty input
 * shows a warning and sends nothing. Any other reply shows a failure toast and keeps the screen
 * open so the text can be resent.
 */
package com.dorvoria.zxyj.hall;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.StatusRequest;

class SendMsgSubmitListener implements View.OnClickListener {
    final SendMsgActivity activity;

    SendMsgSubmitListener(SendMsgActivity sendMsgActivity) {
        this.activity = sendMsgActivity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.msgInput.getText().toString();
        // Only the exact empty string is rejected; input made of spaces is sent as typed.
        if (content.equals("")) {
            Toast.makeText(activity, "留言内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        String result;

        // Type 1 sends from userId to companyId, other types from companyId to userId; the type
        // itself is passed as a string.
        if (activity.msgType == 1) {
            result = HttpUtils.httpPost("http://203.0.113.1:8080/cyweb/forother.action",
                    StatusRequest
                            .insertCommunicateMsg(activity.userId, activity.msgType + "", activity.companyId,
                                    content));
        } else {
            result = HttpUtils.httpPost("http://203.0.113.1:8080/cyweb/forother.action",
                    StatusRequest
                            .insertCommunicateMsg(activity.companyId, activity.msgType + "", activity.userId,
                                    content));
        }

        if (result.equals("1")) {
            // RESULT_OK is set before finishing so the starting activity learns the message was
            // stored.
            activity.setResult(Activity.RESULT_OK);
            Toast.makeText(activity, "留言发送成功", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            Toast.makeText(activity, "留言发送失败", Toast.LENGTH_SHORT).show();
        }
    }
}
