/*
 * Runs on the thread that created it and hands a downloaded bitmap, with the target view, to the
 * callback.
 */
package com.dorvoria.zxyj.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageHandler extends Handler {
     final ImageLoader loader;
     private final ImageCallback callback;
     private final ImageView target;

     ImageHandler(ImageLoader loader, ImageCallback callback, ImageView target) {
          this.loader = loader;
          this.callback = callback;
          this.target = target;
     }

     @Override
     public void handleMessage(Message msg) {
          // With a null callback, the message is dropped and the view is not touched.
          if (callback != null)
               callback.onImageLoaded(target, (Bitmap) msg.obj);
     }
}
