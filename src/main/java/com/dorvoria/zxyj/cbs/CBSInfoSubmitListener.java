/*
 * Click handler that passes the tap to the owning CBSInfo's validateAndConfirm and keeps no state
 * of its own.
 */
package com.dorvoria.zxyj.cbs;

import android.view.View;

/**
 * Invokes validation and then confirmation.
 */
class CBSInfoSubmitListener implements View.OnClickListener {
    private final CBSInfo owner;

    CBSInfoSubmitListener(CBSInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.validateAndConfirm();
    }
}
