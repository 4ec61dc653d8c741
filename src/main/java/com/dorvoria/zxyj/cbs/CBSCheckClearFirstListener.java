/*
 * Clears image slot one by resetting the static slot selector and the slot-one picked flag, which
 * every CBSCheck instance shares, then hiding that slot's preview and retake button.
 */
package com.dorvoria.zxyj.cbs;

import android.view.View;

/**
 * Clears the first image slot.
 */
class CBSCheckClearFirstListener implements View.OnClickListener {
    private final CBSCheck owner;

    CBSCheckClearFirstListener(CBSCheck owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        CBSCheck.currentImageSlot = 0;
        CBSCheck.image1Picked = 0;
        owner.image1View.setVisibility(View.INVISIBLE);
        owner.retakeButton1.setVisibility(View.INVISIBLE);
    }
}
