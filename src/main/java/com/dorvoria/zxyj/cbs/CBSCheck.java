/*
 * Review-information screen where a company chooses up to two gallery images to upload.
 * currentImageSlot decides which slot a returned image fills. onActivityResult turns the returned
 * URI into a file path, shows the decoded bitmap in slot 1 or 2, reveals that slot's retake button
 * and marks the slot as picked. The slot and picked flags are static, so every instance shares
 * them until onCreate resets them. Upload progress is reported back through refreshUi, which hands
 * CheckFinishTask to the UI thread.
 */
package com.dorvoria.zxyj.cbs;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.util.BitmapSaver;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CBSCheck extends Activity {
	static int currentImageSlot = 0; // 当前选择的图片位置 1 or 2
	static int image1Picked = 0; // 1:已选择
	static int image2Picked = 0;
	static final int pickRequestCode = 1;
	ImageView image1View;
	ImageView image2View;
	Button retakeButton1;
	Button retakeButton2;
	ProgressBar uploadProgress;
	View maskView;
	int uploadTotal = 0;
	AtomicInteger uploadCounter;
	String checkId = ""; // 审核ID
	String pictureIds = ""; // ",图片ID1,图片ID2"
	int userId;
	BitmapSaver uploadHelper;

	/**
	 * Wraps the logged-in ID in a one-element array; for example, ID 7 gives [{"company_id":7}].
	 */
	final String buildCompanyJson() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("company_id", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JSONArray jsonArr = new JSONArray();
		jsonArr.put(obj);
		return jsonArr.toString();
	}

	final void refreshUi() { // 上传任务在后台线程调用
		runOnUiThread(new CheckFinishTask(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for this screen's pick request that carries data is handled, so
		// a cancelled pick leaves both slots as they were.
		if (requestCode == pickRequestCode && resultCode == RESULT_OK && data != null) {
			Uri uri = data.getData();
			String[] projection = {MediaStore.Images.Media.DATA};
			Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
			// The path comes from the media DATA column. A missing column or an empty cursor
			// yields null, and the pick is then ignored.
			int column = cursor.getColumnIndex(projection[0]);
			String imagePath = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
			cursor.close();
			if (imagePath == null) return; // 没有图片路径，同未选择
			// Slot 0, meaning no slot was chosen, matches neither branch, so the image is dropped.
			if (currentImageSlot == 1) {
				image1Picked = 1;
				image1View.setVisibility(View.VISIBLE);
				retakeButton1.setVisibility(View.VISIBLE);
				image1View.setImageBitmap(BitmapFactory.decodeFile(imagePath));
			}
			if (currentImageSlot == 2) {
				image2Picked = 1;
				image2View.setVisibility(View.VISIBLE);
				retakeButton2.setVisibility(View.VISIBLE);
				image2View.setImageBitmap(BitmapFactory.decodeFile(imagePath));
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.cbscheck);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.login_title);

		SharedPreferences preferences = getSharedPreferences("loginState",
				CBSCheck.MODE_PRIVATE);
		// A missing ID falls back to 0, which buildCompanyJson then sends.
		userId = preferences.getInt("ID", 0);
		// The static flags outlive any single activity, so they are cleared here to keep a new
		// screen from inheriting an earlier screen's picks.
		currentImageSlot = 0;
		image1Picked = 0;
		image2Picked = 0;
		uploadHelper = new BitmapSaver();

		Button titleBackButton = (Button) findViewById(R.id.TitleBackBtn);
		TextView titleText = (TextView) findViewById(R.id.Titletext);
		titleText.setText("审核信息");
		image1View = (ImageView) findViewById(R.id.cbscheck_image1);
		image2View = (ImageView) findViewById(R.id.cbscheck_image2);
		retakeButton1 = (Button) findViewById(R.id.cbscheck_retake1);
		retakeButton2 = (Button) findViewById(R.id.cbscheck_retake2);
		uploadProgress = (ProgressBar) findViewById(R.id.cbscheck_progress);
		maskView = findViewById(R.id.cbscheck_mask);

		titleBackButton.setOnClickListener(new CBSCheckCloseListener(this));
		findViewById(R.id.cbscheck_pick1).setOnClickListener(new CBSCheckPickFirstListener(this));
		findViewById(R.id.cbscheck_pick2).setOnClickListener(new CBSCheckPickSecondListener(this));
		retakeButton1.setOnClickListener(new CBSCheckClearFirstListener(this));
		retakeButton2.setOnClickListener(new CBSCheckClearSecondListener(this));
		findViewById(R.id.cbscheck_submit).setOnClickListener(new UploadClickListener(this));
		maskView.setOnTouchListener(new CBSCheckTouchListener(this));
	}
}
