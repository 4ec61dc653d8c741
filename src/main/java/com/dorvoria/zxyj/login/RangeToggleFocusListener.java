package com.dorvoria.zxyj.login;

import android.view.View;

class RangeToggleFocusListener implements View.OnFocusChangeListener {

	final CBSRange range;

	RangeToggleFocusListener(CBSRange activity) {
		this.range = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if (range.flag5 == false) {
				range.flag5 = true;
				range.range *= 11;
				range.elevenRangeButton.setVisibility(View.VISIBLE);
			} else {
				range.flag5 = false;
				range.range /= 11;
				range.elevenRangeButton.setVisibility(View.INVISIBLE);
			}
		}
	}

}
