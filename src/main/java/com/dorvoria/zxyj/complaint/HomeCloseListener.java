/*
 * Click handler that closes the home screen by finishing ZXZHome.
 */
package com.dorvoria.zxyj.complaint;

import android.view.View;

class HomeCloseListener implements View.OnClickListener {
    final ZXZHome home;

    HomeCloseListener(ZXZHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        home.finish();
    }
}
