/*
 * Click handler that launches CBSComplain from the owning screen with a plain explicit intent,
 * carrying no extras and expecting no result.
 */
package com.dorvoria.zxyj.cbs;

import android.content.Intent;
import android.view.View;

/**
 * Opens the complaint submission screen.
 */
class ComplainOpenListener implements View.OnClickListener {
    private final ZXZComplainYiJian owner;

    ComplainOpenListener(ZXZComplainYiJian owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner, CBSComplain.class);
        owner.startActivity(intent);
    }
}
