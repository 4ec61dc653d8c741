/*
 * Focus handler that, after the new-password field loses focus, checks its length and sets the
 * owner's newPasswordValid flag.
 */
package com.dorvoria.zxyj.cbs;

import android.view.View;
import android.widget.Toast;

/**
 * Validates the new password on focus change.
 */
class CBSPasswordNewFocusListener implements View.OnFocusChangeListener {
    private final CBSPassword owner;

    CBSPasswordNewFocusListener(CBSPassword owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (owner.newPasswordEdit.hasFocus()) {
            return;
        }
        String codeMessage;
        String lengthError = "密码太简单";
        // Fewer than 6 characters fails with a toast; for example, 5 characters gives false and 6
        // gives true.
        if (owner.newPasswordEdit.getText().length() < 6) {
            codeMessage = lengthError;
            Toast.makeText(owner.getApplicationContext(), codeMessage, Toast.LENGTH_SHORT).show();
            owner.newPasswordValid = false;
        } else {
            owner.newPasswordValid = true;
        }
    }
}
