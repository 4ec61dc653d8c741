/*
 * Opens the accept/reject dialog when a tip row is tapped, but only for rows still at status 1.
 * These are friend requests (type 1 or 2) on the tipType 5 screen, or cooperation requests (type
 * 5) on the tipType 2 screen for type-2 users. Taps on any other row do nothing.
 */
package com.dorvoria.zxyj.hall;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class TipItemClickListener implements AdapterView.OnItemClickListener{
			
	final ToolTipDetailActivity activity;
			
	TipItemClickListener (ToolTipDetailActivity activity) {
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView parent, final View view, int position, long id) {
		// The list position is one ahead of the itemList index, matching the offset in
		// CompanyItemClickListener.
		TipItem item = (TipItem)activity.itemList.get(position - 1);
		if((activity.tipType == 5 && (item.getType() == 1 || item.getType() == 2) && 
				item.getStatus() == 1) 
		|| (activity.tipType == 2 && item.getType() == 5 && item.getStatus() == 1 
				&& activity.userType == 2)) {
			String mesg = null;
			if(activity.tipType == 5) {
				if(item.getType() == 1 || item.getType() == 2) {
					mesg = item.getSenderName() + " 向您发送了好友请求";
				} else if(item.getType() == 14) {
					mesg = item.getSenderName() + " " + item.getTitle();
				} else {
					mesg = item.getBody();
				}
			} else if (activity.tipType == 2 && item.getType() == 5) {
				mesg = item.getSenderName() + " 向您发送合作请求";
			} else {
				mesg = item.getBody();
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			// Add the buttons
			builder.setMessage(mesg);
			builder.setCancelable(true);
			// Both buttons get the tapped row view so they can clear its bold text directly.
			builder.setPositiveButton("同意", new AcceptClickListener(this, item, view));
			builder.setNegativeButton("拒绝", new RejectClickListener(this, item, view));
			// Create the AlertDialog
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}
}
