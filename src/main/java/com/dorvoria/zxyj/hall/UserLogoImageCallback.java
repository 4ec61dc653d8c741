/*
 * When an image finishes loading, crops it to a rounded picture with ImageUtil.makeRounded and
 * shows that in the view the loader passed in.
 */
package com.dorvoria.zxyj.hall;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dorvoria.zxyj.net.ImageUtil;
import com.dorvoria.zxyj.util.ImageCallback;

class UserLogoImageCallback implements ImageCallback {
	final Mine mine;

	UserLogoImageCallback(Mine mine) {
		this.mine = mine;
	}

	@Override
	public void onImageLoaded(ImageView view, Bitmap bitmap) {
		Bitmap picture = ImageUtil.makeRounded(bitmap);
		view.setImageBitmap(picture);
	}
}
