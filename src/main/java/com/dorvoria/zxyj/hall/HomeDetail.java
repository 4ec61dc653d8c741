/*
 * Shows the detail screen for one decoration house and decides which action its main button
 * offers. onCreate reads the stored login state and the intent's house id, binds the views, then
 * asks an ImageLoader to fetch the house detail with a HouseDetailLoader callback.
 * checkHouseStatus and refreshActionButton query the server through HttpUtils.httpPost, then set
 * the status label, the button text and actionState, and attach a click listener. parseUserConfirm
 * and parseGroupItems turn XML responses into the userConfirm field and a GroupItem list.
 */
package com.dorvoria.zxyj.hall;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.util.Xml;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.net.HouseRequestBuilder;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.XmlRequestBuilder;
import com.dorvoria.zxyj.util.ImageLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 装修空间详情主界面
 */
public class HomeDetail extends Activity {

	private Button backButton;
	private TextView titleView;
	TextView nameView;
	TextView addressView;
	TextView userView;
	TextView squareView;

	private TextView startView;
	TextView styleView;
	TextView typeView;
	TextView companyView;
	TextView remarkView;
	TextView patternView;
	Button changeButton;
	ImageView houseImage;
	ArrayList<GroupItem> items;
	String[] groupNames;
	String[] groupIds;

	String houseSquare;
	String houseAddress;
	String houseName;
	String room;
	String hall;
	String companyType;
	String kitchen;
	String decorateType;
	String decorateStyle;
	String remark;
	String bathroom;
	String housePicture;

	ImageLoader httpClient;
	String loginName;
	String clientName;
	String userId;
	String appointId;
	int loginId;
	int loginType;
	int houseId;
	int status;
	/**
	 * Starts empty so that, before any response is parsed, checkHouseStatus reads it as "no
	 * contract record yet"; parseUserConfirm only overwrites it when a user_confirm tag is found.
	 */
	private String userConfirm = "";
	int actionState; // 0无操作，1应标请求，2上传合同，3投诉申述

