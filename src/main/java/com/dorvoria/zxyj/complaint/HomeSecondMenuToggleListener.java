package com.dorvoria.zxyj.complaint;

import android.view.View;

class HomeSecondMenuToggleListener implements View.OnClickListener {
    final ZXZHome home;

    HomeSecondMenuToggleListener(ZXZHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View arg0) {
        if (home.morePopup != null && home.morePopup.isShowing()) {
            home.morePopup.dismiss();
        } else {
            home.showMorePopup();
            home.morePopup.showAsDropDown(home.createHouseButton, 0, 0);
        }
    }
}
