/*
 * Popup entry that starts CreateCfkjActivity for a result with request code 18, then dismisses the
 * home screen's create popup.
 */
package com.dorvoria.zxyj.complaint;

import android.content.Intent;
import android.view.View;

class HomeCreateCfkjListener implements View.OnClickListener {
    final ZXZHome home;

    HomeCreateCfkjListener(ZXZHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(home, CreateCfkjActivity.class);
        home.startActivityForResult(intent, 18);
        home.createHousePopup.dismiss();
    }
}
