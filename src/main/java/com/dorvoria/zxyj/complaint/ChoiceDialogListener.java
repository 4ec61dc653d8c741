package com.dorvoria.zxyj.complaint;

import android.content.DialogInterface;

class ChoiceDialogListener implements android.content.DialogInterface.OnClickListener {
	final CreateXzlkjActivity activity;
	
	ChoiceDialogListener(CreateXzlkjActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.areaEdit.setText(activity.areaNames[which]);
	}
}
