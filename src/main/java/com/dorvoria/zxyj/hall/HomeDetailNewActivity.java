/*
 * Shows the detail screen for one house record, whose id comes in through the launching intent.
 * onCreate resolves that id, reads the login values saved in the "loginState" preferences and
 * binds the views and their click listeners. It then asks ImageLoader.loadString to fetch the
 * detail with a HouseDetailCallback that holds this activity. The XML helpers parseRows and
 * parseUserConfirm turn responses into GroupItem lists and confirmation fields. When a child
 * activity returns RESULT_OK, resetView clears the action controls and fetches the same house
 * again. The save* methods store values in named private preference files.
 */
package com.dorvoria.zxyj.hall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.Toast;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.net.HouseRequestBuilder;
import com.dorvoria.zxyj.util.ImageLoader;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HomeDetailNewActivity extends Activity {

	private Button titleBackButton;
	private TextView titleText;
	
	/**
	 * Filled by loadLoginState from the "loginState" preferences. When a key is absent they stay
	 * 0, 0 and "".
	 */
	int loginType;
	int companyId;
	String loginName;
	
	TextView addressView;
	/**
	 * 房源名称
	 */
	TextView nameView;
	/**
	 * 房源ID
	 */
	int houseId;
	String appointCompanyId;
	String appointCompanyName;
	TextView userView;
	/**
	 * 房源面积
	 */
	TextView areaView;
	/**
	 * 开始时间
	 */
	TextView startView;
	/**
	 * 装修风格
	 */
	TextView styleView;
	/**
	 * 装修类型
	 */
	TextView typeView;
	/**
	 * 服务商
	 */
	TextView companyView;
	/**
	 * 备注
	 */
	TextView remarkView;
	/**
	 * 户型
	 */
	TextView patternView;
	/**
	 * 图片
	 */
	ImageView imageView;
	String houseName;
	String houseAddress;
	String appointId;
	String userName;
	/**
	 * 不同的点击来源
	 */
	int showWhere;
	
	String houseSquare;
	String decorateStyle;
	String decorateType;
	String companyType;
	String remark;
	String room;
	String hall;
	String kitchen;
	String bathroom;
	String housePicture;
	String houseStatus;
	String userIdText;
	
	
	ArrayList<GroupItem> rows;

	/**
	 * parseRows resizes both arrays to the number of row elements it counted and leaves every
	 * entry null.
	 */
	String[] groupIds;
	String[] groupNames;

	Button changeButton;
	Button confirmButton;
	
	String[] completeActions={"完工","投诉","取消"};
	String[] evaluateActions={"评价","投诉","取消"}; 
	/**
	 * Starts as an empty string and is replaced only when parseUserConfirm meets a user_confirm
	 * tag.
	 */
	private String userConfirm="";
	String contractPic;

	TextView tipView;
	/**
	 * Created in onCreate and also created lazily in loadHouseDetail, so a reload never runs
	 * without a loader.
	 */
	ImageLoader httpHelper;
	/**
	 * 重新载入视图
	 */
	final void resetView(){
		startView.setText("");
		changeButton.setVisibility(View.INVISIBLE);
		confirmButton.setVisibility(View.INVISIBLE);
		tipView.setVisibility(View.GONE);
		loadHouseDetail(houseId+"");
	}
	/**
	 * Overwrites the five keys in the "CBSComplain" preferences. commit() writes synchronously, so
	 * the values are stored before this method returns.
	 */
	final void saveCbsComplain(String userID,String comID,String appointID,String comName,String userName){
		SharedPreferences settings=getSharedPreferences("CBSComplain", MODE_PRIVATE);
		SharedPreferences.Editor editor=settings.edit();
		editor.putString("userID", userID);
		editor.putString("comID",comID);
		editor.putString("appointID",appointID);
		editor.putString("comName", comName);
		editor.putString("userName", userName);
		editor.commit();
	}
	/**
	 * Works like saveCbsComplain but writes to the "ZXZComplain" preferences and adds a sixth key,
	 * "type".
	 */
	final void saveZxzComplain(String userID,String comID,String appointID,String comName,String userName,String type){
		SharedPreferences settings=getSharedPreferences("ZXZComplain", MODE_PRIVATE);
		SharedPreferences.Editor editor=settings.edit();
		editor.putString("userID", userID);
		editor.putString("comID",comID);
		editor.putString("appointID",appointID);
		editor.putString("comName", comName);
		editor.putString("userName", userName);
		editor.putString("type", type);
		editor.commit();
	}
	/**
	 * 初始化视图，名字，地址等等
	 */
	private void initViews() {
		
		// The title views come from the login_title layout that onCreate installs as the custom
		// title. They exist only after setFeatureInt has run.
		titleBackButton=(Button) this.findViewById(R.id.TitleBackBtn);
		titleText=(TextView) this.findViewById(R.id.Titletext);
		titleText.setText("装修空间详情");
		
		nameView=(TextView) findViewById(R.id.hall_house_detail_name);
		addressView=(TextView) findViewById(R.id.hall_house_detail_add);
		userView=(TextView) findViewById(R.id.hall_house_detail_user);
		areaView=(TextView) findViewById(R.id.hall_house_detail_squre);
		startView=(TextView) findViewById(R.id.hall_house_detail_start);
		styleView=(TextView) findViewById(R.id.hall_house_detail_style);
		typeView=(TextView) findViewById(R.id.hall_house_detail_type);
		companyView=(TextView) findViewById(R.id.hall_house_detail_com);
		remarkView=(TextView) findViewById(R.id.hall_house_detail_remark);
		patternView=(TextView) findViewById(R.id.hall_house_detail_pattern);
		imageView=(ImageView) findViewById(R.id.hall_house_detail_img);
		changeButton=(Button) findViewById(R.id.hall_house_detail_change);
		confirmButton=(Button) findViewById(R.id.btn_sureCor);
		//多行显示文本框
        remarkView.setInputType(
        InputType.TYPE_TEXT_FLAG_MULTI_LINE);	
        // Top gravity, multi-line mode and no horizontal scrolling make long remarks wrap downward
        // instead of staying on one scrolling line.
        remarkView.setGravity(Gravity.TOP);
        remarkView.setSingleLine(false);
        remarkView.setHorizontallyScrolling(false);
		
		tipView=(TextView) findViewById(R.id.tv_tip);
		// Each listener is given this activity, so it can reach the fields and methods here.
		titleBackButton.setOnClickListener(new NewDetailBackClickListener(this));
		
		changeButton.setOnClickListener(new HomeDetailButtonListener(this));
		confirmButton.setOnClickListener(new CancelCooperationClickListener(this));
	}
	
	
	private void loadLoginState(){
		SharedPreferences mess=getSharedPreferences("loginState", Context.MODE_PRIVATE);
		companyId=mess.getInt("ID", 0); 
		loginType=mess.getInt("type", 0);
		loginName=mess.getString("name", "");
	}
	
	
	private void loadHouseDetail(String houseId){
		if(httpHelper==null){
			httpHelper=new ImageLoader();
		}
		// The request is keyed by "houseDetail" and the house id. The callback receives the
		// activity and the id, and the POST parameters are built from the same id.
		httpHelper.loadString("houseDetail", houseId, new HouseDetailCallback(this, houseId),
				"http://203.0.113.1:8080/cyweb/forhouse2.action",HouseRequestBuilder.buildHouseIdParams(houseId+""), true);
	}
	
	/**
	 * Keeps only the latest contract picture URL, because each call overwrites the single
	 * "ContractPic" key.
	 */
	final void saveContractPic(String Url){
		SharedPreferences settings=getSharedPreferences("ContractPic", MODE_PRIVATE);
		SharedPreferences.Editor editor=settings.edit();
		editor.putString("ContractPic", Url);
		editor.commit();
	}
	/**
	 * 返回房源状态文字
	 * status为房源状态
	 */
	final String statusText(String status){
		// Maps status codes "1" to "9" to display labels, and codes "4" and "5" share one label.
		// For example, "8" gives the under-construction label, while "0" or "10" falls through and
		// returns "".
		String text="";
		if(status.equals("1")){
			text="未公开";
		}else if(status.equals("2")){
			text="定向公开";
		}else if(status.equals("3")){
			text="公开";
		}else if(status.equals("4")){
			text="等待确认合作";
		}else if(status.equals("5")){
			text="等待确认合作";
		}else if(status.equals("6")){
			text="等待上传合同";
		}else if(status.equals("7")){
			text="等待确认合同";
		}else if(status.equals("8")){
			text="施工中";
		}else if(status.equals("9")){
			text="完工";
		}
		return text;
	}

	
	/**
	 * Builds a one-element JSON array with a fixed status of 1, the parsed house id, companyId,
	 * the parsed userIdText and userName. For houseID "12" and companyId 5 the result is
	 * [{"status":1,"client_group_id":12,"company_id":5,...}]. A non-numeric id throws
	 * NumberFormatException, which is not caught here.
	 */
	final String buildRequestJson(String houseID){
		JSONObject json=new JSONObject();
		try {
			json.put("status", 1);
			json.put("client_group_id", Integer.parseInt(houseID));
			json.put("company_id", companyId);
			json.put("user_id", Integer.parseInt(userIdText));
			json.put("user_name",userName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JSONArray array=new JSONArray();
		array.put(json);
		return array.toString();
	}
	
	/**
	 * 解析分组数据
	 */
	public ArrayList parseRows(String xml){
		// Stays null until the parser reports START_DOCUMENT. A parse or IO error stops the walk
		// and returns the rows collected up to that point.
		ArrayList rows = null;
		XmlPullParser parser;
		int i=0;
		try {
			parser = Xml.newPullParser();
			parser.setInput(new StringReader(xml));
	
			int eventType = parser.getEventType();
			GroupItem item = null;
			while(true) {
				if (eventType == XmlPullParser.END_DOCUMENT) {break;}
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					rows = new ArrayList();
					break;
				case XmlPullParser.START_TAG:
					if (parser.getName().equals("row")) {
						item = new GroupItem();
						// Counts row elements so the group arrays can be sized after parsing.
						i++;
					} else if (parser.getName().equals("client_group_id")) {
						// Advances to the element's text event so getText returns its content. The
						// next() at the bottom of the loop then moves past it.
						eventType = parser.next();
						item.setGroupId(parser.getText());
					} else if (parser.getName().equals("client_alias")) {
						eventType = parser.next();
						item.setGroupName(parser.getText());
					} else if (parser.getName().equals("client_detail_id")) {
						eventType = parser.next();
						item.setDetailId(parser.getText());
						
					} else if (parser.getName().equals("group_id")) {
						// The plain group_id, group_name and detail_id tags fill the same setters
						// as their client_* counterparts, so either response shape produces the
						// same GroupItem fields.
						eventType = parser.next();
						item.setGroupId(parser.getText());
					} else if (parser.getName().equals("group_name")) {
						eventType = parser.next();
						item.setGroupName(parser.getText());
					} else if (parser.getName().equals("detail_id")) {
						eventType = parser.next();
						item.setDetailId(parser.getText());
					} else if (parser.getName().equals("user_id")) {
						eventType = parser.next();
						item.setUserId(parser.getText());
					} else if (parser.getName().equals("company_id")) {
						eventType = parser.next();
						item.setCompanyId(parser.getText());
						
					} else if (parser.getName().equals("company_name")) {
						eventType = parser.next();
						item.setName(parser.getText());
					} else if (parser.getName().equals("user_name")) {
						// company_name and user_name both go to setName, so whichever tag comes
						// later in a row wins.
						eventType = parser.next();
						item.setName(parser.getText());
					} else if (parser.getName().equals("status")) {
						eventType = parser.next();
						item.setStatus(parser.getText());
					}
					break;
				case XmlPullParser.END_TAG:
					if (parser.getName().equals("row")) {
						// A row is added only when its end tag is reached, so a truncated last row
						// is dropped.
						rows.add(item);
						item = null;
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		}
		// For example, three rows give two arrays of length 3, each with null entries.
		groupNames=new String[i];
		groupIds=new String[i];	
		return rows;
	}
	
	
	/**
	 * 解析确认状态和合同图片
	 * @param xml
	 */
	public void parseUserConfirm(String xml){
		XmlPullParser parser=null;
		try {
			parser = Xml.newPullParser();
			parser.setInput(new StringReader(xml));
	
			int eventType = parser.getEventType();
			while(true) {
				if (eventType == XmlPullParser.END_DOCUMENT) {return;}
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if (parser.getName().equals("row")) {
					} else if (parser.getName().equals("user_confirm")) {
						eventType = parser.next();
						userConfirm=parser.getText();
					} else if (parser.getName().equals("contract_pic")) {
						eventType = parser.next();
						contractPic=parser.getText();
					}

					break;
				case XmlPullParser.END_TAG:
					if (parser.getName().equals("row")) {
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code counts. Only RESULT_OK triggers a reload.
		if(resultCode==RESULT_OK){
			resetView();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature has to be requested before setContentView, and setFeatureInt
		// can only install the title layout after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_homedetail_new);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.login_title);
		httpHelper=new ImageLoader();
		// -1 marks a missing id. When no int extra is present, a string extra under the same key
		// is parsed, and a parse failure leaves the value at -1.
		houseId=getIntent().getIntExtra("houseID",-1);
		
		if(houseId==-1){
			String strHouseId=getIntent().getStringExtra("houseID");
			try{
				houseId=Integer.parseInt(strHouseId);
			}catch(Exception ex){
				
			}
		}
		
		if(houseId==-1){
			// With no usable id the method returns after the toast. Views are never bound and no
			// detail is requested.
			Toast.makeText(HomeDetailNewActivity.this, "你肯定做了什么了，怎么进来的，请问你", Toast.LENGTH_SHORT).show();
			return;
		}
		// If the extra is missing, showWhere keeps its current value, which is 0.
		showWhere=getIntent().getIntExtra("showwhere", showWhere);//显示页面的来源
		// Login state must be loaded first and the views bound before loading starts, because the
		// detail callback fills those views.
		loadLoginState();
		initViews();
		loadHouseDetail(houseId+"");
	}
}
