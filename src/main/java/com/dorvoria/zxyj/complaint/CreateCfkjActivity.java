/*
 * Collects the details of a new space and submits them to the server. initViews wires listeners
 * that open a city list, an area dialog, two list pickers and the gallery. onActivityResult writes
 * each pick back into its field as display text, plus a tag holding the codes. submitHouse
 * validates the fields, resolves the area ID, checks that the name is unused, posts the house as
 * JSON and, when a picture was chosen, uploads it and links it. The tags set in onActivityResult
 * are the values submitHouse later parses.
 */
package com.dorvoria.zxyj.complaint;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.city.CityList;
import com.dorvoria.zxyj.method.JsonParser;
import com.dorvoria.zxyj.net.HallRequest;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.HouseRequestBuilder;
import com.dorvoria.zxyj.net.ServiceRequest;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateCfkjActivity extends Activity {
	ImageView backImage;
	EditText houseNameEdit;
	EditText provinceEdit;
	EditText areaEdit;
	EditText addressEdit;
	EditText buildAreaEdit;
	EditText usableAreaEdit;
	EditText structureEdit;
	EditText decorateTypeEdit;
	EditText serviceEdit;
	EditText budgetEdit;
	EditText cycleEdit;
	EditText remarkEdit;
	ImageView picImage;
	CheckBox smartCheck;
	Button createButton;
	RelativeLayout maskLayout;

	/**
	 * Request codes matched in onActivityResult; the city list's pick is read under
	 * RESULT_CANCELED, the others under RESULT_OK.
	 */
	final int layoutRequest = 1;
	final int decorateRequest = 2;
	final int serviceRequest = 3;
	final int reservedRequest4 = 4;
	final int pictureRequest = 5;
	final int reservedRequest6 = 6;
	final int cityRequest = 7;


	/**
	 * Resolves the URI to a file path through the media DATA column, then decodes that file at
	 * reduced size; returns null when the file cannot be opened or read.
	 */
	private Bitmap loadBitmapFromUri(Uri mUri) {
		Log.i("Mine", mUri.toString());

		Bitmap resultBitmap = null;

		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(mUri, proj, null, null,
				null);
		cursor.moveToFirst();
		String path = cursor.getString(cursor.getColumnIndex(proj[0]));
		cursor.close();
		FileInputStream imageStream;
		try {
			imageStream = new FileInputStream(path);


			BitmapFactory.Options options = new BitmapFactory.Options();
			// Sample size 2 halves each dimension, so a 4000x3000 photo decodes to 2000x1500, a
			// quarter of the pixels.
			options.inSampleSize = 2;
			resultBitmap = BitmapFactory.decodeStream(imageStream, null,
					options);

			imageStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return resultBitmap;
	}


	/**
	 * Must run after setContentView; the picker fields get touch listeners, and the picture and
	 * create button get click listeners.
	 */
	private void initViews() {
		backImage = (ImageView) findViewById(R.id.btn_back);
		backImage.setOnClickListener(new CreateCfkjFinishListener(this));

		houseNameEdit = (EditText) findViewById(R.id.et_kjnc);
		addressEdit = (EditText) findViewById(R.id.et_xiangxidizhi);
		buildAreaEdit = (EditText) findViewById(R.id.et_jianzhumianji);
		usableAreaEdit = (EditText) findViewById(R.id.et_shiyongmianji);
		budgetEdit = (EditText) findViewById(R.id.et_zxyusuan);
		cycleEdit = (EditText) findViewById(R.id.et_zxzhouqi);
		remarkEdit = (EditText) findViewById(R.id.et_beizhu);
		smartCheck = (CheckBox) findViewById(R.id.cb_zhinneng);
		createButton = (Button) findViewById(R.id.btn_create);
		createButton.setOnClickListener(new CreateCfkjSubmitListener(this));

		provinceEdit = (EditText) findViewById(R.id.et_suozaishengshi);
		provinceEdit.setOnTouchListener(new CreateCfkjCityTouchListener(this));

		areaEdit = (EditText) findViewById(R.id.et_suozaiquyu);
		areaEdit.setOnTouchListener(new CreateCfkjAreaTouchListener(this));

		structureEdit = (EditText) findViewById(R.id.et_kjjg);

		decorateTypeEdit = (EditText) findViewById(R.id.et_zydzxfs);
		decorateTypeEdit.setOnTouchListener(new CreateCfkjDecorateTouchListener(this));

		serviceEdit = (EditText) findViewById(R.id.et_zydfws);
		serviceEdit.setOnTouchListener(new CreateCfkjServiceTouchListener(this));

		picImage = (ImageView) findViewById(R.id.iv_jgt);
		picImage.setOnClickListener(new CreateCfkjPictureClickListener(this));

		maskLayout = (RelativeLayout) findViewById(R.id.layout_zhezhao);
		maskLayout.setOnTouchListener(new CreateCfkjTouchBlockListener(this));
	}



	/**
	 * Rebuilt on each chooseArea call and passed as the dialog items, so a dialog index matches a
	 * position in this array.
	 */
	String[] areaNames;

	/**
	 * Copies into a new array one slot longer, so each append is linear; three keys build arrays
	 * of length 1, 2 and 3.
	 */
	private static String[] appendString(String[] arrayString, String addString) {
		int length = arrayString.length;
		String[] result = new String[length + 1];

		System.arraycopy(arrayString, 0, result, 0, length);
		result[length] = addString;

		return result;
	}

	final void openCityList() {

		Intent intent = new Intent(this, CityList.class);
		startActivityForResult(intent, cityRequest);
	}

	/**
	 * A province must be chosen first. The province is posted, the keys of the parsed result
	 * become the area names, and they are shown in a selection dialog.
	 */
	final void chooseArea() {

		if (TextUtils.isEmpty(provinceEdit.getText().toString())) {
			Toast.makeText(this, "请先选择所在省市!", Toast.LENGTH_LONG).show();
			return;
		}

		// Reset so that names from an earlier province do not carry over.
		areaNames = new String[0];
		String response = HttpUtils
				.httpPost(
						"http://203.0.113.10:8080/cyweb/area.action",
						HallRequest
								.buildCityRequest(provinceEdit.getText() + ""));
		JSONObject areaJSONObject = JsonParser.parseResult(response);

		// Only the keys are used as names; their values are ignored.
		Iterator it = areaJSONObject.keys();
		while (it.hasNext()) {
			areaNames = appendString(areaNames, it.next().toString());
		}

		new AlertDialog.Builder(this)
				.setTitle("请点击选择所在区域")
				.setItems(areaNames, new CreateCfkjItemClickListener(this))
				.show();
	}

	/**
	 * ZYZZFS is the list name passed to the shared CreateCommListActivity; a previous pick's tag
	 * is sent back as content, and the reply arrives under decorateRequest.
	 */
	final void openDecorateList() {
		Intent intent = new Intent();
		intent.setClass(this, CreateCommListActivity.class);
		intent.putExtra("activityName", "ZYZZFS");
		EditText decorateWayEdit = (EditText) findViewById(R.id.et_zydzxfs);
		if (decorateWayEdit.getTag() != null) {
			intent.putExtra("content", decorateWayEdit.getTag().toString());
		}
		startActivityForResult(intent, decorateRequest);
	}

	/**
	 * Same flow as openDecorateList, with list name ZYDFWS and the reply under serviceRequest.
	 */
	final void openServiceList() {
		Intent intent = new Intent();
		intent.setClass(this, CreateCommListActivity.class);
		intent.putExtra("activityName", "ZYDFWS");
		EditText serviceEdit = (EditText) findViewById(R.id.et_zydfws);
		if (serviceEdit.getTag() != null) {
			intent.putExtra("content", serviceEdit.getTag().toString());
		}
		startActivityForResult(intent, serviceRequest);
	}

	/**
	 * Runs the checks, then the network steps in a fixed order; each failure shows one toast and
	 * stops, and only full success returns RESULT_OK.
	 */
	final void submitHouse() {
		String houseNameString = houseNameEdit.getText().toString();
		Editable areaString = areaEdit.getText();
		String areaNameString = areaEdit.getText().toString();
		String addressString = addressEdit.getText().toString();
		String buildAreaString = buildAreaEdit.getText().toString();
		String usableAreaString = usableAreaEdit.getText().toString();
		String structureString = structureEdit.getText().toString();
		String decorateTypeString = decorateTypeEdit.getText().toString();

		// The last character of the tag is dropped, so "1,2," becomes "1,2".
		String decorateTypeCode = decorateTypeEdit.getTag() == null ? ""
				: decorateTypeEdit.getTag().toString();
		if (!TextUtils.isEmpty(decorateTypeCode)) {
			decorateTypeCode = decorateTypeCode.substring(0,
					decorateTypeCode.length() - 1);
		}
		String serviceString = serviceEdit.getText().toString();

		String serviceCode = serviceEdit.getTag() == null ? "" : serviceEdit
				.getTag().toString();
		// Service codes are summed into one number: "1,2,4," gives 7. With no tag the single empty
		// entry fails to parse, leaving 0. A non-numeric entry stops the sum and keeps what was
		// added before it.
		String[] serviceCodes = serviceCode.split(",");
		int serviceCodeInt = 0;
		try {
			for (int i = 0; i < serviceCodes.length; i++) {
				serviceCodeInt = serviceCodeInt
						+ Integer.parseInt(serviceCodes[i]);
			}
		} catch (Exception e) {
		}
		String budgetString = budgetEdit.getText().toString();
		String cycleString = cycleEdit.getText().toString();
		String remarkString = remarkEdit.getText().toString();
		boolean smartBoolean = smartCheck.isChecked();

		// Fields are checked in screen order, and only the first empty one is reported.
		if (TextUtils.isEmpty(houseNameString)) {
			runOnUiThread(new ToastRunnable(this, "请输入空间昵称"));
		} else if (TextUtils.isEmpty(areaNameString)) {
			runOnUiThread(new ToastRunnable(this, "请选择所在区域"));
		}
		else if (TextUtils.isEmpty(addressString)) {
			runOnUiThread(new ToastRunnable(this, "请输入详细地址"));
		} else if (TextUtils.isEmpty(buildAreaString)) {
			runOnUiThread(new ToastRunnable(this, "请输入建筑面积"));
		} else if (TextUtils.isEmpty(usableAreaString)) {
			runOnUiThread(new ToastRunnable(this, "请输入实用面积"));
		} else if (TextUtils.isEmpty(structureString)) {
			runOnUiThread(new ToastRunnable(this, "请输入空间结构"));
		} else {
			int roomNumber = 0, hallNumber = 0, kitchenNumber = 0, bathroomNumber = 0;
			// 结构选择返回的标示为"室,厅,厨,卫,", 否则为输入的房间数
			String[] structures = (structureEdit.getTag() == null ? structureString
					: structureEdit.getTag().toString()).split(",");
			// Parsing stops at the first missing or non-numeric part, and the later counts stay 0;
			// a typed "3" gives room 3, and the rest fail on index 1.
			try {
				roomNumber = Integer.parseInt(structures[0]);
				hallNumber = Integer.parseInt(structures[1]);
				kitchenNumber = Integer.parseInt(structures[2]);
				bathroomNumber = Integer.parseInt(structures[3]);
			} catch (Exception e) {
			}

			if (TextUtils.isEmpty(decorateTypeString)) {
				runOnUiThread(new ToastRunnable(this, "请选择中意的装修方式"));
			} else if (TextUtils.isEmpty(serviceString)) {
				runOnUiThread(new ToastRunnable(this, "请选择中意的服务商"));
			} else if (TextUtils.isEmpty(budgetString)) {
				runOnUiThread(new ToastRunnable(this, "请输入装修预算"));
			} else {
				SharedPreferences spf = getSharedPreferences(
						"loginState", MODE_PRIVATE);
				// -1 means no login ID is stored, so submission stops with a re-login message.
				int userIdInt = spf.getInt("ID", -1);
				if (userIdInt == -1) {
					runOnUiThread(new ToastRunnable(this, "数据异常，请重新登录再创建"));
				} else {
					int userType = spf.getInt("type", 1);
					String accountString = spf.getString("account", "");

					int areaId;
					try {
						// The area name is posted, and the reply must be a plain integer ID;
						// otherwise creation aborts with a failure toast.
						areaId = Integer.parseInt(HttpUtils
								.httpPost(
										"http://203.0.113.10:8080/cyweb/forother.action",
										HallRequest.buildIdByNameRequest(areaString)));
					} catch (NumberFormatException e) {
						runOnUiThread(new ToastRunnable(this, "创建空间失败"));
						return;
					}

					// Every value is put as a string, and the array carries this single house
					// object.
					JSONObject houseJSONObject = new JSONObject();
					JSONArray houseJSONArray = new JSONArray();
					try {
						houseJSONObject.put("user_id", userIdInt + "");
						houseJSONObject.put("house_name", houseNameString);
						houseJSONObject.put("area_id", areaId + "");
						houseJSONObject.put("address_detail", addressString);
						houseJSONObject.put("house_squre", buildAreaString + "");
						houseJSONObject.put("decorate_budget", budgetString + "");
						houseJSONObject.put("decorate_type", decorateTypeCode
								+ "");
						houseJSONObject.put("decorate_style", "");
						houseJSONObject.put("room", roomNumber + "");
						houseJSONObject.put("hall", hallNumber + "");
						houseJSONObject.put("bathroom", bathroomNumber + "");
						houseJSONObject.put("kitchen", kitchenNumber + "");
						houseJSONObject.put("remark", remarkString);
						houseJSONObject.put("company_type", serviceCodeInt + "");
						houseJSONObject.put("cycle", cycleString + "");
						houseJSONObject.put("house_community", "");
						houseJSONObject.put("real_square", usableAreaString + "");
						houseJSONObject.put("house_type",
								"5"); // 厂房, as the hall filter reads it
						houseJSONArray.put(houseJSONObject);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					// The name check must reply "0" to continue; any other reply means the user
					// already has a space with this name.
					String checkResCode = HttpUtils
							.httpPost(
									"http://203.0.113.10:8080/cyweb/forother.action",
									HouseRequestBuilder.checkHouseName(
											userIdInt + "", houseNameString));
					if (!checkResCode.equals("0")) {
						runOnUiThread(new ToastRunnable(this, "您已经存在该昵称的空间"));
						return;
					}

					String url = "http://203.0.113.10:8080/cyweb/fornewhouse.action", params = HouseRequestBuilder
							.buildJsonParams(userType + "", accountString,
									houseJSONArray);
					Log.i("CreateJzkjActivity", params);
					String resultCode = HttpUtils.httpPost(url, params);
					// Only the reply "1" counts as success; the picture steps then run only if a
					// gallery image was picked.
					if (resultCode.equals("1")) {
						if (picImage.getTag() != null) {
							Uri uri = ((Uri) picImage.getTag());

							// After creation, the same name request is sent again, and its reply
							// is used as the new house ID.
							String houseId = HttpUtils
									.httpPost(
											"http://203.0.113.10:8080/cyweb/forother.action",
											HouseRequestBuilder
													.checkHouseName(
															userIdInt + "",
															houseNameString));
							Log.i("CreateJzkjActivity", "houseid:" + houseId);

							// The picture is reloaded from its URI. With house ID 42 it is
							// uploaded as "1house42_1.png", registered as "house42_1", its picture
							// ID is fetched by that name, and the house is then linked to that ID.
							Bitmap bitmap = loadBitmapFromUri(uri);
							String resCode = String.valueOf(HttpUtils
									.uploadFile(
											"http://203.0.113.10:8080/cyweb/forimage.action",
											bitmap, "1house" + houseId
													+ "_1.png"));
							Log.i("CreateJzkjActivity", "resCode:" + resCode);

							String insertPicUrl = "http://203.0.113.10:8080/cyweb/forother.action", insertPicParams = ServiceRequest
									.newPic("house" + houseId + "_1", "png",
											1);
							HttpUtils.httpPost(insertPicUrl, insertPicParams);

							String getPicIdUrl = "http://203.0.113.10:8080/cyweb/forother.action", getPicIdParams = ServiceRequest
									.getPicId("house" + houseId + "_1");
							String picIdString = HttpUtils.httpPost(
									getPicIdUrl, getPicIdParams);
							Log.i("CreateJzkjActivity", "picID:" + picIdString);

							String picHouseUrl = "http://203.0.113.10:8080/cyweb/forother.action", picHouseParams = HouseRequestBuilder
									.updateHousePic(picIdString + "",
											houseId);
							String picHouseRes = HttpUtils.httpPost(
									picHouseUrl, picHouseParams);
							Log.i("CreateJzkjActivity", picHouseRes);
						}

						// The caller learns through RESULT_OK that a space was created; the
						// activity closes only after the picture steps.
						this.setResult(RESULT_OK);
						this.finish();
					} else {
						runOnUiThread(new ToastRunnable(this, "创建空间失败"));
					}
				}
			}
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			Bundle extras;
			switch (requestCode) {
			case layoutRequest:
				extras = data.getExtras();
				if (extras != null) {
					// Builds the display text and the tag; parts 3, 2, 1, 1 give "3室2厅1厨1卫" and
					// tag "3,2,1,1,", which submitHouse splits back into counts. An empty part
					// omits its unit but keeps an empty slot in the tag.
					String shi = extras.getString("shi"), ting = extras.getString("ting"), chu = extras
							.getString("chu"), wei = extras.getString("wei");
					String content = shi + (TextUtils.isEmpty(shi) ? "" : "室")
							+ ting + (TextUtils.isEmpty(ting) ? "" : "厅") + chu
							+ (TextUtils.isEmpty(chu) ? "" : "厨") + wei
							+ (TextUtils.isEmpty(wei) ? "" : "卫");
					String tmpTag = shi + "," + ting + "," + chu + "," + wei
							+ ",";

					EditText structureEditText = (EditText) findViewById(R.id.et_kjjg);
					structureEditText.setText(content);
					structureEditText.setTag(tmpTag);
				}
				break;
			case decorateRequest:
				extras = data.getExtras();
				if (extras != null) {
					String content = extras.getString("content"), contentText = extras
							.getString("contentText");
					EditText decorateWayEditText = (EditText) findViewById(R.id.et_zydzxfs);
					// The tag keeps the codes for submitHouse, and the shown text loses its last
					// character.
					decorateWayEditText.setTag(content);
					decorateWayEditText.setText(contentText.substring(0,
							contentText.length() - 1));
				}
				break;
			case serviceRequest:
				extras = data.getExtras();
				if (extras != null) {
					String content = extras.getString("content"), contentText = extras
							.getString("contentText");
					EditText serviceEditText = (EditText) findViewById(R.id.et_zydfws);
					serviceEditText.setTag(content);
					serviceEditText.setText(contentText.substring(0,
							contentText.length() - 1));
				}
				break;
			// Decodes the chosen image at half size for the preview, and stores the URI as the tag
			// so submitHouse reloads it for upload.
			case pictureRequest: {
				Uri uri = data.getData();
				String[] proj = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(uri, proj, null,
						null, null);
				if (cursor == null) {
					break; // 图库没有给出文件路径时不设置图片
				}
				cursor.moveToFirst();
				int column = cursor.getColumnIndex(proj[0]);
				// A negative column index means the DATA column is absent, and the picture is
				// skipped.
				String path = column < 0 ? null : cursor.getString(column);
				cursor.close();
				if (path == null) {
					break;
				}
				Bitmap bitmap = null;
				try {
					FileInputStream imageStream = new FileInputStream(path);
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 2;
					bitmap = BitmapFactory.decodeStream(imageStream, null,
							options);
					imageStream.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// A failed decode sets a null bitmap, but the URI is still stored, so submitHouse
				// will try to load it again.
				picImage.setImageBitmap(bitmap);
				picImage.setTag(uri);

				break;
			}
			default:
				break;
			}
		}else if (resultCode == RESULT_CANCELED) {
			switch(requestCode){
			case cityRequest:
				if(data!=null){
					String cityName = data.getStringExtra("cityname");
					provinceEdit.setText(cityName);
				}
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_createcfkj);
		// The soft keyboard stays hidden when the form opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		
		initViews();
	}

}
