/*
 * Opens the city list screen on a click and expects its result back on the company screen under
 * request code 2.
 */
package com.dorvoria.zxyj.hall;

import android.content.Intent;
import android.view.View;

import com.dorvoria.zxyj.city.CityList;

class CompanyCityClickListener implements View.OnClickListener{

	final Company company;
	
	CompanyCityClickListener( Company company ) {
		this.company = company;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent( company , CityList.class );
		company.startActivityForResult(intent, 2);
	}

}
