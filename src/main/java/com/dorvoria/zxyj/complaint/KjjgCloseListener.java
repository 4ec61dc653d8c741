/*
 * Click handler that finishes the KjjgActivity it holds, closing that screen without a result.
 */
package com.dorvoria.zxyj.complaint;

import android.view.View;

class KjjgCloseListener implements View.OnClickListener {
	final KjjgActivity activity;
	
	KjjgCloseListener(KjjgActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
