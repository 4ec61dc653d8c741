/*
 * Bridges the list's refresh and load-more callbacks to background work, starting a new task on
 * each call.
 */
package com.dorvoria.zxyj.hall;

import com.dorvoria.zxyj.method.RefreshListener;

class HomeLoadListener implements RefreshListener {

	final Home home;
	
	HomeLoadListener( Home home ) {
		this.home = home;
	}
	
	@Override
	public void onRefresh() {//刷新
		new HomeRefreshTask( this ).execute();
	}

	
	@Override
	public void onLoadMore() {
		new HomeLoadMoreTask( this ).execute();
	}

}
