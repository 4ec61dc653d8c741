package com.dorvoria.zxyj.complaint;

import android.view.View;

class ComplainActionListener implements View.OnClickListener {
    final ZXZComplain complain;

    ComplainActionListener(ZXZComplain complain) {
        this.complain = complain;
    }

    @Override
    public void onClick(View view) {
        complain.confirmWithdraw();
    }
}
