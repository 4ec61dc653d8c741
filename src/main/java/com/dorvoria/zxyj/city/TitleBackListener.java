/*
 * Title-bar back button handler that closes the city list without setting a result.
 */
package com.dorvoria.zxyj.city;

import android.view.View;

class TitleBackListener implements View.OnClickListener {
	final CityList cityList;

	TitleBackListener(CityList cityList) {
		this.cityList = cityList;
	}

	@Override
	public void onClick(View v) {
		cityList.finish();
	}
	
}
