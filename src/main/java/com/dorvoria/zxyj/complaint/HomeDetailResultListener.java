/*
 * Back handler for the detail screen that returns the current status to its caller with result
 * code 1, then finishes.
 */
package com.dorvoria.zxyj.complaint;

import android.content.Intent;
import android.view.View;

class HomeDetailResultListener implements View.OnClickListener {
    final ZXZHomeDetail detail;

    HomeDetailResultListener(ZXZHomeDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        // Reusing the launching intent keeps the extras the screen was started with next to the
        // added status.
        Intent intent = detail.getIntent();
        intent.putExtra("status", detail.status);
        detail.setResult(1, intent);
        detail.finish();
    }
}
