/*
 * Click handler that closes the area creation screen by finishing CreateAreaActivity, without
 * setting any result.
 */
package com.dorvoria.zxyj.complaint;

import android.view.View;

class CreateAreaCloseListener implements View.OnClickListener {
    final CreateAreaActivity activity;

    CreateAreaCloseListener(CreateAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
