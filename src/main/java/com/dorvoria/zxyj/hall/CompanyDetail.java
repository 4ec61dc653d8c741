/*
 * Shows one service provider's details, selected by the "comID" Intent extra. onCreate first reads
 * the views and the company id, then the logged-in user's id, name and type from the "loginState"
 * preferences. After that it hands two requests, one for details and one for deposit, to a single
 * shared ImageLoader, each with its own callback. Three helpers serve the rest of the screen:
 * buildGroupJson builds the request body that files this company into a user's group, loadHouses
 * fetches the user's houses into two parallel arrays, and parseClients reads XML rows of client or
 * group records.
 */
package com.dorvoria.zxyj.hall;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Xml;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.net.HouseRequestBuilder;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.ServiceRequest;
import com.dorvoria.zxyj.util.ImageLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CompanyDetail extends Activity{
	private Button backButton;
	private TextView titleText;
	TextView nameText,addressText,typeText,mobileText,complainText,stopText,evaluateText;
	ImageView logoImage;
	ImageView depositImage1,depositImage2;
	Button changeButton;
	int companyId;
	String companyName,companyAddress,companyMobile,companyType,companyMail,companyQq;
	String foundingTime,companyLogo;
	ImageLoader httpTask;
	int userId,userType;
	String userName,houseNames[],houseIds[];
	ArrayList clients;

	private void initViews(){
		backButton=(Button) findViewById(R.id.TitleBackBtn);
		titleText=(TextView) findViewById(R.id.Titletext);
		nameText=(TextView) findViewById(R.id.com_detail_name);
		addressText=(TextView) findViewById(R.id.com_detail_add);
		typeText=(TextView) findViewById(R.id.com_detail_type);
		mobileText=(TextView) findViewById(R.id.com_detail_mobile);
		complainText=(TextView) findViewById(R.id.com_detail_complain);
		stopText=(TextView) findViewById(R.id.com_detail_stop);
		logoImage=(ImageView) findViewById(R.id.com_detail_img);
		evaluateText=(TextView) findViewById(R.id.com_detail_evaluate);
		changeButton=(Button) findViewById(R.id.com_detail_change);
		depositImage1=(ImageView) findViewById(R.id.iv_deposit1);
		depositImage2=(ImageView) findViewById(R.id.iv_deposit2);
		Intent intent=getIntent();
		// If the extra is missing, the current field value is kept, which is 0 on a fresh
		// activity.
		companyId=intent.getIntExtra("comID", companyId);
		
	}
	
	private void loadDeposit(int companyId){
		// The same ImageLoader is reused across calls, and one is created only when none exists
		// yet.
		if(httpTask==null)
			httpTask=new ImageLoader();
		httpTask.loadString("bzjDetial", companyId+"", new VisibilityCallback(this), 
				"http://203.0.113.10:8080/cyweb/forother.action", ServiceRequest.getCompanyDeposit(companyId), true);
	}
	
	private void loadLoginState(){
		SharedPreferences sp=getSharedPreferences("loginState", MODE_PRIVATE);
		// When no one is logged in, id and type fall back to 0 and the name to "".
		userId=sp.getInt("ID", 0);
        userName=sp.getString("name", "");
        userType=sp.getInt("type", 0);
	}
	 
	private void loadCompanyDetail(int companyId){
		if(httpTask==null)
			httpTask=new ImageLoader();
		httpTask.loadString("companyDetail", companyId+"", new CompanyDetailCallback(this, companyId), 
				"http://203.0.113.10:8080/cyweb/forother.action", ServiceRequest.getCompanyInf(companyId), true);
	}
	
	/**
	 * groupId must be decimal integer text, because a NumberFormatException from parseInt is not
	 * caught here. Example: "3" gives
	 * [{"status":1,"group_id":3,"company_id":…,"user_id":…,"company_name":…}]. While companyName
	 * is still null, org.json leaves the company_name key out.
	 */
	final String buildGroupJson(String groupId){
		JSONObject json=new JSONObject();
		try {
			json.put("status", 1);
			json.put("group_id", Integer.parseInt(groupId));
			json.put("company_id", companyId);
			json.put("user_id", userId);
			json.put("company_name", companyName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JSONArray array=new JSONArray();
		array.put(json);
		return array.toString();
	}
	
	public void loadHouses(String userId){
		String result;
		result=HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forhouse.action", HouseRequestBuilder.buildUserIdParams(userId));
		StringReader reader;
		try {
			reader = new StringReader(result);
			BufferedReader bufferedReader = new BufferedReader(reader);
			String restponseString = null;
			StringBuilder stringBuilder = new StringBuilder();
			// Lines are joined without separators; this cannot break JSON, since a newline there
			// is only whitespace.
			while ( (restponseString = bufferedReader.readLine()) != null){
				stringBuilder.append(restponseString);
			}
			JSONArray json=null;
			json=new JSONArray(stringBuilder.toString());
			// New arrays are assigned before the loop, so a JSONException partway through leaves
			// the remaining slots null. An exception before this point keeps the previous arrays.
			houseNames=new String[json.length()];
			houseIds=new String[json.length()];
			for(int i=0;i<json.length();i++){
				JSONObject jsonObject=json.getJSONObject(i);
				// The two arrays share their index: houseIds[i] and houseNames[i] describe the
				// same house.
				houseIds[i]=jsonObject.getString("house_id");
				houseNames[i]=jsonObject.getString("house_name");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@SuppressWarnings("unchecked")
	public ArrayList<GroupItem> parseClients(String InputString){
		GroupItem clientItem = null;
		XmlPullParser parser;
		ArrayList<GroupItem> clientList=null;
		// Counts rows as they open, including a row that is still unfinished when a parse error
		// occurs.
		int arraySize=0;
		try {
			parser = Xml.newPullParser();
			StringReader stringReader = new StringReader(InputString);
			parser.setInput(stringReader);
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					clientList=new ArrayList<GroupItem>();
					break;
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if (name.equals("row")) {
						 clientItem = new GroupItem();
						 arraySize+=1;
					} else if (name.equals("client_group_id")) {
						parser.next();
						clientItem.setName(parser.getText());
					} else if (name.equals("client_alias")) {
						parser.next();
						clientItem.setTitle(parser.getText());
					} else if (name.equals("client_detail_id")) {
						parser.next();
						clientItem.setId(parser.getText());
					} else if (name.equals("group_id")) {
						parser.next();
						clientItem.setName(parser.getText());
					} else if (name.equals("group_name")) {
						parser.next();
						clientItem.setTitle(parser.getText());
					} else if (name.equals("detail_id")) {
						parser.next();
						clientItem.setId(parser.getText());
					} else if (name.equals("user_id")) {
						parser.next();
						clientItem.setAddress(parser.getText());
					} else if (name.equals("company_id")) {
						parser.next();
						clientItem.setPhone(parser.getText());
					} else if (name.equals("company_name")) {
						parser.next();
						clientItem.setContent(parser.getText());
					} else if (name.equals("user_name")) {
						parser.next();
						clientItem.setContent(parser.getText());
					} else if (name.equals("status")) {
						parser.next();
						clientItem.setRemark(parser.getText());
					}
					break;
				case XmlPullParser.END_TAG:
					if (parser.getName().equals("row")) {
						clientList.add(clientItem);
						clientItem=null;
					}
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// the house arrays are sized to the number of rows read, also after a parse error
		houseNames=new String[arraySize];
		houseIds=new String[arraySize];
		return clientList;
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.com_detail);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.login_title);
        httpTask=new ImageLoader();
        initViews();
        titleText.setText("服务商详情");
        loadLoginState();
        // initViews must run first, because it sets companyId, and loadLoginState must run before
        // userId is used in any request body.
        loadCompanyDetail(companyId);
        loadDeposit(companyId);
        backButton.setOnClickListener(new CloseClickListener(this));
        changeButton.setOnClickListener(new AddFriendOrBidClickListener(this));
	}
}
