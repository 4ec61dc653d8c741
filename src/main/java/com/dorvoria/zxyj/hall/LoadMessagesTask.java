/*
 * Pull-to-refresh task for MessageActivity: in the background it resets the offset, fetches the
 * first page of message history and parses it into items. On the UI thread it then replaces
 * messages with items and tells the list that the refresh is done. page acts as an item offset
 * rather than a page number, so after a reload it is set to pageSize and the next load-more starts
 * after the first page.
 */
package com.dorvoria.zxyj.hall;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.XmlRequestBuilder;

class LoadMessagesTask extends AsyncTask<Void, Void, Void> {

    final MessageTaskCallback owner;

    LoadMessagesTask(MessageTaskCallback owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Log.i("MessageActivity", "去网络加载数据");
        try {
            // Resetting before the request makes it ask for offset 0.
            owner.activity.page = 0;
            String result = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",
                    XmlRequestBuilder.getMsgHistory(owner.activity.userId,
                            owner.activity.companyId, owner.activity.page,
                            owner.activity.pageSize));
            Log.i("MessageActivity", "userID:" + owner.activity.userId
                    + ";companyID:" + owner.activity.companyId);

            // 获取用户的消息内容
            owner.activity.items = owner.activity.parseMessages(result);
            // Skipped if the post or the parse throws, so page stays 0 and the next load-more asks
            // for the first page again.
            owner.activity.page = owner.activity.pageSize;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // 删除数据
        owner.activity.messages.clear();
        // items was written on the background thread; if the request threw, it still holds
        // whatever it had before.
        owner.activity.messages.addAll(owner.activity.items);
        if (owner.activity.items.size() == 0) {
            Toast.makeText(owner.activity.getApplicationContext(),
                    "没有找到留言，待会再刷吧", Toast.LENGTH_LONG).show();
        } else {
            // items is cleared only after its entries were copied, so the next task starts from an
            // empty list.
            owner.activity.items.clear();
        }
        // messages was cleared above, so the adapter is notified even when the list is now empty.
        owner.activity.adapter.notifyDataSetChanged();

        // 告诉RefreshListView数据已经准备好
        owner.activity.listView.refreshComplete();

    }
}
