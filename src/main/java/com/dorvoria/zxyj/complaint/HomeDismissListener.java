package com.dorvoria.zxyj.complaint;

import android.view.View;

class HomeDismissListener implements View.OnClickListener {
    final ZXZHome home;

    HomeDismissListener(ZXZHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        home.goToMainTab();
        home.morePopup.dismiss();
    }
}
