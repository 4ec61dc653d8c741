/*
 * Starts ZXZOpinion from the Mine screen when clicked, then calls applyTransition(1), matching
 * MineOpenZxzOpinionListener.
 */
package com.dorvoria.zxyj.hall;

import android.content.Intent;
import android.view.View;

import com.dorvoria.zxyj.complaint.ZXZOpinion;

class OpenZxzOpinionListener implements View.OnClickListener {
	final Mine mine;

	OpenZxzOpinionListener(Mine mine) {
		this.mine = mine;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(mine, ZXZOpinion.class);
		mine.startActivity(intent);
		mine.applyTransition(1);
	}
}
