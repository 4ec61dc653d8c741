/*
 * Dialog item handler that uses the tapped position as an index into areaNames, so the dialog's
 * items must follow areaNames order.
 */
package com.dorvoria.zxyj.complaint;

import android.content.DialogInterface;

class CreateXzlkjItemClickListener implements android.content.DialogInterface.OnClickListener {
	final CreateXzlkjActivity activity;
	
	CreateXzlkjItemClickListener(CreateXzlkjActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.areaEdit.setText(activity.areaNames[which]);
	}
}
