/*
 * Opens SureCorRelationActivity for the current house with houseId and userId extras. The detail
 * screen is not finished, so it stays underneath.
 */
package com.dorvoria.zxyj.complaint;

import android.content.Intent;
import android.view.View;

class HomeDetailSureCorListener implements View.OnClickListener {
    final ZXZHomeDetail detail;

    HomeDetailSureCorListener(ZXZHomeDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        Intent viewContractIntent = new Intent(detail, SureCorRelationActivity.class);
        viewContractIntent.putExtra("houseId", detail.houseId);
        viewContractIntent.putExtra("userId", detail.userId);
        detail.startActivity(viewContractIntent);
    }
}
