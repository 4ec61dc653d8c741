/*
 * Gallery button for complaint image slot 5. It sets pickIndex to the slot before opening the
 * system image picker.
 */
package com.dorvoria.zxyj.cbs;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class ImagePick5Listener implements View.OnClickListener {
	final CBSComplain activity;

	ImagePick5Listener(CBSComplain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pickIndex = 5;
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// With request code 1 shared by all pickers, pickIndex alone marks the result as slot 5.
		activity.startActivityForResult(intent, 1);
	}

}
