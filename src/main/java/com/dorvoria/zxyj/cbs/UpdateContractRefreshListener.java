package com.dorvoria.zxyj.cbs;

import android.view.View;

/**
 * Shows the sign confirmation dialog.
 */
class UpdateContractRefreshListener implements View.OnClickListener {
    private final UpdateContract owner;

    UpdateContractRefreshListener(UpdateContract owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.showConfirmDialog();
    }
}
