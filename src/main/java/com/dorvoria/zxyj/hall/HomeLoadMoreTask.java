package com.dorvoria.zxyj.hall;

import android.os.AsyncTask;
import android.widget.Toast;

import com.dorvoria.zxyj.net.HouseRequestBuilder;
import com.dorvoria.zxyj.net.HttpUtils;

import java.util.Iterator;

class HomeLoadMoreTask extends AsyncTask<Void, Void, Void> {

	final HomeLoadListener owner;
	
	HomeLoadMoreTask( HomeLoadListener owner ) {
		this.owner = owner;
	}
	
	/**
	 * Sends the same filters as refresh. pageNo advances by pageSize after each fetch that got a
	 * reply; a failed request (empty reply) leaves it, so the next load-more asks for the same page.
	 */
	protected Void fetchMore(Void... params) {
		try {
			String result = HttpUtils
					.httpPost("http://203.0.113.1:8080/cyweb/forother.action",
							HouseRequestBuilder.getHouseByAreaNameRange(
									owner. home.selectedCity, 
									owner. home.keyword,
									owner. home.areaIndex, 
									owner. home.pageNo,
									owner. home.pageSize,
									owner. home.sortType,
									owner. home.filterType));

			owner. home.houses = owner. home.parseHouses(result);

			if (!result.equals(""))
				owner. home.pageNo += owner. home.pageSize;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	protected void applyMore(Void result) {
		Iterator<HouseInfo> it = owner.home.houses.iterator();

		// pageNo has already advanced. With total 25 and pageSize 10, loads that bring pageNo to
		// 20 and 30 add items (35 > 30), and the load that brings it to 40 shows the toast; with
		// total 20 the load that brings it to 30 does.
		if (owner.home.total + owner.home.pageSize > owner.home.pageNo) {

			while (it.hasNext()) {
				owner.home.adapter.addItem(it.next());
			}
		} else {
			Toast.makeText(owner.home.getApplicationContext(), "已经没有更多数据可供加载",
					Toast.LENGTH_SHORT).show();
		}


		owner.home.adapter.notifyDataSetChanged();
		owner.home.listView.onLoadMoreComplete();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return fetchMore(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		applyMore(result);
	}

}
