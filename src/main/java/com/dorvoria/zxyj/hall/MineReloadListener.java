package com.dorvoria.zxyj.hall;

import android.view.View;

class MineReloadListener implements View.OnClickListener {
	final Mine mine;

	MineReloadListener(Mine mine) {
		this.mine = mine;
	}

	@Override
	public void onClick(View v) {
        	mine.showCancelDialog();
	}
}
