/*
 * Shows the user's appraisal of a company for one appointment and lets the user submit a new one
 * or delete the existing one. onCreate reads the user, company, appointment and company name from
 * the "ZXZComplain" preferences, then queries the server. The reply sets the submit button's label
 * and its tag, "0" for submit or "1" for delete. showConfirmDialog later reads that tag and hands
 * it to the dialog's confirm listener, so the views must be looked up before loadAppraise runs.
 */
package com.dorvoria.zxyj.complaint;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.XmlRequestBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ZXZAppraise extends Activity {

	EditText appraiseEdit;
	RatingBar ratingBar;
	private TextView titleText; // 标题布局属性
	private Button backButton; // 返回按钮
	private Button submitButton;

	String userId;
	String companyId;
	String appointId;
	String companyName;
	
	String defaultValue = "1";
	/**
	 * Filled by parseAppraise from the server's JSON reply; they stay "" when no appraisal exists.
	 */
	String appraiseLevel = "";
	String companyIdResult = "";
	String appointIdResult = "";
	String appraiseId = "";
	String appraiseContent = "";
	String userIdResult = "";
	String appraiseType = "";
	
	// 查询评价
	private void loadAppraise() {
		String strResult = HttpUtils
				.httpPost(
						"http://203.0.113.1:8080/app/forappraise.action",
						XmlRequestBuilder.buildAppParams(this.appointId));

		// The server answers "0" when no appraisal exists; any other reply is parsed as an
		// appraisal object.
		if (strResult.equals("0")) {
			// 无该评价，显示提交
			submitButton.setText("提交");
			submitButton.setTag("0");
		} else {
			// 评价已存在，显示删除
			submitButton.setText("删除");
			submitButton.setTag("1");
			// 解析评价结果
			parseAppraise(strResult);
			
			// 装入等级
			try {
				// appraiseLevel is text, so an empty or non-numeric value throws here; the
				// exception is swallowed and the rating bar keeps its default.
				int level = Integer.parseInt(this.appraiseLevel);
				
				ratingBar.setRating(level);
				
			} catch (Exception e) {
				
			}
			
			// 装入评论
			appraiseEdit.setText(this.appraiseContent);
			Log.i("aaaa", this.appraiseContent);
		}
	}

	// 切换画面
	private void applyTransition(int mode) {
		// Build.VERSION.SDK holds the API level as a string, and overridePendingTransition only
		// exists from API 5, so older devices keep the default animation.
		if (Integer.valueOf(Build.VERSION.SDK).intValue() >= 5) {
			// Mode 1 zooms, 2 fades, 3 slides in from the left; any other value leaves the default
			// transition.
			if (mode == 1) {
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
			if (mode == 2) {
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
			}
			if (mode == 3) {
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.fade_out);
			}
		}
	}

	// 供其他类调用切换画面
	static void runTransition(ZXZAppraise appraise, int mode) {
		// A static package-level entry, so listener classes in this package can reach the private
		// transition helper.
		appraise.applyTransition(mode);
	}

	// 对结果进行解析
	private void parseAppraise(String jsonString) {

		// The read loop joins lines with no separator, so "{\"a\":\n1}" becomes "{\"a\":1}" before
		// parsing.
		try {
			StringReader reader = new StringReader(jsonString);
			BufferedReader in = new BufferedReader(reader);
			String line;
			StringBuilder builder = new StringBuilder();

			while ((line = in.readLine()) != null) {
				builder.append(line);
			}

			// Parse a JSON-formatted string.
			JSONObject object = new JSONObject(builder.toString());

			// getString throws if a key is missing, so the fields after the missing key are not
			// set; the exception is only printed.
			this.appraiseLevel = object.getString("appraise_level");
			this.companyIdResult = object.getString("company_id");
			this.appointIdResult = object.getString("appoint_id");
			this.appraiseId = object.getString("appraise_id");
			this.appraiseContent = object.getString("appraise_content");
			this.userIdResult = object.getString("user_id");
			this.appraiseType = object.getString("appraise_type");

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Missing keys read as "", which then goes into the request and the title.
	 */
	private void loadPrefs() {
		SharedPreferences prefs = getSharedPreferences(
				"ZXZComplain", MODE_PRIVATE);
		this.userId = prefs.getString("userID", "");
		this.companyId = prefs.getString("comID", "");
		this.appointId = prefs.getString("appointID", "");
		this.companyName = prefs.getString("comName", "");
	}

	// 初始化
	private void initViews() {
		backButton = (Button) findViewById(R.id.TitleBackBtn);
		titleText = (TextView) findViewById(R.id.Titletext);
		
		appraiseEdit = (EditText) findViewById(R.id.zxzappraise);
		ratingBar = (RatingBar) findViewById(R.id.zxzratingBar);
		submitButton = (Button) findViewById(R.id.btnzxzappraise);
		
		// Prefs must be loaded before loadAppraise, which sends appointId to the server.
		this.loadPrefs();
	}

	// 弹出提交确认框
	final void showConfirmDialog() {
		final String action;
		final String confirmMessage;
		
		// 判断是删除还是提交
		action = submitButton.getTag().toString();
		// Tag "0" means submit and "1" means delete; any other tag gives an empty message, but the
		// listener still receives that action.
		if (action.equals("0")) {
			confirmMessage = "确定提交评价？";
		} else if (action.equals("1")) {
			confirmMessage = "确定删除评价？";
		}
		else {
			confirmMessage = "";
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// With setCancelable(false) the back key cannot close the dialog, so it only ends through
		// one of its two buttons.
		builder.setMessage(confirmMessage)
			.setCancelable(false)
			.setPositiveButton("确定",
					new AppraiseDialogListener(this, action))
			.setNegativeButton("取消",
					new AppraiseDialogCancelListener(this));
		AlertDialog confirmDialog = builder.create();
		confirmDialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView; the custom title
		// layout can only be set after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.zxzappraise);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.login_title);
		
		// initViews has to run first, because loadAppraise writes into these views and uses the
		// appointment ID.
		initViews();
		
		// 加载评价
		loadAppraise();
		
		// 显示标题文字
		titleText.setText("对" + companyName + "的评价");
		
		// 设置评价内容框
		appraiseEdit.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		// Lets the comment box wrap over several lines, with the text starting at the top.
		appraiseEdit.setGravity(Gravity.TOP);
		appraiseEdit.setSingleLine(false);
		appraiseEdit.setHorizontallyScrolling(false);

		//返回按钮
		backButton.setOnClickListener(new AppraiseCloseListener(this));
		
		// 提交按钮
		submitButton.setOnClickListener(new AppraiseSubmitListener(this));
		
	}
}
