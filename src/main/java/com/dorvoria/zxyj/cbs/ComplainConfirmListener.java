/*
 * Confirm button handler for the complaint dialog. It asks CBSComplain to submit the complaint,
 * then shows a short toast saying the appeal succeeded and to wait for the result.
 */
package com.dorvoria.zxyj.cbs;

import android.content.DialogInterface;
import android.widget.Toast;

class ComplainConfirmListener implements DialogInterface.OnClickListener {
	final CBSComplain activity;

	ComplainConfirmListener(CBSComplain activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.submitComplaint();
		Toast.makeText(activity.getApplicationContext(), "申诉成功，请耐心等待处理结果！",
				Toast.LENGTH_SHORT).show();
	}
	
}
