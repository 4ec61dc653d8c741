/*
 * Handles a two-item menu on the house detail screen. Item 0 asks the detail screen to confirm
 * status "4". Item 1 posts the user, company and appointment IDs to ask whether a complaint
 * already exists for this appointment. Any other position does nothing.
 */
package com.dorvoria.zxyj.complaint;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.XmlRequestBuilder;

class HomeDetailFinishMenuListener implements DialogInterface.OnClickListener {
    final HomeDetailActionListener parent;
    HomeDetailFinishMenuListener(HomeDetailActionListener parent) {
        this.parent = parent;
    }
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {   // 改为已完工
            parent.detail.showConfirmDialog("4");
        }
        if (which == 1) {  // 投诉
            final String tempUrl = "http://203.0.113.10:8080/cyweb/forcomplain1.action";
            String tempXmlString = XmlRequestBuilder.buildAppointParams(parent.detail.userId, parent.detail.companyId, parent.detail.appointId);
            String resultString = HttpUtils.httpPost(tempUrl, tempXmlString);
            // An empty JSON array means there is no earlier complaint. The complaint context is
            // saved before ZXZComplain starts so that screen can read it, and then the detail
            // screen closes. Any other reply only shows a toast saying the complaint was already
            // submitted.
            if (resultString.equals("[]")) {   // 未投诉过,可以投诉
                Intent intent = new Intent(parent.detail, ZXZComplain.class);
                parent.detail.saveComplain(parent.detail.userId, parent.detail.companyId, parent.detail.appointId, parent.detail.companyName, parent.detail.user, "1");
                parent.detail.startActivity(intent);
                parent.detail.applyTransition(1);
                parent.detail.finish();
            } else {
                Toast.makeText(parent.detail.getApplicationContext(), "对" + parent.detail.companyName + "的投诉已经提交,我们会尽快给您回复", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
