/*
 * Activity that handles a house's contract photos in one of three modes, chosen in onCreate from
 * the stored login type and the "onlysee" extra. Type 1 shows stored contract pictures downloaded
 * by id and offers accept or refuse. Type 2 with "onlysee" only shows those pictures. Type 2
 * without it lets the user pick up to six gallery images and submit them. Each picked image
 * returns through onActivityResult, which uses pickIndex to choose its slot and sets that slot's
 * pickedN flag; submitContract later uploads every flagged slot and posts a status change carrying
 * the collected picture ids.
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
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.hall.HomeDetailNewActivity;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.ServiceRequest;
import com.dorvoria.zxyj.net.StatusRequest;
import com.dorvoria.zxyj.net.XmlRequestBuilder;

public class UpdateContract extends Activity
{
	/**
	 * Picture download endpoint; loadContractImages sends one picture id per request.
	 */
	private static final String HOUSE_PIC_URL = "http://203.0.113.1:8080/cyweb/housepic.action";
	/**
	 * Endpoint for status changes and picture registration; callers treat a body of exactly "1" as
	 * success.
	 */
	private static final String SERVICE_INTERFACE_URL = "http://203.0.113.1:8080/cyweb/forother.action";
	/**
	 * Upload endpoint that receives the bitmap of each picked contract image.
	 */
	private static final String SERVICE_IMAGE_URL = "http://203.0.113.1:8080/cyweb/forimage.action";

	/**
	 * Read from the loginState preferences. Only 1 and 2 select a mode in onCreate; any other
	 * value wires just the back button.
	 */
	private int userType;
	private TextView titleText;
	private Button backButton;
	private Button contractButton1,contractButton2,contractButton3,
	               contractButton4,contractButton5,contractButton6;
	private ImageView contractImage1,contractImage2,contractImage3,
	                  contractImage4,contractImage5,contractImage6;
	/**
	 * Per-slot flags. A value of 1 means that slot's ImageView holds a gallery bitmap that
	 * submitContract must upload, and only onActivityResult sets them.
	 */
	private int picked1=0,picked2=0,picked3=0,picked4=0,picked5=0,picked6=0;
	int houseId;
	/**
	 * Comma-led list of ids returned for uploaded pictures, e.g. ",41,42" after two slots.
	 */
	private String imageIds="";
	private int appointId;
	private int showWhere;
	private int comId;
	private String onlySee;
	private Button refuseButton;
	private Button submitButton;
	/**
	 * Comma-separated picture ids from the ContractPic preference; left empty, every slot stays
	 * hidden.
	 */
	private String contractPics="";
	/**
	 * Slot number 1–6 that the next gallery result fills; any other value makes onActivityResult
	 * drop the image.
	 */
	protected int pickIndex;



	/**
	 * Used by the review and view-only modes: it hides all six pick buttons, then downloads each
	 * stored id into the ImageView that matches its position in contractPics.
	 */
	private void loadContractImages()
	{
		contractButton1.setVisibility(View.INVISIBLE);
		contractButton2.setVisibility(View.INVISIBLE);
		contractButton3.setVisibility(View.INVISIBLE);
		contractButton4.setVisibility(View.INVISIBLE);
		contractButton5.setVisibility(View.INVISIBLE);
		contractButton6.setVisibility(View.INVISIBLE);
		// String.split drops trailing empty entries, and an empty contractPics gives one empty
		// entry, so nothing is shown. For ",12,0,15": position 0 is empty and skipped, image1 gets
		// 12, "0" leaves image2 hidden, and image3 gets 15.
		String[] picstringarray=contractPics.split(",");
		for(int i=0;i<picstringarray.length;i++)
		{
			String picid=picstringarray[i];
			if(picid.equals(""))
			{
				
			}else if(picid.equals("0")){
				
				
			}else{
				// The slot follows the split position, so position 0 is never shown even if it
				// holds an id, and positions above 6 are ignored.
				if(i==1){
					contractImage1.setVisibility(View.VISIBLE);
					contractImage1.setImageBitmap(HttpUtils.downloadBitmap(HOUSE_PIC_URL,XmlRequestBuilder.buildHousePicParams(picid)));
				}else if(i==2){
					contractImage2.setVisibility(View.VISIBLE);
					contractImage2.setImageBitmap(HttpUtils.downloadBitmap(HOUSE_PIC_URL,XmlRequestBuilder.buildHousePicParams(picid)));
				}else if(i==3){
					contractImage3.setVisibility(View.VISIBLE);
					contractImage3.setImageBitmap(HttpUtils.downloadBitmap(HOUSE_PIC_URL,XmlRequestBuilder.buildHousePicParams(picid)));
				}else if(i==4){
					contractImage4.setVisibility(View.VISIBLE);
					contractImage4.setImageBitmap(HttpUtils.downloadBitmap(HOUSE_PIC_URL,XmlRequestBuilder.buildHousePicParams(picid)));
				}
				else if(i==5){
					contractImage5.setVisibility(View.VISIBLE);
					contractImage5.setImageBitmap(HttpUtils.downloadBitmap(HOUSE_PIC_URL,XmlRequestBuilder.buildHousePicParams(picid)));
				}
				else if(i==6){
					contractImage6.setVisibility(View.VISIBLE);
					contractImage6.setImageBitmap(HttpUtils.downloadBitmap(HOUSE_PIC_URL,XmlRequestBuilder.buildHousePicParams(picid)));
				}
			}
		}
		
		
	}
	
	/**
	 * The dialog is not cancelable, so back cannot dismiss it; each button's listener receives
	 * this activity and decides the outcome.
	 */
	final void showSubmitDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定提交合同？")
				   .setCancelable(false)
				   .setPositiveButton("确定", new UpdateContractConfirmListener(this))
		           .setNegativeButton("返回", new UpdateContractCancelListener(this));
		           
		builder.create().show();
	}
	
	/**
	 * Accepting side's counterpart to showSubmitDialog; the outcome is left to the sign and
	 * dismiss listeners.
	 */
	final void showConfirmDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确认合同正确并开工？")
				   .setCancelable(false)
				   .setPositiveButton("确定", new UpdateContractSignListener(this))
		           .setNegativeButton("取消", new UpdateContractDismissListener(this));
		           
		builder.create().show();
	}
	
	/**
	 * Posts the request built by changeHouseStatus7_6 for houseId. On "1" it returns RESULT_OK to
	 * the caller and closes; any other body keeps the screen open with a failure toast.
	 */
	final void refuseContract()
	{
		String result=HttpUtils.httpPost(SERVICE_INTERFACE_URL,
				 StatusRequest.changeHouseStatus7_6(String.valueOf(houseId)));
		if(result.equals("1"))
		{
			Toast.makeText(this,"合同已拒绝",Toast.LENGTH_SHORT).show();
			setResult(RESULT_OK);
			this.finish();
		}else{
			Toast.makeText(this,"合同拒绝失败",Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Handles each flagged slot in order 1 to 6 in three steps: upload the bitmap, register the
	 * picture name with newPic, then fetch its id with getPicId and append it. The final status
	 * post then carries houseId, appointId and the collected ids.
	 */
	final void submitContract()
	{
		boolean anyPicked = false;
		String picNameBase="";
		Bitmap bmp;
		imageIds=""; // 每次提交重新收集图片ID
		if(picked1==1)
		{
			// The base name is "contract"+appointId+"_"+slot, e.g. appointId 35 and slot 1 give
			// contract35_1. The uploaded file adds a leading "6" and ".jpg" (6contract35_1.jpg),
			// while newPic and getPicId use the bare name.
			picNameBase="contract"+appointId+"_1";
			// The bitmap is read back from the ImageView, which relies on onActivityResult having
			// placed a bitmap there; picked1==1 records that it did.
			bmp=((BitmapDrawable)contractImage1.getDrawable()).getBitmap();
			HttpUtils.uploadFile(SERVICE_IMAGE_URL, bmp, "6"+picNameBase+".jpg");
			HttpUtils.httpPost(SERVICE_INTERFACE_URL, 
					ServiceRequest.newPic(picNameBase,"jpg", 6));
			// getPicId runs after newPic on the same base name. Whatever body it returns is
			// appended after a comma, so imageIds always begins with ",".
			imageIds+=","+HttpUtils.httpPost(SERVICE_INTERFACE_URL,
					ServiceRequest.getPicId(picNameBase));
			anyPicked = true;
		}
		
		if(picked2==1)
		{
			picNameBase="contract"+appointId+"_2";
			bmp=((BitmapDrawable)contractImage2.getDrawable()).getBitmap();
			HttpUtils.uploadFile(SERVICE_IMAGE_URL, bmp, "6"+picNameBase+".jpg");
			HttpUtils.httpPost(SERVICE_INTERFACE_URL, 
					ServiceRequest.newPic(picNameBase,"jpg", 6));
			imageIds+=","+HttpUtils.httpPost(SERVICE_INTERFACE_URL,
					ServiceRequest.getPicId(picNameBase));
			anyPicked = true;
		}
		
		if(picked3==1)
		{
			picNameBase="contract"+appointId+"_3";
			bmp=((BitmapDrawable)contractImage3.getDrawable()).getBitmap();
			HttpUtils.uploadFile(SERVICE_IMAGE_URL, bmp, "6"+picNameBase+".jpg");
			HttpUtils.httpPost(SERVICE_INTERFACE_URL, 
					ServiceRequest.newPic(picNameBase,"jpg", 6));
			imageIds+=","+HttpUtils.httpPost(SERVICE_INTERFACE_URL,
					ServiceRequest.getPicId(picNameBase));
			anyPicked = true;
		}
		
		if(picked4==1)
		{
			picNameBase="contract"+appointId+"_4";
			bmp=((BitmapDrawable)contractImage4.getDrawable()).getBitmap();
			HttpUtils.uploadFile(SERVICE_IMAGE_URL, bmp, "6"+picNameBase+".jpg");
			HttpUtils.httpPost(SERVICE_INTERFACE_URL, 
					ServiceRequest.newPic(picNameBase,"jpg", 6));
			imageIds+=","+HttpUtils.httpPost(SERVICE_INTERFACE_URL,
					ServiceRequest.getPicId(picNameBase));
			anyPicked = true;
		}
		
		if(picked5==1)
		{
			picNameBase="contract"+appointId+"_5";
			bmp=((BitmapDrawable)contractImage5.getDrawable()).getBitmap();
			HttpUtils.uploadFile(SERVICE_IMAGE_URL, bmp, "6"+picNameBase+".jpg");
			HttpUtils.httpPost(SERVICE_INTERFACE_URL, 
					ServiceRequest.newPic(picNameBase,"jpg", 6));
			imageIds+=","+HttpUtils.httpPost(SERVICE_INTERFACE_URL,
					ServiceRequest.getPicId(picNameBase));
			anyPicked = true;
		}
		
		if(picked6==1)
		{
			picNameBase="contract"+appointId+"_6";
			bmp=((BitmapDrawable)contractImage6.getDrawable()).getBitmap();
			HttpUtils.uploadFile(SERVICE_IMAGE_URL, bmp, "6"+picNameBase+".jpg");
			HttpUtils.httpPost(SERVICE_INTERFACE_URL, 
					ServiceRequest.newPic(picNameBase,"jpg", 6));
			imageIds+=","+HttpUtils.httpPost(SERVICE_INTERFACE_URL,
					ServiceRequest.getPicId(picNameBase));
			anyPicked = true;
		}
		
		// With no slot flagged, nothing is sent and the user only gets a toast.
		if(!anyPicked)
		{
			Toast.makeText(this, "请先选择合同照片",Toast.LENGTH_SHORT).show();
		}else{
			Log.i("UpdateContract", "appointID:"+appointId+",houseID:"+houseId+",ImageID:"+imageIds);
			String result=HttpUtils.httpPost(SERVICE_INTERFACE_URL,
					 StatusRequest.changeHouseStatus6_7(String.valueOf(houseId),
							 String.valueOf(appointId),imageIds));
			Log.w("UpdateContract", result);
			// Only a body of exactly "1" counts as success. Otherwise the screen stays, and a
			// retry re-uploads every flagged slot because the flags are never cleared.
			if(!result.equals("1"))
			{
				Toast.makeText(getApplicationContext(), "合同提交失败",Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(getApplicationContext(), "合同已经提交,请等待对方确认",Toast.LENGTH_SHORT).show();
				// On success it opens house detail with the same houseID and showwhere extras this
				// screen received, then finishes.
				Intent intent = new Intent(UpdateContract.this,HomeDetailNewActivity.class);
			    intent.putExtra("houseID", houseId);
			    intent.putExtra("showwhere", showWhere);
			    startActivity(intent);
				this.finish();
			}
		}
	}
	
	/**
	 * The current contractPics, empty at this point, serves as the default, so a missing
	 * preference shows no pictures.
	 */
	private void readContractPicPrefs()
	{
		SharedPreferences sharedPreferences = getSharedPreferences("ContractPic",
                Context.MODE_PRIVATE);
		// 使用getString方法获得value，注意第2个参数是value的默认值
		contractPics =sharedPreferences.getString("ContractPic",contractPics);
	}
	
	/**
	 * A missing type yields 0, which matches neither mode in onCreate.
	 */
	private void readLoginState()
	{
		SharedPreferences sharedPreferences = getSharedPreferences("loginState",
                Context.MODE_PRIVATE);
		// 使用getInt方法获得value，注意第2个参数是value的默认值
		userType =sharedPreferences.getInt("type",0);
	}
	
	/**
	 * Must run after setContentView, because every lookup depends on the inflated layout.
	 */
	private void bindViews()
	{
		backButton = (Button) findViewById(R.id.TitleBackBtn);
		titleText = (TextView) findViewById(R.id.Titletext);
		submitButton = (Button) findViewById(R.id.btncbccontract);
		
		// Each int extra falls back to the field's current value, which is 0 on a fresh instance;
		// onlySee stays null when the extra is absent.
		appointId = getIntent().getIntExtra("appointID",appointId);
		houseId = getIntent().getIntExtra("houseID",houseId);
		showWhere = getIntent().getIntExtra("showwhere",showWhere);
		comId = getIntent().getIntExtra("comid",comId);
		onlySee = getIntent().getStringExtra("onlysee");
		
		contractButton1= (Button) findViewById(R.id.contractbtn1);
		contractButton2= (Button) findViewById(R.id.contractbtn2);
		contractButton3= (Button) findViewById(R.id.contractbtn3);
		contractButton4= (Button) findViewById(R.id.contractbtn4);
		contractButton5= (Button) findViewById(R.id.contractbtn5);
		contractButton6= (Button) findViewById(R.id.contractbtn6);
		
		contractImage1= (ImageView) findViewById(R.id.contractimage1);
		contractImage2= (ImageView) findViewById(R.id.contractimage2);
		contractImage3= (ImageView) findViewById(R.id.contractimage3);
		contractImage4= (ImageView) findViewById(R.id.contractimage4);
		contractImage5= (ImageView) findViewById(R.id.contractimage5);
		contractImage6= (ImageView) findViewById(R.id.contractimage6);
		
		// All six images start hidden until a stored picture is loaded or a gallery image is
		// picked.
		contractImage1.setVisibility(View.INVISIBLE);
		contractImage2.setVisibility(View.INVISIBLE);
		contractImage3.setVisibility(View.INVISIBLE);
		contractImage4.setVisibility(View.INVISIBLE);
		contractImage5.setVisibility(View.INVISIBLE);
		contractImage6.setVisibility(View.INVISIBLE);
		refuseButton = (Button) findViewById(R.id.btn_refuse);
	}
	
	/**
	 * Handles only request code 1 with RESULT_OK and non-null data; a cancelled pick leaves every
	 * slot unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {  
        super.onActivityResult(requestCode, resultCode, data); 
        if(requestCode==1&&resultCode==RESULT_OK&&data!=null) 
        {   //当选择的图片不为空的话，在获取到图片的途径   
            Uri uri = data.getData(); 
            String[] projection = {MediaStore.Images.Media.DATA}; 
            // Resolves the content URI to a file path through the DATA column. If the column is
            // absent or the cursor is empty, the path is null and the pick is dropped.
            Cursor cursor = getContentResolver().query(uri, projection, null, null, null); 
            int column = cursor.getColumnIndex(projection[0]);
            String imagePath = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
            cursor.close(); 
            if(imagePath==null) return; // 没有图片路径，同未选择
            // pickIndex chooses the slot. Its flag becomes 1, its pick button hides, and the
            // decoded file shows in its place; picking the same slot again replaces the image.
            if(pickIndex==1)
            {
            	picked1=1;
            	contractButton1.setVisibility(View.INVISIBLE);
            	contractImage1.setVisibility(View.VISIBLE);
            	contractImage1.setImageBitmap(BitmapFactory.decodeFile(imagePath));
            }
            if(pickIndex==2)
            {
            	picked2=1;
            	contractButton2.setVisibility(View.INVISIBLE);
            	contractImage2.setVisibility(View.VISIBLE);
            	contractImage2.setImageBitmap(BitmapFactory.decodeFile(imagePath));
            }
            if(pickIndex==3)
            {
            	picked3=1;
            	contractButton3.setVisibility(View.INVISIBLE);
            	contractImage3.setVisibility(View.VISIBLE);
            	contractImage3.setImageBitmap(BitmapFactory.decodeFile(imagePath));
            }
            if(pickIndex==4)
            {
            	picked4=1;
            	contractButton4.setVisibility(View.INVISIBLE);
            	contractImage4.setVisibility(View.VISIBLE);
            	contractImage4.setImageBitmap(BitmapFactory.decodeFile(imagePath));
            }
            if(pickIndex==5)
            {
            	picked5=1;
            	contractButton5.setVisibility(View.INVISIBLE);
            	contractImage5.setVisibility(View.VISIBLE);
            	contractImage5.setImageBitmap(BitmapFactory.decodeFile(imagePath));
            }
            if(pickIndex==6)
            {
            	picked6=1;
            	contractButton6.setVisibility(View.INVISIBLE);
            	contractImage6.setVisibility(View.VISIBLE);
            	contractImage6.setImageBitmap(BitmapFactory.decodeFile(imagePath));
            }
        } 
    }
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Order matters: the custom title feature must be requested before setContentView, and its
		// layout set after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.update_contract);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.login_title);
		// Both preference reads happen before the mode branch, since userType selects the mode and
		// contractPics feeds loadContractImages.
		readLoginState();
		readContractPicPrefs();
		bindViews();
		backButton.setOnClickListener(new UpdateContractCloseListener(this));
		// Review mode: stored pictures are shown, the main button accepts through its listener,
		// and the refuse button is made visible.
		if(this.userType==1)
		{
			titleText.setText("确认合同");
			submitButton.setText("确认合同并开工");
			refuseButton.setVisibility(View.VISIBLE);
			loadContractImages();
			submitButton.setOnClickListener(new UpdateContractAcceptListener(this));
			refuseButton.setOnClickListener(new UpdateContractRefuseListener(this));
		}
		
		if(this.userType==2)
		{
			// With "onlysee" present, both action buttons are removed for read-only viewing.
			// Otherwise upload mode wires one pick listener per slot and never loads the stored
			// pictures.
			if(onlySee!=null&&onlySee!="")
			{
				titleText.setText("查看合同");
				submitButton.setVisibility(View.GONE);
				refuseButton.setVisibility(View.GONE);
				loadContractImages();
			}else{
				titleText.setText("上传合同");
				submitButton.setText("提交合同");
				refuseButton.setVisibility(View.GONE);
				contractButton1.setOnClickListener(new UpdateContractImagePick1Listener(this));
				contractButton2.setOnClickListener(new UpdateContractImagePick2Listener(this));
				contractButton3.setOnClickListener(new UpdateContractImagePick3Listener(this));
				contractButton4.setOnClickListener(new UpdateContractImagePick4Listener(this));
				contractButton5.setOnClickListener(new UpdateContractImagePick5Listener(this));
				contractButton6.setOnClickListener(new UpdateContractImagePick6Listener(this));
				submitButton.setOnClickListener(new UpdateContractSubmitListener(this));
			}
		}	
	}
}
