/*
 * Dialog button handler that cancels the confirmation dialog and leaves the ZXZInfo screen open
 * for more editing.
 */
package com.dorvoria.zxyj.complaint;

import android.content.DialogInterface;

class InfoDialogCancelListener implements DialogInterface.OnClickListener {
	final ZXZInfo info;

	InfoDialogCancelListener(final ZXZInfo info) {
		this.info = info;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
