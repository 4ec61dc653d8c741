/*
 * Click handler that closes the complaint result screen by finishing its activity, without setting
 * any result.
 */
package com.dorvoria.zxyj.complaint;

import android.view.View;

class ComplainResultCloseListener implements View.OnClickListener {
    final ZXZComplainResult result;

    ComplainResultCloseListener(ZXZComplainResult result) {
        this.result = result;
    }

    @Override
    public void onClick(View view) {
        result.finish();
    }
}
