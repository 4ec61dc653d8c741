/*
 * Positive dialog button that revokes the current complaint: it posts a status update for the
 * complaint's feedback id to the server and reacts to the reply.
 */
package com.dorvoria.zxyj.complaint;

import android.content.DialogInterface;
import android.widget.Toast;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.XmlRequestBuilder;

class ComplainRevokeListener implements DialogInterface.OnClickListener {
    final ZXZComplain complain;

    ComplainRevokeListener(ZXZComplain complain) {
        this.complain = complain;
    }

    public void onClick(DialogInterface dialog, int which) {
        final String tempUrl = "http://203.0.113.10:8080/cyweb/forother.action";
        // The status value "5" is passed to the request builder as it stands.
        String tempXmlString = XmlRequestBuilder.updateComplainStatus(complain.feedbackId, "5");
        String resultString = HttpUtils.httpPost(tempUrl, tempXmlString);
        // Only an exact reply of "1" counts as success: a toast names the company and the
        // complaint screen closes; any other reply shows an error toast and only cancels the
        // dialog.
        if(resultString.equals("1")) {
            Toast.makeText(complain.getApplicationContext(), "对" + complain.companyName + "的投诉已经撤销", Toast.LENGTH_SHORT).show();
            complain.finish();
        }else{
            Toast.makeText(complain.getApplicationContext(), "投诉异常", Toast.LENGTH_SHORT).show();
            dialog.cancel();
        }
    }
}
