/*
 * Click handler that passes the tap to the owning UpdateContract's showSubmitDialog and keeps no
 * state of its own.
 */
package com.dorvoria.zxyj.cbs;

import android.view.View;

/**
 * Shows the submit dialog.
 */
class UpdateContractSubmitListener implements View.OnClickListener {
    private final UpdateContract owner;

    UpdateContractSubmitListener(UpdateContract owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.showSubmitDialog();
    }
}
