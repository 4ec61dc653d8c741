/*
 * Click handler that finishes the contract screen directly, without submitting anything or setting
 * a result.
 */
package com.dorvoria.zxyj.cbs;

import android.view.View;

/**
 * Finishes the activity.
 */
class UpdateContractCloseListener implements View.OnClickListener {
    private final UpdateContract owner;

    UpdateContractCloseListener(UpdateContract owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }
}
