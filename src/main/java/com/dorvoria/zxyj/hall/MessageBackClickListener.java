/*
 * Back button handler for MessageActivity. Nothing is saved or passed back before it closes.
 */
package com.dorvoria.zxyj.hall;

import android.view.View;

class MessageBackClickListener implements View.OnClickListener {

    final MessageActivity activity;

    MessageBackClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();// 结束当前activity,返回上一页面
    }

}
