package com.dorvoria.zxyj.complaint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.AppTestCase;
import com.dorvoria.zxyj.cbs.ZXZComplainYiJian;
import com.dorvoria.zxyj.hall.HomeDetailNewActivity;

/** A space being built or finished by a company, and the screens the owner and the company reach it by. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ComplainTestCase extends AppTestCase {

	int ownerId;
	int companyId;
	int houseId;
	int appointId;

	/** 张三's space 新家 at a status (8 building, 9 finished), built by 好家装饰 under an appointment. */
	void space(int status) throws Exception {
		ownerId = owner("zhang", "secret1", "张三");
		companyId = company("builder", "secret2", "好家装饰", "杭州市");
		houseId = insert("INSERT INTO house_info (user_id, house_name, address_detail, decorate_type, company_type, status) "
				+ "VALUES (?, '新家', '文三路1号', '2', '110', ?)", ownerId, status);
		appointId = insert("INSERT INTO appointment (house_id, user_id, company_id) VALUES (?, ?, ?)", houseId, ownerId, companyId);
	}

	/** A stored picture of that size; its id. */
	int picture(String name, int width, int height) throws Exception {
		return insert("INSERT INTO picture (file_name, pic_name, pic_ext, pic_type, pic_data) VALUES (?, ?, 'jpg', 2, ?)",
				"2" + name + ".jpg", name, png(width, height));
	}

	/** The owner, logged in, on the space's page as 我的家居 opens it, picks an item of its button's menu. */
	HomeDetailNewActivity menu(String item) throws Exception {
		login(1, "zhang", "secret1");
		HomeDetailNewActivity detail = detail(houseId, 2);
		detail.findViewById(R.id.hall_house_detail_change).performClick();
		ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		menu.clickOnItem(Arrays.asList(menu.getItems()).indexOf(item));
		settle();
		return detail;
	}

	/** The size of the picture an image view shows, null when it is hidden. */
	static String shown(Activity activity, int id) {
		ImageView view = (ImageView) activity.findViewById(id);
		Bitmap bitmap = view.getVisibility() == View.VISIBLE ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
		return bitmap == null ? null : bitmap.getWidth() + "x" + bitmap.getHeight();
	}

	/** The company, logged in, on the space's page as its 施工记录 opens it, presses 投诉申述: the complaint it shows. */
	ZXZComplainYiJian companyReads() throws Exception {
		login(2, "builder", "secret2");
		HomeDetailNewActivity detail = Robolectric.buildActivity(HomeDetailNewActivity.class,
				new Intent().putExtra("houseID", houseId).putExtra("showwhere", 1)).setup().get();
		settle();
		assertEquals("投诉申述", text(detail, R.id.hall_house_detail_change));
		detail.findViewById(R.id.hall_house_detail_change).performClick();
		return next(detail, ZXZComplainYiJian.class);
	}
}
