/*
 * Opens the system image picker over external media when clicked; the chosen picture returns to
 * Mine as an activity result tagged with Mine.zxzImageRequestCode.
 */
package com.dorvoria.zxyj.hall;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class UserLogoClickListener implements View.OnClickListener {
	final Mine mine;

	UserLogoClickListener(Mine mine) {
		this.mine = mine;
	}

	@Override
	public void onClick(View v) {
		//从相册中选取头像
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		mine.startActivityForResult(intent, Mine.zxzImageRequestCode);
	}
}
