package com.dorvoria.zxyj.complaint;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	final ZXZAppraise activity;
	
	DialogCancelListener(ZXZAppraise activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
