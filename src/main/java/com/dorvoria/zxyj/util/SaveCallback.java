package com.dorvoria.zxyj.util;

import android.graphics.Bitmap;

/**
 * status is the raw code from HttpUtils.uploadFile. bitmap is the instance passed to saveBitmap.
 */
public interface SaveCallback {
     /**
      * @param bitmap
      * 
      * @param status
      *            result code of the upload
      */
     void onSaved(Bitmap bitmap, int status);
}
