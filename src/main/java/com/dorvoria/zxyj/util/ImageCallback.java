/*
 * Receives a bitmap loaded from the network along with the ImageView it was requested for.
 */
package com.dorvoria.zxyj.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageCallback {
     void onImageLoaded(ImageView imageView, Bitmap bitmap);
}
