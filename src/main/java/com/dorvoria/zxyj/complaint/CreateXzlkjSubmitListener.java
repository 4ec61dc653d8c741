/*
 * Starts the house submission: the activity's mask layout is made visible first, and then the
 * submit work is handed to TaskExecutor through a CreateXzlkjSubmitRunnable.
 */
package com.dorvoria.zxyj.complaint;

import android.view.View;

import com.dorvoria.zxyj.util.TaskExecutor;

class CreateXzlkjSubmitListener implements View.OnClickListener {
	final CreateXzlkjActivity activity;
	
	CreateXzlkjSubmitListener(CreateXzlkjActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.maskLayout.setVisibility(View.VISIBLE);
		TaskExecutor.execute(new CreateXzlkjSubmitRunnable(this));
	}

}
