/*
 * Puts the area name at the tapped dialog index into the area field of the parent's activity.
 */
package com.dorvoria.zxyj.login;

import android.content.DialogInterface;

class AreaDialogClickListener implements DialogInterface.OnClickListener{
	final RegistCBSAreaFocus parent;
	AreaDialogClickListener(RegistCBSAreaFocus parent){this.parent=parent;}
 @Override
 public void onClick(DialogInterface dialog, int which) {
		
	   parent.activity.areaInput.setText(parent.activity.areas[which]);
	}
}
