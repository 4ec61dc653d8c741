/*
 * Shows a house picture on the detail screen once ImageLoader delivers it, setting the bitmap on
 * the view it was loaded for.
 */
package com.dorvoria.zxyj.hall;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dorvoria.zxyj.util.ImageCallback;

class DetailImageCallback implements ImageCallback
{
        /**
         * Set by the constructor and not read in this class.
         */
        final HouseDetailLoader loader;
        DetailImageCallback(HouseDetailLoader housedetailloader)
        {
                super();
                loader = housedetailloader;
        }

        @Override
        public void onImageLoaded(ImageView imageView, Bitmap bitmap)
        {
                imageView.setImageBitmap(bitmap);
        }
}
