/*
 * Shows one house's details and chooses which actions to offer from the house's status code.
 * onCreate reads the house id from the "houseDetail" preferences and fetches the house as JSON,
 * then fills the views. It then fetches the appointment for the user, company and appointment ids
 * and the company name, and sets labels and buttons for status "1" to "4". For status "2" it also
 * fetches the contract confirmation; for other statuses it fetches the complaint state. Listener
 * objects built with this activity can reach the package-visible fields status, userConfirm and
 * complainState, and pressing back returns the current status to the caller.
 */
package com.dorvoria.zxyj.complaint;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.util.Xml;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.method.JsonParser;
import com.dorvoria.zxyj.net.HouseRequestBuilder;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.ServiceRequest;
import com.dorvoria.zxyj.net.XmlRequestBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ZXZHomeDetail extends Activity {
	
	private TextView tvTitle;
	private Button btnBack;
	
	private TextView tvName;
	private TextView tvAddress;
	TextView tvStatus;
	private TextView tvUser;
	private TextView tvSquare;
	private TextView tvStyle;
	private TextView tvType;
	private TextView tvCompany;
	private TextView tvRemark;
	private TextView tvPattern;
	private ImageView imgHouse;

	Button changeButton;
	private Button confirmButton;
	String houseId;
	/**
	 * Starts empty so the comparisons in onCreate still work when the house fetch fails; an empty
	 * status then matches none of "1" to "4".
	 */
	String status = "";
	String[] finishOptions = { "完工", "投诉", "取消"};
	String[] reviewOptions = { "评价", "投诉", "取消" };
	private String houseName;
	private String address;
	String user;
	private String square;
	private String style;
	/**
	 * decorateType and companyType start empty so the equals checks in initViews don't throw if
	 * the fetch never sets them.
	 */
	private String decorateType = "";
	private String companyType = "";
	private String remark;
	private String room;
	private String hall;
	private String kitchen;
	private String bathroom;
	private String picture;
	private String userConfirmValue = "";
	String userId;
	String companyId;
	String appointId;
	String companyName;
	/**
	 * Set to 1 in onCreate when an open complaint is found, otherwise left at 0; userConfirm is 1
	 * only when status "2" has user_confirm "1".
	 */
	int complainState;
	int userConfirm;
	String contractPic;
	
	/**
	 * Must run after loadHouseDetail, since it copies the fetched fields into the views once and
	 * never refreshes them.
	 */
	private void initViews(){
		this.btnBack = (Button)this.findViewById(R.id.TitleBackBtn);
		this.tvTitle = (TextView)this.findViewById(R.id.Titletext);
		this.tvName = (TextView)this.findViewById(R.id.house_detail_name);
		this.tvAddress = (TextView)this.findViewById(R.id.house_detail_add);
		this.tvStatus = (TextView)this.findViewById(R.id.house_detail_start);
		this.tvUser = (TextView)this.findViewById(R.id.house_detail_user);
		this.tvSquare = (TextView)this.findViewById(R.id.house_detail_squre);
		this.tvStyle = (TextView)this.findViewById(R.id.house_detail_style);
		this.tvType = (TextView)this.findViewById(R.id.house_detail_type);
		this.tvCompany = (TextView)this.findViewById(R.id.house_detail_com);
		this.tvRemark = (TextView)this.findViewById(R.id.house_detail_remark);
		this.tvPattern = (TextView)this.findViewById(R.id.house_detail_pattern);
		this.imgHouse = (ImageView)this.findViewById(R.id.house_detail_img);
		changeButton = (Button)this.findViewById(R.id.house_detail_change);
		confirmButton = (Button)this.findViewById(R.id.btn_sureCorRelation);
		
		tvRemark.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		tvRemark.setGravity(Gravity.TOP);
		tvRemark.setSingleLine(false);
		tvRemark.setHorizontallyScrolling(false);
		
		this.tvTitle.setText("装修空间详情");
		this.tvName.setText(houseName);
		this.tvAddress.setText(address);
		this.tvUser.setText(user);
		// Appends a unit: square "120" shows as "120平方". The pattern line joins four counts, so
		// room "3", hall "2", kitchen "1" and bathroom "1" give "3室2厅1厨1卫".
		this.tvSquare.setText(square + "平方");
		this.tvStyle.setText(style);
		this.tvRemark.setText(remark);
		this.tvPattern.setText(room+"室"+hall+"厅"+kitchen+"厨"+bathroom+"卫");
		// The image is requested by the picture value taken from the house JSON.
		this.imgHouse.setImageBitmap(HttpUtils.downloadBitmap("http://203.0.113.10:8080/web/housepic.action", XmlRequestBuilder.buildHousePicParams(picture)));
		// Only codes "1", "2" and "3" set the type text; any other value leaves the layout's text.
		if(decorateType.equals("1"))
			this.tvType.setText("半包");
		if(decorateType.equals("2"))
			this.tvType.setText("全包");
		if(decorateType.equals("3"))
			this.tvType.setText("清包");
		// company type digits: individual, team, company
		if(companyType.equals("1"))
	    this.tvCompany.setText("个体");
		// Each of the seven combinations has its own label, e.g. "110" names team or company; any
		// other value, such as "0", leaves the view unchanged.
		if(companyType.equals("10"))
		this.tvCompany.setText("装修队");
		if(companyType.equals("100"))
		this.tvCompany.setText("装修公司");
		if(companyType.equals("11"))
		this.tvCompany.setText("个体或装修队");
		if(companyType.equals("110"))
		this.tvCompany.setText("装修队或装修公司");
		if(companyType.equals("101"))
		this.tvCompany.setText("个体或装修公司");
		if(companyType.equals("111"))
		this.tvCompany.setText("个体或装修队或装修公司");
	}

	/**
	 * overridePendingTransition exists from API level 5, hence the check on the SDK string. Type 1
	 * zooms, 2 fades and 3 slides in from the left; any other type keeps the default animation.
	 */
	final void applyTransition(int type){
		if(Integer.valueOf(android.os.Build.VERSION.SDK) >= 5) {
			if(type == 1)
				overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
			if(type == 2)
				overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
			if(type == 3)
				overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.fade_out);
		}
	}
	/**
	 * Writes the six values under fixed keys in the private "ZXZComplain" file, replacing earlier
	 * ones; commit stores them synchronously.
	 */
	final void saveComplain(String userid,String comid,String appointid,String comname,String username,String type){
		SharedPreferences share=getSharedPreferences("ZXZComplain",MODE_PRIVATE);
		SharedPreferences.Editor edit=share.edit();
		edit.putString("userID", userid);
		edit.putString("comID", comid);
		edit.putString("appointID", appointid);
		edit.putString("comName", comname);
		edit.putString("userName", username);
		edit.putString("type", type);
		edit.commit();
        return ;
	}
	/**
	 * Only "id" and "user" come from preferences; every other field comes from element 0 of the
	 * server's array, and further elements are ignored.
	 */
	private void loadHouseDetail(){
		SharedPreferences share = getSharedPreferences("houseDetail",MODE_PRIVATE);
		houseId=share.getString("id","");
		user=share.getString("user", "");
		
		Log.i("ZXZHomeDetail",houseId);
		String result = HttpUtils.httpPost("http://203.0.113.10:8080/web/forhouse2.action", HouseRequestBuilder.buildHouseIdParams(houseId));
		Log.i("ZXZHomeDetail",result);
		String jsonString;
		try {
			StringReader sr = new StringReader(result);
			BufferedReader br = new BufferedReader(sr);
			StringBuilder sb;
			sb = new StringBuilder();
			String line;
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
			jsonString = sb.toString();
			JSONArray jsonArray = new JSONArray(jsonString);
			// An empty array makes getJSONObject(0) throw, leaving the fields at their defaults. A
			// missing key stops the assignments there and keeps those already set.
			JSONObject jsonObj = jsonArray.getJSONObject(0);
			   houseName=jsonObj.getString("house_name");
			   address=jsonObj.getString("address_detail");
			   status=jsonObj.getString("status");
			   square=jsonObj.getString("house_squre");
			   style=jsonObj.getString("decorate_style");
			   room=jsonObj.getString("room");
			   hall=jsonObj.getString("hall");
			   kitchen=jsonObj.getString("kitchen");
			   bathroom=jsonObj.getString("bathroom");
			   remark=jsonObj.getString("remark");
			   picture=jsonObj.getString("house_picture");
			   companyType=jsonObj.getString("company_type");
			   decorateType=jsonObj.getString("decorate_type");
			   
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}	
	}
	
	/**
	 * Holds a single value under "ContractPic"; each call overwrites it.
	 */
	final void saveContractPic(String id){
		SharedPreferences share=getSharedPreferences("ContractPic",MODE_PRIVATE);
		SharedPreferences.Editor edit=share.edit();
		edit.putString("ContractPic", id);
		edit.commit();
	}
	
	/**
	 * Status "2" asks about publishing and status "4" asks about completion; each gets its own
	 * positive and negative listener, and the status is passed on to the positive one.
	 */
	final void showConfirmDialog(final String status) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		if(status.equals("2")){
			builder.setMessage("您确定公开招标装修空间吗？")
			.setCancelable(false)
			.setPositiveButton("确定", new HomeDetailPublishListener(this,status))
			.setNegativeButton("返回", new HomeDetailCancelListener(this));}
		if(status.equals("4")){
			builder.setMessage("您确定需要完工吗？")
			.setCancelable(false)
			.setPositiveButton("确定", new HomeDetailCompleteListener(this,status))
			.setNegativeButton("返回", new HomeDetailDismissListener(this));}
		    builder.create().show();
	}
	
	/**
	 * At a user_confirm or contract_pic start tag, the parser steps once to the next event and
	 * takes its text, so with several rows the last value wins. If a parse error occurs, whatever
	 * was read before it is kept.
	 */
	public void parseContractXml(String contract){
		XmlPullParser parser = Xml.newPullParser();
		try {
			StringReader sr = new StringReader(contract);
			parser.setInput(sr);
			int event;
			event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT)
			{
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if (parser.getName().equals("row")) {
						break;
					}
					if (parser.getName().equals("user_confirm")) {
						parser.next();
						userConfirmValue = parser.getText();
						break;
					}
					if (parser.getName().equals("contract_pic")) {
						parser.next();
						contractPic = parser.getText();
					}
					break;
				case XmlPullParser.END_TAG:
					parser.getName().equals("row");
					break;
				}
				event = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Takes element 0 of the appointment array for the house id, then posts the company id to
	 * fetch the company and reads its name from key "1".
	 */
	public void loadAppointInfo(String id) {
		
		String result = HttpUtils.httpPost("http://203.0.113.10:8080/web/forappinf.action", XmlRequestBuilder.buildHouseCompanyParams(id));
		String jsonString;
		try {
			StringReader sr = new StringReader(result);
			BufferedReader br = new BufferedReader(sr);
			StringBuilder sb;
			sb = new StringBuilder();
			String line;

			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
			jsonString = sb.toString();

			JSONArray jsonArray = new JSONArray(jsonString);
			JSONObject jsonObj = jsonArray.getJSONObject(0);
			userId = jsonObj.getString("user_id");
			companyId = jsonObj.getString("company_id");
			appointId = jsonObj.getString("appoint_id");
			
			// Integer.parseInt needs companyId to be a decimal integer string.
			String request = ServiceRequest.getCompanyInf(Integer.parseInt(companyId));
			String reply = HttpUtils.httpPost("http://203.0.113.10:8080/web/forother.action", request);
			JSONObject companyInfo = JsonParser
					.parseFirstJsonObject(reply);
			companyName = companyInfo.getString("1");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * requestWindowFeature must come before setContentView, and setFeatureInt after it. The loads
	 * run in order: the house first for houseId and status, then the views, then the appointment
	 * for the ids used below.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.house_detail);
		Window win = getWindow();
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.login_title);
		loadHouseDetail();
		initViews();
		loadAppointInfo(houseId);
		if(status.equals("1")){
			confirmButton.setVisibility(View.VISIBLE);
			tvStatus.setText("未公开");
			changeButton.setText("公开招标");
		}
		// Status "2" needs a second request. A user_confirm of "1" turns the button into the
		// contract view; otherwise it offers discussion and shows the confirm button.
		if(status.equals("2")){
			this.tvStatus.setText("公开");
			parseContractXml(HttpUtils.httpPost("http://203.0.113.10:8080/web/forother.action", XmlRequestBuilder.getContractPic2(appointId)));
			if(userConfirmValue.equals("1")){
		    changeButton.setText("查看合同");
		    userConfirm = 1;
			}
		    else{
			confirmButton.setVisibility(View.VISIBLE);
		    changeButton.setText("方案交流");
		    userConfirm = 0;
		    }
		}
		if(status.equals("3")){
			tvStatus.setText("施工中");
			changeButton.setText("完工与投诉");
		}
		if(status.equals("4")){
			tvStatus.setText("已完工");
			changeButton.setText("评价与投诉");
		}
		// Runs for "3", "4" and any unknown or empty status, after their labels are set, so an
		// open complaint overwrites those labels.
		if(!status.equals("1")&&!status.equals("2")){
			String complainRequest = XmlRequestBuilder.buildAppointParams(userId,companyId,appointId);
			String complainReply = HttpUtils.httpPost("http://203.0.113.10:8080/web/forcomplain1.action",complainRequest);
			// An exact "[]" reply means no complaint, and a first complaint with status "5" also
			// counts as none; any other status marks one as open. A JSONException leaves
			// complainState at 0.
			if(complainReply.equals("[]"))
				complainState = 0;
			else {
				JSONObject complain = JsonParser.parseFirstJsonObject(complainReply);
				try {
					String complainStatus = complain.getString("status");
					if(complainStatus.equals("5"))
						complainState = 0;
					else {
						tvStatus.setText("申述中");
						changeButton.setText("查看投诉");
						complainState = 1;
					}
				} catch (JSONException e) {}
			}
		}
		// Listeners are attached last, once status, userConfirm and complainState are settled.
		this.btnBack.setOnClickListener(new HomeDetailResultListener(this));
		changeButton.setOnClickListener(new HomeDetailActionListener(this));
		confirmButton.setOnClickListener(new HomeDetailSureCorListener(this));
	}
	
	/**
	 * Puts the current status into the launching intent and sets result code 1, which equals
	 * RESULT_FIRST_USER rather than RESULT_OK; the event still goes on to super.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = this.getIntent();
			intent.putExtra("status",status);
			this.setResult(1, intent);
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
