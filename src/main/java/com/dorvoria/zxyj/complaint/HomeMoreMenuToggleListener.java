/*
 * Toggles the more popup. A showing popup is dismissed; otherwise showMorePopup must set morePopup
 * before it drops down under createHouseButton.
 */
package com.dorvoria.zxyj.complaint;

import android.view.View;

class HomeMoreMenuToggleListener implements View.OnClickListener {
    final ZXZHome home;

    HomeMoreMenuToggleListener(ZXZHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        if (home.morePopup != null && home.morePopup.isShowing()) {
            home.morePopup.dismiss();
        } else {
            home.showMorePopup();
            home.morePopup.showAsDropDown(home.createHouseButton, 0, 0);
        }
    }
}
