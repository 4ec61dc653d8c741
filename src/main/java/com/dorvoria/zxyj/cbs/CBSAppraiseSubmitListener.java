/*
 * Submit-button handler that decides whether the confirmation dialog may open, based on the
 * appraisal text length.
 */
package com.dorvoria.zxyj.cbs;

import android.view.View;
import android.widget.Toast;

/**
 * Shows confirmation after validating input.
 */
class CBSAppraiseSubmitListener implements View.OnClickListener {
    private final CBSAppraise owner;

    CBSAppraiseSubmitListener(CBSAppraise owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        String warning = "请认真填写";
        // Text shorter than two characters (empty or one character) only shows a warning toast;
        // two or more opens the confirmation dialog.
        if (owner.appraiseInput.getText().length() < 2) {
            Toast.makeText(owner.getApplicationContext(), warning, Toast.LENGTH_SHORT).show();
        } else {
            owner.showConfirmDialog();
        }
    }
}
