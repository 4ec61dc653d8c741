/*
 * Click handler that finishes the SureCorRelationActivity it holds, leaving without a result.
 */
package com.dorvoria.zxyj.complaint;

import android.view.View;

class SureCorCloseListener implements View.OnClickListener {
	final SureCorRelationActivity activity;
	
	SureCorCloseListener(SureCorRelationActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
