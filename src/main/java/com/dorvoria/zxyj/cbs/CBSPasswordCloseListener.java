/*
 * Calls finish() on the CBSPassword passed to its constructor whenever the view it listens to is
 * clicked.
 */
package com.dorvoria.zxyj.cbs;

import android.view.View;

/**
 * Close this activity.
 */
class CBSPasswordCloseListener implements View.OnClickListener {
    private final CBSPassword owner;

    CBSPasswordCloseListener(CBSPassword owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }
}
