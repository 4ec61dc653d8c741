/*
 * SaveCallback for the second check image. After the bitmap is saved, it queues a
 * SecondImageUploadTask on TaskExecutor for the follow-up service calls.
 */
package com.dorvoria.zxyj.cbs;

import android.graphics.Bitmap;

import com.dorvoria.zxyj.util.SaveCallback;
import com.dorvoria.zxyj.util.TaskExecutor;

class SecondImageUploadCallback implements SaveCallback {
    final UploadClickListener listener;

    SecondImageUploadCallback(UploadClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSaved(Bitmap image, int code) {
        TaskExecutor.execute(new SecondImageUploadTask(this));
    }
}
