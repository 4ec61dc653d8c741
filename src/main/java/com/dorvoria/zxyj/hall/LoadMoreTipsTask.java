/*
 * Appends the next page of tips. The background step requests pageSize messages starting at
 * pageIndex and parses them into extraList. onPostExecute runs on the UI thread and adds them to
 * itemList.
 */
package com.dorvoria.zxyj.hall;

import android.os.AsyncTask;
import android.widget.Toast;

class LoadMoreTipsTask extends AsyncTask<Void, Void, Void>{
	
	final ToolTipDetailCallback parent;
	
	LoadMoreTipsTask(ToolTipDetailCallback callback) {
		parent = callback;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			String response = parent.activity.buildTipRequest(parent.activity.pageIndex, parent.activity.pageSize);
			parent.activity.extraList = parent.activity.parseMessages(response);
			if (!response.equals(""))// 请求失败时下次仍加载这一页
				parent.activity.pageIndex += parent.activity.pageSize;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		parent.activity.itemList.addAll(parent.activity.extraList);
		// An empty page shows a "no more messages" toast. Otherwise extraList is emptied for reuse
		// and the adapter refreshed. In both cases the list's load-more state is ended.
		if (parent.activity.extraList.size() == 0) {
			Toast.makeText(parent.activity.getApplicationContext(), "没有更多消息喽", Toast.LENGTH_SHORT).show();
		} else {
			parent.activity.extraList.clear();
			parent.activity.adapter.notifyDataSetChanged();
		}
		parent.activity.tipListView.onLoadMoreComplete();
	}

}
