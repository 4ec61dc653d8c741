package com.dorvoria.zxyj.complaint;

import android.view.View;

class HomeMenuToggleListener implements View.OnClickListener {
    final ZXZHome home;

    HomeMenuToggleListener(ZXZHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View arg0) {
        if (home.createHousePopup != null && home.createHousePopup.isShowing()) {
            home.createHousePopup.dismiss();
        } else {
            home.showCreateHousePopup();
            home.createHousePopup.showAsDropDown(home.createHouseButton, 0, 0);
        }
    }
}
