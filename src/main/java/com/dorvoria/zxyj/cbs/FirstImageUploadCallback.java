/*
 * SaveCallback for the first check image. Once the bitmap has been saved, it queues a
 * FirstImageUploadTask on TaskExecutor to make the follow-up service calls.
 */
package com.dorvoria.zxyj.cbs;

import android.graphics.Bitmap;

import com.dorvoria.zxyj.util.SaveCallback;
import com.dorvoria.zxyj.util.TaskExecutor;

class FirstImageUploadCallback implements SaveCallback {
	final UploadClickListener listener;

	FirstImageUploadCallback(UploadClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSaved(Bitmap image, int code) {
		TaskExecutor.execute(new FirstImageUploadTask(this));
	}
}
