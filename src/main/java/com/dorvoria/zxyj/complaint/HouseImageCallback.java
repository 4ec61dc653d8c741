/*
 * Callback handed to ImageLoader that sets a bitmap loaded later on the ImageView the loader
 * passes back, without reading anything from the adapter it holds.
 */
package com.dorvoria.zxyj.complaint;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dorvoria.zxyj.util.ImageCallback;

class HouseImageCallback implements ImageCallback {
    final HouseListAdapter adapter;

    HouseImageCallback(HouseListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
