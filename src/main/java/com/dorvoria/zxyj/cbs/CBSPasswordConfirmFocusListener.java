/*
 * Focus handler that, once the confirmation field has lost focus, compares it with the new
 * password and records the result in the owner's confirmPasswordValid flag.
 */
package com.dorvoria.zxyj.cbs;

import android.view.View;
import android.widget.Toast;

/**
 * Validates the confirmation password on focus change.
 */
class CBSPasswordConfirmFocusListener implements View.OnFocusChangeListener {
    private final CBSPassword owner;

    CBSPasswordConfirmFocusListener(CBSPassword owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus returns early, so checking runs only after the user leaves the field.
        if (owner.confirmPasswordEdit.hasFocus()) {
            return;
        }
        String codeMessage;
        String matchError = "密码不一致";
        String first = owner.confirmPasswordEdit.getText() + "";
        String second = owner.newPasswordEdit.getText() + "";
        // The comparison is exact and case-sensitive; two empty fields count as matching.
        if (!first.equals(second)) {
            codeMessage = matchError;
            Toast.makeText(owner.getApplicationContext(), codeMessage, Toast.LENGTH_SHORT).show();
            owner.confirmPasswordValid = false;
        } else {
            owner.confirmPasswordValid = true;
        }
    }
}
