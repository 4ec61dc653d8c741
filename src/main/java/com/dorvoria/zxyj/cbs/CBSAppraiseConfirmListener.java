/*
 * Confirm-button handler that builds an appraisal request from the owning screen's ids, star
 * rating, typed text and appraisal type, and posts it. It then either closes the screen with a
 * result or reports the failure and cancels the dialog.
 */
package com.dorvoria.zxyj.cbs;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.XmlRequestBuilder;

/**
 * Performs the actual appraisal submission.
 */
class CBSAppraiseConfirmListener implements DialogInterface.OnClickListener {
    private final CBSAppraise owner;

    CBSAppraiseConfirmListener(CBSAppraise owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The float rating and the editable text are turned into strings by concatenating with an
        // empty string.
        String appraiseStr = XmlRequestBuilder.insertAppraise(owner.userId, owner.comId,
                owner.appointId, owner.ratingBar.getRating() + "",
                owner.appraiseInput.getText() + "", owner.appraiseType);
        String url = "http://203.0.113.10:8080/cyweb/forother.action";
        String err = "网络异常,请稍后再试";

        // Only an exact reply of "1" counts as success; any other reply takes the failure branch.
        if (HttpUtils.httpPost(url, appraiseStr).equals("1")) {
            Toast.makeText(owner.getApplicationContext(), "对" + owner.userName + "的评价已经提交", Toast.LENGTH_SHORT).show();
            Intent intent = owner.getIntent();
            // Result code 2 and the launching intent go back to the caller before finish.
            owner.setResult(2, intent);
            owner.applyTransition(1);
            owner.finish();
        } else {
            Toast.makeText(owner.getApplicationContext(), err, Toast.LENGTH_SHORT).show();
            dialog.cancel();
        }
    }
}
