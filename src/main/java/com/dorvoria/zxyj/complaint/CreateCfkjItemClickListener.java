/*
 * Dialog item handler that copies the tapped entry of areaNames into the areaEdit field.
 */
package com.dorvoria.zxyj.complaint;

import android.content.DialogInterface;

class CreateCfkjItemClickListener implements DialogInterface.OnClickListener {
	final CreateCfkjActivity activity;

	CreateCfkjItemClickListener(final CreateCfkjActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The index which selects the name, so it must be a valid index into areaNames.
		activity.areaEdit.setText(activity.areaNames[which]);
	}
}
