/*
 * Reloads tips from the first page. pageIndex resets to 0, and the first pageSize messages are
 * fetched and parsed off the UI thread. onPostExecute then replaces itemList with them.
 */
package com.dorvoria.zxyj.hall;

import android.os.AsyncTask;
import android.widget.Toast;

class RefreshTipsTask extends AsyncTask<Void, Void, Void>{
	
	final ToolTipDetailCallback parent;
	
	RefreshTipsTask(ToolTipDetailCallback callback) {
		parent = callback;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			parent.activity.pageIndex = 0;
			String response = parent.activity.buildTipRequest(parent.activity.pageIndex,
					parent.activity.pageSize);
			parent.activity.extraList = parent.activity.parseMessages(response);
			// After the first page, the next load-more starts at offset pageSize.
			parent.activity.pageIndex = parent.activity.pageSize;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		parent.activity.itemList.clear();
		parent.activity.itemList.addAll(parent.activity.extraList);
		// An empty result leaves the list empty and shows a longer toast. The adapter is notified
		// and the refresh indicator ended in both cases.
		if (parent.activity.extraList.size() == 0) {
			Toast.makeText(parent.activity.getApplicationContext(), "没有消息，待会再刷吧", Toast.LENGTH_LONG).show();
		} else {
			parent.activity.extraList.clear();
		}
		parent.activity.adapter.notifyDataSetChanged();
		parent.activity.tipListView.onRefreshComplete();
	}

}
