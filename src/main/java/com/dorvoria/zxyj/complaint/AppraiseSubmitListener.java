/*
 * Checks the appraisal text before asking for confirmation: fewer than two characters only shows a
 * toast, and anything longer opens the activity's confirmation dialog.
 */
package com.dorvoria.zxyj.complaint;

import android.view.View;
import android.widget.Toast;

class AppraiseSubmitListener implements View.OnClickListener {
	final ZXZAppraise activity;
	
	AppraiseSubmitListener(ZXZAppraise activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.appraiseEdit.getText().length() < 2) {
			Toast.makeText(activity.getApplicationContext(), "请认真填写", Toast.LENGTH_SHORT).show();
		}else{
			activity.showConfirmDialog();
		}
	}
}
