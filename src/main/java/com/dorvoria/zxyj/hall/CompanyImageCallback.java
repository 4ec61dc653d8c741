/*
 * Puts a bitmap that arrives after loading into the ImageView the loader hands back for that
 * company row.
 */
package com.dorvoria.zxyj.hall;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dorvoria.zxyj.util.ImageCallback;

class CompanyImageCallback implements ImageCallback {
	final CompanyListAdapter adapter;

	CompanyImageCallback(CompanyListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onImageLoaded(ImageView imageView, Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}
}
