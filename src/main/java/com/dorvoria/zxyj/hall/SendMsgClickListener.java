/*
 * Opens SendMsgActivity with the message type and the user and company ids from MessageActivity.
 * It uses request code 1, so the reply comes back through MessageActivity's onActivityResult.
 */
package com.dorvoria.zxyj.hall;

import android.content.Intent;
import android.view.View;

class SendMsgClickListener implements View.OnClickListener {

    final MessageActivity activity;

    SendMsgClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, SendMsgActivity.class);
        intent.putExtra("type", activity.type);
        intent.putExtra("userID", activity.userId);
        intent.putExtra("companyID", activity.companyId);
        activity.startActivityForResult(intent, 1);

    }

}
