package com.dorvoria.zxyj.cbs;

import android.view.View;

/**
 * Shows the save dialog.
 */
class UpdateContractSaveListener implements View.OnClickListener {
    private final UpdateContract owner;

    UpdateContractSaveListener(UpdateContract owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.showSubmitDialog();
    }
}
