/*
 * Click handler that closes the CreateXzlkjActivity screen by finishing it, without setting a
 * result.
 */
package com.dorvoria.zxyj.complaint;

import android.view.View;

class CreateXzlkjCloseListener implements View.OnClickListener {
	final CreateXzlkjActivity activity;
	
	CreateXzlkjCloseListener(CreateXzlkjActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
