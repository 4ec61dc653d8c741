/*
 * Second-image counterpart of FirstImageUploadTask: it registers check<checkId>_2, appends its
 * fetched picture id to pictureIds and counts itself done in uploadCounter.
 */
package com.dorvoria.zxyj.cbs;

import android.util.Log;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.ServiceRequest;

class SecondImageUploadTask implements Runnable {
	final SecondImageUploadCallback callback;

	SecondImageUploadTask(SecondImageUploadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		// Must run before the id lookup, which finds the record by the same check<checkId>_2 name.
		HttpUtils.httpPost("http://203.0.113.1:8080/web/forother.action",
				ServiceRequest.newPic("check"
						+ callback.listener.activity.checkId
						+ "_2", "jpg", 3));
		synchronized (callback.listener.activity.pictureIds) {
			callback.listener.activity.pictureIds += ","
					+ HttpUtils.httpPost("http://203.0.113.1:8080/web/forother.action",
							ServiceRequest.getPicId("check"
									+ callback.listener.activity.checkId
									+ "_2"));
		}
		Log.i("CBSCheck", "flag2:" + callback.listener.activity.pictureIds);
		synchronized (callback.listener.activity.uploadCounter) {
			// Whichever task brings the counter to uploadTotal sends the final list and status 2.
			// With only image 2 picked, uploadTotal is 1 and this task does it alone.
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
				callback.listener.activity.refreshUi();
			}
		}
	}

}
