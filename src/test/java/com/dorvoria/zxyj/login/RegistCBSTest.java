/*
 * Walks the company registration, opened from the company log-in screen. The type and district
 * dialogs, the decoration range screen, the city list and the founding-date picker each set a
 * field, and the register button then stores the company and leads through Login to MainHost. back
 * hands each opened screen's result to the form. Other tests cover a taken account, districts that
 * need a city first, and a failed request.
 */
package com.dorvoria.zxyj.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.AppTestCase;
import com.dorvoria.zxyj.city.CityItem;
import com.dorvoria.zxyj.city.CityList;
import com.dorvoria.zxyj.hall.MainHost;

public class RegistCBSTest extends AppTestCase {

	/** The company's log-in screen, its register link clicked. */
	private static RegistCBS open() throws Exception {
		Login login = Robolectric.buildActivity(Login.class, new Intent().putExtra("type", 2)).setup().get();
		login.findViewById(R.id.Regist).performClick();
		return next(login, RegistCBS.class);
	}

	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Hands the result of a screen r opened back to r, as Android does once it finishes. */
	private static void back(RegistCBS r, Activity screen) throws Exception {
		// The opened screen must have finished itself before its result code and data are read;
		// receiveResult pairs them with the intent that started it.
		assertTrue(screen.isFinishing());
		shadowOf(r).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		settle();
	}

	/** Opens the decoration range screen, taps the options and confirms. */
	private static void range(RegistCBS r, int... options) throws Exception {
		r.findViewById(R.id.cbs_type1).performClick();
		CBSRange c = next(r, CBSRange.class);
		for (int id : options) {
			c.findViewById(id).performClick();
		}
		c.findViewById(R.id.RTitleBackBtn1).performClick();
		back(r, c);
	}

	/** Opens the company registration and types the account, password, contact and name fields. */
	private static RegistCBS account() throws Exception {
		RegistCBS r = open();
		type(r, R.id.cbs_Account_Edit, "haojia");
		type(r, R.id.cbs_Psw_Edit, "secret4");
		type(r, R.id.cbs_Psw_again, "secret4");
		type(r, R.id.cbs_Email, "hao@example.com");
		type(r, R.id.cbs_mobile, "13712345678");
		type(r, R.id.cbs_name, "好家装饰");
		type(r, R.id.cbs_master, "王师傅");
		return r;
	}

