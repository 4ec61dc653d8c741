/*
 * Passes the response string from a fetch task to the callback on the handler's thread.
 */
package com.dorvoria.zxyj.util;

import android.os.Handler;
import android.os.Message;

class StringHandler extends Handler {
     final ImageLoader loader;
     private final StringCallback callback;

     StringHandler(ImageLoader loader, StringCallback callback) {
          this.loader = loader;
          this.callback = callback;
     }

     @Override
     public void handleMessage(Message msg) {
          // obj is cast to String, matching what StringFetchTask sends; a null callback drops the
          // result.
          if (callback != null)
               callback.onResult((String) msg.obj);
     }
}
