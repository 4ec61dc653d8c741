/*
 * Formats a date chosen through the focus path exactly like the click path, with the month shifted
 * from the picker's 0-based count and no padding.
 */
package com.dorvoria.zxyj.login;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class FoundingDateFocusSetListener implements DatePickerDialog.OnDateSetListener {
	final FoundingDateFocusListener owner;
	FoundingDateFocusSetListener(FoundingDateFocusListener owner) {this.owner = owner;}
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		owner.registActivity.timeInput.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
	}
}
