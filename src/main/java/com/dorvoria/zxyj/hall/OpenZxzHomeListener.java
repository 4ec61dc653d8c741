/*
 * Starts ZXZHome from the Mine screen when clicked, then calls applyTransition(1) on Mine.
 */
package com.dorvoria.zxyj.hall;

import android.content.Intent;
import android.view.View;

import com.dorvoria.zxyj.complaint.ZXZHome;

class OpenZxzHomeListener implements View.OnClickListener {
	final Mine mine;

	OpenZxzHomeListener(Mine mine) {
		this.mine = mine;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(mine, ZXZHome.class);
		mine.startActivity(intent);
		mine.applyTransition(1);
	}
}
