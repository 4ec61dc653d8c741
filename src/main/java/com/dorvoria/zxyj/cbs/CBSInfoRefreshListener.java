package com.dorvoria.zxyj.cbs;

import android.view.View;

/**
 * Invokes validation and then confirmation.
 */
class CBSInfoRefreshListener implements View.OnClickListener {
    private final CBSInfo owner;

    CBSInfoRefreshListener(CBSInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.validateAndConfirm();
    }
}
