/*
 * Submit handler that reruns the three checks the focus listeners perform, in order: old password
 * against the server, new password length, and confirmation match. It sets each owner flag and
 * calls confirmChange only when all three flags are true.
 */
package com.dorvoria.zxyj.cbs;

import android.view.View;
import android.widget.Toast;
import com.dorvoria.zxyj.net.AccountRequestBuilder;
import com.dorvoria.zxyj.net.HttpUtils;

/**
 * Validates all password fields and submits the change.
 */
class CBSPasswordSubmitListener implements View.OnClickListener {
    private final CBSPassword owner;

    CBSPasswordSubmitListener(CBSPassword owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        String url = "http://203.0.113.10:8080/cyweb/forother.action";
        String codeMessage;
        String lengthError = "密码太简单";
        String matchError = "密码不一致";

        // An empty old password shows a toast but leaves oldPasswordValid at its previous value,
        // so an earlier true result still counts in the final test.
        if (owner.oldPasswordEdit.getText().length() == 0) {
            codeMessage = "密码不能为空";
            Toast.makeText(owner.getApplicationContext(), codeMessage, Toast.LENGTH_SHORT).show();
        } else {
            codeMessage = HttpUtils.httpPost(url,
                    AccountRequestBuilder.checkCredentials(owner.userType, owner.account,
                            owner.oldPasswordEdit.getText() + ""));
            int code = codeMessage.equals("") ? 0 : Integer.parseInt(codeMessage); // "" when the request failed
            // Same rule as on focus loss: a reply of 2 or more passes, and an empty reply counts
            // as 0 and fails.
            if (code >= 2) {
                owner.oldPasswordValid = true;
            } else {
                codeMessage = "原密码错误";
                Toast.makeText(owner.getApplicationContext(), codeMessage, Toast.LENGTH_SHORT).show();
                owner.oldPasswordValid = false;
            }
        }

        // Each later check still runs after an earlier one fails, so one click can show several
        // toasts.
        if (owner.newPasswordEdit.getText().length() < 6) {
            codeMessage = lengthError;
            Toast.makeText(owner.getApplicationContext(), codeMessage, Toast.LENGTH_SHORT).show();
            owner.newPasswordValid = false;
        } else {
            owner.newPasswordValid = true;
        }

        String first = owner.confirmPasswordEdit.getText() + "";
        String second = owner.newPasswordEdit.getText() + "";
        if (!first.equals(second)) {
            codeMessage = matchError;
            Toast.makeText(owner.getApplicationContext(), codeMessage, Toast.LENGTH_SHORT).show();
            owner.confirmPasswordValid = false;
        } else {
            owner.confirmPasswordValid = true;
        }

        // Example: the old password passes, the new one has 8 characters, and the confirmation
        // differs; confirmPasswordValid is then false and no dialog opens.
        if (owner.oldPasswordValid && owner.newPasswordValid && owner.confirmPasswordValid) {
            owner.confirmChange();
        }
    }
}
