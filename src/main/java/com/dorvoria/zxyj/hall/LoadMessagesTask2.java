package com.dorvoria.zxyj.hall;

import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.Toast;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.ServiceRequest;

import java.util.Iterator;

class LoadMessagesTask2 extends AsyncTask<Void, Integer, Void> {
    final CompanyTaskCallback callback;

    LoadMessagesTask2(CompanyTaskCallback companyActivity) {
        this.callback = companyActivity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            callback.company.offset = 0;
            String result = HttpUtils.httpPost("http://203.0.113.1:8080/cyweb/forother.action",
                    ServiceRequest.getComByAreaName2(callback.company.areaName,
                            callback.company.areaId,
                            callback.company.category,
                            callback.company.sortOrder,
                            callback.company.filterType,
                            callback.company.offset,
                            callback.company.pageSize));
            callback.company.companies = callback.company.parseCompanies(result);
            callback.company.offset = callback.company.pageSize;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        Iterator<CompanyItem> itr = callback.company.companies.iterator();
        callback.company.adapter.clear();
	if(callback.company.resultCount!=0) {
	    while(itr.hasNext())
	        callback.company.adapter.add(itr.next());
        }else{
            Toast toast = Toast.makeText(callback.company.getApplicationContext(), "此区域还没有服务商登记,请猛戳左上角", Toast.LENGTH_LONG);
    	    toast.setGravity(Gravity.CENTER, 0, -200);
	    toast.show();
        }
	
        callback.company.adapter.notifyDataSetChanged();
        callback.company.refreshLayout.finishLoad();
    }
}
