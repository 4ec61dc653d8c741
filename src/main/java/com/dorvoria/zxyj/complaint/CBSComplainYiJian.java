/*
 * Shows a company's read-only answer to a complaint about one appointment. onCreate reads the
 * user, company and appointment IDs and the company name from the "ZXZComplain" preferences, then
 * sets up the views. It posts the three IDs to the server and fills the note and compensation
 * fields from the first JSON object in the reply. A comma-separated picture list in that object
 * decides which of five image views become visible, and each visible one is filled by its own
 * download. loadPreferences and initViews must run first, because the title and the request read
 * the fields they set.
 */
package com.dorvoria.zxyj.complaint;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.method.JsonParser;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.XmlRequestBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class CBSComplainYiJian extends Activity {
	
	/**
	 * Filled by loadPreferences; each becomes an empty string when its key is absent and is sent
	 * unchanged in the appointment request.
	 */
	private String userId;
	private String comId;
	private String appointId;
	private String comName;
	private EditText complainEdit;
	private EditText moneyEdit;
	private Button backButton;
	private Button resultButton;
	private TextView titleText;
	
	
	/**
	 * Five picture slots, hidden by initViews and shown only for a non-empty entry at positions 1
	 * to 5 of company_pic.
	 */
	private ImageView picImage1;
	private ImageView picImage2;
	private ImageView picImage3;
	private ImageView picImage4;
	private ImageView picImage5;
	
	private void loadPreferences(){

		// Another screen must have written these keys; otherwise every field falls back to an
		// empty string.
		SharedPreferences preferences=this.getSharedPreferences("ZXZComplain", Activity.MODE_PRIVATE);
	
		userId= preferences.getString("userID", "");								
		comId= preferences.getString("comID", "");								
		appointId= preferences.getString("appointID", "");								
		comName= preferences.getString("comName", "");								
	
	}
	
	private void initViews(){
		
		backButton = (Button) this.findViewById(R.id.TitleBackBtn);
		titleText=(TextView)this.findViewById(R.id.Titletext);		
		complainEdit = (EditText) this.findViewById(R.id.zxzcomplaincbs);
		moneyEdit=(EditText) this.findViewById(R.id.complaincbsMoney);
		// Multi-line, top-aligned, wrapping input so a long note shows in full inside the box
		// instead of on one scrolling line.
		complainEdit.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		complainEdit.setGravity(Gravity.TOP);
		complainEdit.setSingleLine(false);
		complainEdit.setHorizontallyScrolling(false);
		resultButton=(Button) this.findViewById(R.id.cbscomplainbtn6);
		
		picImage1=(ImageView) this.findViewById(R.id.cbscomplainimage1);
		picImage2=(ImageView) this.findViewById(R.id.cbscomplainimage2);
		picImage3=(ImageView) this.findViewById(R.id.cbscomplainimage3);
		picImage4=(ImageView) this.findViewById(R.id.cbscomplainimage4);
		picImage5=(ImageView) this.findViewById(R.id.cbscomplainimage5);
		
		
		// Slots start hidden so that pictures missing from the reply leave blank space rather than
		// a default image.
		picImage1.setVisibility(View.INVISIBLE);
		picImage2.setVisibility(View.INVISIBLE);
		picImage3.setVisibility(View.INVISIBLE);
		picImage4.setVisibility(View.INVISIBLE);
		picImage5.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		// The custom title feature must be requested before setContentView, and its layout set
		// with setFeatureInt after it.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);	    
	    setContentView(R.layout.cbscomplain_yijian);
	    getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.login_title); 
	   
	    loadPreferences();
	    
	    initViews();

	    // The title is the company name plus a fixed suffix; an empty comName leaves only the
	    // suffix.
	    titleText.setText(this.comName+"有话说");  
		backButton.setOnClickListener(new ComplainNavigateListener(this));
		
		resultButton.setOnClickListener(new ComplainResultListener(this));
		
		// The parameters come from loadPreferences, and the reply is awaited right here inside
		// onCreate before any field is filled.
		String url="http://203.0.113.10:8080/cyweb/forcomplain1.action",param=XmlRequestBuilder.buildAppointParams(userId, comId, appointId);
		String response=HttpUtils.httpPost(url, param);
		
		JSONObject json;
		try {
			json = JsonParser.parseFirstJsonObject(response);
			
			// A null key listener makes the field display-only, so the server text cannot be
			// edited.
			complainEdit.setKeyListener(null);
			
			// The literal text "null", not a JSON null, selects the placeholder; a value such as
			// "abc" is shown after the note prefix.
			if(json.getString("company_content").equals("null")){
				complainEdit.setText("暂无备注");
			}else{
				complainEdit.setText("备注:" +json.getString("company_content"));
			}
			
			moneyEdit.setKeyListener(null);
			if(json.getString("company_deposit").equals("null")){
				moneyEdit.setText("暂无具体赔偿金");
			}else{
				moneyEdit.setText("赔偿金(元)：" +json.getString("company_deposit"));
			}
			
			// entry 0 is not shown; entries 1 to 5 go to the five image views
			String[] picNames=json.getString("company_pic").split(",");
			// For "x,a,,b", index 0 is skipped by every branch, slots 1 and 3 are shown, and slot
			// 2 stays hidden because its entry is empty; indexes above 5 match no branch.
			for(int i=0;i<picNames.length;i++){
				if(!picNames[i].equals("")){
					if(i==1){
						picImage1.setVisibility(View.VISIBLE);
						// Each picture is posted by name and downloaded as a bitmap before the
						// loop moves on.
						String picUrl="http://203.0.113.10:8080/cyweb/housepic.action",picParam=XmlRequestBuilder.buildHousePicParams(picNames[i]);
						picImage1.setImageBitmap(HttpUtils.downloadBitmap(picUrl, picParam));
					}
					else if(i==2){
						picImage2.setVisibility(View.VISIBLE);
						String picUrl="http://203.0.113.10:8080/cyweb/housepic.action",picParam=XmlRequestBuilder.buildHousePicParams(picNames[i]);
						picImage2.setImageBitmap(HttpUtils.downloadBitmap(picUrl, picParam));
					}
					else if(i==3){
						picImage3.setVisibility(View.VISIBLE);
						String picUrl="http://203.0.113.10:8080/cyweb/housepic.action",picParam=XmlRequestBuilder.buildHousePicParams(picNames[i]);
						picImage3.setImageBitmap(HttpUtils.downloadBitmap(picUrl, picParam));
					}
					else if(i==4){
						picImage4.setVisibility(View.VISIBLE);
						String picUrl="http://203.0.113.10:8080/cyweb/housepic.action",picParam=XmlRequestBuilder.buildHousePicParams(picNames[i]);
						picImage4.setImageBitmap(HttpUtils.downloadBitmap(picUrl, picParam));
					}
					else if(i==5){
						picImage5.setVisibility(View.VISIBLE);
						String picUrl="http://203.0.113.10:8080/cyweb/housepic.action",picParam=XmlRequestBuilder.buildHousePicParams(picNames[i]);
						picImage5.setImageBitmap(HttpUtils.downloadBitmap(picUrl, picParam));
					}
				}
			}
			
		} catch (JSONException e) {
			// A missing key stops filling at that point; fields set earlier keep their text, and
			// the user sees no message.
			e.printStackTrace();
		}		
	}
}
