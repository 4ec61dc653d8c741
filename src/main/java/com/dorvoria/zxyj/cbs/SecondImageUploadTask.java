package com.dorvoria.zxyj.cbs;

import android.util.Log;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.ServiceRequest;

/**
 * Same flow as FirstImageUploadTask for the second image, using the "_2" name suffix.
 */
class SecondImageUploadTask implements Runnable {
	final SecondImageUploadCallback owner;

	SecondImageUploadTask(SecondImageUploadCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		HttpUtils.httpPost("http://203.0.113.1:8080/web/forother.action",
				ServiceRequest.newPic("check"
						+ owner.owner.activity.checkId
						+ "_2", "jpg", 3));
		synchronized (owner.owner.activity.pictureIds) {
			owner.owner.activity.pictureIds += ","
					+ HttpUtils.httpPost("http://203.0.113.1:8080/web/forother.action",
							ServiceRequest.getPicId("check"
									+ owner.owner.activity.checkId
									+ "_2"));
		}
		Log.i("CBSCheck", "flag2:" + owner.owner.activity.pictureIds);
		synchronized (owner.owner.activity.uploadCounter) {
			// Whichever task finishes last sends the combined ids and the status update.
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
