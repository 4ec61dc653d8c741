/*
 * Switches the home screen to the company tab, then dismisses morePopup, which must already exist.
 */
package com.dorvoria.zxyj.complaint;

import android.view.View;

class HomeFindCompanyListener implements View.OnClickListener {
    final ZXZHome home;

    HomeFindCompanyListener(ZXZHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        home.openCompanyTab();
        home.morePopup.dismiss();
    }
}
