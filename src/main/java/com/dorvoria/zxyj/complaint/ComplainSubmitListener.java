/*
 * Confirm button of the submit dialog: posts the complaint text and amount together with the user,
 * company and appoint ids, then branches on the server reply.
 */
package com.dorvoria.zxyj.complaint;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.XmlRequestBuilder;

class ComplainSubmitListener implements DialogInterface.OnClickListener {
    final ZXZComplain complain;

    ComplainSubmitListener(ZXZComplain complain) {
        this.complain = complain;
    }

    public void onClick(DialogInterface dialog, int which) {
        final String tempUrl = "http://203.0.113.10:8080/cyweb/forother.action";
        // Both edit texts are turned into strings by concatenation with an empty string, so empty
        // fields are sent as empty values.
        String tempXmlString = XmlRequestBuilder.insertComplain(complain.userId, complain.companyId, complain.appointId,
                complain.complainEdit.getText()+"", complain.complainMoneyEdit.getText()+"");
        String resultString = HttpUtils.httpPost(tempUrl, tempXmlString);
        // Reply "1" runs uploadComplain before finishing the screen; reply "0" only warns that the
        // user has revoked too often and does not cancel the dialog itself; anything else is
        // logged under the ZXZComplain tag, shown as an error and the dialog is cancelled.
        if(resultString.equals("1")) {
            complain.uploadComplain();
            Toast.makeText(complain.getApplicationContext(), "对" + complain.companyName + "的投诉已经提交,我们会尽快给您回复", Toast.LENGTH_SHORT).show();
            complain.finish();
        }else if(resultString.equals("0")){
            Toast.makeText(complain.getApplicationContext(), "亲，您投诉撤销次数太多了吧", Toast.LENGTH_SHORT).show();
        }else{
            Log.w("ZXZComplain",resultString);
            Toast.makeText(complain.getApplicationContext(), "投诉异常", Toast.LENGTH_SHORT).show();
            dialog.cancel();
        }

    }
}
