/*
 * Shows the signed-in user's profile screen. It picks one of two layouts from the login type
 * stored in shared preferences: type 1 gets the zxz layout, type 2 the cbs layout, and any other
 * type gets no layout. onCreate reads that state, binds the views and posts to the server for a
 * logo flag (and, on the cbs path, the company profile). It then asks ImageLoader for the logo and
 * rounds it if one comes back at once. A gallery pick returns through onActivityResult, which
 * decodes the image at half size, shows it rounded and passes it to BitmapSaver, choosing the
 * callback by whether the flag still holds its default value.
 */
package com.dorvoria.zxyj.hall;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.method.ExitConfirmActivity;
import com.dorvoria.zxyj.method.JsonParser;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.ImageUtil;
import com.dorvoria.zxyj.net.ServiceRequest;
import com.dorvoria.zxyj.net.XmlRequestBuilder;
import com.dorvoria.zxyj.util.ImageLoader;
import com.dorvoria.zxyj.util.BitmapSaver;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mine extends ExitConfirmActivity {
	private int userType = 0;//0为无登陆，1为装修者，2为装饰商
	private String userName = "";
	/**
	 * Holds the stored ID for either user type; it is posted by fetchUserLogoFlag as well as the
	 * company requests, and is part of both upload file names.
	 */
	int companyId;
	
	
	ImageLoader imageLoader;//图片加载器
	BitmapSaver imageUploader;
	/**
	 * The two request codes must differ: onActivityResult tests the zxz code first, so equal
	 * values would never reach the cbs branch.
	 */
	static int zxzImageRequestCode = 1;//指示装修者从相册中选取图片
	static int cbsImageRequestCode = 2;//指示装修商从相册中选取图片

	//装修者
	private TextView mineNameText;//显示装修者姓名
	private ImageView userLogoView;//装修者头像
	private TextView zxzInfoText;//查看个人信息
	private TextView zxzChangePassText;//修改密码
	private TextView zxzHouseText;//我的家居
	private TextView zxzOpinionText;//我的意见
	private Button zxzCancelButton;//注销
	private Button zxzAboutButton;//关于装修之家
	/**
	 * Raw value of field "7" from the user-info response, or "1" after a parse failure; onCreate
	 * then trims any other value to the text before its first comma.
	 */
	String userLogoFlag;
	//装修商
	private TextView cbsMineNameText;//显示装修商名称
	private ImageView companyLogoView;//装修商logo
	private TextView cbsInfoText;//装修商信息
	private TextView cbsChangePassText;//修修密码
	private TextView cbsConstructionText;//工程更新
	private TextView cbsCheckText;//审核信息
	private TextView cbsOpinionText;//我的意见
	private Button cbsCancelButton;//注销
	private Button cbsAboutButton;//关于装修之家
	/**
	 * Same role as userLogoFlag for companies, taken from field "8", with "2" as the fallback
	 * marker.
	 */
	String companyLogoFlag;
	/**
	 * These company fields are filled by fetchCompanyProfile and written back by buildCompanyJson;
	 * they stay null if no response has parsed.
	 */
	private String companyAddress;
	private String companyMail;
	private String companyQq;
	private String companyMobile;
	private String companyPhone;
	String companyLogo;

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = new ImageLoader();//初始化图片加载器
		imageUploader = new BitmapSaver();//初始化图片上传器
		
		//获取当前用户信息
		readLoginState();
		
		// The two checks exclude each other, so at most one branch runs; type 0 or any other value
		// sets no content view at all.
		if(userType==1){
			setContentView(R.layout.zxzmine);
			bindZxzViews();
			// This must run before the check below, because userLogoFlag starts null and is only
			// assigned inside this call.
			fetchUserLogoFlag(companyId);

			
			// Example: "12,13" becomes "12", while the default "1" is kept; a value without a
			// comma stays whole, because split then returns the string itself.
			if(userLogoFlag.equals("1"))
				userLogoFlag = "1";
			else 
				userLogoFlag = userLogoFlag.split(",")[0];
			
			// The trimmed flag serves as both the image key and the picture-request parameter;
			// only a non-null result is rounded and shown here.
			Bitmap roundLogo = imageLoader.loadBitmap(userLogoView, 
					"ulogo", 
					userLogoFlag, 
					new UserLogoImageCallback(this), 
					"http://203.0.113.10:8080/cyweb/housepic.action", 
					XmlRequestBuilder.buildHousePicParams(userLogoFlag));
			if(roundLogo!=null){
				roundLogo = ImageUtil.makeRounded(roundLogo);
				userLogoView.setImageBitmap(roundLogo);		
			}		
			// Every listener is given this activity rather than capturing view fields, and is
			// attached only after bindZxzViews has set the views.
			userLogoView.setOnClickListener(new UserLogoClickListener(this));
			zxzInfoText.setOnClickListener(new OpenZxzInfoListener(this));
			zxzChangePassText.setOnClickListener(new OpenZxzPasswordListener(this));
			zxzHouseText.setOnClickListener(new OpenZxzHomeListener(this));
			zxzOpinionText.setOnClickListener(new OpenZxzOpinionListener(this));
			zxzCancelButton.setOnClickListener(new ZxzLogoutListener(this));
			zxzAboutButton.setOnClickListener(new OpenAboutListener(this));

		}
		if(userType==2){
			setContentView(R.layout.cbsmine);
			// bindCbsViews also runs fetchCompanyProfile, so this path posts the company-info
			// request twice: once there and once in fetchCompanyLogoFlag.
			bindCbsViews();
			fetchCompanyLogoFlag(companyId);
			// Works like the zxz trim: "5,6" becomes "5", and the default "2" stays as it is.
			if(companyLogoFlag.equals("2"))
				companyLogoFlag = "2";
			else 
				companyLogoFlag = companyLogoFlag.split(",")[0];
			
			Bitmap roundLogo = imageLoader.loadBitmap(
					companyLogoView, 
					"clogo", 
					companyLogoFlag, 
					new CompanyLogoImageCallback(this), 
					"http://203.0.113.10:8080/cyweb/housepic.action", 
					XmlRequestBuilder.buildHousePicParams(companyLogoFlag));
			if(roundLogo!=null){
				roundLogo = ImageUtil.makeRounded(roundLogo);
				companyLogoView.setImageBitmap(roundLogo);		
			}	
			companyLogoView.setOnClickListener(new CbsLogoClickListener(this));
			cbsInfoText.setOnClickListener(new OpenCbsInfoListener(this));
			cbsChangePassText.setOnClickListener(new OpenCbsPasswordListener(this));
			cbsConstructionText.setOnClickListener(new OpenCbsConstructionListener(this));
			cbsCheckText.setOnClickListener(new OpenCbsCheckListener(this));
			// The opinion and about rows on this layout use the Mine-prefixed listener classes,
			// not the ones wired on the zxz layout.
			cbsOpinionText.setOnClickListener(new MineOpenZxzOpinionListener(this));
			cbsCancelButton.setOnClickListener(new CbsLogoutListener(this));
			cbsAboutButton.setOnClickListener(new MineOpenAboutListener(this));
		}		
	}

	/**读取保存的登录状态*/
	private void readLoginState() {
		// These keys must match the ones written by saveLoginState; missing keys give type 0, an
		// empty name and ID 0.
		SharedPreferences loginfo=getSharedPreferences("loginState",MODE_PRIVATE);
		
		userType = loginfo.getInt("type", 0);//0为无登陆，1为装修者，2为装饰商
		userName = loginfo.getString("name", "");//获取用户名
		companyId = loginfo.getInt("ID", 0);
	}

	/**
	 * The parameter shadows the companyId field. The method keeps field "7" from the first JSON
	 * object of the user-info response.
	 */
	private void fetchUserLogoFlag(int companyId) {
		try {
			JSONObject json_all = JsonParser.parseFirstJsonObject(HttpUtils.httpPost(
					"http://203.0.113.10:8080/cyweb/forother.action", 
					ServiceRequest.getUserInf(companyId)));					
			userLogoFlag = json_all.getString("7");
			
		} catch (JSONException e) {
			e.printStackTrace();
			userLogoFlag = "1";//读取失败时显示默认头像
		}
		
	}

	/**绑定装修者视图*/
	private void bindZxzViews() {
		mineNameText = (TextView)findViewById(R.id.zxzMineName);
		mineNameText.setText("你好!"+userName);
		userLogoView = (ImageView)findViewById(R.id.zxzimage);
		zxzInfoText = (TextView)findViewById(R.id.zxzInfo);
		zxzChangePassText = (TextView)findViewById(R.id.zxzChangePass);
		zxzHouseText = (TextView)findViewById(R.id.zxzHouse);
		zxzOpinionText = (TextView)findViewById(R.id.zxzOpinion);
		zxzCancelButton = (Button)findViewById(R.id.zxzBtnCancel);
		zxzAboutButton = (Button)findViewById(R.id.zxzgywm);
	}


	/**绑定装修商视图*/
	@SuppressWarnings("deprecation")
	private void bindCbsViews() {
		cbsMineNameText = (TextView)findViewById(R.id.cbsMineName);
		cbsMineNameText.setText("你好！"+ userName);	
		
		companyLogoView = (ImageView)findViewById(R.id.cbsimage);
		cbsInfoText = (TextView)findViewById(R.id.cbsInfo);
		cbsChangePassText = (TextView)findViewById(R.id.cbsChangePass);
		cbsConstructionText = (TextView)findViewById(R.id.cbsConstruction);
		cbsCheckText = (TextView)findViewById(R.id.cbsCheck);
		cbsOpinionText = (TextView)findViewById(R.id.cbsOpinion);
		cbsCancelButton =(Button) findViewById(R.id.cbsBtnCancel);
		cbsAboutButton = (Button)findViewById(R.id.cbsgywm);
		// Loading the profile here means the company fields are set during onCreate, and only on
		// the cbs path.
		fetchCompanyProfile();
	}

	/**获取公司信息*/
	private void fetchCompanyProfile() {
		try {
			JSONObject json_all = JsonParser.parseFirstJsonObject(HttpUtils.httpPost(
					"http://203.0.113.10:8080/cyweb/forother.action", 
					ServiceRequest.getCompanyInf(companyId)));

			 // getString throws on a missing key, so a failure part way leaves the earlier fields
			 // assigned and the later ones unchanged.
			 companyAddress = json_all.getString("2");
			 companyMail = json_all.getString("4");
			 companyQq = json_all.getString("5");
			 companyMobile = json_all.getString("6");
			 companyPhone = json_all.getString("7");
			 companyLogo = json_all.getString("8");
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**创建保存公司信息更改之后的Json字符串*/
	final String buildCompanyJson() {
		// The result is a one-element array, e.g. [{"company_mobile":"...","company_id":42,...}].
		// org.json drops a key whose value is null, and a JSONException still adds the partly
		// filled object.
		JSONObject jo = new JSONObject();
		JSONArray ja = new JSONArray();
		try {
			jo.put("company_mobile", companyMobile);
			jo.put("company_qq", companyQq);
			jo.put("company_phone", companyPhone);
			jo.put("company_mail", companyMail);
			jo.put("company_address", companyAddress);
			jo.put("company_id", companyId);
			
			jo.put("company_logo", companyLogo);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ja.put(jo);
		return ja.toString();
	}


	
	/**
	 * 注销对话框
	 */
	final void showLogoutDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Because the dialog is not cancelable, it closes only through the confirm or return
		// button listeners.
		builder.setMessage("你确定注销吗？").setCancelable(false)
				.setPositiveButton("确定", new LogoutDialogListener(this))
				.setNegativeButton("返回", new DialogCancelListener(this));
		AlertDialog alert = builder.create();
		alert.show();
		
	}
	

	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("Mine", "bef");
		super.onActivityResult(requestCode, resultCode, data);
		synchronized (this) {
			Log.i("Mine", "ms");
			// Only a successful pick that carries data is handled; a cancelled pick matches
			// neither branch and does nothing.
			if (requestCode == zxzImageRequestCode //装修者选择头像
					&& resultCode == RESULT_OK  
					&& null != data) {  
				Log.i("Mine", "RESULT_LOAD_IMAGE_ZXZ");
				Uri pickedImage = data.getData();   
				Log.i("Mine", pickedImage.toString());  
				// The content URI is resolved to a file path by querying the media DATA column and
				// reading its first row.
				String[] filePath = { MediaStore.Images.Media.DATA };   
				Cursor cursor = getContentResolver().query(pickedImage,   
						filePath, null, null, null);  
				cursor.moveToFirst();   
				String imagePath = cursor.getString(cursor  
						.getColumnIndex(filePath[0]));   
				cursor.close();  

				//在手机中获取图片bitmap
				Bitmap myBitmap = null;

				try { 

					FileInputStream fis = new FileInputStream(imagePath);   
					//创建一个Options包含Bitmap内容   
					BitmapFactory.Options opts = new BitmapFactory.Options();   
					// A sample size of 2 halves each dimension: a 2000x1500 photo decodes to
					// 1000x750, a quarter of the pixels.
					opts.inSampleSize = 2;

					  
					//使用decodeStream函数，以Options作为参数的到myBitmap   
					myBitmap = BitmapFactory.decodeStream(fis, null, opts);     

					// If the file cannot be opened, myBitmap stays null and that null is passed on
					// to rounding and upload.
					fis.close();  
				} catch(FileNotFoundException e) {   
					//没有找到指定的图片   
					e.printStackTrace();   
				} catch(IOException e) {   
					//读取图片发生异常   
					e.printStackTrace();   
				} 
				// An OutOfMemoryError while rounding falls back to showing the unrounded bitmap;
				// any other exception leaves the view unchanged.
				try{
					Bitmap roundImage = ImageUtil.makeRounded(myBitmap);
					userLogoView.setImageBitmap(roundImage);
				}catch(Exception e){
					e.printStackTrace();
				}catch(OutOfMemoryError e){
					userLogoView.setImageBitmap(myBitmap);
				}								

				// Both branches upload under the same name, e.g. ID 42 gives "7userLogo42.jpg";
				// only the callback differs, chosen by whether the flag is still the default "1".
				if(userLogoFlag.equals("1")){
					Log.i("Mine", "0update");
					imageUploader.saveBitmap(
							myBitmap, 
							new AvatarUploadCallback(this), 
							"http://203.0.113.10:8080/cyweb/forimage.action",
							"7userLogo"+companyId+".jpg");
				}else{
					Log.i("Mine", "0onlyupdate");
					imageUploader.saveBitmap(
							myBitmap, 
							new UserLogoCacheCallback(this), 
							"http://203.0.113.10:8080/cyweb/forimage.action", 
							"7userLogo"+companyId+".jpg");
				}

			}else if(requestCode==cbsImageRequestCode && resultCode==RESULT_OK && null != data){
				Log.i("Mine", "RESULT_LOAD_IMAGE_CBS");
				Uri selectedImage = data.getData();
				String[] filePathColumn = {MediaStore.Images.Media.DATA};        	             
				//获取指定的ContentProvider
				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				cursor.moveToFirst();
				// Same path lookup as the zxz branch, through the DATA column of the first row.
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				String picturePath = cursor.getString(columnIndex);
				cursor.close();
				Bitmap myBitmap = null;
				try { 

					FileInputStream fis = new FileInputStream(picturePath);  
					//创建一个Options包含Bitmap内容   
					BitmapFactory.Options opts = new BitmapFactory.Options();   
					opts.inSampleSize = 2; 
					  
					//使用decodeStream函数，以Options作为参数的到myBitmap   
					myBitmap = BitmapFactory.decodeStream(fis, null, opts);     
					  
					fis.close();  
				} catch(FileNotFoundException e) {   
					//没有找到指定的图片   
					e.printStackTrace();   
				} catch(IOException e) {   
					//读取图片发生异常   
					e.printStackTrace();   
				} 
				try{
					Bitmap roundImage = ImageUtil.makeRounded(myBitmap);
					companyLogoView.setImageBitmap(roundImage);
				}catch(Exception e){
					e.printStackTrace();
				}catch(OutOfMemoryError e){
					companyLogoView.setImageBitmap(myBitmap);
				}			

				// The default "2" selects CompanyLogoUploadCallback after a profile refresh; any
				// other flag only re-uploads, e.g. ID 42 gives "4company42.jpg".
				if(companyLogoFlag.equals("2")){
					fetchCompanyProfile();//上传时发送当前的公司信息
					imageUploader.saveBitmap(
							myBitmap, 
							new CompanyLogoUploadCallback(this), 
							"http://203.0.113.10:8080/cyweb/forimage.action",
							"4company"+companyId+".jpg");
				}else{
					Log.i("Mine", "4company"+companyId+".jpg");
					imageUploader.saveBitmap(
							myBitmap,
							new CompanyLogoCacheCallback(this), 
							"http://203.0.113.10:8080/cyweb/forimage.action", 
							"4company"+companyId+".jpg");
				}

			}
		}
	}


	/**
	 * Reads field "8" from the company-info response, falling back to "2" on a parse failure; it
	 * must run before onCreate's trim of companyLogoFlag.
	 */
	private void fetchCompanyLogoFlag(int companyId){
		try {
			JSONObject json_all = JsonParser.parseFirstJsonObject(HttpUtils.httpPost(
					"http://203.0.113.10:8080/cyweb/forother.action", 
					ServiceRequest.getCompanyInf(companyId)));
			
			
			companyLogoFlag = json_all.getString("8");
		
		} catch (JSONException e) {
			e.printStackTrace();
			companyLogoFlag = "2";//读取失败时显示默认标志
		}
	}

	
	/**
	 * Writes the keys readLoginState reads ("type", "ID", "name") plus state, account and
	 * password; commit writes at once and its boolean result is not checked.
	 */
	final void saveLoginState(int state, int type, int userId,
			String userName, String account, String password) {
		SharedPreferences loginState = getSharedPreferences("loginState", MODE_PRIVATE);
		SharedPreferences.Editor loginstate = loginState.edit();
		loginstate.putInt("state", state);
		loginstate.putInt("type", type);
		loginstate.putInt("ID", userId);
		loginstate.putString("name", userName);
		loginstate.putString("account", account);
		loginstate.putString("password", password);
		
		
		loginstate.commit();
	}
	
	final void applyTransition(int transition){
		// The old SDK string field is parsed as an integer; below API 5 nothing happens, and
		// values other than 1 to 3 pick no animation.
		if(Integer.valueOf(android.os.Build.VERSION.SDK) >= 5) {
			if(transition==1)
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			if(transition==2)
				overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
			if(transition==3)
				overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.fade_out);
		}
	}
}
