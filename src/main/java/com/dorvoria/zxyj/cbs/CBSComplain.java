/*
 * Lets a company file an appeal against a customer's complaint, or view an appeal already filed.
 * onCreate loads the user, company and appointment ids from the "CBSComplain" preferences and asks
 * the server for the complaint record. It then branches on the record's status. With "1" it wires
 * the five image-pick buttons and the submit button; with anything else it fills the form
 * read-only and downloads the stored pictures. Picked images arrive through onActivityResult in
 * the slot named by pickIndex, and submitComplaint later uploads every flagged slot and posts the
 * appeal, all keyed by the feedbackId taken from the first response.
 */
package com.dorvoria.zxyj.cbs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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
import com.dorvoria.zxyj.net.ServiceRequest;
import com.dorvoria.zxyj.net.StatusRequest;
import com.dorvoria.zxyj.net.XmlRequestBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class CBSComplain extends Activity 
{
	private Button backButton;

	private TextView titleText;
	
	private EditText complainInput;
	private EditText moneyInput;
	private Button submitButton;
	
	private Button pickButton1;
	private Button pickButton2;
	private Button pickButton3;
	private Button pickButton4;
	private Button pickButton5;
	
	private Button resultButton;
	
	private ImageView picture1;
	private ImageView picture2;
	private ImageView picture3;
	private ImageView picture4;
	private ImageView picture5;

	
	
	private String status = ""; // stays "" when there is no complaint (forcomplain1 answers [])
	
	private String userId;
	private String comId;
	private String appointId;
	private String userName;
	private String companyName;

	
	/**
	 * Slot (1 to 5) that the next picker result is written into. onActivityResult reads it, so it
	 * must be set before the picker returns. Any other value means the result is dropped. It is
	 * package-private, unlike its neighbours, so other code in this package can set it.
	 */
	int pickIndex=0;
	/**
	 * Each flag is 1 once its slot holds a picked image. submitComplaint uploads only the slots
	 * whose flag is 1, and nothing resets a flag back to 0.
	 */
	private int hasPicture1=0;
	private int hasPicture2=0;
	private int hasPicture3=0;
	private int hasPicture4=0;
	private int hasPicture5=0;

	/**
	 * Built by submitComplaint as a comma-prefixed list of server picture ids. Two uploads give
	 * ",id1,id2", which the read-only branch of onCreate later splits back apart.
	 */
	private String pictureIds = "";

	/**
	 * Complaint record id read in onCreate. Every file name and update request in submitComplaint
	 * is keyed by it, so submitting before it is set sends "null" in the names.
	 */
	protected String feedbackId;
	
	/**
	 * Missing keys fall back to "", so the complaint query is sent even when nothing was stored
	 * under these keys.
	 */
	private void loadPreferences()
	{
		SharedPreferences settings = getSharedPreferences("CBSComplain", Context.MODE_PRIVATE);
		userId = settings.getString("userID", "");
		comId = settings.getString("comID", "");
		appointId = settings.getString("appointID", "");
		userName = settings.getString("userName", "");
		companyName = settings.getString("comName", "");
	}
	
	/**
	 * overridePendingTransition exists only from API level 5, hence the version check. Styles 1 to
	 * 3 pick an animation pair, and any other value leaves the default transition.
	 */
	final void playTransition(int style){
		if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 5){
			if (style == 1){
				this.overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
			}
			if (style == 2){
				this.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
			}
			if (style == 3){
				this.overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.fade_out);
			}
		}
	}
	
	private void initViews()
	{
		backButton = (Button)findViewById(R.id.TitleBackBtn);
		titleText = (TextView)findViewById(R.id.Titletext);
		complainInput = (EditText)findViewById(R.id.zxzcomplain);
		moneyInput = (EditText)findViewById(R.id.complainMoney);
		submitButton = (Button)findViewById(R.id.btnzxzcomplain);
		
		// Makes the complaint box a multi-line, top-aligned, wrapping text area instead of a
		// single scrolling line.
		complainInput.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		complainInput.setGravity(Gravity.TOP);
		complainInput.setSingleLine(false);
		complainInput.setHorizontallyScrolling(false);
		
		pickButton1 = (Button)findViewById(R.id.complainbtn1);
		pickButton2 = (Button)findViewById(R.id.complainbtn2);
		pickButton3 = (Button)findViewById(R.id.complainbtn3);
		pickButton4 = (Button)findViewById(R.id.complainbtn4);
		pickButton5 = (Button)findViewById(R.id.complainbtn5);
		resultButton = (Button)findViewById(R.id.complainbtn6);
		
		picture1 = (ImageView) findViewById(R.id.complainimage1);
		picture2 = (ImageView) findViewById(R.id.complainimage2);
		picture3 = (ImageView) findViewById(R.id.complainimage3);
		picture4 = (ImageView) findViewById(R.id.complainimage4);
		picture5 = (ImageView) findViewById(R.id.complainimage5);
		
		// Images stay hidden until a picture is picked or downloaded. The pick buttons occupy
		// those places until then.
		picture1.setVisibility(View.INVISIBLE);
		picture2.setVisibility(View.INVISIBLE);
		picture3.setVisibility(View.INVISIBLE);
		picture4.setVisibility(View.INVISIBLE);
		picture5.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Runs the whole appeal as blocking HTTP posts, then closes the screen. Each flagged slot goes
	 * through upload, then registration with newPic, then an id lookup with getPicId. The lookup
	 * can only find the picture after it is registered. Example: feedbackId "37" and slot 2 give
	 * fileName "complain37_company_2", uploaded as "2complain37_company_2.jpg".
	 */
	final void submitComplaint()
	{	
		String responseStr = null;
		
		if(hasPicture1 == 1)
		{
			String fileName1 = "complain"+feedbackId+"_company_1";
			// The cast holds because onActivityResult fills the view with setImageBitmap, which
			// wraps the bitmap in a BitmapDrawable.
			HttpUtils.uploadFile("http://203.0.113.10:8080/cyweb/forimage.action",((BitmapDrawable) picture1.getDrawable()).getBitmap(), 
					"2"+fileName1+".jpg");
			HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",ServiceRequest.newPic(fileName1,"jpg",2));
			
			responseStr = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",ServiceRequest.getPicId(fileName1));
			// The id is appended with a leading comma. With slots 1 and 3 filled, the list becomes
			// ",<id1>,<id3>".
			pictureIds += ","+responseStr;
		}
		if(hasPicture2 == 1)
		{
			String fileName2 = "complain"+feedbackId+"_company_2";
			HttpUtils.uploadFile("http://203.0.113.10:8080/cyweb/forimage.action",((BitmapDrawable) picture2.getDrawable()).getBitmap(), 
					"2"+fileName2+".jpg");
			HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",ServiceRequest.newPic(fileName2,"jpg",2));
			
			responseStr = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",ServiceRequest.getPicId(fileName2));
			pictureIds += ","+responseStr;
		}
		if(hasPicture3 == 1)
		{
			String fileName3 = "complain"+feedbackId+"_company_3";
			HttpUtils.uploadFile("http://203.0.113.10:8080/cyweb/forimage.action",((BitmapDrawable) picture3.getDrawable()).getBitmap(), 
					"2"+fileName3+".jpg");
			HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",ServiceRequest.newPic(fileName3,"jpg",2));
			
			responseStr = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",ServiceRequest.getPicId(fileName3));
			pictureIds += ","+responseStr;
		}
		if(hasPicture4 == 1)
		{
			String fileName4 = "complain"+feedbackId+"_company_4";
			HttpUtils.uploadFile("http://203.0.113.10:8080/cyweb/forimage.action",((BitmapDrawable) picture4.getDrawable()).getBitmap(), 
					"2"+fileName4+".jpg");
			HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",ServiceRequest.newPic(fileName4,"jpg",2));
			
			responseStr = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",ServiceRequest.getPicId(fileName4));
			pictureIds += ","+responseStr;
		}
		if(hasPicture5 == 1)
		{
			String fileName5 = "complain"+feedbackId+"_company_5";
			HttpUtils.uploadFile("http://203.0.113.10:8080/cyweb/forimage.action",((BitmapDrawable) picture5.getDrawable()).getBitmap(), 
					"2"+fileName5+".jpg");
			HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",ServiceRequest.newPic(fileName5,"jpg",2));
			
			responseStr = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",ServiceRequest.getPicId(fileName5));
			pictureIds += ","+responseStr;
		}
		// The picture list, the content (compensation amount and remark) and the status are
		// updated in that order. The content and status updates do not depend on the picture
		// uploads succeeding.
		HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",XmlRequestBuilder.updateComplainPic(feedbackId,pictureIds,"2"));
		HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",XmlRequestBuilder.updateComplainContent(feedbackId,moneyInput.getText()+"",
				complainInput.getText()+"","2"));
		HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",XmlRequestBuilder.updateComplainStatus(feedbackId,"2"));

		// Posts a notice to the complaining user naming this company. The notice is built from
		// companyName as loaded from preferences.
		HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",StatusRequest.insertMsg(comId,
				"2",userId,"申诉提示","10",
				companyName+"对您的投诉发起申诉，请等待后台处理结果！","0"));
		// Closes the screen right after the requests, with no check of their responses.
		finish();
	}
	
	/**
	 * Non-cancelable, so the user must press one of the two buttons. The actual submit is left to
	 * the positive-button listener.
	 */
	final void showConfirmDialog()
	{
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setMessage("确定提交申诉？")
    		   .setCancelable(false)
    		   .setPositiveButton("确定",new ComplainConfirmListener(this))
    		   .setNegativeButton("返回", new ComplainCancelListener(this));
    	AlertDialog alert = builder.create();
    	alert.show();
	}
	

	
	@Override
	protected void onActivityResult(int requestCode,int resultCode,final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with a returned Intent is handled. A cancelled pick leaves every
		// flag unchanged.
		if(requestCode == 1 && resultCode == RESULT_OK && data!=null)
		{
			Uri selectedImage = data.getData();
			String[] filePathColumn={MediaStore.Images.Media.DATA};
			Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			// Resolves the content Uri to a file path through the MediaStore DATA column. An empty
			// cursor or a missing column yields null.
			String picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
			cursor.close();
			if(picturePath == null) return; // 没有图片路径，同未选择
			// The separate ifs act as a switch on pickIndex. Picking again for the same slot
			// replaces the image, and the flag stays 1.
			if(pickIndex == 1)
			{
				hasPicture1 = 1;
				pickButton1.setVisibility(View.INVISIBLE);
				picture1.setVisibility(View.VISIBLE);
				// Decodes the file at full size. That bitmap is the one later uploaded by
				// submitComplaint.
				picture1.setImageBitmap(BitmapFactory.decodeFile(picturePath));
			}
			if(pickIndex == 2)
			{	
				hasPicture2 = 1;
				pickButton2.setVisibility(View.INVISIBLE);
				picture2.setVisibility(View.VISIBLE);
				picture2.setImageBitmap(BitmapFactory.decodeFile(picturePath));
			}
			if(pickIndex == 3)
			{
				hasPicture3 = 1; 
				pickButton3.setVisibility(View.INVISIBLE);
				picture3.setVisibility(View.VISIBLE);
				picture3.setImageBitmap(BitmapFactory.decodeFile(picturePath));
			}
			if(pickIndex == 4)
			{
				hasPicture4 = 1;
				pickButton4.setVisibility(View.INVISIBLE);
				picture4.setVisibility(View.VISIBLE);
				picture4.setImageBitmap(BitmapFactory.decodeFile(picturePath));
			}
			if(pickIndex == 5)
			{
				hasPicture5 = 1;
				pickButton5.setVisibility(View.INVISIBLE);
				picture5.setVisibility(View.VISIBLE);
				picture5.setImageBitmap(BitmapFactory.decodeFile(picturePath));
			}	
		}
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A custom title must be requested before setContentView, and its layout can only be set
        // with setFeatureInt after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        
        setContentView(R.layout.zxzcomplain);  
        
        Window window = getWindow();
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.login_title);

        // Preferences must load before the title text, because the title uses userName.
        loadPreferences();
        initViews();
        
        String responseBody = null;

        titleText.setText("对"+userName+"提出申述");
        backButton.setOnClickListener(new ComplainBackListener(this));
        
        resultButton.setText("系统协调结果");
        resultButton.setOnClickListener(new ComplainResultOpenListener(this));
        
        moneyInput.setHint("请输入可接受的赔偿金额");
        
        // Blocking request for the complaint record. feedbackId and status come from the first
        // JSON object in the response.
        responseBody = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forcomplain1.action",
        		XmlRequestBuilder.buildAppointParams(userId, comId, appointId));
        JSONObject jsobj = null;
        try 
        {
			jsobj = JsonParser.parseFirstJsonObject(responseBody);
			feedbackId = jsobj.getString("feedback_id");
			status = jsobj.getString("status");
		} 
        catch (JSONException e) 
		{
			e.printStackTrace();
		}
        
        // Only status "1" allows editing. Any other value, including the "" left when parsing
        // fails, shows the record read-only.
        if(status.equals("1"))
        {
        	pickButton1.setOnClickListener(new ImagePick1Listener(this));
        	pickButton2.setOnClickListener(new ImagePick2Listener(this));
        	pickButton3.setOnClickListener(new ImagePick3Listener(this));
        	pickButton4.setOnClickListener(new ImagePick4Listener(this));
        	pickButton5.setOnClickListener(new ImagePick5Listener(this));
        	submitButton.setOnClickListener(new ComplainSubmitListener(this));
        }
        else
        {
        	//申诉已提交，显示内容，图片
        	try 
        	{
				pickButton1.setVisibility(View.INVISIBLE);
				pickButton2.setVisibility(View.INVISIBLE);
				pickButton3.setVisibility(View.INVISIBLE);
				pickButton4.setVisibility(View.INVISIBLE);
				pickButton5.setVisibility(View.INVISIBLE);
				// The response is parsed again here, so a failure in this branch skips the rest of
				// the filling and the submit listener.
				jsobj = JsonParser.parseFirstJsonObject(responseBody);
				feedbackId = jsobj.getString("feedback_id");
				//依次显示信息
				complainInput.setKeyListener(null);
				// A JSON null comes back from getString as the text "null", so it is compared as a
				// string to choose the placeholder.
				if(! jsobj.getString("company_content").equals("null"))
				{
					complainInput.setText("备注:"+jsobj.getString("company_content"));
				}
				else 
				{
					complainInput.setText("暂无备注");
				}
				moneyInput.setKeyListener(null);
				if(! jsobj.getString("company_deposit").equals("null"))
				{
					moneyInput.setText("赔偿金(元)："+jsobj.getString("company_deposit"));
				}
				else
				{
					moneyInput.setText("暂无具体赔偿金");
				}
				//依次显示图片
				String picture = jsobj.getString("company_pic");
				// The stored list begins with a comma, so element 0 is always "" and element i
				// goes to image slot i. For example, ",12,0,15" splits to ["", "12", "0", "15"].
				// That shows 12 in slot 1, skips slot 2, and shows 15 in slot 3.
				String array[] = picture.split(",");
				Bitmap bitmap;
				for(int i=0;i<array.length;i++)
				{
					if(!array[i].equals("") && !array[i].equals("0"))
					{
						// Indexes above 5 match no case and are ignored.
						switch(i)
						{
						case 1:
							picture1.setVisibility(View.VISIBLE);
							bitmap = HttpUtils.downloadBitmap("http://203.0.113.10:8080/cyweb/housepic.action",
									XmlRequestBuilder.buildHousePicParams(array[i]));
							picture1.setImageBitmap(bitmap);
							break;
						case 2:
							picture2.setVisibility(View.VISIBLE);
							bitmap = HttpUtils.downloadBitmap("http://203.0.113.10:8080/cyweb/housepic.action",
									XmlRequestBuilder.buildHousePicParams(array[i]));
							picture2.setImageBitmap(bitmap);
							break;
						case 3:
							picture3.setVisibility(View.VISIBLE);
							bitmap = HttpUtils.downloadBitmap("http://203.0.113.10:8080/cyweb/housepic.action",
									XmlRequestBuilder.buildHousePicParams(array[i]));
							picture3.setImageBitmap(bitmap);
							break;
						case 4:
							picture4.setVisibility(View.VISIBLE);
							bitmap = HttpUtils.downloadBitmap("http://203.0.113.10:8080/cyweb/housepic.action",
									XmlRequestBuilder.buildHousePicParams(array[i]));
							picture4.setImageBitmap(bitmap);
							break;
						case 5:
							picture5.setVisibility(View.VISIBLE);
							bitmap = HttpUtils.downloadBitmap("http://203.0.113.10:8080/cyweb/housepic.action",
									XmlRequestBuilder.buildHousePicParams(array[i]));
							picture5.setImageBitmap(bitmap);
							break;
						}
					}
				}
        		// In read-only mode the submit button gets a different listener, so it cannot post
        		// a second appeal.
        		submitButton.setOnClickListener(new ComplainSuccessToastListener(this));
			} 
        	catch (JSONException e) 
			{
				e.printStackTrace();
			}
        }
    } 
}
