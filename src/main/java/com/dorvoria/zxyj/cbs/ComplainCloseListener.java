/*
 * Click handler that finishes the owning complaint screen, returning to the previous activity on
 * the back stack.
 */
package com.dorvoria.zxyj.cbs;

import android.view.View;

/**
 * Finishes the complaint screen.
 */
class ComplainCloseListener implements View.OnClickListener {
    private final ZXZComplainYiJian owner;

    ComplainCloseListener(ZXZComplainYiJian owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }
}
