/*
 * Consumes every long press on a home list item by returning true and does nothing else with it.
 */
package com.dorvoria.zxyj.hall;

import android.view.View;
import android.widget.AdapterView;

class HomeItemLongClickListener implements AdapterView.OnItemLongClickListener {

	
	final Home home;
	
	HomeItemLongClickListener( Home home ) {
		this.home = home;
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		return true;
	}
}
