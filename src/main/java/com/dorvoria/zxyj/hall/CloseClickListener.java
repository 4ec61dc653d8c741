/*
 * Finishes the company detail activity when the attached view is clicked.
 */
package com.dorvoria.zxyj.hall;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final CompanyDetail detail;

	CloseClickListener(CompanyDetail detail) {
		this.detail = detail;
	}

	public void onClick(View v) {
		detail.finish();
	}
}
