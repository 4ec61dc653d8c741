/*
 * Row click handler that toggles a row's check icon and keeps the activity's content string in
 * step with it. Checking a row appends its id with a trailing comma, and unchecking removes it.
 * For the two single-choice activity names, checking also hides the icons on the other visible
 * rows and resets content to this id alone.
 */
package com.dorvoria.zxyj.complaint;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;

class CreateCommListItemClickListener implements View.OnClickListener {
	final CreateCommListAdapter adapter;

	CreateCommListItemClickListener(final CreateCommListAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		final String DECORATE_TYPE_LIST = "ZYZZFS";
		final String STYLE_LIST = "XYZXFG";
		ImageView iconView = (ImageView) v.findViewById(R.id.iv_item);
		// 选中项记在content中, 行被复用时按它显示
		String id = ((TextView) v.findViewById(R.id.tv_item)).getTag() + ",";
		// A null content is treated as empty, so the first check gives just "id,".
		String content = adapter.activity.content == null ? "" : adapter.activity.content;
		if (iconView.getVisibility() == View.GONE) {
			iconView.setVisibility(View.VISIBLE);
			adapter.activity.content = content + id;

			// 单选列表: 取消其他项的选中
			if (adapter.activity.activityName.equals(DECORATE_TYPE_LIST)
					|| adapter.activity.activityName.equals(STYLE_LIST)) {
				for (int i = 0; i < adapter.activity.listView.getChildCount(); i++) {
					View view = adapter.activity.listView.getChildAt(i);
					ImageView otherIconView = (ImageView) view
							.findViewById(R.id.iv_item);
					if (v != view)
						otherIconView.setVisibility(View.GONE);
				}
				// Replacing content also drops the ids of rows scrolled off screen, which the loop
				// above cannot reach.
				adapter.activity.content = id;
			}

		} else {
			iconView.setVisibility(View.GONE);
			// replace removes every occurrence of the id and its comma.
			adapter.activity.content = content.replace(id, "");
		}
	}
}
