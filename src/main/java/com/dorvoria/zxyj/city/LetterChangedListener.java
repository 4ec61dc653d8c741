/*
 * Handles touches on the letter bar. When the touched letter starts a section, it scrolls the city
 * list there and shows that letter in the overlay.
 */
package com.dorvoria.zxyj.city;

import android.view.View;

class LetterChangedListener implements LetterTouchListener {
	final CityList cityList;

	LetterChangedListener(CityList cityList) {
		this.cityList = cityList;
	}

	@Override
	public void onLetterTouched(String letter) {
		if (cityList.positionMap.get(letter) != null) {
			int position = (Integer) cityList.positionMap.get(letter);

			cityList.listView.setSelection(position);
			cityList.overlay.setText(cityList.letters[position]);
			cityList.overlay.setVisibility(View.VISIBLE);
			// Cancels any pending hide first, so the overlay stays visible for 1.5 seconds after
			// the latest touch.
			cityList.handler.removeCallbacks(cityList.hideOverlayTask);
			cityList.handler.postDelayed(cityList.hideOverlayTask,
					1500L);
		}
	}
}
