/*
 * Robolectric tests of an owner's space list (ZXZHome) and its three create forms, driven the way
 * a user would drive them. The helpers below click, type, open the city picker, the district
 * dialog and the choice lists, and return each child screen's result to its parent with back().
 * Robolectric only records a started screen, so a result never reaches the parent unless back() is
 * called. Each test seeds accounts and rows with SQL, acts on the screens, and then checks the
 * list rows, the toasts and the stored house_info and picture rows. Tests that read ownerId must
 * first call home() or set it themselves.
 */
package com.dorvoria.zxyj.complaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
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

/**
 * Native graphics decode the seeded and picked PNGs for real, so row() reads sizes such as 6x4
 * from the actual bitmaps.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpaceTest extends AppTestCase {

	/**
	 * Set by home() or directly by a test; later SQL assertions filter on this user_id.
	 */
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
		// Reads the application's most recent popup window, so it only works right after the click
		// that showed that popup.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
	}

	/**
	 * Each call opens a new form from the same home screen, which lets one test keep several forms
	 * open at once.
	 */
	private static <T extends Activity> T form(ZXZHome home, int item, Class<T> type) throws Exception {
		home.findViewById(R.id.iv_createhouse).performClick();
		popup(item);
		return next(home, type);
	}

	/** The forms act when the finger lifts off a field. */
	private static void touch(Activity activity, int id) throws InterruptedException {
		// Only an ACTION_UP is dispatched, with no ACTION_DOWN before it, at (0,0) with zero
		// times; settle() then lets whatever the touch started finish.
		activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		settle();
	}

	/** Hands a closed screen's result to the screen that started it for one. */
	private static void back(Activity parent, Activity child) throws InterruptedException {
		// receiveResult matches the result to the parent's request by the intent it started, so
		// the child's own intent is passed back as that intent.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		settle();
	}

	/** Opens a choice list from a field, ticks the rows named and saves. */
	private static CreateCommListActivity choose(Activity form, int field, String... rows) throws Exception {
		touch(form, field);
		CreateCommListActivity list = next(form, CreateCommListActivity.class);
		// Only rows that currently have child views are examined, so the names given must be among
		// the visible rows; names that match nothing tick nothing, which is how an empty choice is
		// produced.
		for (int i = 0; i < list.listView.getChildCount(); i++) {
			View row = list.listView.getChildAt(i);
			if (Arrays.asList(rows).contains(((TextView) row.findViewById(R.id.tv_item)).getText().toString())) {
				row.performClick();
			}
		}
		// Save is pressed even when nothing was ticked; the list is returned so the caller can
		// hand it to back() or check that it stays open.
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
		// Linear search of the city adapter for 南京市; if the name were missing, the index would run
		// past the end of the adapter.
		while (!((CityItem) list.getAdapter().getItem(i)).getName().equals("南京市")) {
			i++;
		}
		// Clicks position i with no view, using i as the id as well.
		list.performItemClick(null, i, i);
		back(form, cities);
		assertEquals("南京市", text(form, R.id.et_suozaishengshi));
		touch(form, R.id.et_suozaiquyu);
		ShadowAlertDialog districts = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// The district is chosen by its index in the dialog's items; 鼓楼区 is looked up by its text,
		// not by a fixed position.
		districts.clickOnItem(Arrays.asList(districts.getItems()).indexOf("鼓楼区"));
		settle();
		back(form, choose(form, R.id.et_zydzxfs, "全包"));
		back(form, choose(form, R.id.et_zydfws, "装修公司", "装修队"));
		// With two rows ticked, the field shows their texts joined by a comma in row order.
		assertEquals("装修公司,装修队", text(form, R.id.et_zydfws));
	}

	/** Picks a 8×6 PNG in the gallery the form's picture opens. */
	private static void pickPhoto(Activity form) throws Exception {
		// The list later shows this 8×6 pick as 4x3 in every create test.
		pickPhoto(form, R.id.iv_jgt, 8, 6);
	}

	/** A document provider: its pictures have no file path, and "/none" gives no cursor at all. */
	public static class Documents extends ContentProvider {
		public boolean onCreate() { return true; }
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			// The cursor has only a _display_name column with one row, whatever URI is asked for.
			MatrixCursor cursor = new MatrixCursor(new String[] { "_display_name" });
			cursor.addRow(new Object[] { "photo.png" });
			return uri.getPath().equals("/none") ? null : cursor;
		}
		/**
		 * Every URI reports a PNG type; inserts, deletes and updates below change nothing.
		 */
		public String getType(Uri uri) { return "image/png"; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String where, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
	}

	/** Clicks the view that opens the gallery and picks there a picture of the document provider. */
	static void pickDocument(Activity activity, int view, String path) throws Exception {
		// Registered under the authority the content URIs below are built with; it is registered
		// again on each call.
		Robolectric.setupContentProvider(Documents.class, "zxyj.documents");
		activity.findViewById(view).performClick();
		// The gallery intent the click started; it is answered with RESULT_OK and a URI of the
		// provider plus the given path.
		Intent pick = shadowOf(activity).getNextStartedActivity();
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://zxyj.documents" + path)));
		settle();
	}

	private static void submit(Activity form) throws InterruptedException {
		form.findViewById(R.id.btn_create).performClick();
		settle();
	}

	/** Row i of 我的家居 as shown: name, address and its picture (null when none). */
	private static String[] row(ZXZHome home, int i) throws InterruptedException {
		ListView list = (ListView) home.findViewById(R.id.zxzhomes_listview);
		// settle() runs before the children are read, so the list has its rows laid out.
		settle();
		View row = list.getChildAt(i);
		// The third element is "WxH" of the row's bitmap, e.g. "6x4" for the seeded png(6, 4).
		Bitmap picture = ((BitmapDrawable) ((ImageView) row.findViewById(R.id.image_myExam_infoIcon)).getDrawable()).getBitmap();
		return new String[] { ((TextView) row.findViewById(R.id.text_myExam_info)).getText().toString(),
				((TextView) row.findViewById(R.id.text_myExam_content)).getText().toString(),
				picture == null ? null : picture.getWidth() + "x" + picture.getHeight() };
	}

	@Test
	public void mySpacesListNamesAddressesPicturesAndMenus() throws Exception {
		// Two owners; only zhang's two spaces may appear, so li's 别家 checks that the list filters
		// by the logged-in user.
		int id = owner("zhang", "secret1", "张三");
		int other = owner("li", "secret2", "李四");
		int pic = insert("INSERT INTO picture (file_name, pic_name, pic_ext, pic_type, pic_data) "
				+ "VALUES ('1house1_1.png', 'house1_1', 'png', 1, ?)", png(6, 4));
		// house_picture holds the picture id as a string; 老房 has none, so its row shows a null
		// picture.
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
		// A second tap on the same button closes the popup the first tap opened.
		home.findViewById(R.id.iv_createhouse).performClick();
		assertFalse(create.isShowing());

		home.findViewById(R.id.iv_more).performClick();
		// 找服务商 in the more-menu finishes the list and opens the main host on its fws tab.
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
		// The four counts entered in KjjgActivity come back joined as 3室2厅1厨2卫.
		assertEquals("3室2厅1厨2卫", text(form, R.id.et_kjjg));
		back(form, choose(form, R.id.et_xydzxfg, "中式"));
		// A single tap on this checkbox; the stored row is checked at the end of the test.
		form.findViewById(R.id.cb_zhinneng).performClick();
		pickPhoto(form);
		submit(form);

		assertTrue(form.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		back(home, form);
		assertEquals(Arrays.asList("新家", "文三路1号", "4x3"), Arrays.asList(row(home, 0)));
		String houseId = query("SELECT house_id FROM house_info WHERE user_id = ? AND house_name = '新家'", ownerId);
		// Expected columns in query order: the area from district(), the typed 120, 100, 20 and
		// 60, the 中式 style, rooms 3/2/1/2, remark 朝南 and community 西溪花园; 2, 110, the type 2 and
		// status 1 are what the form stores for these choices.
		assertEquals(ownerId + "|" + area + "|文三路1号|120|100|20|2|中式|3|2|1|2|朝南|110|60|西溪花园|2|1", query(
				"SELECT CONCAT_WS('|', user_id, area_id, address_detail, house_squre, real_square, decorate_budget, decorate_type, "
				+ "decorate_style, room, hall, kitchen, bathroom, remark, company_type, cycle, house_community, house_type, status) "
				+ "FROM house_info WHERE house_id = ?", houseId));
		// The picture's names follow the new house id: for house 7 the file is 1house7_1.png, its
		// name house7_1, and its type 1.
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
		// Spaces are joined with their pictures, so each form must have stored one for its row to
		// be found.
		String spaces = "SELECT CONCAT_WS('|', area_id, decorate_type, decorate_style, room, hall, company_type, house_community, "
				+ "house_type, status, p.pic_name) FROM house_info h JOIN picture p ON h.house_picture = p.pic_id WHERE house_name = ?";
		// The office stores an empty style, hall 0 and house_type 3, and keeps the typed 5 as its
		// room count; the factory below stores 8, no community and type 5.
		assertEquals(area + "|2||5|0|110|西溪园区|3|1|house" + query("SELECT house_id FROM house_info WHERE house_name = '写字楼'")
				+ "_1", query(spaces, "写字楼"));
		assertEquals(area + "|2||8|0|110||5|1|house" + query("SELECT house_id FROM house_info WHERE house_name = '厂房'") + "_1",
				query(spaces, "厂房"));
	}

	@Test
	public void formsRefuseMissingFieldsTakenNamesAndEmptyChoices() throws Exception {
		ZXZHome home = home();
		district();
		// An existing 新家 for this owner makes the same nickname taken later in the test.
		insert("INSERT INTO house_info (user_id, house_name) VALUES (?, '新家')", ownerId);
		submit(form(home, R.id.tv_jz, CreateJzkjActivity.class));
		assertEquals("请输入空间昵称", toast());
		submit(form(home, R.id.tv_xzl, CreateXzlkjActivity.class));
		submit(form(home, R.id.tv_cf, CreateCfkjActivity.class));
		// Each of the three empty forms refuses once, so exactly three toasts have been shown.
		assertEquals(3, ShadowToast.shownToastCount());

		CreateXzlkjActivity office = form(home, R.id.tv_xzl, CreateXzlkjActivity.class);
		CreateCommListActivity none = choose(office, R.id.et_zydzxfs);
		assertEquals("您至少需要选择一项", toast());
		// With nothing ticked, the choice list warns and stays open.
		assertFalse(none.isFinishing());
		back(office, choose(office, R.id.et_zydzxfs, "半包", "全包"));
		// Ticking 半包 and then 全包 leaves only 全包, so this field holds a single choice.
		assertEquals("全包", text(office, R.id.et_zydzxfs));
		CreateXzlkjActivity taken = form(home, R.id.tv_xzl, CreateXzlkjActivity.class);
		fill(taken, "新家");
		type(taken, R.id.et_kjjg, "5");
		submit(taken);
		assertEquals("您已经存在该昵称的空间", toast());
		// The refused 新家 adds no row; only the seeded one remains.
		assertEquals("1", query("SELECT COUNT(*) FROM house_info"));
	}

	@Test
	public void tappedSpaceKeepsItsRoomsInTheSpaceDetail() throws Exception {
		ownerId = owner("zhang", "secret1", "张三");
		insert("INSERT INTO house_info (user_id, house_name, room, hall, kitchen, bathroom) VALUES (?, '新家', 3, 2, 1, 4)", ownerId);
		login(1, "zhang", "secret1");
		ZXZHome home = Robolectric.buildActivity(ZXZHome.class, new Intent()).setup().get();
		settle();
		ListView list = (ListView) home.findViewById(R.id.zxzhomes_listview);
		// Tapping a row saves the space's room counts as strings in the houseDetail preferences.
		list.performItemClick(list.getChildAt(0), 0, 0);
		SharedPreferences detail = home.getSharedPreferences("houseDetail", 0);
		assertEquals("3|2|1|4", detail.getString("room", null) + "|" + detail.getString("hall", null) + "|"
				+ detail.getString("kitchen", null) + "|" + detail.getString("bathroom", null));
	}

	@Test
	public void structureFromThePickerKeepsHallsKitchensAndBathrooms() throws Exception {
		ZXZHome home = home();
		CreateXzlkjActivity office = form(home, R.id.tv_xzl, CreateXzlkjActivity.class);
		CreateCfkjActivity factory = form(home, R.id.tv_cf, CreateCfkjActivity.class);
		fill(office, "写字楼");
		fill(factory, "厂房");
		// the result KjjgActivity gives (CreateJzkj opens it), as these two forms read it
		Intent rooms = new Intent().putExtra("shi", "3").putExtra("ting", "2").putExtra("chu", "1").putExtra("wei", "1");
		// The result is delivered directly with each form's own request-code field, and the extras
		// are strings, as KjjgActivity returns them.
		office.onActivityResult(office.roomRequest, Activity.RESULT_OK, rooms);
		factory.onActivityResult(factory.layoutRequest, Activity.RESULT_OK, rooms);
		assertEquals("3室2厅1厨1卫", text(office, R.id.et_kjjg));
		submit(office);
		submit(factory);
		String structure = "SELECT CONCAT_WS('|', room, hall, kitchen, bathroom) FROM house_info WHERE house_name = ?";
		assertEquals("3|2|1|1", query(structure, "写字楼"));
		assertEquals("3|2|1|1", query(structure, "厂房"));
	}

	@Test
	public void formsSkipPicturesWithoutPathAndSurviveTheServerGoingDown() throws Exception {
		ZXZHome home = home();
		CreateXzlkjActivity office = form(home, R.id.tv_xzl, CreateXzlkjActivity.class);
		CreateCfkjActivity factory = form(home, R.id.tv_cf, CreateCfkjActivity.class);
		CreateJzkjActivity house = form(home, R.id.tv_jz, CreateJzkjActivity.class);
		for (Activity form : new Activity[] { office, factory, house }) {
			// Neither a picture without a path (/1) nor a null cursor (/none) leaves a tag on the
			// picture view.
			pickDocument(form, R.id.iv_jgt, "/1");
			pickDocument(form, R.id.iv_jgt, "/none");
			assertNull(form.findViewById(R.id.iv_jgt).getTag());
		}
		fill(office, "写字楼");
		type(office, R.id.et_kjjg, "5");
		fill(factory, "厂房");
		type(factory, R.id.et_kjjg, "8");
		server.stop();
		for (Activity form : new Activity[] { office, factory }) {
			// Reset so that toast() reads this submission's message rather than the previous
			// form's.
			ShadowToast.reset();
			submit(form);
			assertEquals("创建空间失败", toast());
		}
	}

	@Test
	public void choiceListKeepsTheTickOfARowScrolledAway() throws Exception {
		CreateJzkjActivity form = form(home(), R.id.tv_jz, CreateJzkjActivity.class);
		touch(form, R.id.et_xydzxfg);
		CreateCommListActivity list = next(form, CreateCommListActivity.class);
		View row = list.listView.getChildAt(0);
		// Ticks the first row, 中式.
		row.performClick();
		assertEquals("中式", ((TextView) row.findViewById(R.id.tv_item)).getText().toString());
		// scrolled away, the row's view comes back for 美式
		list.adapter.getView(1, row, list.listView);
		// When the recycled view is rebound to an unticked row, its tick mark is hidden, yet the
		// save below still returns 中式, so the tick is kept per position and not per view.
		assertEquals(View.GONE, row.findViewById(R.id.iv_item).getVisibility());
		list.findViewById(R.id.tv_save).performClick();
		back(form, list);
		assertEquals("中式", text(form, R.id.et_xydzxfg));
	}

	@Test
	public void partnerPickKeepsTheTickOfARowScrolledAway() throws Exception {
		ownerId = owner("zhang", "secret1", "张三");
		// An open space (status 3) with two companies whose bids have bid_status 2.
		int house = insert("INSERT INTO house_info (user_id, house_name, status) VALUES (?, '新家', 3)", ownerId);
		for (String account : new String[] { "builder", "team" }) {
			insert("INSERT INTO bid_send (house_id, company_id, user_id, send_type, bid_status) VALUES (?, ?, ?, 1, 2)", house,
					company(account, "secret2", account + "装饰", "杭州市"), ownerId);
		}
		login(1, "zhang", "secret1");
		SureCorRelationActivity pick = Robolectric.buildActivity(SureCorRelationActivity.class,
				new Intent().putExtra("houseId", house + "")).setup().get();
		settle();
		ListView bidders = (ListView) pick.findViewById(R.id.lv_fws);
		View row = bidders.getChildAt(0);
		row.performClick();
		String picked = ((TextView) row.findViewById(R.id.tv_item)).getText().toString();
		// scrolled away, the row's view comes back for the other bidder
		bidders.getAdapter().getView(1, row, bidders);
		assertEquals(View.GONE, row.findViewById(R.id.iv_item).getVisibility());
		pick.findViewById(R.id.tv_save).performClick();
		assertEquals("确认合作成功，等待服务商确认", toast());
		assertEquals(picked, query("SELECT c.company_name FROM appointment a JOIN company_info c ON c.company_id = a.company_id "
				+ "WHERE a.house_id = ?", house));
	}

	@Test
	public void spacePageOfASpaceNoLongerStoredStillOpens() throws Exception {
		owner("zhang", "secret1", "张三");
		login(1, "zhang", "secret1");
		// nothing opens ZXZHomeDetail now; it reads the space 我的家居 saved when tapped
		RuntimeEnvironment.getApplication().getSharedPreferences("houseDetail", 0).edit().putString("id", "999").commit();
		ZXZHomeDetail page = Robolectric.buildActivity(ZXZHomeDetail.class, new Intent()).setup().get();
		settle();
		assertEquals("装修空间详情", text(page, R.id.Titletext));
	}
}
