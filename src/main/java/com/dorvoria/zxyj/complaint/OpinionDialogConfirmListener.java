/*
 * Confirm handler that sends the feedback title and text, together with the user's id and type,
 * through StatusRequest.insertMsg to the server. On a reply of "1" it thanks the user, runs
 * transition 1 and closes the screen. On any other reply it shows a network error and cancels the
 * dialog, leaving the screen open for another try.
 */
package com.dorvoria.zxyj.complaint;

import android.content.DialogInterface;
import android.widget.Toast;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.StatusRequest;

class OpinionDialogConfirmListener implements DialogInterface.OnClickListener {
	final ZXZOpinion opinion;

	OpinionDialogConfirmListener(final ZXZOpinion opinion) {
		this.opinion = opinion;
	}

	public void onClick(DialogInterface dialog, int which) {
		String returnResult;
		returnResult = HttpUtils.httpPost(
				"http://203.0.113.10:8080/cyweb/forother.action",
				StatusRequest.insertMsg(opinion.userId + "",
						opinion.userType + "", "0", opinion.titleInput
								.getText() + "", "11", opinion.opinionInput
								.getText() + "", "0"));

		if (returnResult.equals("1")) {
			Toast.makeText(opinion.getApplicationContext(), "谢谢您对我们软件提出的宝贵意见,我们会认真改进",
					Toast.LENGTH_LONG).show();
			opinion.applyTransition(1);
			opinion.finish();
		} else {
			Toast.makeText(opinion.getApplicationContext(), "网络异常,请稍后再试",
					Toast.LENGTH_LONG).show();
			dialog.cancel();
		}
	}
}
