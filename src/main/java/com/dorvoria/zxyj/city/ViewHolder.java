/*
 * Caches one city row's name and letter views for reuse by CityAdapter.
 */
package com.dorvoria.zxyj.city;

import android.widget.TextView;

class ViewHolder {
	TextView nameView;
	TextView alphaView;
	final CityAdapter adapter;

	ViewHolder(CityAdapter adapter) {
		this.adapter = adapter;
	}
}
