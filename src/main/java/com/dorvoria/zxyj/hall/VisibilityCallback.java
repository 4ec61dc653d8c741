/*
 * Shows or hides the two deposit badges on the detail screen from a comma-separated reply. Only a
 * reply with exactly three parts is applied, and the third part is not read. A "0" in a part hides
 * its badge and any other value shows it, so "1,0,x" shows only the first badge.
 */
package com.dorvoria.zxyj.hall;

import android.util.Log;
import android.view.View;

import com.dorvoria.zxyj.util.StringCallback;

class VisibilityCallback implements StringCallback {
	final CompanyDetail detail;

	VisibilityCallback(CompanyDetail detail) {
		this.detail = detail;
	}

	public void onResult(Object o) {
		String result = o.toString();
		Log.i("BzjDetial", result);
		try {
			String[] bzj = result.split(",");
			if (bzj.length == 3) {
				String deposit1 = bzj[0];
				String deposit2 = bzj[1];
				if (deposit1.equals("0")) {
					detail.depositImage1.setVisibility(View.GONE);
				} else {
					detail.depositImage1.setVisibility(View.VISIBLE);
				}
				if (deposit2.equals("0")) {
					detail.depositImage2.setVisibility(View.GONE);
				} else {
					detail.depositImage2.setVisibility(View.VISIBLE);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
