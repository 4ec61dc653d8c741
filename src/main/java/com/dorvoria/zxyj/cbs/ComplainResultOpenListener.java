/*
 * Click handler that opens the CBSComplainResult screen on top of the complaint screen, then asks
 * CBSComplain to play transition 1.
 */
package com.dorvoria.zxyj.cbs;

import android.content.Intent;
import android.view.View;

class ComplainResultOpenListener implements View.OnClickListener {
	final CBSComplain activity;

	ComplainResultOpenListener(CBSComplain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CBSComplainResult.class);
		activity.startActivity(intent);
		activity.playTransition(1);
	}

}
