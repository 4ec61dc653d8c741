/*
 * Row click handler that returns the tapped city's name to the caller under the extra key
 * cityname, with result code 0, and closes the list.
 */
package com.dorvoria.zxyj.city;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener {
	final CityList cityList;

	CityItemClickListener(CityList cityList) {
		this.cityList = cityList;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		CityItem city = (CityItem) cityList.listView.getAdapter().getItem(
				position);
		String name = city.getName();
		// Reuses the launching intent as the result data.
		Intent intent = cityList.getIntent();
		intent.putExtra("cityname", name);
		cityList.setResult(0, intent);
		cityList.finish();
	}
}
