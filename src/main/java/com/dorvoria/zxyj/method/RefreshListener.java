package com.dorvoria.zxyj.method;

/** Called by MyListView when the list is pulled down (onRefresh) or its footer asks for more (onLoadMore). */
public interface RefreshListener {
	void onRefresh();

	void onLoadMore();
}
