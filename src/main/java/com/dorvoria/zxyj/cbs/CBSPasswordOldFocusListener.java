/*
 * Focus handler that, after the old-password field loses focus, asks the server to check the user
 * type, account and typed password. It then sets the owner's oldPasswordValid flag from the
 * numeric reply.
 */
package com.dorvoria.zxyj.cbs;

import android.view.View;
import android.widget.Toast;
import com.dorvoria.zxyj.net.AccountRequestBuilder;
import com.dorvoria.zxyj.net.HttpUtils;

/**
 * Validates the old password on focus change.
 */
class CBSPasswordOldFocusListener implements View.OnFocusChangeListener {
    private final CBSPassword owner;

    CBSPasswordOldFocusListener(CBSPassword owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (owner.oldPasswordEdit.hasFocus()) {
            return;
        }
        String codeMessage;
        String url = "http://203.0.113.10:8080/cyweb/forother.action";
        // An empty field only shows a toast and leaves oldPasswordValid unchanged, so an earlier
        // result stays in effect.
        if (owner.oldPasswordEdit.getText().length() == 0) {
            codeMessage = "密码不能为空";
            Toast.makeText(owner.getApplicationContext(), codeMessage, Toast.LENGTH_SHORT).show();
        } else {
            codeMessage = HttpUtils.httpPost(url,
                    AccountRequestBuilder.checkCredentials(owner.userType, owner.account,
                            owner.oldPasswordEdit.getText() + ""));
            int code = codeMessage.equals("") ? 0 : Integer.parseInt(codeMessage); // "" when the request failed
            // Replies of 2 or more pass. An empty reply maps to 0 and fails, as do 0 and 1. Any
            // non-empty reply must parse as a decimal integer.
            if (code >= 2) {
                owner.oldPasswordValid = true;
            } else {
                codeMessage = "原密码错误";
                Toast.makeText(owner.getApplicationContext(), codeMessage, Toast.LENGTH_SHORT).show();
                owner.oldPasswordValid = false;
            }
        }
    }
}
