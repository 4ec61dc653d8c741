/*
 * Copies the area name at the tapped dialog position into the registration form's area field,
 * using the same areas array the dialog was built from.
 */
package com.dorvoria.zxyj.login;

import android.content.DialogInterface;

class AreaItemClickListener implements DialogInterface.OnClickListener{
	final AreaQueryClickListener parent;
	
    AreaItemClickListener(AreaQueryClickListener parent) {this.parent = parent;}
    
 @Override
 public void onClick(DialogInterface dialog, int which) {
		
	   parent.registActivity.areaInput.setText(parent.registActivity.areas[which]);
	}
}
