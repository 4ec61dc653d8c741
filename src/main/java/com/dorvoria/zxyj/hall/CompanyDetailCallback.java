/*
 * Fills the company detail screen from the server's reply for one company. The first JSON object
 * in the reply is read by numeric-string keys into the detail's fields. Those fields are then
 * copied into the text views, and the button label is chosen from a relationship check between
 * this company and the current user. Last, the first logo id goes to the detail's image loader,
 * which either returns a bitmap at once or later calls back through CompanyDetailLogoCallback.
 */
package com.dorvoria.zxyj.hall;

import android.graphics.Bitmap;
import android.util.Log;

import com.dorvoria.zxyj.method.JsonParser;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.XmlRequestBuilder;
import com.dorvoria.zxyj.util.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

class CompanyDetailCallback implements com.dorvoria.zxyj.util.StringCallback {

	final CompanyDetail detail;
	private final int companyId;

	CompanyDetailCallback(CompanyDetail detail, int companyId) {
		this.detail = detail;
		this.companyId = companyId;
	}

	public void onResult(Object o) {
		String result = o.toString();
		Log.i("CompanyDetail", result);
		try {
			// The keys "1" to "12" are field positions in the company record. A missing key throws
			// at that line, so the fields after it keep the values they held before.
			JSONObject object = JsonParser.parseFirstJsonObject(result);
			detail.companyName = object.getString("1");
			detail.companyAddress = object.getString("2");
			detail.companyType = object.getString("3");
			detail.companyMobile = object.getString("6");
			detail.companyLogo = object.getString("8");
			detail.companyMail = object.getString("10");
			detail.companyQq = object.getString("11");
			detail.foundingTime = object.getString("12");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		detail.nameText.setText(detail.companyName);
		detail.addressText.setText(detail.companyAddress);
		// Type codes "1", "2" and "3" each pick a label; any other code leaves typeText unchanged.
		if (detail.companyType.equals("1")) {
			detail.typeText.setText("装修公司");
		}
		if (detail.companyType.equals("2")) {
			detail.typeText.setText("装修队");
		}
		if (detail.companyType.equals("3")) {
			detail.typeText.setText("个体");
		}
		detail.mobileText.setText(detail.companyMobile);
		detail.complainText.setText(detail.companyQq);
		detail.stopText.setText(detail.foundingTime);
		// A reply of "1" or "2" labels the button for a directed bid; any other reply offers
		// adding the company as a friend.
		if (HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",
				XmlRequestBuilder.checkCompanyDetail(companyId, detail.userId)).equals("1")) {
			detail.changeButton.setText("定向招标");
		} else if (HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",
				XmlRequestBuilder.checkCompanyDetail(companyId, detail.userId)).equals("2")) {
			detail.changeButton.setText("定向招标");
		} else {
			detail.changeButton.setText("添加好友");
		}
		detail.evaluateText.setText("4.5星");
		// The logo field may list several ids; only the first is kept, so "12,15" becomes "12".
		if (detail.companyLogo.equals("0")) {
			detail.companyLogo = "0";
		} else {
			String[] photo = detail.companyLogo.split(",");
			detail.companyLogo = photo[0];
		}
		// The loader is created on first use and stored on the detail, so later loads on this
		// screen reuse it.
		if (detail.httpTask == null) {
			detail.httpTask = new ImageLoader();
		}
		Bitmap logo = detail.httpTask.loadBitmap(detail.logoImage, "company", detail.companyLogo, new CompanyDetailLogoCallback(this),
				"http://203.0.113.10:8080/cyweb/housepic.action", XmlRequestBuilder.buildHousePicParams(detail.companyLogo));
		if (logo != null) {
			detail.logoImage.setImageBitmap(logo);
		}
	}
}
