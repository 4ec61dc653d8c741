/*
 * Creates or shows a complaint against a company for one appointment, depending on the "type"
 * preference. Type "1" opens an empty form with five image slots filled from the gallery, and
 * submitComplain checks the form before confirming. uploadComplain then fetches the complaint's
 * feedback ID, uploads each picked image, records the image IDs on the complaint and posts a
 * notice to the company. Type "2" shows the stored complaint read-only, with downloaded images and
 * a withdraw button. onActivityResult fills the slot chosen by pickIndex and sets its hasImage
 * flag, which is how uploadComplain knows which slots to send.
 */
package com.dorvoria.zxyj.complaint;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvoria.zxrj.android.R;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.ServiceRequest;
import com.dorvoria.zxyj.net.StatusRequest;
import com.dorvoria.zxyj.net.XmlRequestBuilder;
import com.dorvoria.zxyj.method.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ZXZComplain extends Activity {

	EditText complainEdit;
	EditText complainMoneyEdit;
	private TextView titleText; // 标题布局属性
	private Button backButton; // 返回按钮
	private Button submitButton;
	private Button companyReplyButton; // 服务商有话说按钮
	private Button complainBtn1;
	private Button complainBtn2;
	private Button complainBtn3;
	private Button complainBtn4;
	private Button complainBtn5;
	private ImageView complainImage1;
	private ImageView complainImage2;
	private ImageView complainImage3;
	private ImageView complainImage4;
	private ImageView complainImage5;
	/**
	 * Set from the server reply in loadComplain and uploadComplain; it is part of the name given
	 * to each uploaded image.
	 */
	protected String feedbackId; // 投诉ID
	/**
	 * Slot 1 to 5 that the next gallery result fills; any other value, including the starting 0,
	 * matches no slot, so the picked image is dropped.
	 */
	int pickIndex = 0;
	/**
	 * Each flag becomes 1 once onActivityResult has placed an image in that slot, and
	 * uploadComplain sends only the slots whose flag is 1.
	 */
	private int hasImage1 = 0;
	private int hasImage2 = 0;
	private int hasImage3 = 0;
	private int hasImage4 = 0;
	private int hasImage5 = 0;
	/**
	 * Every uploaded image adds "," plus its ID, so the list starts with a comma; IDs 7 and 9 give
	 * ",7,9".
	 */
	private String imageIds = "";

	String userId;
	String companyId;
	String appointId;
	String companyName;
	private String userName;
	/**
	 * "1" sets up a new complaint and "2" shows an existing one; any other value skips both setups
	 * in onCreate.
	 */
	private String complainType;
	/**
	 * Comes from the "houseID" intent extra and stays null when there are no extras.
	 */
	private String houseId;

	// 查询投诉
	private void loadComplain() {
		String strResult = HttpUtils
				.httpPost(
						"http://203.0.113.1:8080/app/forcomplain1.action",
						XmlRequestBuilder.buildAppointParams(this.userId,
								this.companyId, this.appointId));

		try {
			JSONObject jObject = JsonParser
					.parseFirstJsonObject(strResult);

			// If this or any later getString fails, the rest of the display and both button
			// bindings below are skipped.
			this.feedbackId = jObject.getString("feedback_id");

			// 输出投诉信息
			this.complainEdit.setKeyListener(null);
			// The server sends the literal text "null" when there is no content, so it is shown as
			// blank.
			if (jObject.getString("feedback_content").equals("null")) {
				this.complainEdit.setText("");
			} else {
				this.complainEdit.setText(jObject
						.getString("feedback_content"));
			}
			
			// 输出保证金金额
			this.complainMoneyEdit.setKeyListener(null);
			this.complainMoneyEdit.setText(jObject.getString("user_deposit"));

			// 如果有图，输出图
			String[] fileNames = jObject.getString("user_pic")
					.split(",");
			for (int i = 0; i < fileNames.length; i++) {
				if (fileNames[i].equals("")
						|| fileNames[i].equals("0")) {
				} else {
					if (i == 1) {
						complainImage1.setVisibility(View.VISIBLE);
						complainImage1.setImageBitmap(HttpUtils
								.downloadBitmap(
										"http://203.0.113.1:8080/app/housepic.action",
										XmlRequestBuilder
												.buildHousePicParams(fileNames[i])));
					}
					if (i == 2) {
						complainImage2.setVisibility(View.VISIBLE);
						complainImage2.setImageBitmap(HttpUtils
								.downloadBitmap(
										"http://203.0.113.1:8080/app/housepic.action",
										XmlRequestBuilder
												.buildHousePicParams(fileNames[i])));
					}
					if (i == 3) {
						complainImage3.setVisibility(View.VISIBLE);
						complainImage3.setImageBitmap(HttpUtils
								.downloadBitmap(
										"http://203.0.113.1:8080/app/housepic.action",
										XmlRequestBuilder
												.buildHousePicParams(fileNames[i])));
					}
					if (i == 4) {
						complainImage4.setVisibility(View.VISIBLE);
						complainImage4.setImageBitmap(HttpUtils
								.downloadBitmap(
										"http://203.0.113.1:8080/app/housepic.action",
										XmlRequestBuilder
												.buildHousePicParams(fileNames[i])));
					}
					if (i == 5) {
						complainImage5.setVisibility(View.VISIBLE);
						complainImage5.setImageBitmap(HttpUtils
								.downloadBitmap(
										"http://203.0.113.1:8080/app/housepic.action",
										XmlRequestBuilder
												.buildHousePicParams(fileNames[i])));
					}
				}
			}

			// 绑定按钮事件
			companyReplyButton.setOnClickListener(new ComplainOpinionClickListener(
					this));
			// This replaces the send listener, so the button now asks to withdraw the complaint.
			submitButton.setOnClickListener(new ComplainWithdrawListener(this));
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	// 切换画面
	final void applyTransition(int mode) {
		// Not private, so listener classes in this package can call it directly; same mode mapping
		// and API 5 check as in ZXZAppraise.
		if (Integer.valueOf(Build.VERSION.SDK).intValue() >= 5) {
			if (mode == 1) {
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
			if (mode == 2) {
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
			}
			if (mode == 3) {
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.fade_out);
			}
		}
	}

	// 绑定按钮
	private void bindButtons() {
		// Each pick listener is bound only in new-complaint mode; view mode hides these buttons
		// instead.
		complainBtn1.setOnClickListener(new ComplainPickImage1Listener(this));
		complainBtn2.setOnClickListener(new ComplainPickImage2Listener(this));
		complainBtn3.setOnClickListener(new ComplainPickImage3Listener(this));
		complainBtn4.setOnClickListener(new ComplainPickImage4Listener(this));
		complainBtn5.setOnClickListener(new ComplainPickImage5Listener(this));
		submitButton.setOnClickListener(new ComplainSendListener(this));
	}

	/**
	 * Reads the same keys as ZXZAppraise, plus the user name used in the notice text and the mode
	 * type.
	 */
	private void loadPrefs() {
		SharedPreferences prefs = getSharedPreferences(
				"ZXZComplain", MODE_PRIVATE);
		this.userId = prefs.getString("userID", "");
		this.companyId = prefs.getString("comID", "");
		this.appointId = prefs.getString("appointID", "");
		this.companyName = prefs.getString("comName", "");
		this.userName = prefs.getString("userName", "");
		this.complainType = prefs.getString("type", "");
	}

	// 初始化
	private void initViews() {
		// 读取传入的房屋ID
		Bundle bundle = getIntent().getExtras();
		// Without extras houseId stays null, and uploadComplain then sends "0" as the house ID.
		if (bundle != null) {
			this.houseId = bundle.getString("houseID");
		}

		backButton = (Button) findViewById(R.id.TitleBackBtn);
		titleText = (TextView) findViewById(R.id.Titletext);
		complainEdit = (EditText) findViewById(R.id.zxzcomplain);
		complainMoneyEdit = (EditText) findViewById(R.id.complainMoney);
		submitButton = (Button) findViewById(R.id.btnzxzcomplain);
		// 设置投诉内容框
		complainEdit.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		complainEdit.setGravity(Gravity.TOP);
		complainEdit.setSingleLine(false);
		complainEdit.setHorizontallyScrolling(false);
		complainBtn1 = (Button) findViewById(R.id.complainbtn1);
		complainBtn2 = (Button) findViewById(R.id.complainbtn2);
		complainBtn3 = (Button) findViewById(R.id.complainbtn3);
		complainBtn4 = (Button) findViewById(R.id.complainbtn4);
		complainBtn5 = (Button) findViewById(R.id.complainbtn5);
		companyReplyButton = (Button) findViewById(R.id.complainbtn6);
		complainImage1 = (ImageView) findViewById(R.id.complainimage1);
		complainImage2 = (ImageView) findViewById(R.id.complainimage2);
		complainImage3 = (ImageView) findViewById(R.id.complainimage3);
		complainImage4 = (ImageView) findViewById(R.id.complainimage4);
		complainImage5 = (ImageView) findViewById(R.id.complainimage5);
		// Image views start hidden and only become visible once a picture is picked or downloaded
		// into them.
		complainImage1.setVisibility(View.INVISIBLE);
		complainImage2.setVisibility(View.INVISIBLE);
		complainImage3.setVisibility(View.INVISIBLE);
		complainImage4.setVisibility(View.INVISIBLE);
		complainImage5.setVisibility(View.INVISIBLE);
	}

	// 上传附件
	final void uploadComplain() {

		// Sends the same query as loadComplain to read the complaint's feedback_id; if parsing
		// fails, feedbackId keeps its earlier value, which is null if it was never set, and is
		// still used in the file names.
		String strResult = HttpUtils
				.httpPost(
						"http://203.0.113.1:8080/app/forcomplain1.action",
						XmlRequestBuilder.buildAppointParams(this.userId,
								this.companyId, this.appointId));
		try {
			this.feedbackId = JsonParser
					.parseFirstJsonObject(strResult)
					.getString("feedback_id");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Log.w("ZXZComplain", "complainID:" + strResult);

		// 上传图片
		if (this.hasImage1 == 1) {
			// With feedback ID 42 this gives "complain42_1"; the file is uploaded as
			// "2complain42_1.jpg", but registered and looked up by "complain42_1".
			String fileName = "complain" + this.feedbackId + "_1";
			// The cast works because onActivityResult set the image with setImageBitmap, which
			// wraps the bitmap in a BitmapDrawable.
			HttpUtils.uploadFile(
					"http://203.0.113.1:8080/app/forimage.action",
					((BitmapDrawable) complainImage1.getDrawable())
							.getBitmap(), "2" + fileName + ".jpg");
			// 找到上传文件ID
			HttpUtils.httpPost(
					"http://203.0.113.1:8080/app/forother.action",
					ServiceRequest.newPic(fileName,
							"jpg", 2));
			this.imageIds = this.imageIds
					+ ","
					+ HttpUtils.httpPost(
							"http://203.0.113.1:8080/app/forother.action",
							ServiceRequest.getPicId(fileName));
		}
		if (this.hasImage2 == 1) {
			String fileName = "complain" + this.feedbackId + "_2";
			HttpUtils.uploadFile(
					"http://203.0.113.1:8080/app/forimage.action",
					((BitmapDrawable) complainImage2.getDrawable())
							.getBitmap(), "2" + fileName + ".jpg");
			// 找到上传文件ID
			HttpUtils.httpPost(
					"http://203.0.113.1:8080/app/forother.action",
					ServiceRequest.newPic(fileName,
							"jpg", 2));
			this.imageIds = this.imageIds
					+ ","
					+ HttpUtils.httpPost(
							"http://203.0.113.1:8080/app/forother.action",
							ServiceRequest.getPicId(fileName));
		}
		if (this.hasImage3 == 1) {
			String fileName = "complain" + this.feedbackId + "_3";
			HttpUtils.uploadFile(
					"http://203.0.113.1:8080/app/forimage.action",
					((BitmapDrawable) complainImage3.getDrawable())
							.getBitmap(), "2" + fileName + ".jpg");
			// 找到上传文件ID
			HttpUtils.httpPost(
					"http://203.0.113.1:8080/app/forother.action",
					ServiceRequest.newPic(fileName,
							"jpg", 2));
			this.imageIds = this.imageIds
					+ ","
					+ HttpUtils.httpPost(
							"http://203.0.113.1:8080/app/forother.action",
							ServiceRequest.getPicId(fileName));
		}
		if (this.hasImage4 == 1) {
			String fileName = "complain" + this.feedbackId + "_4";
			HttpUtils.uploadFile(
					"http://203.0.113.1:8080/app/forimage.action",
					((BitmapDrawable) complainImage4.getDrawable())
							.getBitmap(), "2" + fileName + ".jpg");
			// 找到上传文件ID
			HttpUtils.httpPost(
					"http://203.0.113.1:8080/app/forother.action",
					ServiceRequest.newPic(fileName,
							"jpg", 2));
			this.imageIds = this.imageIds
					+ ","
					+ HttpUtils.httpPost(
							"http://203.0.113.1:8080/app/forother.action",
							ServiceRequest.getPicId(fileName));
		}
		if (this.hasImage5 == 1) {
			String fileName = "complain" + this.feedbackId + "_5";
			HttpUtils.uploadFile(
					"http://203.0.113.1:8080/app/forimage.action",
					((BitmapDrawable) complainImage5.getDrawable())
							.getBitmap(), "2" + fileName + ".jpg");
			// 找到上传文件ID
			HttpUtils.httpPost(
					"http://203.0.113.1:8080/app/forother.action",
					ServiceRequest.newPic(fileName,
							"jpg", 2));
			this.imageIds = this.imageIds
					+ ","
					+ HttpUtils.httpPost(
							"http://203.0.113.1:8080/app/forother.action",
							ServiceRequest.getPicId(fileName));
		}

		// 更新投诉
		Log.w("ZXZComplain", "ImageID:" + this.imageIds);
		// Stores the collected ID list on the complaint; with no images the list is "".
		strResult = HttpUtils.httpPost(
				"http://203.0.113.1:8080/app/forother.action",
				XmlRequestBuilder.updateComplainPic(
						this.feedbackId, this.imageIds, "1"));
		Log.w("ZXZComplain", "strUpResult:" + strResult);

		// 未传入房屋ID时使用0
		String strHouseId = "0";
		if (this.houseId != null) {
			if (!this.houseId.equals("")) {
				strHouseId = this.houseId;
			}
		}
	
		// 插入提醒消息
		strResult = HttpUtils.httpPost(
				"http://203.0.113.1:8080/app/forother.action",
				StatusRequest.insertMsg(
						this.userId + "", 
						"1", 
						this.companyId + "", 
						"投诉提示", 
						"10",
						this.userName + "对您发起投诉，请尽快处理！",
						strHouseId));

	}

	// 提交投诉
	final void submitComplain() {
		// 判断投诉内容是否为空
		if (this.complainEdit.getText().toString().equals("")) {
			Toast.makeText(this, "投诉理由不能为空哦", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// 判断赔偿金额是否为空
		if (this.complainMoneyEdit.getText().toString().equals("")) {
			Toast.makeText(this, "你需要填写个赔偿金额哦", Toast.LENGTH_SHORT).show();
			return;
		}

		// The upload does not run here; it waits until the user confirms this dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定提交投诉？").setCancelable(false)
				.setPositiveButton("确定", new ComplainSubmitListener(this))
				.setNegativeButton("返回", new ComplainCancelListener(this));
		AlertDialog confirmDialog = builder.create();
		confirmDialog.show();
	}

	// 弹出撤销确认框
	final void confirmWithdraw() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Only reached in view mode, where loadComplain bound the withdraw listener to the submit
		// button.
		builder.setMessage("确定撤销投诉？")
				.setCancelable(false)
				.setPositiveButton("确定",
						new ComplainRevokeListener(this))
				.setNegativeButton("返回",
						new ComplainDismissListener(this));
		AlertDialog confirmDialog = builder.create();
		confirmDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result with data for request code 1 is handled; a cancelled pick
		// changes nothing.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK
				&& data != null) {
			// 如果文件选择成功，会把成功后的文件url返回
			String imagePath = "";
			Uri uri = data.getData();

			// The MediaStore DATA column gives a file path on disk, which decodeFile needs; a null
			// cursor or a missing column leaves the slot unchanged.
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(uri, proj, null, null,
					null);
			// 图库没有给出文件路径时不设置图片
			if (cursor == null) {
				return;
			}
			cursor.moveToFirst();

			int columnIndex = cursor
					.getColumnIndex(proj[0]);

			imagePath = columnIndex < 0 ? null : cursor.getString(columnIndex);

			cursor.close();
			if (imagePath == null) {
				return;
			}

			// The pick button is hidden and the image shown in its place, and the flag makes
			// uploadComplain send this slot.
			if (this.pickIndex == 1) {
				this.hasImage1 = 1;
				this.complainBtn1.setVisibility(View.INVISIBLE);
				this.complainImage1.setVisibility(View.VISIBLE);
				this.complainImage1.setImageBitmap(BitmapFactory
						.decodeFile(imagePath));
			}

			if (this.pickIndex == 2) {
				this.hasImage2 = 1;
				this.complainBtn2.setVisibility(View.INVISIBLE);
				this.complainImage2.setVisibility(View.VISIBLE);
				this.complainImage2.setImageBitmap(BitmapFactory
						.decodeFile(imagePath));
			}

			if (this.pickIndex == 3) {
				this.hasImage3 = 1;
				this.complainBtn3.setVisibility(View.INVISIBLE);
				this.complainImage3.setVisibility(View.VISIBLE);
				this.complainImage3.setImageBitmap(BitmapFactory
						.decodeFile(imagePath));
			}

			if (this.pickIndex == 4) {
				this.hasImage4 = 1;
				this.complainBtn4.setVisibility(View.INVISIBLE);
				this.complainImage4.setVisibility(View.VISIBLE);
				this.complainImage4.setImageBitmap(BitmapFactory
						.decodeFile(imagePath));
			}

			if (this.pickIndex == 5) {
				this.hasImage5 = 1;
				this.complainBtn5.setVisibility(View.INVISIBLE);
				this.complainImage5.setVisibility(View.VISIBLE);
				this.complainImage5.setImageBitmap(BitmapFactory
						.decodeFile(imagePath));

			}

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.zxzcomplain);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.login_title);

		// 加载属性值
		this.loadPrefs();

		// 初始化按钮
		this.initViews();

		// 显示标题文字
		titleText.setText("对" + this.companyName + "提出投诉");

		// 返回按钮
		backButton.setOnClickListener(new ComplainCloseListener(this));

		// 如果是增加，设置增加按钮的画面
		if (this.complainType.equals("1")) {
			submitButton.setText("提交投诉");
			this.bindButtons();
			// 服务商有话说按钮不可用
			companyReplyButton.setVisibility(View.INVISIBLE);
		}

		// 查询投诉
		if (this.complainType.equals("2")) {
			submitButton.setText("撤销投诉");
			complainBtn1.setVisibility(View.INVISIBLE);
			complainBtn2.setVisibility(View.INVISIBLE);
			complainBtn3.setVisibility(View.INVISIBLE);
			complainBtn4.setVisibility(View.INVISIBLE);
			complainBtn5.setVisibility(View.INVISIBLE);
			companyReplyButton.setVisibility(View.VISIBLE);

			this.loadComplain();

		}

	}
}
