/*
 * The picked logo returns to Mine's onActivityResult under the static cbsImageRequestCode.
 */
package com.dorvoria.zxyj.hall;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class CbsLogoClickListener implements View.OnClickListener {
	final Mine mine;

	CbsLogoClickListener(Mine mine) {
		this.mine = mine;
	}

	@Override
	public void onClick(View v) {
		//从相册中选取logo
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		mine.startActivityForResult(intent, Mine.cbsImageRequestCode);
	}
}
