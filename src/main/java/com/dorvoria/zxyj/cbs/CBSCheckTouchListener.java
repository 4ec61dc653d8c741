/*
 * Touch handler that returns true for every event, so the view it is attached to consumes all
 * touches itself.
 */
package com.dorvoria.zxyj.cbs;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch event.
 */
class CBSCheckTouchListener implements View.OnTouchListener {
    private final CBSCheck owner;

    CBSCheckTouchListener(CBSCheck owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
