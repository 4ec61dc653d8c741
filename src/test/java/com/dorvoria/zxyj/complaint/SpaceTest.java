package com.dorvoria.zxyj.complaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.AppTestCase;
import com.dorvoria.zxyj.city.CityItem;
import com.dorvoria.zxyj.city.CityList;
import com.dorvoria.zxyj.hall.MainHost;
import com.dorvoria.zxyj.hall.Mine;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpaceTest extends AppTestCase {

	int ownerId;

	/** A logged-in owner in 我的家居, opened with the intent Mine sends. */
	private ZXZHome home() throws Exception {
		ownerId = owner("zhang", "secret1", "张三");
		login(1, "zhang", "secret1");
		ZXZHome home = Robolectric.buildActivity(ZXZHome.class, new Intent()).setup().get();
		settle();
		return home;
	}

	/** The district 鼓楼区 of 南京市 (福州市 has one of that name as well); its area_id. */
	private int district() throws Exception {
		return Integer.parseInt(query("SELECT area_id FROM area WHERE city_name = '南京市' AND area_name = '鼓楼区'"));
	}

	private static void popup(int item) {
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
	}

	private static <T extends Activity> T form(ZXZHome home, int item, Class<T> type) throws Exception {
		home.findViewById(R.id.iv_createhouse).performClick();
		popup(item);
		return next(home, type);
	}

	/** The forms act when the finger lifts off a field. */
	private static void touch(Activity activity, int id) throws InterruptedException {
		activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		settle();
	}

	/** Hands a closed screen's result to the screen that started it for one. */
	private static void back(Activity parent, Activity child) throws InterruptedException {
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		settle();
	}

	/** Opens a choice list from a field, ticks the rows named and saves. */
	private static CreateCommListActivity choose(Activity form, int field, String... rows) throws Exception {
		touch(form, field);
		CreateCommListActivity list = next(form, CreateCommListActivity.class);
		for (int i = 0; i < list.listView.getChildCount(); i++) {
			View row = list.listView.getChildAt(i);
			if (Arrays.asList(rows).contains(((TextView) row.findViewById(R.id.tv_item)).getText().toString())) {
				row.performClick();
			}
		}
		list.findViewById(R.id.tv_save).performClick();
		return list;
	}

	/** Fills what the three forms share, each field as the user fills it. */
	private static void fill(Activity form, String name) throws Exception {
		type(form, R.id.et_kjnc, name);
		type(form, R.id.et_xiangxidizhi, "文三路1号");
		type(form, R.id.et_jianzhumianji, "120");
		type(form, R.id.et_shiyongmianji, "100");
		type(form, R.id.et_zxyusuan, "20");
		type(form, R.id.et_zxzhouqi, "60");
		touch(form, R.id.et_suozaishengshi);
		CityList cities = next(form, CityList.class);
		ListView list = (ListView) cities.findViewById(R.id.city_list);
		int i = 0;
		while (!((CityItem) list.getAdapter().getItem(i)).getName().equals("南京市")) {
			i++;
		}
		list.performItemClick(null, i, i);
		back(form, cities);
		assertEquals("南京市", text(form, R.id.et_suozaishengshi));
		touch(form, R.id.et_suozaiquyu);
		ShadowAlertDialog districts = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		districts.clickOnItem(Arrays.asList(districts.getItems()).indexOf("鼓楼区"));
		settle();
		back(form, choose(form, R.id.et_zydzxfs, "全包"));
		back(form, choose(form, R.id.et_zydfws, "装修公司", "装修队"));
		assertEquals("装修公司,装修队", text(form, R.id.et_zydfws));
	}

	/** Picks a 8×6 PNG in the gallery the form's picture opens. */
	private static void pickPhoto(Activity form) throws Exception {
		pickPhoto(form, R.id.iv_jgt, 8, 6);
	}

	private static void submit(Activity form) throws InterruptedException {
		form.findViewById(R.id.btn_create).performClick();
		settle();
	}

	/** Row i of 我的家居 as shown: name, address and its picture (null when none). */
	private static String[] row(ZXZHome home, int i) throws InterruptedException {
		ListView list = (ListView) home.findViewById(R.id.zxzhomes_listview);
		settle();
		View row = list.getChildAt(i);
		Bitmap picture = ((BitmapDrawable) ((ImageView) row.findViewById(R.id.image_myExam_infoIcon)).getDrawable()).getBitmap();
		return new String[] { ((TextView) row.findViewById(R.id.text_myExam_info)).getText().toString(),
				((TextView) row.findViewById(R.id.text_myExam_content)).getText().toString(),
				picture == null ? null : picture.getWidth() + "x" + picture.getHeight() };
	}

	@Test
	public void mySpacesListNamesAddressesPicturesAndMenus() throws Exception {
		int id = owner("zhang", "secret1", "张三");
		int other = owner("li", "secret2", "李四");
		int pic = insert("INSERT INTO picture (file_name, pic_name, pic_ext, pic_type, pic_data) "
				+ "VALUES ('1house1_1.png', 'house1_1', 'png', 1, ?)", png(6, 4));
		insert("INSERT INTO house_info (user_id, house_name, address_detail, house_picture) VALUES (?, '新家', '文三路1号', ?)",
				id, pic + "");
		insert("INSERT INTO house_info (user_id, house_name, address_detail) VALUES (?, '老房', '解放路2号')", id);
		insert("INSERT INTO house_info (user_id, house_name, address_detail) VALUES (?, '别家', '延安路3号')", other);
		login(1, "zhang", "secret1");
		// the 我的 tab's content as MainHost sets it (Robolectric starts no activities inside a TabActivity)
		Mine mine = Robolectric.buildActivity(Mine.class, new Intent()).setup().get();
		settle();
		mine.findViewById(R.id.zxzHouse).performClick();
		ZXZHome home = next(mine, ZXZHome.class);

		assertEquals(2, ((ListView) home.findViewById(R.id.zxzhomes_listview)).getCount());
		assertEquals(Arrays.asList("新家", "文三路1号", "6x4"), Arrays.asList(row(home, 0)));
		assertEquals(Arrays.asList("老房", "解放路2号", null), Arrays.asList(row(home, 1)));

		home.findViewById(R.id.iv_createhouse).performClick();
		PopupWindow create = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(create.isShowing());
		home.findViewById(R.id.iv_createhouse).performClick();
		assertFalse(create.isShowing());

		home.findViewById(R.id.iv_more).performClick();
		popup(R.id.tv_findfws);
		assertTrue(home.isFinishing());
		assertEquals("fws", next(home, MainHost.class).getTabHost().getCurrentTabTag());

		ZXZHome again = Robolectric.buildActivity(ZXZHome.class, new Intent()).setup().get();
		again.findViewById(R.id.TitleBackBtn).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void createHomeSpaceWithPhotoShowsInList() throws Exception {
		ZXZHome home = home();
		int area = district();
		CreateJzkjActivity form = form(home, R.id.tv_jz, CreateJzkjActivity.class);
		fill(form, "新家");
		type(form, R.id.et_suozaixiaoqu, "西溪花园");
		type(form, R.id.et_beizhu, "朝南");
		touch(form, R.id.et_kjjg);
		KjjgActivity rooms = next(form, KjjgActivity.class);
		type(rooms, R.id.et_shi, "3");
		type(rooms, R.id.et_ting, "2");
		type(rooms, R.id.et_chu, "1");
		type(rooms, R.id.et_wei, "2");
		rooms.findViewById(R.id.tv_save).performClick();
		back(form, rooms);
		assertEquals("3室2厅1厨2卫", text(form, R.id.et_kjjg));
		back(form, choose(form, R.id.et_xydzxfg, "中式"));
		form.findViewById(R.id.cb_zhinneng).performClick();
		pickPhoto(form);
		submit(form);

		assertTrue(form.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		back(home, form);
		assertEquals(Arrays.asList("新家", "文三路1号", "4x3"), Arrays.asList(row(home, 0)));
		String houseId = query("SELECT house_id FROM house_info WHERE user_id = ? AND house_name = '新家'", ownerId);
		assertEquals(ownerId + "|" + area + "|文三路1号|120|100|20|2|中式|3|2|1|2|朝南|110|60|西溪花园|2|1", query(
				"SELECT CONCAT_WS('|', user_id, area_id, address_detail, house_squre, real_square, decorate_budget, decorate_type, "
				+ "decorate_style, room, hall, kitchen, bathroom, remark, company_type, cycle, house_community, house_type, status) "
				+ "FROM house_info WHERE house_id = ?", houseId));
		assertEquals("1house" + houseId + "_1.png|house" + houseId + "_1|1", query("SELECT CONCAT_WS('|', file_name, pic_name, "
				+ "pic_type) FROM picture p JOIN house_info h ON h.house_picture = p.pic_id WHERE h.house_id = ?", houseId));
	}

	@Test
	public void createOfficeAndFactorySpaces() throws Exception {
		ZXZHome home = home();
		int area = district();
		CreateXzlkjActivity office = form(home, R.id.tv_xzl, CreateXzlkjActivity.class);
		fill(office, "写字楼");
		type(office, R.id.et_suozaixiaoqu, "西溪园区");
		type(office, R.id.et_kjjg, "5");
		pickPhoto(office);
		submit(office);
		back(home, office);
		CreateCfkjActivity factory = form(home, R.id.tv_cf, CreateCfkjActivity.class);
		fill(factory, "厂房");
		type(factory, R.id.et_kjjg, "8");
		factory.findViewById(R.id.cb_zhinneng).performClick();
		pickPhoto(factory);
		submit(factory);
		back(home, factory);

		assertEquals(Arrays.asList("写字楼", "文三路1号", "4x3"), Arrays.asList(row(home, 0)));
		assertEquals(Arrays.asList("厂房", "文三路1号", "4x3"), Arrays.asList(row(home, 1)));
		String spaces = "SELECT CONCAT_WS('|', area_id, decorate_type, decorate_style, room, hall, company_type, house_community, "
				+ "house_type, status, p.pic_name) FROM house_info h JOIN picture p ON h.house_picture = p.pic_id WHERE house_name = ?";
		assertEquals(area + "|2||5|0|110|西溪园区|3|1|house" + query("SELECT house_id FROM house_info WHERE house_name = '写字楼'")
				+ "_1", query(spaces, "写字楼"));
		assertEquals(area + "|2||8|0|110||5|1|house" + query("SELECT house_id FROM house_info WHERE house_name = '厂房'") + "_1",
				query(spaces, "厂房"));
	}

	@Test
	public void formsRefuseMissingFieldsTakenNamesAndEmptyChoices() throws Exception {
		ZXZHome home = home();
		district();
		insert("INSERT INTO house_info (user_id, house_name) VALUES (?, '新家')", ownerId);
		submit(form(home, R.id.tv_jz, CreateJzkjActivity.class));
		assertEquals("请输入空间昵称", toast());
		submit(form(home, R.id.tv_xzl, CreateXzlkjActivity.class));
		submit(form(home, R.id.tv_cf, CreateCfkjActivity.class));
		assertEquals(3, ShadowToast.shownToastCount());

		CreateXzlkjActivity office = form(home, R.id.tv_xzl, CreateXzlkjActivity.class);
		CreateCommListActivity none = choose(office, R.id.et_zydzxfs);
		assertEquals("您至少需要选择一项", toast());
		assertFalse(none.isFinishing());
		back(office, choose(office, R.id.et_zydzxfs, "半包", "全包"));
		assertEquals("全包", text(office, R.id.et_zydzxfs));
		CreateXzlkjActivity taken = form(home, R.id.tv_xzl, CreateXzlkjActivity.class);
		fill(taken, "新家");
		type(taken, R.id.et_kjjg, "5");
		submit(taken);
		assertEquals("您已经存在该昵称的空间", toast());
		assertEquals("1", query("SELECT COUNT(*) FROM house_info"));
	}
}
