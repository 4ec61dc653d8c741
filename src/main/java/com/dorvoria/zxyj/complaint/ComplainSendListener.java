/*
 * Send button handler that hands the click straight to the complaint activity's submitComplain
 * method and holds no state of its own.
 */
package com.dorvoria.zxyj.complaint;

import android.view.View;

class ComplainSendListener implements View.OnClickListener {
    final ZXZComplain complain;

    ComplainSendListener(ZXZComplain complain) {
        this.complain = complain;
    }

    @Override
    public void onClick(View view) {
        complain.submitComplain();
    }
}
