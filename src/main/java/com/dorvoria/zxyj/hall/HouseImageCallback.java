/*
 * Sets a loaded house picture on the ImageView that the loader passes in, not on any view taken
 * from owner.
 */
package com.dorvoria.zxyj.hall;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dorvoria.zxyj.util.ImageCallback;

class HouseImageCallback implements ImageCallback {

    final HouseDetailCallback owner;

    HouseImageCallback(HouseDetailCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Bitmap bitmap) {

        imageView.setImageBitmap(bitmap);

    }

}
