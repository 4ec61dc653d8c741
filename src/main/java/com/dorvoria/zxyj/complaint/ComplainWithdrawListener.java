/*
 * Click handler that passes the tap to ZXZComplain's confirmWithdraw, where the withdrawal is
 * handled.
 */
package com.dorvoria.zxyj.complaint;

import android.view.View;

class ComplainWithdrawListener implements View.OnClickListener {
    final ZXZComplain complain;

    ComplainWithdrawListener(ZXZComplain complain) {
        this.complain = complain;
    }

    @Override
    public void onClick(View view) {
        complain.confirmWithdraw();
    }
}