	/**
	 * 刷新活动按钮状态
	 */
	final void refreshActionButton() {
		startView.setText("公开");
		// A reply of "1" or "2" offers a bid request, and anything else offers add-friend; when
		// the first reply is not "1" the same request is posted a second time. userId must parse
		// as an integer, or parseInt throws NumberFormatException.
		if (HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", 
				XmlRequestBuilder.checkClientDetail(loginId, Integer.parseInt(userId))).equals("1")) {
			this.changeButton.setText("应标请求");
		} else if(HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",
				XmlRequestBuilder.checkClientDetail(loginId, Integer.parseInt(userId))).equals("2")){
			this.changeButton.setText("应标请求");
		}else{
			this.changeButton.setText("添加好友");
		}
		// Whatever the label says, clicks go to AddFriendListener.
		changeButton.setOnClickListener(new AddFriendListener(this));
	}

	/**
	 * 检查房子的权限和状态
	 */
	final void checkHouseStatus() {
		String content = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forappinf.action",
				XmlRequestBuilder.buildHouseCompanyParams(houseId + ""));
		// An empty JSON array means no company is appointed for this house yet, so the page offers
		// a bid request.
		if (content.equals("[]")) {
			this.startView.setText("公开");
			this.changeButton.setText("应标请求");
			actionState = 1;//应标请求1
		} else {
			try {
				StringReader sr = new StringReader(content);
				BufferedReader br = new BufferedReader(sr);
				StringBuilder sb = new StringBuilder();
				String line;
				String str;
				// Joins the response lines without separators before parsing; only the first
				// element of the resulting array is used.
				while ((line = br.readLine()) != null) {
					sb.append(line);
				}
				JSONArray js = new JSONArray(sb.toString());
				JSONObject json = js.getJSONObject(0);
				str = json.getString("company_id");
				appointId = json.getString("appoint_id");
				// Compares as decimal strings, e.g. loginId 42 matches company_id "42"; only then
				// is the logged-in company the appointed one.
				if (str.equals(loginId + "")) {
					// 检验是否已经投诉
					String status = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forcomplain1.action",
							XmlRequestBuilder.buildAppointParams(userId, str, appointId));
					// An empty array from the complaint endpoint means no complaint exists, so the
					// contract flow continues; otherwise the page switches to the complaint
					// appeal.
					if (status.equals("[]")) {
						this.startView.setText("合同确认");
						String pic1 = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",
								XmlRequestBuilder.getContractPic2(appointId));
						parseUserConfirm(pic1);
						// With no user_confirm value, a contract picture record is inserted, then
						// fetched and parsed again. The checks below are separate ifs, not
						// else-ifs, so they test the refreshed value: "0" or "2" lead to upload
						// (2), while "1" and "3" leave no action (0).
						if (this.userConfirm.equals("")) {
							this.changeButton.setText("上传合同");
							actionState = 2;//	合同上传2
							HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", 
									XmlRequestBuilder.insertContractPic(appointId));
							String pic = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",
									XmlRequestBuilder.getContractPic2(appointId));
							parseUserConfirm(pic);
						}
						if (this.userConfirm.equals("0")) {
							this.changeButton.setText("上传合同");
							actionState = 2;//	合同上传2
						}
						if (this.userConfirm.equals("1")) {
							changeButton.setText("等待确认");
							actionState = 0;//无操作0
						}
						if (this.userConfirm.equals("2")) {
							changeButton.setText("重新上传");
							actionState = 2;//	合同上传2
						}
						if (this.userConfirm.equals("3")) {
							changeButton.setText("已确认");
							actionState = 0;//无操作0
						}
					} else {
						this.startView.setText("投诉处理");
						changeButton.setText("投诉申述");
						actionState = 3;//投诉3
					}
				} else {
					// Another company holds the appointment, so the button is hidden.
					this.startView.setText("已有合作者");
					this.changeButton.setVisibility(View.INVISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		changeButton.setOnClickListener(new HomeDetailActionListener(this));
	}

	/**
	 * Stores the five complaint values in the private "CBSComplain" preferences, replacing any
	 * earlier set; commit writes synchronously.
	 */
	final void saveComplainPrefs(String userID, String comID, String appID,
			String comName, String userName) {
		SharedPreferences sp = getSharedPreferences("CBSComplain",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("userID", userID);
		editor.putString("comID", comID);
		editor.putString("appointID", appID);
		editor.putString("comName", comName);
		editor.putString("userName", userName);
		editor.commit();
	}

	/**
	 * Returns a JSON array holding one object with status 1, the group id, the logged-in company
	 * id, the user id and the client name. groupId and userId must be integer strings; if parseInt
	 * throws, the exception propagates out of this method.
	 */
	final String buildClientGroupJson(String groupId) {
		JSONObject id = new JSONObject();
		try {
			id.put("status", 1);
			id.put("client_group_id", Integer.parseInt(groupId));
			id.put("company_id", this.loginId);
			id.put("user_id", Integer.parseInt(this.userId));
			id.put("user_name", this.clientName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JSONArray json = new JSONArray();
		json.put(id);
		return json.toString();
	}

	private void initViews() {
		this.backButton = ((Button) findViewById(R.id.TitleBackBtn));
		this.titleView = ((TextView) findViewById(R.id.Titletext));
		this.nameView = ((TextView) findViewById(R.id.hall_house_detail_name));
		this.addressView = ((TextView) findViewById(R.id.hall_house_detail_add));
		this.userView = ((TextView) findViewById(R.id.hall_house_detail_user));
		this.squareView = ((TextView) findViewById(R.id.hall_house_detail_squre));
		this.startView = ((TextView) findViewById(R.id.hall_house_detail_start));
		this.styleView = ((TextView) findViewById(R.id.hall_house_detail_style));
		this.typeView = ((TextView) findViewById(R.id.hall_house_detail_type));
		this.companyView = ((TextView) findViewById(R.id.hall_house_detail_com));
		this.remarkView = ((TextView) findViewById(R.id.hall_house_detail_remark));
		this.patternView = ((TextView) findViewById(R.id.hall_house_detail_pattern));
		this.houseImage = ((ImageView) findViewById(R.id.hall_house_detail_img));
		this.changeButton = ((Button) findViewById(R.id.hall_house_detail_change));
		// 多行显示属性
		remarkView.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		remarkView.setGravity(Gravity.TOP);
		remarkView.setSingleLine(false);
		remarkView.setHorizontallyScrolling(false);
		backButton.setOnClickListener(new BackClickListener(this));
	}

	private void loadHouseDetail(String houseId) {
		// onCreate already creates the loader, so this only builds one when the field is still
		// null.
		if (httpClient == null) {
			httpClient = new ImageLoader();
		}
		httpClient.loadString("houseDetail", houseId, new HouseDetailLoader(this),
				"http://203.0.113.10:8080/cyweb/forhouse2.action",
				HouseRequestBuilder.buildHouseIdParams(houseId + ""), true);
	}

	private void loadLoginState() {
		SharedPreferences state = getSharedPreferences("loginState", MODE_PRIVATE);
		// With no saved login, the id and type fall back to 0 and the name to an empty string.
		loginId = state.getInt("ID", 0);
		loginType = state.getInt("type", 0);
		loginName = state.getString("name", "");
	}

	public void parseUserConfirm(String str){
		try {
			XmlPullParser parser = Xml.newPullParser();
			StringReader sr = new StringReader(str);
			parser.setInput(sr);
			int type = parser.getEventType();
			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
				case XmlPullParser.START_TAG:
					// Takes the text event right after a user_confirm start tag; if several occur,
					// the last one wins.
					if (!parser.getName().equals("row")
							&& parser.getName().equals("user_confirm")) {
						parser.next();
						userConfirm = parser.getText();
					}
					break;
				}
				type = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds one GroupItem per row element and adds it at the row's end tag. Both the client_* and
	 * the plain tag names feed the same setters, and company_name and user_name both set the name,
	 * so the later tag within a row wins. The list is created on the initial START_DOCUMENT event.
	 * count tracks row start tags, and it sizes groupNames and groupIds, which this method leaves
	 * unfilled.
	 */
	public ArrayList<GroupItem> parseGroupItems(String xml) {
		ArrayList list = null;
		int count = 0;
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(xml));
			int type = parser.getEventType();
			GroupItem groupItem = null;
			while (type != XmlPullParser.END_DOCUMENT){
				switch(type){
				case XmlPullParser.START_TAG:
					if(parser.getName().equals("row")){
						groupItem = new GroupItem();
						++count;
					}else if(parser.getName().equals("client_group_id")){
						parser.next();
						groupItem.setGroupId(parser.getText());
					}else if(parser.getName().equals("client_alias")){
						parser.next();
						groupItem.setGroupName(parser.getText());
					}else if(parser.getName().equals("client_detail_id")){
						parser.next();
						groupItem.setDetailId(parser.getText());
					}else if(parser.getName().equals("group_id")){
						parser.next();
						groupItem.setGroupId(parser.getText());
					}else if(parser.getName().equals("group_name")){
						parser.next();
						groupItem.setGroupName(parser.getText());
					}else if(parser.getName().equals("detail_id")){
						parser.next();
						groupItem.setDetailId(parser.getText());
					}else if(parser.getName().equals("user_id")){
						parser.next();
						groupItem.setUserId(parser.getText());
					}else if(parser.getName().equals("company_id")){
						parser.next();
						groupItem.setCompanyId(parser.getText());
					}else if(parser.getName().equals("company_name")){
						parser.next();
						groupItem.setName(parser.getText());
					}else if(parser.getName().equals("user_name")){
						parser.next();
						groupItem.setName(parser.getText());
					}else if(parser.getName().equals("status")){
						parser.next();
						groupItem.setStatus(parser.getText());
					}
					break;
				case XmlPullParser.START_DOCUMENT:
					list = new ArrayList();
					break;
				case XmlPullParser.END_TAG:
					if(parser.getName().equals("row")){
						list.add(groupItem);
						groupItem = null;
					}
					break;
				}
				type = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 出错时返回已解析的部分结果
		groupNames = new String[count];
		groupIds = new String[count];
		return list;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and its layout is set
		// after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.hall_house_detail);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.login_title);
		httpClient = new ImageLoader();
		loadLoginState();
		// If the extras are missing, houseId and status keep their current field values, which are
		// 0 for a fresh activity.
		houseId = getIntent().getIntExtra("houseID", houseId);
		status = getIntent().getIntExtra("Status", status);
		initViews();
		this.titleView.setText("装修空间详情");
		// The id is passed as a string, which loadHouseDetail hands to the request builder.
		loadHouseDetail(houseId + "");
	}
}
