/*
 * Feeds the activity's itemList to the tip list, one recycled row per TipItem. A TipViewHolder
 * kept in the row's tag caches the five TextViews, so findViewById runs only when a row is first
 * inflated. Each call resets the row and then sets content, attachment and status text from the
 * activity's tipType, the user type and the item's type and status.
 */
package com.dorvoria.zxyj.hall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;

public class TipListAdapter extends BaseAdapter {
	
	final ToolTipDetailActivity activity;
	Context context;
	
	public TipListAdapter (ToolTipDetailActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The count reads itemList live, so changes made by the listeners appear after
		// invalidateViews.
		return activity.itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TipViewHolder holder;
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_tip, null);
			holder = new TipViewHolder(this);
			holder.timeView = (TextView)convertView.findViewById(R.id.tv_time);
			holder.titleView = (TextView)convertView.findViewById(R.id.tv_title);
			holder.contentView = (TextView)convertView.findViewById(R.id.tv_content);
			holder.attachmentView = (TextView)convertView.findViewById(R.id.tv_fujia);
			holder.processView = (TextView)convertView.findViewById(R.id.tv_process);
			convertView.setTag(holder);
		} else {
			holder = (TipViewHolder)convertView.getTag();
		}
		TipItem item = (TipItem)activity.itemList.get(position);
		// 复用的行先清除上一条消息的状态
		holder.attachmentView.setText("");
		holder.processView.setText("");
		holder.contentView.getPaint().setFakeBoldText(false);
		holder.timeView.setText(item.getTime());
		holder.titleView.setText(item.getTitle());
		if(activity.tipType == 5) {
			if(item.getType() == 1 || item.getType() == 2) {
				holder.contentView.setText(item.getSenderName() + " 向您发送了好友请求");
			} else if(item.getType() == 14) {
				holder.contentView.setText(item.getSenderName() + " " + item.getTitle());
			} else {
				holder.contentView.setText(item.getBody());
			}
		} else if (activity.tipType == 2 && item.getType() == 5) {
			holder.contentView.setText(item.getSenderName() + " 向您发送合作请求,请接收联系方式后联系客户，线下签订装修合同并上传");
		} else {
			holder.contentView.setText(item.getBody());
		}
		if(activity.tipType == 5) {
			if(item.getType() == 1 || item.getType() == 2) {
				holder.attachmentView.setText(item.getBody());
			}
		} else {
			// For example, houseName "A" with address "B" gives "A(B)". A null or empty address
			// gives just "A", and a null name with address "B" gives "(B)".
			String house = item.getHouseName() == null ? "" : item.getHouseName();
			String text = "";
			if(item.getHouseAddress() != null && !item.getHouseAddress().equals("")) {
				text = house + "(" + item.getHouseAddress() + ")";
			} else {
				text = house;
			}
			holder.attachmentView.setText(text);
		}
		// Status labels apply only to friend requests on tipType 5 and, below, to cooperation
		// requests for type-2 users. Status 1 is bold, 2 shows "已同意", 3 shows "已拒绝", and any other
		// value shows nothing.
		if(activity.tipType == 5 && (item.getType() == 1 || item.getType() == 2)) {
			if(item.getStatus() == 1) {
				holder.contentView.getPaint().setFakeBoldText(true);
			}
			else if(item.getStatus() == 2) {
				holder.processView.setText("已同意");	
			}
			else if(item.getStatus() == 3) {
				holder.processView.setText("已拒绝");
			}
		} 
		if(activity.tipType == 2 && item.getType() == 5 && activity.userType == 2) {
			if(item.getStatus() == 1) {
				holder.contentView.getPaint().setFakeBoldText(true);
			}
			else if(item.getStatus() == 2) {
				holder.processView.setText("已同意");	
			}
			else if(item.getStatus() == 3) {
				holder.processView.setText("已拒绝");
			}
		}
		return convertView;
	}

}
