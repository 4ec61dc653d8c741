/*
 * Clears image slot two by resetting the static slot selector and the slot-two picked flag, which
 * every CBSCheck instance shares, then hiding that slot's preview and retake button.
 */
package com.dorvoria.zxyj.cbs;

import android.view.View;

/**
 * Clears the second image slot.
 */
class CBSCheckClearSecondListener implements View.OnClickListener {
    private final CBSCheck owner;

    CBSCheckClearSecondListener(CBSCheck owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        CBSCheck.currentImageSlot = 0;
        CBSCheck.image2Picked = 0;
        owner.image2View.setVisibility(View.INVISIBLE);
        owner.retakeButton2.setVisibility(View.INVISIBLE);
    }
}
