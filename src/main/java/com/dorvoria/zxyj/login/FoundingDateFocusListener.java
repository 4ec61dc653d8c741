/*
 * A date picker opens when focus changes and the registration date field holds it;
 * FoundingDateFocusSetListener writes the picked date back.
 */
package com.dorvoria.zxyj.login;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class FoundingDateFocusListener implements View.OnFocusChangeListener{
	final RegistCBS registActivity;
    private final Calendar calendar;
	FoundingDateFocusListener(RegistCBS registActivity, Calendar calendar) {
		this.registActivity = registActivity;this.calendar=calendar;
	}
@Override
public void onFocusChange(View v, boolean hasFocus) {
   	    // Checks timeInput itself, not the hasFocus argument or v, so the view losing focus opens
   	    // no dialog.
   	    if(registActivity.timeInput.hasFocus()){
			DatePickerDialog dialog=new DatePickerDialog(registActivity,new FoundingDateFocusSetListener(this),
					calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			dialog.show();
		}
	
	}
  }
