/*
 * Add-friend or directed-bid button on a company detail page. User type 2 is refused with a toast.
 * For any other type, the server's relationship reply picks the path: "1" means a request is
 * pending; "2" means the two are already friends, so the user's houses load and a bid dialog lists
 * them; anything else checks today's remaining add count, then fetches the user's groups and
 * offers them for the friend request.
 */
package com.dorvoria.zxyj.hall;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.ServiceRequest;
import com.dorvoria.zxyj.net.UserRequestBuilder;
import com.dorvoria.zxyj.net.XmlRequestBuilder;

import java.util.ArrayList;

class AddFriendOrBidClickListener implements View.OnClickListener {
	final CompanyDetail detail;

	AddFriendOrBidClickListener(CompanyDetail detail) {
		this.detail = detail;
	}

	public void onClick(View v) {
		if (detail.userType == 2) {
			Toast.makeText(detail.getApplicationContext(), "当前版本，服包商不能添加服务商为好友", Toast.LENGTH_SHORT).show();
		} else {
			String result = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",
					XmlRequestBuilder.checkCompanyDetail(detail.companyId, detail.userId));
			// 1: 等待对方确认, 2: 已是好友
			if (result.equals("1")) {
				Toast.makeText(detail.getApplicationContext(), "等待对方确认添加好友中...", Toast.LENGTH_SHORT).show();
			} else if (result.equals("2")) {
				detail.loadHouses(detail.userId + "");
				// If the user has no houses, a toast points to where a space is created, and the
				// bid dialog is skipped.
				if (detail.houseNames == null || detail.houseNames.length == 0) {
					Toast.makeText(detail, "请先在'我的'->'装修空间'中创建空间", Toast.LENGTH_SHORT).show();
				} else {
					new AlertDialog.Builder(detail).setTitle("确定向" + detail.companyName + "定向招标")
							.setItems(detail.houseNames, new BidDialogClickListener(this)).show();
				}
			} else {
				result = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",
						XmlRequestBuilder.countCompanyDetail(detail.userId + ""));
				Log.i("CompanyDetail", result);
				try {
					// The count reply must parse as an integer above zero. Zero or less means the
					// daily limit is reached, and a non-numeric reply aborts with a generic toast.
					int count = Integer.parseInt(result);
					if (count <= 0) {
						Toast.makeText(detail, "您今天已经达到最大添加好友次数", Toast.LENGTH_SHORT).show();
						return;
					}
				} catch (Exception e) {
					Toast.makeText(detail, "当前无法添加好友", Toast.LENGTH_SHORT).show();
					return;
				}

				String str = null;
				if (detail.userType == 1) {
					str = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",
							UserRequestBuilder.getGroupInf(detail.userId + ""));
				} else if (detail.userType == 2) {
					str = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",
							ServiceRequest.getGroupInf2(detail.userId + ""));
				}
				detail.clients = detail.parseClients(str);
				// Groups reuse the houseNames and houseIds arrays, writing each group's title and
				// name at the same index so a dialog position maps to its ID.
				int i = 0;
				for (GroupItem g : (ArrayList<GroupItem>) detail.clients) {
					detail.houseNames[i] = g.getTitle();
					detail.houseIds[i] = g.getName();
					i++;
				}
				new AlertDialog.Builder(detail).setTitle("请选择组别").setItems(detail.houseNames, new FriendRequestDialogListener(this))
						.show();
			}
		}
	}
}
