/*
 * Connects the refresh list's two callbacks to the two message tasks. A new AsyncTask is created
 * on every call because an AsyncTask instance can run only once.
 */
package com.dorvoria.zxyj.hall;

import com.dorvoria.zxyj.method.RefreshListener;

class MessageTaskCallback implements RefreshListener {

    final MessageActivity activity;

    MessageTaskCallback(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // 刷新任务执行，重新从网络加载数据
        new LoadMessagesTask(MessageTaskCallback.this).execute();
    }

    @Override
    public void onLoadMore() {
        // 加载更多任务执行，从网络加载更多数据
        new LoadMoreMessagesTask(MessageTaskCallback.this).execute();
    }
}
