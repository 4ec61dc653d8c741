/*
 * Handles the choice made in the evaluate-or-complain menu shown for houseStatus 9. Item 0 records
 * the appointment with saveZxzComplain and opens ZXZAppraise. Item 1 first asks the server about
 * complaints for the company and appointment, then opens ZXZComplain in either outcome. Every
 * value is read from the detail activity through the enclosing button listener.
 */
package com.dorvoria.zxyj.hall;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.XmlRequestBuilder;
import com.dorvoria.zxyj.complaint.ZXZAppraise;
import com.dorvoria.zxyj.complaint.ZXZComplain;

class AppraiseComplainListener implements DialogInterface.OnClickListener {
    /**
     * The button listener that built the menu; its activity field supplies all ids and names.
     */
    final HomeDetailButtonListener activity;

    AppraiseComplainListener(HomeDetailButtonListener activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the position in evaluateActions; a position other than 0 or 1 does nothing.
        if (which == 0) {
            //评论
            activity.activity.saveZxzComplain(activity.activity.companyId + "", activity.activity.appointCompanyId, activity.activity.appointId, activity.activity.appointCompanyName, activity.activity.loginName, "1");
            Intent intent = new Intent(activity.activity, ZXZAppraise.class);
            activity.activity.startActivity(intent);
        }
        if (which == 1) {
            //投诉
            String needShow = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forcomplain1.action", XmlRequestBuilder.buildAppointParams(activity.activity.companyId + "", activity.activity.appointCompanyId, activity.activity.appointId));
            // An empty JSON array reply records flag "1" and any other reply records flag "2". The
            // flag is the only difference: both branches pass houseID as a string and open the
            // same page.
            if (needShow.equals("[]")) {
                Intent intent = new Intent(activity.activity, ZXZComplain.class);
                intent.putExtra("houseID", activity.activity.houseId + "");
                activity.activity.saveZxzComplain(activity.activity.companyId + "", activity.activity.appointCompanyId, activity.activity.appointId, activity.activity.appointCompanyName, activity.activity.loginName, "1");
                activity.activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity.activity, ZXZComplain.class);
                intent.putExtra("houseID", activity.activity.houseId + "");
                activity.activity.saveZxzComplain(activity.activity.companyId + "", activity.activity.appointCompanyId, activity.activity.appointId, activity.activity.appointCompanyName, activity.activity.loginName, "2");
                activity.activity.startActivity(intent);
            }
        }
    }
}
