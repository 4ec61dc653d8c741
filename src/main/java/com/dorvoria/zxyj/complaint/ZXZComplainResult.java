/*
 * Shows the outcome of the user's complaint, read-only. On create it reads the user, company and
 * appointment IDs from the "ZXZComplain" preferences, sends the same complaint query as
 * ZXZComplain and displays the backstage_result field.
 */
package com.dorvoria.zxyj.complaint;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.XmlRequestBuilder;
import com.dorvoria.zxyj.method.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ZXZComplainResult extends Activity {

	private EditText resultEdit;
	private TextView titleText; // 标题布局属性
	private Button backButton; // 返回按钮

	private String userId;
	private String companyId;
	private String appointId;

	/**
	 * Uses the same preference file and keys as the complaint screens; missing keys read as "".
	 */
	private void loadPrefs() {
		SharedPreferences prefs = getSharedPreferences(
				"ZXZComplain", MODE_PRIVATE);
		this.userId = prefs.getString("userID", "");
		this.companyId = prefs.getString("comID", "");
		this.appointId = prefs.getString("appointID", "");
	}

	// 初始化
	private void initViews() {
		backButton = (Button) findViewById(R.id.TitleBackBtn);
		titleText = (TextView) findViewById(R.id.Titletext);
		resultEdit = (EditText) findViewById(R.id.zxzcomplainresult);
		// 设置结果内容框
		resultEdit.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		resultEdit.setGravity(Gravity.TOP);
		resultEdit.setSingleLine(false);
		resultEdit.setHorizontallyScrolling(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.zxzcomplain_result);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.login_title);

		// 初始化按钮
		this.initViews();

		// 加载属性值
		this.loadPrefs();

		// 显示标题文字
		titleText.setText("系统协调结果");

		// 返回按钮
		backButton.setOnClickListener(new ComplainResultCloseListener(this));

		// 查询投诉
		// 调用接口
		String strResult = HttpUtils.httpPost(
				"http://203.0.113.1:8080/app/forcomplain1.action",
				XmlRequestBuilder.buildAppointParams(
						this.userId, this.companyId, this.appointId));
		try {
			JSONObject jObject = JsonParser
					.parseFirstJsonObject(strResult);
			// A null key listener keeps the result text visible but not editable.
			this.resultEdit.setKeyListener(null);
			// The server sends the literal "null" when there is no result yet, which is shown as a
			// placeholder; if parsing fails, the field stays empty.
			if (jObject.getString("backstage_result").equals("null")) {
				this.resultEdit.setText("暂无内容");
			} else {
				this.resultEdit.setText(jObject
						.getString("backstage_result"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