	@Test
	public void aCompanyRegistersAndIsLoggedIn() throws Exception {
		RegistCBS r = account();
		r.findViewById(R.id.cbs_type).performClick();
		shadowOf(dialog()).clickOnItem(1);
		assertEquals("装修队", text(r, R.id.cbs_type));
		range(r, R.id.range1, R.id.range3);
		assertEquals("普通家装,普通写字楼装修", text(r, R.id.cbs_type1));
		// Tapping range1 again deselects it, so only 普通写字楼装修 remains, and the registration later
		// stores that as company_range 5.
		range(r, R.id.range1);
		assertEquals("普通写字楼装修", text(r, R.id.cbs_type1));

		r.findViewById(R.id.cbs_city).performClick();
		CityList cities = next(r, CityList.class);
		// The touch lands 18.5 slots down the bar. With a 520-pixel bar, 520 × 18.5 / 26 = 370,
		// the middle of the slot from 360 to 380, so the touch stays on that letter.
		View bar = cities.findViewById(R.id.cityLetterListView);
		// a touch on the letter bar at S, the 19th of its 26 letters
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 18.5f / 26, 0));
		settle();
		assertEquals("S", text(cities, R.id.overlay));
		ListView list = (ListView) cities.findViewById(R.id.city_list);
		// The list has scrolled so that the letter's first city is at the top, and clicking it
		// picks 上海市.
		int first = list.getFirstVisiblePosition();
		assertEquals("上海市", ((CityItem) list.getItemAtPosition(first)).getName());
		list.performItemClick(null, first, first);
		back(r, cities);
		assertEquals("上海市", text(r, R.id.cbs_city));

		r.findViewById(R.id.cbs_area).performClick();
		shadowOf(dialog()).clickOnItem(2);
		assertEquals("长宁区", text(r, R.id.cbs_area));
		r.findViewById(R.id.cbs_time).performClick();
		DatePickerDialog date = (DatePickerDialog) dialog();
		// DatePicker months count from 0, so 4 is May and the field shows 2015-5-20.
		date.updateDate(2015, 4, 20);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("2015-5-20", text(r, R.id.cbs_time));

		r.findViewById(R.id.cbs_Btn_Regist).performClick();
		settle();
		assertEquals("注册成功", toast());
		// After the success toast, a dialog titled 服务商提示 appears. Its positive button leads to
		// Login, which in turn opens MainHost.
		assertEquals("服务商提示", shadowOf(dialog()).getTitle());
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		next(next(r, Login.class), MainHost.class);
		// The row must match every typed and chosen value, and the district is checked through the
		// join on area_id.
		String id = query("SELECT company_id FROM company_info c JOIN area a ON a.area_id = c.area_id WHERE company_account = "
				+ "'haojia' AND company_passwd = 'secret4' AND company_mail = 'hao@example.com' AND company_mobile = "
				+ "'13712345678' AND company_name = '好家装饰' AND company_master = '王师傅' AND company_type = 2 AND "
				+ "company_range = 5 AND company_address = '上海市' AND a.city_name = '上海市' AND a.area_name = '长宁区' "
				+ "AND founding_time = '2015-5-20'");
		// The new company also gets a client group named 我的客户.
		assertEquals("我的客户", query("SELECT client_alias FROM client_group WHERE company_id = ?", id));
	}

	@Test
	public void aTakenAccountIsToldAndTheDistrictsComeFromTheCityByFocusOrTap() throws Exception {
		company("builder", "secret2", "好家装饰", "杭州市");
		RegistCBS r = open();
		r.findViewById(R.id.cbs_Account_Edit).requestFocus();
		// Moving the focus from the account field to cbs_name runs the account check, which
		// reports the existing builder.
		type(r, R.id.cbs_Account_Edit, "builder");
		r.findViewById(R.id.cbs_name).requestFocus();
		settle();
		assertEquals("账号已存在", toast());

		r.findViewById(R.id.cbs_area).performClick();
		assertEquals("请先选择所在省市!", toast());
		// Focusing the city field opens CityList just as a tap does, and the first city's
		// districts then fill the area dialog.
		r.findViewById(R.id.cbs_city).requestFocus();
		CityList cities = next(r, CityList.class);
		ListView list = (ListView) cities.findViewById(R.id.city_list);
		list.performItemClick(null, 0, 0);
		back(r, cities);
		r.findViewById(R.id.cbs_area).requestFocus();
		settle();
		assertArrayEquals(new CharSequence[] { "竞秀区", "莲池区", "满城区", "清苑区", "徐水区" }, shadowOf(dialog()).getItems());
		shadowOf(dialog()).clickOnItem(4);
		assertEquals("徐水区", text(r, R.id.cbs_area));
	}

	@Test
	public void aFailedRegistrationShowsNoSuccess() throws Exception {
		RegistCBS r = account();
		// Typing the chooser fields directly skips their dialogs and screens.
		type(r, R.id.cbs_type, "装修队");
		type(r, R.id.cbs_type1, "普通家装");
		type(r, R.id.cbs_city, "上海市");
		type(r, R.id.cbs_area, "长宁区");
		type(r, R.id.cbs_time, "2015-5-20");
		// With the server stopped the request fails, so the failure toast shows and no 服务商提示
		// dialog is ever built.
		server.stop();
		r.findViewById(R.id.cbs_Btn_Regist).performClick();
		settle();
		assertEquals("注册失败", toast());
		assertNull(dialog());
	}
}
