/*
 * Sets a house list picture on its row's icon view once ImageLoader delivers it from
 * HouseListAdapter.
 */
package com.dorvoria.zxyj.hall;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dorvoria.zxyj.util.ImageCallback;

class ListImageCallback implements ImageCallback {

    final HouseListAdapter adapter;

    ListImageCallback(HouseListAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(ImageView imageView,Bitmap bitmap)
    {
        imageView.setImageBitmap(bitmap);

    }

}
