/*
 * Dialog cancel handler for the opinion screen that dismisses the dialog and leaves the typed
 * title and opinion in place.
 */
package com.dorvoria.zxyj.complaint;

import android.content.DialogInterface;

class OpinionDialogCancelListener implements DialogInterface.OnClickListener {
	final ZXZOpinion opinion;

	OpinionDialogCancelListener(final ZXZOpinion opinion) {
		this.opinion = opinion;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
