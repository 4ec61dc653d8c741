/*
 * Popup entry that starts CreateJzkjActivity for a result with request code 16, then dismisses the
 * home screen's create popup.
 */
package com.dorvoria.zxyj.complaint;

import android.content.Intent;
import android.view.View;

class HomeCreateJzkjListener implements View.OnClickListener {
    final ZXZHome home;

    HomeCreateJzkjListener(ZXZHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(home, CreateJzkjActivity.class);
        home.startActivityForResult(intent, 16);
        home.createHousePopup.dismiss();
    }
}
