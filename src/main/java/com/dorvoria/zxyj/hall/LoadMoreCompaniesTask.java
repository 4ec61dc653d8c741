/*
 * Loads the next page of companies for the Company screen. The background thread posts a search
 * built from the screen's city, keyword, type and sort filters at offset pageNo and replaces
 * `items` with the parsed result. onPostExecute then runs on the UI thread, appends those items to
 * the adapter unless the offset has run past `total`, and tells the list that loading finished.
 */
package com.dorvoria.zxyj.hall;

import android.os.AsyncTask;
import android.widget.Toast;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.ServiceRequest;

import java.util.Iterator;

class LoadMoreCompaniesTask extends AsyncTask<Void, Void, Void>{
	
	final CompanyTaskCallback parent;
	
	LoadMoreCompaniesTask(CompanyTaskCallback callback) {
		parent = callback;
	}
	
	protected Void doInBackground(Void... params) {
		try {
			String response = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",
					ServiceRequest.getComByAreaName2(parent.company.cityName, parent.company.keyword,
							parent.company.decorationType, parent.company.companyType, parent.company.sortType,
							parent.company.pageNo, parent.company.pageSize));
			parent.company.items = parent.company.parseCompanyList(response);
			// pageNo advances by pageSize, so it works as a row offset; an empty response leaves
			// it unchanged so the same offset is asked for again.
			if (!response.equals(""))// 请求失败时下次仍加载这一页
				parent.company.pageNo += parent.company.pageSize;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void onPostExecute(Void result) {
		Iterator<CompanyItem> iter = parent.company.items.iterator();
		// With total 45 and pageSize 10, the toast shows once pageNo is 55 or more (for example
		// 60), and the fetched items are not appended. At 50 they are still added.
		if (parent.company.total + parent.company.pageSize <= parent.company.pageNo) {
			Toast.makeText(parent.company.getApplicationContext(), "已经没有更多服务商可供加载", Toast.LENGTH_SHORT).show();
		} else {
			while (iter.hasNext()) {
				CompanyItem item = iter.next();
				parent.company.adapter.addItem(item);
			}
		}
		parent.company.adapter.notifyDataSetChanged();
		// notifyDataSetChanged and onLoadMoreComplete run on both branches, so the list always
		// leaves its loading state.
		parent.company.listView.onLoadMoreComplete();
	}
	
}
