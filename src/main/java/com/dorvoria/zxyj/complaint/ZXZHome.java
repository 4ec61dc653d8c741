/*
 * Lists the logged-in user's houses and offers two popup menus of further actions. onCreate reads
 * the user id from the "loginState" preferences and binds the list to a HouseListAdapter. It then
 * posts the id to the server and turns the returned JSON array into HouseInfo rows.
 * onActivityResult repeats that fetch when certain returning screens report success. Clicks are
 * handled by separate listener objects built with this activity, so the popup, storage and
 * navigation methods are final and package-visible rather than private.
 */
package com.dorvoria.zxyj.complaint;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.hall.HouseInfo;
import com.dorvoria.zxyj.hall.MainHost;
import com.dorvoria.zxyj.method.HouseListView;
import com.dorvoria.zxyj.net.HouseRequestBuilder;
import com.dorvoria.zxyj.net.HttpUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZXZHome extends Activity {

	int selectedPosition;
	String userName;
	private int userId;
	
	ImageView createHouseButton;
	PopupWindow createHousePopup;
	PopupWindow morePopup;
	private TextView buildingOption;
	private TextView leaseOption;
	private TextView cfOption;
	private TextView findOption;
	/**
	 * Created in initViews and cleared then refilled by every loadHouses call, so loadHouses must
	 * not run before initViews.
	 */
	HouseListAdapter adapter;
	
	private Button btnBack;
	private ImageView moreButton;
	
	
	private HouseListView houseList;
	
	private void initViews(){
		this.btnBack = (Button)this.findViewById(R.id.TitleBackBtn);
		this.adapter = new HouseListAdapter(this,this);
        this.houseList = (HouseListView)this.findViewById(R.id.zxzhomes_listview);
        houseList.setAdapter(adapter);
        
        createHouseButton = (ImageView)this.findViewById(R.id.iv_createhouse);
        createHouseButton.setOnClickListener(new HomeCreateMenuToggleListener(this));
        
        moreButton = (ImageView)this.findViewById(R.id.iv_more);	
        moreButton.setOnClickListener(new HomeMoreMenuToggleListener(this));
	}
	
	/**
	 * Stores each argument as a string under a fixed key in the private "houseDetail" file,
	 * replacing the previous house; the squre argument goes under "square". commit writes
	 * synchronously, so the values are stored before the next screen reads them.
	 */
	final void saveHouseDetail(String id,String name,String add,String status,String user,
			String squre,String style,String type,String com,String remark,String room,String hall,String kitchen,String bathroom,String img){
		SharedPreferences share=getSharedPreferences("houseDetail",MODE_PRIVATE);
		SharedPreferences.Editor edit=share.edit();
		edit.putString("id", id);
		edit.putString("name", name);
		edit.putString("add", add);
		edit.putString("status", status);
		edit.putString("user", user);
		edit.putString("square", squre);
		edit.putString("style", style);
		edit.putString("type", type);
		edit.putString("com", com);
		edit.putString("remark", remark);
		edit.putString("room",room);
		edit.putString("hall", hall);
		edit.putString("kitchen", kitchen);
		edit.putString("bathroom",bathroom);
		edit.putString("img", img);
		edit.commit();
        return ;
	}
	
	
	/**
	 * Builds a new popup on each call and replaces the one held in createHousePopup; nothing here
	 * shows it.
	 */
	final void showCreateHousePopup() {

		View v = getLayoutInflater().inflate(R.layout.popup_createhouse, null);
		createHousePopup = new PopupWindow(v,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		createHousePopup.setFocusable(true);
		createHousePopup.setOutsideTouchable(true);
		// A non-null background together with outside-touchable lets a touch outside the popup
		// dismiss it.
		createHousePopup.setBackgroundDrawable(new BitmapDrawable());

		buildingOption = (TextView) v.findViewById(R.id.tv_jz);
		leaseOption = (TextView) v.findViewById(R.id.tv_xzl);
		cfOption = (TextView) v.findViewById(R.id.tv_cf);
		
		buildingOption.setOnClickListener(new HomeCreateJzkjListener(this));
		leaseOption.setOnClickListener(new HomeCreateXzlkjListener(this));
		cfOption.setOnClickListener(new HomeCreateCfkjListener(this));
		
	}
	
	/**
	 * Same pattern as showCreateHousePopup, but with a single option; each call replaces
	 * morePopup.
	 */
	final void showMorePopup() {

		View v = getLayoutInflater().inflate(R.layout.popup_more, null);
		morePopup = new PopupWindow(v,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

		morePopup.setFocusable(true);
		morePopup.setOutsideTouchable(true);
		morePopup.setBackgroundDrawable(new BitmapDrawable());
		findOption = (TextView) v.findViewById(R.id.tv_findfws);
		findOption.setOnClickListener(new HomeFindCompanyListener(this));

	}
	
	/**
	 * Posts the user id, joins the reply's lines without separators and parses the result as a
	 * JSON array, adding one HouseInfo per element in server order.
	 */
	public void loadHouses(String id){
		String result = HttpUtils.httpPost("http://203.0.113.10:8080/web/forhouse.action", HouseRequestBuilder.buildUserIdParams(id));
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
			// The list is cleared before parsing. A reply that is not a JSON array leaves it
			// empty. A missing key in element 3 keeps elements 0 to 2, because getString throws
			// and ends the loop.
			adapter.clear();
			JSONArray jsonArray = new JSONArray(jsonString);
			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject jsonObj = jsonArray.getJSONObject(i);
				HouseInfo house = new HouseInfo();
				house.setHouseId(jsonObj.getString("house_id"));
				house.setHouseName(jsonObj.getString("house_name"));
				house.setStatus(jsonObj.getString("address_detail"));
				house.setMainPicture(jsonObj.getString("house_picture"));
				house.setHouseSquare(jsonObj.getString("house_squre"));
				house.setRoom(jsonObj.getString("decorate_style"));
				house.setDecorateStyle(jsonObj.getString("decorate_type"));
				house.setHall(jsonObj.getString("company_type"));
				house.setPictureIds(jsonObj.getString("remark"));
				house.setPictures(jsonObj.getString("status"));
				house.setKitchen(jsonObj.getString("room"));
				house.setBathroom(jsonObj.getString("hall"));
				house.setRemark(jsonObj.getString("kitchen"));
				house.setCompanyType(jsonObj.getString("bathroom"));
				adapter.addItem(house);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Refreshes only for RESULT_OK with request code 16, 17 or 18; anything else leaves the list
	 * as it is.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK) {
			if(requestCode==16||requestCode==17||requestCode==18){
				loadHouses(String.valueOf(userId));}
		}
	}
	
	/**
	 * With no stored login the id falls back to 0 and the name to an empty string, so houses are
	 * then requested for id 0.
	 */
	private void loadLoginState() {
    	SharedPreferences share=getSharedPreferences("loginState",MODE_PRIVATE);
    	userId = share.getInt("ID",0);
    	userName = share.getString("name","");
    }
	
	/**
	 * Finishing after starting MainHost on the company tab keeps back from returning here.
	 */
	final void openCompanyTab(){
		Intent intent = new Intent();
		intent.setClass(this,MainHost.class);
		intent.putExtra("totab",R.id.main_tab_com);
		startActivity(intent);
		finish();
	}
	
	
	/**
	 * loadLoginState sets userId and initViews creates the adapter; loadHouses needs both, so this
	 * order is required.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zxzhomes);
        loadLoginState();
		initViews();
        loadHouses(String.valueOf(userId));
		this.btnBack.setOnClickListener(new HomeCloseListener(this));
		houseList.setOnItemClickListener(new HomeItemClickListener(this));
	}
	

}
