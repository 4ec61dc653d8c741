/*
 * Runnable posted by LetterChangedListener that hides the CityList letter overlay when its delay
 * runs out.
 */
package com.dorvoria.zxyj.city;

import android.view.View;

class HideOverlayTask implements Runnable {
	final CityList cityList;

	HideOverlayTask(CityList cityList) {
		this.cityList = cityList;
	}

	@Override
	public void run() {
		cityList.overlay.setVisibility(View.GONE);
	}
}
