/*
 * Image-load callback that puts the loaded bitmap, unchanged, into the ImageView it was loaded
 * for.
 */
package com.dorvoria.zxyj.hall;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dorvoria.zxyj.util.ImageCallback;

class CompanyDetailLogoCallback implements ImageCallback {
	final CompanyDetailCallback parent;

	CompanyDetailLogoCallback(CompanyDetailCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onImageLoaded(ImageView imageView, Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}
}
