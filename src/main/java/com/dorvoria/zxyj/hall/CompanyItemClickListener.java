/*
 * Opens CompanyDetail for a tapped company row, passing the company id as the integer extra
 * "comID".
 */
package com.dorvoria.zxyj.hall;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CompanyItemClickListener implements AdapterView.OnItemClickListener{
	
	final Company company;
	
	CompanyItemClickListener(Company company) {
		this.company = company;
	}
	
	public void onItemClick(AdapterView parent, final View view,
			int position, long id) {
		// The adapter index is the list position minus one, so the first list position has no item
		// of its own.
		final CompanyItem item = (CompanyItem) company.adapter.getItem(position - 1);
		// Integer.parseInt throws NumberFormatException if the id is not a plain integer.
		int comid = Integer.parseInt(item.getId());
		Intent intent = new Intent(company, CompanyDetail.class);
		intent.putExtra("comID", comid);
		company.startActivity(intent);
	}
	
}
