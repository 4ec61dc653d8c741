/*
 * Submit handler for the CBSCheck screen. When at least one of the two check images is picked, it
 * counts the uploads and shows the progress and mask views. It then creates a company check
 * record, reads back its checkId and starts saving each picked bitmap. Each save's callback
 * continues in the matching upload task.
 */
package com.dorvoria.zxyj.cbs;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toast;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.ServiceRequest;

import java.util.concurrent.atomic.AtomicInteger;

class UploadClickListener implements View.OnClickListener {
	final CBSCheck activity;

	UploadClickListener(CBSCheck activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Submission is rejected only when neither flag equals 1; picking either image is enough.
		if (CBSCheck.image1Picked != 1
				&& CBSCheck.image2Picked != 1) {
			Toast.makeText(activity.getApplicationContext(), "请先选择审核资料!",
					Toast.LENGTH_SHORT).show();
		} else {
			// Example: both images picked gives uploadTotal 2, so only the second task to finish
			// sends the final updates.
			activity.uploadTotal = 0;
			if (CBSCheck.image1Picked == 1) {
				activity.uploadTotal++;
			}
			if (CBSCheck.image2Picked == 1) {
				activity.uploadTotal++;
			}
			// A fresh counter per submission, set before any save starts, so counts from an
			// earlier submit cannot reach uploadTotal early.
			activity.uploadCounter = new AtomicInteger();
			activity.uploadCounter.set(0);
			activity.uploadProgress.setVisibility(View.VISIBLE);
			activity.maskView.setVisibility(View.VISIBLE);
			HttpUtils.httpPost("http://203.0.113.1:8080/web/forother.action",
					ServiceRequest.newCompanyCheck(activity
							.buildCompanyJson()));
			// checkId has to be known before the saves, since it forms the file names such as
			// 3check<checkId>_1.jpg and the names the tasks look up.
			activity.checkId = HttpUtils
					.httpPost("http://203.0.113.1:8080/web/forother.action",
							ServiceRequest.selectCheckId(activity.userId));
			if (CBSCheck.image1Picked == 1) {
				// Expects the image view to hold a BitmapDrawable.
				Bitmap image = ((BitmapDrawable) activity.image1View
						.getDrawable()).getBitmap();
				activity.uploadHelper.saveBitmap(image,
						new FirstImageUploadCallback(this),
						"http://203.0.113.1:8080/web/forimage.action",
						"3check"
								+ activity.checkId
								+ "_1.jpg");
			}
			if (CBSCheck.image2Picked == 1) {
				Bitmap image = ((BitmapDrawable) activity.image2View
						.getDrawable()).getBitmap();
				activity.uploadHelper.saveBitmap(image,
						new SecondImageUploadCallback(this),
						"http://203.0.113.1:8080/web/forimage.action",
						"3check"
								+ activity.checkId
								+ "_2.jpg");
			}
		}
	}
}
