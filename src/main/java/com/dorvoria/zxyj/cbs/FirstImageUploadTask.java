package com.dorvoria.zxyj.cbs;

import android.util.Log;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.ServiceRequest;

/**
 * Registers the first image, appends its picture id to pictureIds, then runs the final updates
 * if it finishes last.
 */
class FirstImageUploadTask implements Runnable {
    final FirstImageUploadCallback owner;

    FirstImageUploadTask(FirstImageUploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HttpUtils.httpPost("http://203.0.113.1:8080/web/forother.action",
                                       ServiceRequest.newPic("check"
                                                                    + owner.owner.activity.checkId
                                                                    + "_1", "jpg", 3));
        synchronized (owner.owner.activity.pictureIds) {
            // Each id is appended with a leading comma, in whichever order the two tasks finish.
            owner.owner.activity.pictureIds += ","
                    + HttpUtils.httpPost("http://203.0.113.1:8080/web/forother.action",
                                                 ServiceRequest.getPicId("check"
                                                                                 + owner.owner.activity.checkId
                                                                                 + "_1"));
        }
        Log.i("CBSCheck", "flag1:" + owner.owner.activity.pictureIds);
        synchronized (owner.owner.activity.uploadCounter) {
            // Only the task whose increment reaches uploadTotal sends the picture list and
            // status update, so this block runs once per submission.
            if (owner.owner.activity.uploadCounter.incrementAndGet() == owner.owner.activity.uploadTotal) {
                Log.i("CBSCheck", owner.owner.activity.pictureIds);
                HttpUtils
                        .httpPost("http://203.0.113.1:8080/web/forother.action", ServiceRequest
                                .updateCompanyCheckPic(
                                        owner.owner.activity.pictureIds,
                                        owner.owner.activity.checkId));
                HttpUtils.httpPost("http://203.0.113.1:8080/web/forother.action",
                                           ServiceRequest.updateCompanyStatus(owner.owner.activity.userId,
                                                                                     2));
                owner.owner.activity.refreshUi();
            }
        }
    }
}
