/*
 * Dialog button handler that cancels its own dialog without submitting anything or otherwise
 * touching the CBSComplain screen.
 */
package com.dorvoria.zxyj.cbs;

import android.content.DialogInterface;

class ComplainCancelListener implements DialogInterface.OnClickListener {
	final CBSComplain activity;

	ComplainCancelListener(CBSComplain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
