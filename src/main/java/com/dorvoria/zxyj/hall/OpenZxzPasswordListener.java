/*
 * Starts ZXZPassword from the Mine screen when clicked, then calls applyTransition(1) on Mine.
 */
package com.dorvoria.zxyj.hall;

import android.content.Intent;
import android.view.View;

import com.dorvoria.zxyj.complaint.ZXZPassword;

class OpenZxzPasswordListener implements View.OnClickListener {
	final Mine mine;

	OpenZxzPasswordListener(Mine mine) {
		this.mine = mine;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(mine, ZXZPassword.class);
		mine.startActivity(intent);
		mine.applyTransition(1);
	}
}
