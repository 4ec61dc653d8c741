/*
 * Pull-to-refresh for the company list. The background step resets pageNo to 0, posts the city,
 * keyword, decoration type, company type, sort and paging filters, and parses the reply into
 * items. onPostExecute then refills the adapter on the UI thread.
 */
package com.dorvoria.zxyj.hall;

import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.Toast;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.ServiceRequest;

import java.util.Iterator;

class RefreshCompaniesTask extends AsyncTask<Void, Integer, Void> {
    final CompanyTaskCallback callback;

    RefreshCompaniesTask(CompanyTaskCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            callback.company.pageNo = 0;
            String result = HttpUtils.httpPost("http://203.0.113.1:8080/cyweb/forother.action",
                    ServiceRequest.getComByAreaName2(callback.company.cityName,
                            callback.company.keyword,
                            callback.company.decorationType,
                            callback.company.companyType,
                            callback.company.sortType,
                            callback.company.pageNo,
                            callback.company.pageSize));
            callback.company.items = callback.company.parseCompanyList(result);
            // pageNo acts as an offset. After the first page it becomes pageSize, for example 10,
            // so the next request starts at offset 10.
            callback.company.pageNo = callback.company.pageSize;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        Iterator<CompanyItem> itr = callback.company.items.iterator();
        callback.company.adapter.clear();
	// total, not the size of items, decides whether anything is listed. When total is 0, a long
	// toast is shown centred and raised 200 px, and the adapter stays cleared.
	if(callback.company.total!=0) {
	    while(itr.hasNext())
	        callback.company.adapter.addItem(itr.next());
        }else{
            Toast toast = Toast.makeText(callback.company.getApplicationContext(), "此区域还没有服务商登记,请猛戳左上角", Toast.LENGTH_LONG);
    	    toast.setGravity(Gravity.CENTER, 0, -200);
	    toast.show();
        }
	
        // Notifying the adapter and ending the refresh happen after both branches, so the refresh
        // indicator stops whether or not companies were found.
        callback.company.adapter.notifyDataSetChanged();
        callback.company.listView.onRefreshComplete();
    }
}
