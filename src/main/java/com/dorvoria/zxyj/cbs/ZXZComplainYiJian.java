/*
 * Shows, read-only, a complaint made about the current user. onCreate loads the user, company and
 * appointment ids from the CBSComplain preferences and posts them to the complaint endpoint. It
 * then fills the remark and compensation fields and up to five pictures from the first JSON object
 * in the reply. Both text fields are made uneditable by removing their key listeners. A
 * JSONException is only printed, leaving any views not yet filled as they were bound.
 */
package com.dorvoria.zxyj.cbs;

import android.app.Activity;
import android.content.Context;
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

public class ZXZComplainYiJian extends Activity{
	
	private static final String HOUSE_PIC_URL = "http://203.0.113.1:8080/cyweb/housepic.action";
	private static final String COMPLAIN1_URL = "http://203.0.113.1:8080/cyweb/forcomplain1.action";
	
	private Button backButton;
	private TextView titleText;
	private EditText remarkEdit,moneyEdit;
	private ImageView picView1,picView2,picView3,picView4,picView5;
	
	private Button submitButton;
	
	private String userName;
	private String appointId;
	private String userId;
	private String comId;
	/**
	 * Missing keys become empty strings, and those are still sent in the request.
	 */
	private void loadComplainPrefs()
	{
		SharedPreferences sharedPreferences = getSharedPreferences("CBSComplain",
                Context.MODE_PRIVATE);
		// 使用getString方法获得value，注意第2个参数是value的默认值
		userId = sharedPreferences.getString("userID", "");
		comId = sharedPreferences.getString("comID", "");
		appointId = sharedPreferences.getString("appointID", "");
		userName = sharedPreferences.getString("userName", "");
	}
	
	/**
	 * Must run after setContentView. The remark box is set up for multi-line, top-aligned wrapped
	 * text, and the five picture views start hidden.
	 */
	private void bindViews()
	{
		backButton = (Button) findViewById(R.id.TitleBackBtn);
		titleText = (TextView) findViewById(R.id.Titletext);
		remarkEdit = (EditText) findViewById(R.id.complainzxzContent);
		moneyEdit = (EditText) findViewById(R.id.complainzxzMoney);
		remarkEdit.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);   
		remarkEdit.setGravity(Gravity.TOP);
		remarkEdit.setSingleLine(false);
		remarkEdit.setHorizontallyScrolling(false);
		submitButton = (Button) findViewById(R.id.zxzcomplainbtn6);
		picView1= (ImageView) findViewById(R.id.zxzcomplainimage1);
		picView2= (ImageView) findViewById(R.id.zxzcomplainimage2);
		picView3= (ImageView) findViewById(R.id.zxzcomplainimage3);
		picView4= (ImageView) findViewById(R.id.zxzcomplainimage4);
		picView5= (ImageView) findViewById(R.id.zxzcomplainimage5);
		picView1.setVisibility(View.INVISIBLE);
		picView2.setVisibility(View.INVISIBLE);
		picView3.setVisibility(View.INVISIBLE);
		picView4.setVisibility(View.INVISIBLE);
		picView5.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.zxzcomplain_yijian);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.login_title);
		
		loadComplainPrefs();
		
		bindViews();
		titleText.setText(userName+"对您的投诉");
		backButton.setOnClickListener(new ComplainCloseListener(this));
		submitButton.setOnClickListener(new ComplainOpenListener(this));
		
		// The request runs inside onCreate, and the reply must hold at least one JSON object for
		// any field to be filled.
		String result=HttpUtils.httpPost(COMPLAIN1_URL,
				XmlRequestBuilder.buildAppointParams(userId,comId,appointId));
		try {
			JSONObject complain = JsonParser.parseFirstJsonObject(result);
			// Setting the key listener to null leaves the text shown but blocks typing.
			remarkEdit.setKeyListener(null);  
			// JSONObject.getString returns the text "null" for a JSON null, so that string marks a
			// missing remark.
			if(complain.getString("feedback_content").equals("null"))
			{
				remarkEdit.setText("暂无备注");
			}else{
				remarkEdit.setText("备注:"+complain.getString("feedback_content"));
			}
			moneyEdit.setKeyListener(null);  
			// The same "null" check picks the placeholder text for a missing compensation amount.
			if(complain.getString("user_deposit").equals("null"))
			{
				moneyEdit.setText("暂无具体赔偿金");
			}else{
				moneyEdit.setText("赔偿金(元)："+complain.getString("user_deposit"));
			}
			// Pictures use the same layout as the contract pictures: position 0 has no view, so
			// ",8,9" fills views 1 and 2. Empty entries and positions above 5 are skipped, but a
			// "0" entry is still downloaded.
			String[] picstringarray=complain.getString("user_pic").split(",");
			for(int i=0;i<picstringarray.length;i++)
			{
				String picid=picstringarray[i];
				if(picid.equals(""))
				{
					
				}else{
					if(i==1){
						picView1.setVisibility(View.VISIBLE);
						picView1.setImageBitmap(HttpUtils.downloadBitmap(HOUSE_PIC_URL,XmlRequestBuilder.buildHousePicParams(picid)));
					}else if(i==2){
						picView2.setVisibility(View.VISIBLE);
						picView2.setImageBitmap(HttpUtils.downloadBitmap(HOUSE_PIC_URL,XmlRequestBuilder.buildHousePicParams(picid)));
					}else if(i==3){
						picView3.setVisibility(View.VISIBLE);
						picView3.setImageBitmap(HttpUtils.downloadBitmap(HOUSE_PIC_URL,XmlRequestBuilder.buildHousePicParams(picid)));
					}else if(i==4){
						picView4.setVisibility(View.VISIBLE);
						picView4.setImageBitmap(HttpUtils.downloadBitmap(HOUSE_PIC_URL,XmlRequestBuilder.buildHousePicParams(picid)));
					}
					else if(i==5){
						picView5.setVisibility(View.VISIBLE);
						picView5.setImageBitmap(HttpUtils.downloadBitmap(HOUSE_PIC_URL,XmlRequestBuilder.buildHousePicParams(picid)));
					}
				}
			}
		} catch (JSONException e) {
			// On a parse failure only the stack trace is printed, and no message reaches the user.
			e.printStackTrace();
		}
	}
}
