/*
 * Closes the CBSCheck screen, then shows a short toast saying the materials were uploaded and
 * await processing.
 */
package com.dorvoria.zxyj.cbs;

import android.widget.Toast;

class CheckFinishTask implements Runnable {
	final CBSCheck activity;

	CheckFinishTask(CBSCheck activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
		// Uses the application context because the activity has just been finished.
		Toast.makeText(activity.getApplicationContext(), "资料已经上传,请等待系统处理!",
				Toast.LENGTH_SHORT).show();
	}
}
