/*
 * Click handler that closes the owning check screen by finishing it, without setting any result.
 */
package com.dorvoria.zxyj.cbs;

import android.view.View;

/**
 * Finishes the check activity.
 */
class CBSCheckCloseListener implements View.OnClickListener {
    private final CBSCheck owner;

    CBSCheckCloseListener(CBSCheck owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }
}
