/*
 * Opens the system gallery picker for external images. The chosen image returns to
 * CreateJzkjActivity's onActivityResult under its requestImageCode.
 */
package com.dorvoria.zxyj.complaint;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class CreateJzkjPictureClickListener implements View.OnClickListener {
	final CreateJzkjActivity activity;

	CreateJzkjPictureClickListener(CreateJzkjActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent i = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(i, activity.requestImageCode);
	}
}
