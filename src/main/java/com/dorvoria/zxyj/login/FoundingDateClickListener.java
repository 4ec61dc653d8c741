/*
 * On each click, opens a date picker preset from the given Calendar, and
 * FoundingDateClickSetListener writes the pick into the registration screen's timeInput.
 */
package com.dorvoria.zxyj.login;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class FoundingDateClickListener implements View.OnClickListener{
	final RegistCBS registActivity;
    private final Calendar calendar;
    FoundingDateClickListener(RegistCBS registActivity, Calendar calendar){
    	this.registActivity=registActivity;this.calendar=calendar;
    }
 @Override
 public void onClick(View v) {
				// The Calendar is read at every click and nothing here updates it, so the dialog
				// reopens at its date, not the last pick.
				DatePickerDialog dialog=new DatePickerDialog(registActivity,new FoundingDateClickSetListener(this),
						calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
				dialog.show();
			
	  	}
	}
