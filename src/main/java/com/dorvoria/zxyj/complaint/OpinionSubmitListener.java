/*
 * Submit handler that requires the title and the opinion to have at least two characters each
 * before it opens the confirm dialog.
 */
package com.dorvoria.zxyj.complaint;

import android.view.View;
import android.widget.Toast;

class OpinionSubmitListener implements View.OnClickListener {
	final ZXZOpinion opinion;

	OpinionSubmitListener(final ZXZOpinion opinion) {
		this.opinion = opinion;
	}

	public void onClick(View v) {
		// 提交编辑
		if (opinion.titleInput.getText().length() < 2) {
			Toast.makeText(opinion.getApplicationContext(), "请认真填写",
					Toast.LENGTH_SHORT).show();
		} else if (opinion.opinionInput.getText().length() < 2) {
			Toast.makeText(opinion.getApplicationContext(), "请认真填写",
					Toast.LENGTH_SHORT).show();
		} else
			opinion.showConfirmDialog();
	}
}
