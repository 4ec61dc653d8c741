/*
 * Load-more task for MessageActivity: it fetches the page at the current offset, appends the
 * parsed items to messages and tells the list the load-more has finished. The offset advances by
 * pageSize only for a non-empty reply, e.g. with pageSize 10 it goes from 10 to 20 after a
 * successful load.
 */
package com.dorvoria.zxyj.hall;

import android.os.AsyncTask;
import android.widget.Toast;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.XmlRequestBuilder;

class LoadMoreMessagesTask extends AsyncTask<Void, Void, Void> {

    final MessageTaskCallback owner;

    LoadMoreMessagesTask(MessageTaskCallback owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            String result = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",
                    XmlRequestBuilder.getMsgHistory(owner.activity.userId,
                            owner.activity.companyId, owner.activity.page,
                            owner.activity.pageSize));

            // 获取用户的消息内容
            owner.activity.items = owner.activity.parseMessages(result);
            // An exception from the post or the parse skips this step as well, leaving the offset
            // where it was.
            if (!result.equals(""))// 请求失败时下次仍加载这一页
                owner.activity.page += owner.activity.pageSize;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        owner.activity.messages.addAll(owner.activity.items);
        // The adapter is notified only when something was appended; an empty result only shows the
        // no-more toast.
        if (owner.activity.items.size() == 0) {
            Toast.makeText(owner.activity.getApplicationContext(), "没有更多留言喽",
                    Toast.LENGTH_SHORT).show();
        } else {
            owner.activity.items.clear();
            // 填充完数据要刷新适配器，否则不显示数据
            owner.activity.adapter.notifyDataSetChanged();
        }
        // 告诉RefreshListView加载更多完成
        owner.activity.listView.loadMoreComplete();
    }
}
