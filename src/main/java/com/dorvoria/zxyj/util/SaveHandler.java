/*
 * Delivers an upload's status code and the uploaded bitmap to a SaveCallback on the handler's
 * thread.
 */
package com.dorvoria.zxyj.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class SaveHandler extends Handler {
     final BitmapSaver saver;
     private final SaveCallback callback;

     SaveHandler(BitmapSaver saver, SaveCallback callback) {
          this.saver = saver;
          this.callback = callback;
     }

     @Override
     public void handleMessage(Message msg) {
          // what holds the status code from HttpUtils.uploadFile, and obj holds the bitmap that
          // was sent.
          if (callback != null)
               callback.onSaved((Bitmap) msg.obj, msg.what);
     }
}
