/*
 * Returns true for every long press on a company row, consuming the event without doing anything
 * else.
 */
package com.dorvoria.zxyj.hall;

import android.view.View;
import android.widget.AdapterView;

class CompanyItemLongClickListener implements AdapterView.OnItemLongClickListener{
	
	final Company company;
	
	CompanyItemLongClickListener(Company company) {
		this.company = company;
	}
	
	public boolean onItemLongClick(AdapterView parent, final View view,
			int position, long id) {
		return true;
	}
	
}
