/*
 * Uploads a bitmap on an executor thread and reports the upload's integer result through the
 * handler.
 */
package com.dorvoria.zxyj.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.dorvoria.zxyj.net.HttpUtils;

class SaveTask implements Runnable {
     private final String url;
     private final Bitmap bitmap;
     private final String param;
     private final Handler handler;
     final BitmapSaver saver;

     SaveTask(BitmapSaver saver, String url, Bitmap bitmap, String param,
               Handler handler) {
          this.saver = saver;
          this.url = url;
          this.bitmap = bitmap;
          this.param = param;
          this.handler = handler;
     }

     @Override
     public void run() {

          // Blocks this worker thread until the upload returns a result code.
          int result = HttpUtils.uploadFile(url, bitmap, param);

          // The message is sent whatever the code is, so the callback runs on success and on
          // failure alike.
          Message msg = handler.obtainMessage(result, bitmap);
          handler.sendMessage(msg);
     }
}
