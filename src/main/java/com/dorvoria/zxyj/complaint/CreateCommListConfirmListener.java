package com.dorvoria.zxyj.complaint;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvoria.zxrj.android.R;

class CreateCommListConfirmListener implements View.OnClickListener {
	final CreateCommListActivity activity;

	CreateCommListConfirmListener(final CreateCommListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// 完成编辑, 关闭窗口
		Intent intent = new Intent();
		String checkedItem = "";
		String checkedItemText = "";

		TextView titleView;
		ImageView iconView;
		for (int i = 0; i < activity.listView.getChildCount(); i++) {
			View view = activity.listView.getChildAt(i);
			titleView = (TextView) view.findViewById(R.id.tv_item);
			iconView = (ImageView) view.findViewById(R.id.iv_item);
			if (iconView.getVisibility() == View.VISIBLE) {
				checkedItem += titleView.getTag() + ",";
				checkedItemText += titleView.getText() + ",";

			}
		}

		if (checkedItem.equals("")) {
			Toast.makeText(activity, "您至少需要选择一项", Toast.LENGTH_SHORT).show();
		} else {
			intent.putExtra("content", checkedItem);
			intent.putExtra("contentText", checkedItemText);
			activity.setResult(-1, intent);// 带参数结束该页
			activity.finish();
		}
	}
}
