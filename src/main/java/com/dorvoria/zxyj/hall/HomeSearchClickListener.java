/*
 * Closes the drawers on a search tap and refreshes the list with the current filters, storing the
 * returned count in home.total.
 */
package com.dorvoria.zxyj.hall;

import android.view.View;

class HomeSearchClickListener implements View.OnClickListener {

	final Home home;
	HomeSearchClickListener( Home home ) {
		this.home = home;
	}
	
	@Override
	public void onClick(View v) {//右上角的搜索点击
		home.drawerLayout.closeDrawers();//点击搜索之后，关闭抽屉
		home.total = home.listView.refreshWithFilter(1,
				home.selectedCity, home.keyword, home.areaIndex, home.sortType, home.filterType);
	}

}
