/*
 * Reloads the home list from its first page. In the background it resets pageNo to 0, posts the
 * current filters, stores the parsed houses and sets pageNo for the next load-more. Then, on the
 * UI thread, it replaces the adapter's items, filling the list only when home.total is non-zero
 * and otherwise showing a centred toast.
 */
package com.dorvoria.zxyj.hall;

import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.dorvoria.zxyj.net.HouseRequestBuilder;
import com.dorvoria.zxyj.net.HttpUtils;

import java.util.Iterator;

class HomeRefreshTask extends AsyncTask<Void, Void, Void> {

	final HomeLoadListener owner;
	HomeRefreshTask( HomeLoadListener owner ) {
		this.owner = owner;
	}
	
	protected Void fetchData(Void... params) {
		Log.i("Home", "去网络加载数据");
		try {
			owner.home.pageNo = 0;
			String result = HttpUtils
					.httpPost("http://203.0.113.1:8080/cyweb/forother.action",
							HouseRequestBuilder.getHouseByAreaNameRange(owner.home.selectedCity, 
									owner.home.keyword,
									owner.home.areaIndex, 
									owner.home.pageNo,
									owner.home.pageSize,
									owner.home.sortType,
									owner.home.filterType));

			owner. home.houses = owner. home.parseHouses(result);

			// Setting pageNo to pageSize makes the next load-more start after this page, e.g. at
			// 10 with a page size of 10.
			owner. home.pageNo = owner. home.pageSize;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	protected void applyResult(Void result) {
		Iterator<HouseInfo> it = owner.home.houses.iterator();
		owner.home.adapter.clear();
		if (owner.home.total != 0) {
			while (it.hasNext()) {
				owner.home.adapter.addItem(it.next());
			}
		} else {
			Toast toast = Toast.makeText(owner.home.getApplicationContext(), "没有公开招标的装修空间,请猛戳左上角",
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, -200);
			toast.show();
		}
		owner.home.adapter.notifyDataSetChanged();

		// Ends the list's refresh state whether or not items were added.
		owner.home.listView.onRefreshComplete();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return fetchData(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		applyResult(result);
	}

}
