package com.dorvoria.zxyj.hall;

import android.view.View;

class MineRefreshListener implements View.OnClickListener {
	final Mine mine;

	MineRefreshListener(Mine mine) {
		this.mine = mine;
	}

	@Override
	public void onClick(View v) {
        	mine.showCancelDialog();
	}
}
