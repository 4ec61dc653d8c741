/*
 * Decoration-space button on the message screen. For type 1 it loads the current user's own spaces
 * and offers them in a dialog for directed opening. For other types it loads the viewed user's
 * spaces and lists them. A null or empty houseNames gives a toast instead of a dialog.
 */
package com.dorvoria.zxyj.hall;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

class SpaceTabClickListener implements View.OnClickListener {

    final MessageActivity activity;

    SpaceTabClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.type == 1) {
            // loadHouses must fill houseNames before the check below. Its second argument is false
            // here and true in the other branch.
            activity.loadHouses(activity.userId, false);
            if (activity.houseNames == null|| activity.houseNames.length == 0 ) {
                // 该用户尚未创建装修空间，请先创建装修空间
                Log.e("FriendList", "没有空间");
                Toast.makeText(activity,
                        "请先在'我的'->'装修空间'中创建空间", Toast.LENGTH_SHORT)
                        .show();

            } else {
                //弹窗选择

                AlertDialog.Builder builder = new AlertDialog.Builder(
                        activity);

                builder.setTitle("请选择您要定向公开的装修空间").setItems(
                        activity.houseNames, new DecorationSpaceDialogListener(SpaceTabClickListener.this));
                builder.show();
            }

        } else {
            activity.loadHouses(activity.userId, true);
            if (activity.houseNames == null|| activity.houseNames.length == 0) {
                Toast.makeText(activity, "该用户尚没有创建装修空间",
                        Toast.LENGTH_SHORT).show();
            } else {
                // 选择该用户名下创建的空间
                Log.i("aaaaa", "yunsi");
                Log.i("aaaaa", activity.houseNames[0]);
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        activity);
                builder.setTitle("该用户下的装修空间").setItems(
                        activity.houseNames, new SpaceItemClickListener(SpaceTabClickListener.this)).show();

            }
        }
    }

}
