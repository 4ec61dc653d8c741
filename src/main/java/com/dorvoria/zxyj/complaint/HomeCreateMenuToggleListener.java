/*
 * Toggles the create-house popup. A showing popup is dismissed; otherwise showCreateHousePopup is
 * called and must leave createHousePopup non-null, because the popup then drops down under
 * createHouseButton.
 */
package com.dorvoria.zxyj.complaint;

import android.view.View;

class HomeCreateMenuToggleListener implements View.OnClickListener {
    final ZXZHome home;

    HomeCreateMenuToggleListener(ZXZHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        if (home.createHousePopup != null && home.createHousePopup.isShowing()) {
            home.createHousePopup.dismiss();
        } else {
            home.showCreateHousePopup();
            home.createHousePopup.showAsDropDown(home.createHouseButton, 0, 0);
        }
    }
}
