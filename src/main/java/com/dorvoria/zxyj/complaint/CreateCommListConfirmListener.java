/*
 * Confirm handler for the list screen that collects the ids and labels of the items whose id is in
 * content. It returns them as the "content" and "contentText" extras with RESULT_OK. When nothing
 * is chosen, it only shows a toast and the screen stays open.
 */
package com.dorvoria.zxyj.complaint;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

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

		// 选中项记在content中, 不在屏幕上的行也算, 同一项只算一次
		for (int i = 0; i < activity.items.size(); i++) {
			String[] s = ((String) activity.items.get(i)).split(",");
			if (activity.content != null && activity.content.contains(s[0] + ",")
					&& !checkedItem.contains(s[0] + ",")) {
				// Both strings keep the comma-terminated form, so choosing items "7,A" and "9,B"
				// gives "7,9," and "A,B,".
				checkedItem += s[0] + ",";
				checkedItemText += s[1] + ",";

			}
		}

		if (checkedItem.equals("")) {
			Toast.makeText(activity, "您至少需要选择一项", Toast.LENGTH_SHORT).show();
		} else {
			intent.putExtra("content", checkedItem);
			intent.putExtra("contentText", checkedItemText);
			activity.setResult(Activity.RESULT_OK, intent);// 带参数结束该页
			activity.finish();
		}
	}
}
