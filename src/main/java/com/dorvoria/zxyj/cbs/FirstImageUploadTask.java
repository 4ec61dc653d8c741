/*
 * Runs after the first check image has been saved and reads the responses of its httpPost calls.
 * It shares two fields of the CBSCheck activity with SecondImageUploadTask: pictureIds, the
 * comma-joined list both tasks append to, and uploadCounter. UploadClickListener resets
 * uploadCounter and uploadTotal before each submission. Image 1 is always addressed by the name
 * check<checkId>_1.
 */
package com.dorvoria.zxyj.cbs;

import android.util.Log;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.ServiceRequest;

/**
 * Registers the first image, appends its picture id to pictureIds, then runs the final updates
 * if it finishes last.
 */
class FirstImageUploadTask implements Runnable {
    final FirstImageUploadCallback callback;

    FirstImageUploadTask(FirstImageUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Creates the picture record under check<checkId>_1. It has to exist before the id lookup
        // below, which asks for the same name. The response of this call is not read.
        HttpUtils.httpPost("http://203.0.113.1:8080/web/forother.action",
                                       ServiceRequest.newPic("check"
                                                                    + callback.listener.activity.checkId
                                                                    + "_1", "jpg", 3));
        synchronized (callback.listener.activity.pictureIds) {
            // Example: if pictureIds holds P and the lookup returns 17, it becomes P,17. An id
            // from image 2 follows as another comma-separated entry, in whichever order the tasks
            // finish.
            callback.listener.activity.pictureIds += ","
                    + HttpUtils.httpPost("http://203.0.113.1:8080/web/forother.action",
                                                 ServiceRequest.getPicId("check"
                                                                                 + callback.listener.activity.checkId
                                                                                 + "_1"));
        }
        Log.i("CBSCheck", "flag1:" + callback.listener.activity.pictureIds);
        synchronized (callback.listener.activity.uploadCounter) {
            // Only the task whose increment reaches uploadTotal sends the picture list and
            // status update, so this block runs once per submission.
            if (callback.listener.activity.uploadCounter.incrementAndGet() == callback.listener.activity.uploadTotal) {
                Log.i("CBSCheck", callback.listener.activity.pictureIds);
                HttpUtils
                        .httpPost("http://203.0.113.1:8080/web/forother.action", ServiceRequest
                                .updateCompanyCheckPic(
                                        callback.listener.activity.pictureIds,
                                        callback.listener.activity.checkId));
                HttpUtils.httpPost("http://203.0.113.1:8080/web/forother.action",
                                           ServiceRequest.updateCompanyStatus(callback.listener.activity.userId,
                                                                                     2));
                // Runs after both updates have returned, so the screen is refreshed only once the
                // submission is complete on the service side.
                callback.listener.activity.refreshUi();
            }
        }
    }
}
