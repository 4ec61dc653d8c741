/*
 * Closes the drawer, reloads the list with the chosen city, keyword and company type, and stores
 * the returned total on Company.
 */
package com.dorvoria.zxyj.hall;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
	final Company company;

	SearchClickListener(Company company) {
		this.company = company;
	}

	public void onClick(View v) {
		company.drawerLayout.closeDrawers();
		company.total = company.listView.loadCompanies(2, company.cityName, company.keyword, company.companyType);
	}
}
