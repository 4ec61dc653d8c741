/*
 * Opens the city list screen from the Home activity on click, using request code 0 so Home gets
 * the result back.
 */
package com.dorvoria.zxyj.hall;

import android.content.Intent;
import android.view.View;

import com.dorvoria.zxyj.city.CityList;

class CityListClickListener implements View.OnClickListener{
	final Home home;
	CityListClickListener(Home home){this.home=home;}
	@Override
	public void onClick(View v){
		Intent intent=new Intent(home,CityList.class);
	    home.startActivityForResult(intent, 0);
		}
}
