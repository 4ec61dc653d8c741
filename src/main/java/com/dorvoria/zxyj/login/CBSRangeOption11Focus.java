/*
 * Toggles option eleven each time its view gains focus, so the activity's range and the eleven
 * button's visibility flip together; losing focus changes nothing.
 */
package com.dorvoria.zxyj.login;

import android.view.View;

class CBSRangeOption11Focus implements View.OnFocusChangeListener {

	final CBSRange activity;

	CBSRangeOption11Focus(CBSRange activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if (!activity.elevenChosen) {
				activity.elevenChosen = true;
				// Multiplying on one focus gain and dividing on the next restores the value, e.g.
				// range 6 becomes 66, then 6 again.
				activity.range *= 11;
				activity.elevenRangeButton.setVisibility(View.VISIBLE);
			} else {
				activity.elevenChosen = false;
				activity.range /= 11;
				activity.elevenRangeButton.setVisibility(View.INVISIBLE);
			}
		}
	}

}
