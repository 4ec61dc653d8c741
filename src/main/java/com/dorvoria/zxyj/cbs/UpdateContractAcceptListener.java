/*
 * Click handler that passes the tap to the owning UpdateContract's showConfirmDialog and keeps no
 * state of its own.
 */
package com.dorvoria.zxyj.cbs;

import android.view.View;

/**
 * Shows the sign confirmation dialog.
 */
class UpdateContractAcceptListener implements View.OnClickListener {
    private final UpdateContract owner;

    UpdateContractAcceptListener(UpdateContract owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.showConfirmDialog();
    }
}
