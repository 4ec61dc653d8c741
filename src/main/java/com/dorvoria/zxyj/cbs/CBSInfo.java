/*
 * Lets the logged-in company view and edit its contact details. onCreate must call loadLoginState
 * before initViews, because the lookup request needs userId and the name field shows the stored
 * login name, not a server value. initViews fetches the profile and fills the edits.
 * validateAndConfirm checks the mobile, mail and QQ inputs and shows the confirm dialog only when
 * all three pass. buildInfoJson packs the current edit contents and the fetched logo into a JSON
 * string.
 */
package com.dorvoria.zxyj.cbs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.method.JsonParser;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.ServiceRequest;
import com.dorvoria.zxyj.util.RegexUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CBSInfo extends Activity {
	private Button titleBackButton;
	private Button affirmButton;
	private TextView titleText;
	private EditText nameEdit;
	private EditText mobileEdit;
	private EditText phoneEdit;
	private EditText addressEdit;
	private EditText mailEdit;
	private EditText qqEdit;
	private String userName = "";
	private String mail = "";
	private String mobile = "";
	private String phone = "";
	/**
	 * Only read from the server and returned unchanged by buildInfoJson, since no edit shows it.
	 */
	private String logo = "";
	private String address = "";
	private String qq = "";
	private int userId = 0;

	private void initViews() {
		affirmButton = (Button) findViewById(R.id.cbsinfo_affirm);
		titleBackButton = (Button) findViewById(R.id.TitleBackBtn);
		titleText = (TextView) findViewById(R.id.Titletext);
		nameEdit = (EditText) findViewById(R.id.cbsinfo_name);
		mobileEdit = (EditText) findViewById(R.id.cbsinfo_mobile);
		phoneEdit = (EditText) findViewById(R.id.cbsinfo_phone);
		addressEdit = (EditText) findViewById(R.id.cbsinfo_add);
		mailEdit = (EditText) findViewById(R.id.cbsinfo_mail);
		qqEdit = (EditText) findViewById(R.id.cbsinfo_qq);
		// If the response fails to parse, the fields keep their "" defaults and the edits show
		// empty text; logo then goes back as "".
		String response = HttpUtils.httpPost("http://203.0.113.10:8080/web/forother.action",
				ServiceRequest.getCompanyInf(userId));
		try {
			JSONObject info = JsonParser.parseFirstJsonObject(response);
			address = info.getString("2");
			mail = info.getString("4");
			qq = info.getString("5");
			mobile = info.getString("6");
			phone = info.getString("7");
			logo = info.getString("8");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		nameEdit.setText(userName);
		mobileEdit.setText(mobile);
		mailEdit.setText(mail);
		qqEdit.setText(qq);
		phoneEdit.setText(phone);
		addressEdit.setText(address);
	}

	final void applyTransition(int tag) { // 设置切换效果
		if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 5) { // 判断android版本是否不低于2.0，因为只有2.0及以上才支持切换效果
			if (tag == 1) { // 只用if语句区别页面即可
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
			if (tag == 2) {
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
			}
			if (tag == 3) {
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.fade_out);
			}
		}
	}

	private void loadLoginState() {
		SharedPreferences preferences = getSharedPreferences("loginState",
				CBSInfo.MODE_PRIVATE);
		userName = preferences.getString("name", "");
		userId = preferences.getInt("ID", 0);
	}
	/**
	 * The checks run in the order mobile, mail, QQ and stop at the first failure with one toast,
	 * so at most one message shows per tap.
	 */
	final void validateAndConfirm(){
		String mobile = mobileEdit.getText().toString();
		// Anchored pattern: "1", then one character from the class, then nine digits.
		// "13812345678" passes, and "12345678901" fails at the second digit.
		String mobilePattern = "^1[3|5|7|8][0-9]{9}$";
		String mail = mailEdit.getText().toString();
		// For example, "a.b@x-y.com" passes. The domain must end in a dot followed by letters or
		// digits, so "a@b" fails.
		String mailPattern = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$";
		String qq = qqEdit.getText().toString();
		// Anchored pattern of 5 to 14 digits with no leading zero: "10000" passes, while "01234"
		// and "1234" fail.
		String qqPattern = "^[1-9][0-9]{4,13}$";
		if (!RegexUtil.matches(mobile, mobilePattern)) {
			Toast.makeText(CBSInfo.this, "手机格式错误,请重新输入",
					Toast.LENGTH_SHORT).show();
		} else {
			if (!RegexUtil.matches(mail, mailPattern)) {
				Toast.makeText(CBSInfo.this,
						"邮箱格式错误,请重新输入", Toast.LENGTH_SHORT).show();
			} else {
				if (!RegexUtil.matches(qq, qqPattern)) {
					Toast.makeText(CBSInfo.this,
							"请输入正确的QQ格式", Toast.LENGTH_SHORT).show();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage("您确定修改吗？")
							.setCancelable(false)
							.setPositiveButton("确定", new CBSInfoConfirmListener(this))
							.setNegativeButton("返回", new CBSInfoCancelListener(this));

					AlertDialog alert = builder.create();
					alert.show();

				}
			}
		}
	}
	/**
	 * Reads the edits at call time, not the values that were validated. On a JSON failure the
	 * partly filled object is still returned, and it is always wrapped as the single element of an
	 * array.
	 */
	final String buildInfoJson(){
		JSONObject obj = new JSONObject();
		try {
			obj.put("company_mobile", mobileEdit.getText());
			obj.put("company_qq", qqEdit.getText());
			obj.put("company_phone", phoneEdit.getText());
			obj.put("company_mail", mailEdit.getText());
			obj.put("company_address", addressEdit.getText());
			obj.put("company_id", userId);
			obj.put("company_logo", logo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JSONArray jsonArr = new JSONArray();
		jsonArr.put(obj);
		return jsonArr.toString();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.cbsinfo);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.login_title);

		loadLoginState();
		initViews();
		titleText.setText("个人信息");
		titleBackButton.setOnClickListener(new CBSInfoCloseListener(this));
		affirmButton.setOnClickListener(new CBSInfoSubmitListener(this)); // 弹窗提醒
	}

}
