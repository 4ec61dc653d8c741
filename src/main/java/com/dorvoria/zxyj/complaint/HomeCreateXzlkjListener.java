/*
 * Popup entry that starts CreateXzlkjActivity for a result with request code 17, then dismisses
 * the home screen's create popup.
 */
package com.dorvoria.zxyj.complaint;

import android.content.Intent;
import android.view.View;

class HomeCreateXzlkjListener implements View.OnClickListener {
    final ZXZHome home;

    HomeCreateXzlkjListener(ZXZHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(home, CreateXzlkjActivity.class);
        home.startActivityForResult(intent, 17);
        home.createHousePopup.dismiss();
    }
}
