/*
 * Routes list callbacks to tip loading: onRefresh starts a new RefreshTipsTask and onLoadMore a
 * new LoadMoreTipsTask, each given this callback.
 */
package com.dorvoria.zxyj.hall;

import com.dorvoria.zxyj.method.RefreshListener;

class ToolTipDetailCallback implements RefreshListener {
    final ToolTipDetailActivity activity;

    ToolTipDetailCallback(ToolTipDetailActivity toolTipDetailActivity) {
        activity = toolTipDetailActivity;
    }

    @Override
    public void onRefresh() {
        new RefreshTipsTask(this).execute(new Void[0]);
    }

    @Override
    public void onLoadMore() {
        new LoadMoreTipsTask(this).execute(new Void[0]);
    }
}
