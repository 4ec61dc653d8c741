/*
 * Handles a click that withdraws a cooperation on the house detail screen, and acts only when
 * showWhere is 2. For houseStatus 2 or 3 it opens SureCorRelationActivity for a result with
 * request code 1. For 4 or 5 it posts StatusRequest.changeHouseStatusTo23 to the server directly
 * and, on reply "1", refreshes the screen with resetView.
 */
package com.dorvoria.zxyj.hall;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.StatusRequest;
import com.dorvoria.zxyj.complaint.SureCorRelationActivity;

class CancelCooperationClickListener implements View.OnClickListener {
    final HomeDetailNewActivity activity;

    CancelCooperationClickListener(HomeDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any other showWhere, and any houseStatus outside 2 to 5, leaves the click without
        // effect.
        if (activity.showWhere == 2) {
            if (activity.houseStatus.equals("2") || activity.houseStatus.equals("3")) {
                //转到确认取消关系的页面
                Intent intent = new Intent(activity, SureCorRelationActivity.class);
                intent.putExtra("houseId", activity.houseId + "");
                intent.putExtra("userId", activity.userIdText);
                activity.startActivityForResult(intent, 1);
            } else if (activity.houseStatus.equals("4") || activity.houseStatus.equals("5")) {
                //撤销合作
                String result = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", StatusRequest.changeHouseStatusTo23(activity.houseId + ""));
                if (result.equals("1")) {
                    activity.resetView();
                    Toast.makeText(activity, "撤销合作成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "撤销合作失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
