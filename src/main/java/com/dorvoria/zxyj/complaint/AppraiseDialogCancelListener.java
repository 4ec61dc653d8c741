/*
 * Dialog button handler that only cancels the dialog it was clicked in and leaves the ZXZAppraise
 * screen untouched.
 */
package com.dorvoria.zxyj.complaint;

import android.content.DialogInterface;

class AppraiseDialogCancelListener implements DialogInterface.OnClickListener {
	final ZXZAppraise activity;
	
	AppraiseDialogCancelListener(ZXZAppraise activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
