/*
 * Wraps ListView with a pull-down header and a tap-to-load footer that call a RefreshListener.
 * Touch events move through ACTION_DOWN, MOVE and UP to decide whether to call refresh; refreshing
 * and loading flags block overlapping requests until the caller reports completion. The load
 * methods first fetch a row count from the server, waiting for the reply, then start a refresh.
 */
package com.dorvoria.zxyj.method;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvoria.zxyj.net.HouseRequestBuilder;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.ServiceRequest;

/**
 * A list with one header row (pull down to refresh) and a footer row (tap to load more). Item positions
 * count the header, so row i of the adapter is position i + 1.
 */
public class MyListView extends ListView {
	/**
	 * Compared with half the finger travel, so the finger must move more than about 120 px.
	 */
	private static final int PULL_DISTANCE = 60;
	private RefreshListener listener;
	private final TextView headerText;
	private final TextView footerText;
	private boolean refreshing;
	private boolean loading;
	/**
	 * Negative means no anchor yet, so the next move sets one.
	 */
	private float startY = -1;
	private int pullDistance;

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout header = new LinearLayout(context);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		headerText.setPadding(0, 20, 0, 20);
		headerText.setVisibility(View.GONE);
		header.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// Added as not selectable so the header row ignores clicks.
		addHeaderView(header, null, false);
		footerText = new TextView(context);
		footerText.setGravity(Gravity.CENTER);
		footerText.setPadding(0, 20, 0, 20);
		footerText.setText("加载更多");
		footerText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				loadMore();
			}
		});
		addFooterView(footerText, null, false);
	}

	public void setOnRefreshListener(RefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Re-anchors when the list is not at its top, so a pull only counts from the moment
			// the first row shows.
			if (startY < 0 || getFirstVisiblePosition() != 0)
				startY = ev.getY();
			// The cast applies before the halving: a 121 px drag gives 60, not over the threshold;
			// 122 px gives 61 and shows 松开刷新.
			pullDistance = (int) (ev.getY() - startY) / 2;
			// Skipped while refreshing so the 正在刷新... text and padding stay put.
			if (!refreshing && pullDistance > 0) {
				headerText.setVisibility(View.VISIBLE);
				headerText.setPadding(0, 20 + pullDistance, 0, 20);
				headerText.setText(pullDistance > PULL_DISTANCE ? "松开刷新" : "下拉刷新");
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Release past the threshold starts a refresh; a shorter pull just hides the header
			// again.
			if (!refreshing && pullDistance > PULL_DISTANCE)
				refresh();
			else if (!refreshing)
				headerText.setVisibility(View.GONE);
			// Reset so the next gesture starts without an anchor or a leftover distance.
			startY = -1;
			pullDistance = 0;
			break;
		}
		// Always passed on so the list still scrolls and rows still get their clicks.
		return super.onTouchEvent(ev);
	}

	/** Shows the header and asks the listener for fresh rows. */
	public void refresh() {
		// Stays true until onRefreshComplete; it blocks pull feedback and loadMore meanwhile.
		refreshing = true;
		headerText.setPadding(0, 20, 0, 20);
		headerText.setText("正在刷新...");
		headerText.setVisibility(View.VISIBLE);
		// Scrolls to position 0, the header, so the refreshing text is seen.
		setSelection(0);
		// With no listener the header keeps showing 正在刷新... until onRefreshComplete is called.
		if (listener != null)
			listener.onRefresh();
	}

	public void beginRefresh() {
		refresh();
	}

	public void onRefreshComplete() {
		refreshing = false;
		headerText.setVisibility(View.GONE);
	}

	public void refreshComplete() {
		onRefreshComplete();
	}

	private void loadMore() {
		// Taps while busy or with no listener do nothing; the footer stays at 正在加载... until
		// onLoadMoreComplete.
		if (loading || refreshing || listener == null)
			return;
		loading = true;
		footerText.setText("正在加载...");
		listener.onLoadMore();
	}

	public void onLoadMoreComplete() {
		loading = false;
		footerText.setText("加载更多");
	}

	public void loadMoreComplete() {
		onLoadMoreComplete();
	}

	/**
	 * Asks the server how many rows match (kind 1 spaces, kind 2 companies), starts a refresh and returns the
	 * count.
	 */
	public int loadPage(int kind, CharSequence city, String keyword, int filter) {
		// Any kind other than 1 takes the company request.
		if (kind == 1)
			return countAndRefresh(HouseRequestBuilder.getHouseNumByAreaName(city, keyword, filter));
		return countAndRefresh(ServiceRequest.getComNumByAreaName(city, keyword, filter));
	}

	public int loadCompanies(int kind, CharSequence city, String keyword, int filter) {
		return loadPage(kind, city, keyword, filter);
	}

	/** The same for spaces with the drawer's filters. */
	public int loadFilteredPage(int kind, CharSequence city, String keyword, int area, int sort, int style) {
		return countAndRefresh(HouseRequestBuilder.getHouseNumByAreaNamePaged(city, keyword, area, sort, style));
	}

	public int refreshWithFilter(int kind, CharSequence city, String keyword, int area, int sort, int style) {
		return loadFilteredPage(kind, city, keyword, area, sort, style);
	}

	/**
	 * Blocks until HttpUtils.httpPost answers. A reply of "42\n" trims to 42; a failed post gives
	 * "", whose parse error is caught, so the count is 0. Refresh runs either way, after the count
	 * is known.
	 */
	private int countAndRefresh(String request) {
		int count = 0;
		try {
			count = Integer.parseInt(HttpUtils.httpPost("http://203.0.113.1:8080/cyweb/forother.action", request).trim());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		refresh();
		return count;
	}
}
