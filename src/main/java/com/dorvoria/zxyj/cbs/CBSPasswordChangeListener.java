/*
 * Confirm-button handler that sends a password change built from the user id, user type, and the
 * old and new field text. On a "1" reply it passes the new password to savePassword, applies
 * transition 1 and finishes.
 */
package com.dorvoria.zxyj.cbs;

import android.content.DialogInterface;
import android.widget.Toast;
import com.dorvoria.zxyj.net.AccountRequestBuilder;
import com.dorvoria.zxyj.net.HttpUtils;

/**
 * Submits the password change, stores the new password and closes the activity.
 */
class CBSPasswordChangeListener implements DialogInterface.OnClickListener {
    private final CBSPassword owner;

    CBSPasswordChangeListener(CBSPassword owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Read once and reused for both the request and savePassword, so both see the same value.
        String newPassword = owner.newPasswordEdit.getText() + "";
        String request = AccountRequestBuilder.changePassword(owner.userId, owner.userType,
                owner.oldPasswordEdit.getText() + "", newPassword);
        String url = "http://203.0.113.10:8080/cyweb/forother.action";
        String err = "网络异常,请稍后再试";

        if (HttpUtils.httpPost(url, request).equals("1")) {
            owner.savePassword(newPassword);
            owner.applyTransition(1);
            owner.finish();
        } else {
            Toast.makeText(owner.getApplicationContext(), err, Toast.LENGTH_SHORT).show();
            dialog.cancel();
        }
    }
}
