/*
 * Click handler that passes the tap to the owning UpdateContract's refuseContract and keeps no
 * state of its own.
 */
package com.dorvoria.zxyj.cbs;

import android.view.View;

/**
 * Initiates contract refusal.
 */
class UpdateContractRefuseListener implements View.OnClickListener {
    private final UpdateContract owner;

    UpdateContractRefuseListener(UpdateContract owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.refuseContract();
    }
}
