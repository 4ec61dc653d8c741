/*
 * Click handler that finishes the owning info screen directly, without any server request.
 */
package com.dorvoria.zxyj.cbs;

import android.view.View;

/**
 * Finishes the info activity.
 */
class CBSInfoCloseListener implements View.OnClickListener {
    private final CBSInfo owner;

    CBSInfoCloseListener(CBSInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }
}
