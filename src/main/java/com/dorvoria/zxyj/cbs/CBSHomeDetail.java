/*
 * Shows one house's decoration details to the logged-in user, and sets a status label and an
 * action button from the house and appointment states. onCreate runs its steps in a fixed order,
 * because each step reads fields that the previous one filled: first the user ID from the
 * "loginState" preferences, then the house record and its owner's name, then the type "1"
 * appraisal as the remark, and last the view binding and the status branches. The button listener
 * and the dialog's accept listener get this activity and can reach its package-visible fields,
 * such as actionType, appointId and changeButton. A result of 2 for request 4 moves the button
 * into the "切换评价" state.
 */
package com.dorvoria.zxyj.cbs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.method.JsonParser;
import com.dorvoria.zxyj.net.HouseRequestBuilder;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.UserRequestBuilder;
import com.dorvoria.zxyj.net.XmlRequestBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CBSHomeDetail extends Activity {
	private Button titleBackButton;
	private TextView titleText;
	private TextView nameText;
	private TextView addressText;
	private TextView userText;
	private TextView squareText;
	private TextView styleText;
	TextView remarkText;
	TextView remarkLabelText;
	private TextView patternText;
	TextView startText;
	private ImageView imageView;
	Button changeButton;
	private String houseName;
	private String address;
	private String squareArea;
	private String decorateStyle;
	private String houseStatus = ""; // stays "" when the house cannot be read
	private String room;
	private String hall;
	private String kitchen;
	private String bathroom;
	String ownerId;
	String ownerName;
	String remark;
	int houseId;
	int userId;
	int actionType = 1; // 1施工 2评价 3切换评价
	String appointId;
	String appointStatus = ""; // stays "" when the appointment cannot be read
	/**
	 * Posts the owner ID, user ID and appraisal type, joins the response lines with no separator,
	 * and parses the result as a JSON array to return the first element's "appraise_content". Any
	 * caught read or JSON failure returns "", and so does an empty array. Callers therefore cannot
	 * tell a failed request from an appraisal with no text.
	 */
	final String fetchAppraiseContent(String ownerId, String userId, String appraiseType){
		String response = HttpUtils.httpPost("http://203.0.113.10:8080/web/forappraise.action",
				XmlRequestBuilder.buildUserCompanyTypeParams(ownerId, userId, appraiseType));
		String content = "";
		try {
			StringReader sr = new StringReader(response);
			BufferedReader br = new BufferedReader(sr);
			StringBuilder builder = new StringBuilder();
			String str;
			while ((str = br.readLine()) != null) {
				builder.append(str);
			}
			JSONArray jsonArr = new JSONArray(builder.toString());
			JSONObject obj = jsonArr.getJSONObject(0);
			content = obj.getString("appraise_content");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return content;
	}
	/**
	 * Must run after loadHouseDetail and the remark fetch, because it copies those fields into the
	 * views once and never refreshes them. It also stores startText and changeButton, which the
	 * status branches in onCreate then set. The pattern text joins the four counts: 3, 2, 1 and 2
	 * give "3室2厅1厨2卫".
	 */
	private void bindViews(){
		titleBackButton = (Button) findViewById(R.id.TitleBackBtn);
		titleText = (TextView) findViewById(R.id.Titletext);
		titleText.setText("装修空间详情");
		nameText = (TextView) findViewById(R.id.house_cbsdetail_name);
		nameText.setText(houseName);
		addressText = (TextView) findViewById(R.id.house_cbsdetail_add);
		addressText.setText(address);
		userText = (TextView) findViewById(R.id.house_cbsdetail_user);
		userText.setText(ownerName);
		squareText = (TextView) findViewById(R.id.house_cbsdetail_squre);
		squareText.setText(squareArea + "平方");
		styleText = (TextView) findViewById(R.id.house_cbsdetail_style);
		styleText.setText(decorateStyle);
		remarkText = (TextView) findViewById(R.id.house_cbsdetail_remark);
		remarkLabelText = (TextView) findViewById(R.id.house_cbsdetail_remark1);
		remarkText.setText(remark);
		patternText = (TextView) findViewById(R.id.house_cbsdetail_pattern);
		patternText.setText(room + "室" + hall + "厅" + kitchen + "厨" + bathroom
				+ "卫");
		imageView = (ImageView) findViewById(R.id.house_cbsdetail_img);
		imageView.setVisibility(View.INVISIBLE);
		startText = (TextView) findViewById(R.id.house_cbsdetail_start);
		changeButton = (Button) findViewById(R.id.house_cbsdetail_change);
		// 设置多行显示
		remarkText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		remarkText.setGravity(Gravity.TOP);
		remarkText.setSingleLine(false);
		remarkText.setHorizontallyScrolling(false);
	}

	/**
	 * Applies an enter/exit animation pair only on API level 5 and above. Tag 1 zooms, tag 2
	 * fades, and tag 3 slides in from the left and fades out; any other tag leaves the default
	 * animation.
	 */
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
	private void loadHouseDetail(){
		// Falls back to the field's current value, which is 0 on first creation, when the intent
		// carries no "houseID".
		houseId = getIntent().getIntExtra("houseID", houseId);
		String response = HttpUtils.httpPost("http://203.0.113.10:8080/web/forhouse2.action",
				HouseRequestBuilder.buildHouseIdParams("" + houseId));
		try {
			StringReader sr = new StringReader(response);
			BufferedReader br = new BufferedReader(sr);
			StringBuilder builder = new StringBuilder();
			String str;
			while ((str = br.readLine()) != null) {
				builder.append(str);
			}
			JSONArray jsonArr = new JSONArray(builder.toString());
			JSONObject obj = jsonArr.getJSONObject(0);
			ownerId = obj.getString("user_id");
			houseName = obj.getString("house_name");
			address = obj.getString("address_detail");
			squareArea = obj.getString("house_squre");
			decorateStyle = obj.getString("decorate_style");
			houseStatus = obj.getString("status");
			room = obj.getString("room");
			hall = obj.getString("hall");
			kitchen = obj.getString("kitchen");
			bathroom = obj.getString("bathroom");
			// The owner lookup runs only when the house record parsed, because a JSON failure
			// above jumps straight to the catch. Fields set before the failure keep their values,
			// and ownerName stays null.
			response = HttpUtils.httpPost("http://203.0.113.10:8080/web/forother.action", UserRequestBuilder.getUserInf(Integer.parseInt(ownerId)));
			ownerName = JsonParser.parseFirstJsonObject(response).getString("1");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void loadCurrentUserId(){
		SharedPreferences preferences = getSharedPreferences("loginState",
				CBSHomeDetail.MODE_PRIVATE);
		// Gives 0 when no login has been saved.
		userId = preferences.getInt("ID", 0);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 4 returning result 2 puts the button into the same state as a finished house
		// whose appraisal already exists.
		if (requestCode == 4) {
			if (resultCode == 2) {
				changeButton.setText("切换评价");
				actionType = 3;
			}
		}
	}
	/**
	 * The dialog cannot be dismissed with back. "确定" hands off to HomeDetailAcceptListener, and
	 * "返回" only closes the dialog.
	 */
	final void showBackOfficeDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定需要后台介入？")
				.setCancelable(false)
				.setPositiveButton("确定", new HomeDetailAcceptListener(this))
				.setNegativeButton("返回",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}
	boolean showingOwnAppraisal = false;
	/**
	 * Reads the house's first appointment into appointId and appointStatus. On failure both keep
	 * their earlier values, so appointStatus stays "" and none of the status branches in onCreate
	 * match.
	 */
	public void loadAppointInfo(String houseID){
		String response = HttpUtils.httpPost("http://203.0.113.10:8080/web/forappinf.action", XmlRequestBuilder.buildHouseCompanyParams(houseID));
		
		try {
			StringReader sr = new StringReader(response);
			BufferedReader br = new BufferedReader(sr);
			StringBuilder builder = new StringBuilder();
			String str;
			while ((str = br.readLine()) != null) {
				builder.append(str);
			}
			JSONArray jsonArr = new JSONArray(builder.toString());
			JSONObject obj = jsonArr.getJSONObject(0);
			appointId = obj.getString("appoint_id");
			appointStatus = obj.getString("status");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.cbsconstruction);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.login_title);

		loadCurrentUserId();
		loadHouseDetail();
		// Needs ownerId from loadHouseDetail; the type "1" result becomes the remark text.
		remark = fetchAppraiseContent(ownerId, "" + userId, "1");
		
		bindViews();
		// houseStatus stays "" when the house could not be read, so neither branch runs and the
		// label, the button text and actionType 1 keep their defaults. Appointment states other
		// than 1, 4, 5 and 6 also leave the layout's text in place.
		if(houseStatus.equals("3")){
			loadAppointInfo("" + houseId);
			Log.e("1", appointStatus);
			if(appointStatus.equals("1")){ // 业务员尚未申请完工
				startText.setText("施工");
				changeButton.setText("申请完工");
				actionType = 1;
			}
			if(appointStatus.equals("4")){ // 业务员已经申请完工
				startText.setText("完工申请中");
				changeButton.setText("等待");
				actionType = 1;
			}
			if(appointStatus.equals("5")){ // 用户拒绝完工申请
				startText.setText("用户拒绝完工");
				changeButton.setText("后台介入");
				actionType = 1;
			}
			if(appointStatus.equals("6")){ // 后台正在处理
				startText.setText("后台处理中");
				changeButton.setText("等待");
				actionType = 1;
			}
		}
		if(houseStatus.equals("4")){ // 已完成
			startText.setText("完工");
			// A second fetch, with type "2". An empty result, which also comes back when the
			// request fails, offers "评价" (actionType 2); any text offers switching (actionType 3).
			if(fetchAppraiseContent(ownerId, "" + userId, "2").equals("")){
				changeButton.setText("评价");
				actionType = 2;
			} else {
				changeButton.setText("切换评价");
				actionType = 3;
			}
		}
		titleBackButton.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// finish() comes first, so the zoom pair set by applyTransition(1) is used for
				// this closing activity.
				CBSHomeDetail.this.finish();
				applyTransition(1);
			}
		});
		changeButton.setOnClickListener(new HomeDetailActionListener(this));
	}
	/**
	 * Writes the appraisal context into the "CBSAppraise" preferences. commit() writes
	 * synchronously, so a screen opened afterwards reads all four values.
	 */
	final void saveAppraisePrefs(String ownerId, String userId, String appointId, String userName){
		SharedPreferences.Editor editor = getSharedPreferences("CBSAppraise", CBSHomeDetail.MODE_PRIVATE).edit();
		editor.putString("userID", ownerId);
		editor.putString("comID", userId); 	// userID-->ownerID		  comID-->用户ID
		editor.putString("appointID", appointId);
		editor.putString("userName", userName);
		editor.commit();
	}
}
