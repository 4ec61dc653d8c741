/*
 * Robolectric tests of the main tab host and of the hall tab, which lists the public decoration
 * spaces of the chosen city. They cover switching tabs, paging and pull-to-refresh, retrying a
 * failed page, a space deleted before its page opens, changing city, the filter drawer, and the
 * space detail page. Spaces are inserted with fixed address, size, budget, style and room counts,
 * so each test varies only owner, name, district, contract type, company types, house type,
 * pictures and status. The hall is built as Home with an intent from MainHost after logging in,
 * and each action is followed by settle before adapters, views, toasts or preferences are read.
 */
package com.dorvoria.zxyj.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.AppTestCase;
import com.dorvoria.zxyj.city.CityItem;
import com.dorvoria.zxyj.city.CityList;

public class HallTest extends AppTestCase {

	@Test
	public void mainTabsSwitchByRadioAndTotab() throws Exception {
		owner("zhang", "secret1", "张三");
		MainHost host = next(login(1, "zhang", "secret1"), MainHost.class);
		// The host opens on zbf. Each radio button selects the tag at the same index in tags, and
		// a totab extra holding a radio id opens the host on that tab directly.
		assertEquals("zbf", host.getTabHost().getCurrentTabTag());
		int[] radios = { R.id.main_tab_com, R.id.main_tab_friend, R.id.main_tab_mine, R.id.main_tab_home };
		String[] tags = { "fws", "hy", "wd", "zbf" };
		for (int i = 0; i < radios.length; i++) {
			host.findViewById(radios[i]).performClick();
			assertEquals(tags[i], host.getTabHost().getCurrentTabTag());
		}
		MainHost toCompanies = Robolectric.buildActivity(MainHost.class,
				new Intent().putExtra("totab", R.id.main_tab_com)).setup().get();
		assertEquals("fws", toCompanies.getTabHost().getCurrentTabTag());
	}

	@Test
	public void hallPagesThroughPublicSpacesOfTheCity() throws Exception {
		int owner = owner("zhang", "secret1", "张三");
		int xihu = district("杭州市", "西湖区");
		int pic = picture();
		// Nineteen public spaces (status 3) in Xihu, then one with a picture. An unpublished one
		// (status 1) and one in Ningbo must stay out, leaving a total of 20.
		for (int i = 1; i <= 19; i++) {
			space(owner, "空间" + i, xihu, "2", "110", 1, "0", 3);
		}
		space(owner, "老房", xihu, "2", "110", 1, pic + ",99", 3);
		space(owner, "未公开", xihu, "2", "110", 1, "0", 1);
		space(owner, "宁波的家", district("宁波市", "海曙区"), "2", "110", 1, "0", 3);
		Home home = home();

		// total counts every match, while the adapter holds only the first page of 10; the last
		// space inserted, the one with the picture, comes first.
		assertEquals(20, home.total);
		assertEquals(10, home.adapter.getCount());
		View row = home.adapter.getView(0, null, home.listView);
		settle();
		assertEquals("老房", text(row, R.id.text_myExam_info));
		// The second text is the budget, which space fixes for every row.
		assertEquals("20万", text(row, R.id.text_myExam_content));
		// house_picture starts with the picture's id, and after settle the row's image has a
		// drawable.
		assertNotNull(((ImageView) row.findViewById(R.id.image_myExam_infoIcon)).getDrawable());

		loadMore(home.listView);
		assertEquals(20, home.adapter.getCount());
		// Index 19 holds the first space inserted: the hall lists the newest first.
		assertEquals("空间1", ((HouseInfo) home.adapter.getItem(19)).getHouseName());
		loadMore(home.listView); // two full pages: the first load past the end says so
		assertEquals("已经没有更多数据可供加载", toast());
		assertEquals(20, home.adapter.getCount());

		space(owner, "新房", xihu, "2", "110", 1, "0", 3);
		// A pull after adding a space reloads from the first page: the adapter drops back to 10
		// rows with the new space on top.
		pull(home.listView);
		assertEquals(10, home.adapter.getCount());
		assertEquals("新房", ((HouseInfo) home.adapter.getItem(0)).getHouseName());
	}

	@Test
	public void loadMoreThatFailsAsksForTheSamePageAgain() throws Exception {
		int owner = owner("zhang", "secret1", "张三");
		int xihu = district("杭州市", "西湖区");
		// Fifteen spaces: a first page of 10 and a second of 5.
		for (int i = 1; i <= 15; i++) {
			space(owner, "空间" + i, xihu, "2", "110", 1, "0", 3);
		}
		Home home = home();
		System.setProperty("zxyj.server", "http://127.0.0.1:1"); // the server out of reach for one load
		loadMore(home.listView);
		// The failed load adds nothing and keeps the page counter, so the retry brings the
		// remaining 5, ending with the oldest at index 14.
		assertEquals(10, home.adapter.getCount());
		System.setProperty("zxyj.server", server.url());
		loadMore(home.listView);
		assertEquals(15, home.adapter.getCount());
		assertEquals("空间1", ((HouseInfo) home.adapter.getItem(14)).getHouseName());
	}

	@Test
	public void spaceGoneBeforeItOpensLeavesItsPageBlank() throws Exception {
		int owner = owner("zhang", "secret1", "张三");
		int house = space(owner, "西湖边的家", district("杭州市", "西湖区"), "2", "110", 1, "0", 3);
		// The row is gone before the page loads: the name stays empty, the action button is
		// invisible, and the activity stays open instead of finishing.
		insert("DELETE FROM house_info WHERE house_id = ?", house);
		login(1, "zhang", "secret1");
		HomeDetailNewActivity detail = detail(house, 1);
		assertEquals("", detail.nameView.getText().toString());
		assertEquals(View.INVISIBLE, detail.changeButton.getVisibility());
		assertFalse(detail.isFinishing());
	}

	@Test
	public void changingCityReloadsSpacesAndDistricts() throws Exception {
		int owner = owner("zhang", "secret1", "张三");
		// The only space is in Ningbo, so the starting city shows the empty-list toast and no
		// rows.
		space(owner, "海曙的家", district("宁波市", "海曙区"), "2", "110", 1, "0", 3);
		Home home = home();
		assertEquals("没有公开招标的装修空间,请猛戳左上角", toast());
		assertEquals(0, home.adapter.getCount());
		// Drawer choices made before the city switch; after it the Ningbo space is still the one
		// match, so these choices do not keep it out.
		home.findViewById(R.id.TitleScr).performClick();
		ExpandableListView drawer = home.findViewById(R.id.mExpandableListView);
		choose(drawer, 0, "清包");
		choose(drawer, 2, "个人");
		choose(drawer, 3, "厂房");
		home.findViewById(R.id.btn_drawer).performClick();
		settle();

		home.findViewById(R.id.TitleCity).performClick();
		CityList cities = next(home, CityList.class);
		ListView list = cities.findViewById(R.id.city_list);
		// Clicking a city finishes CityList; its result is handed to Home by hand because
		// Robolectric does not deliver it.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((CityItem) list.getAdapter().getItem(i)).getName().equals("宁波市")) {
				list.performItemClick(null, i, i);
				break;
			}
		}
		assertTrue(cities.isFinishing());
		shadowOf(home).receiveResult(new Intent(home, CityList.class), shadowOf(cities).getResultCode(),
				shadowOf(cities).getResultIntent());
		settle();
		assertEquals("宁波市", home.cityView.getText().toString());
		// The chosen city persists in the myCity preferences.
		assertEquals("宁波市", home.getSharedPreferences("myCity", 0).getString("cityname", ""));
		assertEquals(1, home.total);
		assertEquals("海曙的家", ((HouseInfo) home.adapter.getItem(0)).getHouseName());

		home.findViewById(R.id.TitleScr).performClick();
		ExpandableListAdapter filter = ((ExpandableListView) home.findViewById(R.id.mExpandableListView))
				.getExpandableListAdapter();
		// The district group is rebuilt for the new city, with one child per Ningbo area row plus
		// a leading "all" entry: n areas give n + 1 children.
		assertEquals(Integer.parseInt(query("SELECT COUNT(*) FROM area WHERE city_name = '宁波市'")) + 1,
				filter.getChildrenCount(1));
		assertEquals("全部", child(filter, 1, 0));
		assertEquals("海曙区", child(filter, 1, 1));
		// The style group keeps its six choices after the switch.
		assertEquals(6, filter.getChildrenCount(3));
	}

	@Test
	public void drawerFiltersByContractDistrictCompanyAndStyle() throws Exception {
		int owner = owner("zhang", "secret1", "张三");
		int xihu = district("杭州市", "西湖区");
		int binjiang = district("杭州市", "滨江区");
		// Only the spaces named with the 要的 prefix (contract 2, Xihu, company types 110, house
		// type 2) match all four picks. Each of the next four differs from them in one column:
		// contract, district, company types or house type. With the 11 numbered copies, that makes
		// 12 matches.
		space(owner, "要的", xihu, "2", "110", 2, "0", 3);
		space(owner, "半包", xihu, "1", "110", 2, "0", 3);
		space(owner, "滨江", binjiang, "2", "110", 2, "0", 3);
		space(owner, "只要个人", xihu, "2", "1", 2, "0", 3);
		space(owner, "普通家装", xihu, "2", "110", 1, "0", 3);
		for (int i = 1; i <= 11; i++) {
			space(owner, "要的" + i, xihu, "2", "110", 2, "0", 3);
		}
		Home home = home();
		assertEquals(10, home.adapter.getCount());

		home.findViewById(R.id.TitleScr).performClick();
		frames(home);
		assertTrue(home.drawerLayout.isDrawerOpen(Gravity.RIGHT));
		ExpandableListView filter = home.findViewById(R.id.mExpandableListView);
		choose(filter, 0, "全包");
		choose(filter, 1, "西湖区");
		choose(filter, 2, "装修队");
		choose(filter, 3, "智能家装");
		// Picking rewrites the group label as the group name, a dash and the choice.
		assertEquals("装修样式-智能家装", ((Map<?, ?>) filter.getExpandableListAdapter().getGroup(3)).get("group"));
		home.findViewById(R.id.btn_drawer).performClick();
		frames(home);
		settle();
		assertFalse(home.drawerLayout.isDrawerOpen(Gravity.RIGHT));
		// Closing the drawer applies the filters: 12 matches, of which the first page shows 10.
		assertEquals(12, home.total);
		assertEquals(10, home.adapter.getCount());
		loadMore(home.listView); // with the same filters
		assertEquals(12, home.adapter.getCount());
		// All 12 rows belong to the matching set, so the second page kept the same filters.
		for (int i = 0; i < 12; i++) {
			assertTrue(((HouseInfo) home.adapter.getItem(i)).getHouseName().startsWith("要的"));
		}
	}

	@Test
	public void rowOpensSpaceDetailWithOwnerPictureAndAppointment() throws Exception {
		int owner = owner("zhang", "secret1", "张三");
		int xihu = district("杭州市", "西湖区");
		int pic = picture();
		int house = space(owner, "西湖边的家", xihu, "2", "110", 1, String.valueOf(pic), 3);
		Home home = home();

		// The row view and list position 1 both address the only space: list positions run one
		// ahead of adapter indexes.
		home.listView.performItemClick(home.listView.getAdapter().getView(1, null, home.listView), 1, 0);
		HomeDetailNewActivity detail = next(home, HomeDetailNewActivity.class);
		// Stored codes become text: contract "2" shows as 全包, company types "110" as the
		// team-or-company label, status 3 as 公开, and the room counts 3, 2, 1, 2 form the pattern
		// string.
		assertEquals(house, detail.getIntent().getIntExtra("houseID", 0));
		assertEquals("西湖边的家", detail.nameView.getText().toString());
		assertEquals("文一路1号", detail.addressView.getText().toString());
		assertEquals("90平方", detail.areaView.getText().toString());
		assertEquals("现代简约", detail.styleView.getText().toString());
		assertEquals("尽快开工", detail.remarkView.getText().toString());
		assertEquals("3室2厅1厨2卫", detail.patternView.getText().toString());
		assertEquals("全包", detail.typeView.getText().toString());
		assertEquals("装修队或装修公司", detail.companyView.getText().toString());
		assertEquals("公开", detail.startView.getText().toString());
		assertEquals("张三", detail.userView.getText().toString());
		assertNotNull(detail.imageView.getDrawable());
		// With no appointment row, appointCompanyId stays null.
		assertNull(detail.appointCompanyId);
		detail.findViewById(R.id.TitleBackBtn).performClick();
		assertTrue(detail.isFinishing());

		int company = company("builder", "secret2", "好家装饰", "杭州市");
		// A space of status 8 with an appointment row shows the under-construction label and fills
		// appointCompanyId, as a string, and appointCompanyName from the company.
		int building = space(owner, "施工中的家", xihu, "1", "100", 1, "0", 8);
		insert("INSERT INTO appointment (house_id, user_id, company_id) VALUES (?, ?, ?)", building, owner, company);
		detail = Robolectric.buildActivity(HomeDetailNewActivity.class, new Intent().putExtra("houseID", building)
				.putExtra("showwhere", 1)).setup().get();
		settle();
		assertEquals("施工中", detail.startView.getText().toString());
		assertEquals(String.valueOf(company), detail.appointCompanyId);
		assertEquals("好家装饰", detail.appointCompanyName);
	}

	/** Logged in as an owner, the hall tab MainHost opens first (with its tab's intent: Robolectric runs no tab content). */
	private Home home() throws Exception {
		// Logs in with fixed credentials, so every caller must first create an owner with that
		// account and password.
		MainHost host = next(login(1, "zhang", "secret1"), MainHost.class);
		Home home = Robolectric.buildActivity(Home.class, new Intent().setClass(host, Home.class)).setup().get();
		settle();
		return home;
	}

	/** A seeded district of a city; its area_id. */
	private int district(String city, String name) throws Exception {
		// Integer.parseInt throws NumberFormatException when the district is not seeded and the
		// query yields no number.
		return Integer.parseInt(query("SELECT area_id FROM area WHERE city_name = ? AND area_name = ?", city, name));
	}

	/** A space as fornewhouse and update_house_pic store it, with its status; its house_id. */
	private int space(int owner, String name, int area, String contract, String companies, int houseType,
			String pictures, int status) throws Exception {
		// The fixed columns (address, 90 square meters, budget 20万, style, rooms 3/2/1/2, remark)
		// are the values the detail test reads back; contract and company types are stored as
		// strings, house type and status as ints.
		return insert("INSERT INTO house_info (user_id, house_name, area_id, address_detail, house_squre, decorate_budget, "
				+ "decorate_type, decorate_style, room, hall, kitchen, bathroom, remark, company_type, house_type, "
				+ "house_picture, status) VALUES (?, ?, ?, '文一路1号', '90', '20万', ?, '现代简约', 3, 2, 1, 2, '尽快开工', ?, ?, ?, ?)",
				owner, name, area, contract, companies, houseType, pictures, status);
	}

	/** Lets the drawer slide: frames pass and the screen is drawn, as the display does. */
	private static void frames(Activity activity) {
		// Twenty 50 ms steps give one second of looper time, each followed by a draw into a
		// 480x800 bitmap.
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			activity.getWindow().getDecorView().draw(canvas);
		}
	}

	/** A space's picture as forimage.action and new_pic store it; its pic_id. */
	private int picture() throws Exception {
		// A 4x4 RGB image is encoded as PNG and stored with pic_type 1 and a fixed file name;
		// callers put the returned id into house_picture.
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
		return insert("INSERT INTO picture (file_name, pic_name, pic_ext, pic_type, pic_data) VALUES "
				+ "('1house1_1.png', 'house1_1', 'png', 1, ?)", png.toByteArray());
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static String child(ExpandableListAdapter adapter, int group, int child) {
		// Drawer entries are maps with the label under "child"; String.valueOf turns a missing
		// label into "null", so a lookup fails by mismatch instead of by exception.
		return String.valueOf(((Map<?, ?>) adapter.getChild(group, child)).get("child"));
	}

	/** Taps the drawer's child with that label in the group. */
	private static void choose(ExpandableListView filter, int group, String label) {
		// Expands the group so its children get flat positions, then clicks the first child whose
		// label matches, passing its real row view; if none matches, it throws an AssertionError
		// naming label and group.
		ExpandableListAdapter adapter = filter.getExpandableListAdapter();
		filter.expandGroup(group);
		for (int i = 0; i < adapter.getChildrenCount(group); i++) {
			if (child(adapter, group, i).equals(label)) {
				int flat = filter.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, i));
				filter.performItemClick(filter.getAdapter().getView(flat, null, filter), flat, i);
				return;
			}
		}
		throw new AssertionError("no " + label + " in group " + group);
	}

	/** Taps the list's footer (加载更多). */
	private static void loadMore(ListView list) throws Exception {
		// The last adapter position is the load-more footer; clicking its view requests the next
		// page.
		ListAdapter adapter = list.getAdapter();
		adapter.getView(adapter.getCount() - 1, null, list).performClick();
		settle();
	}

	/** Pulls the list down past the refresh distance and lets go. */
	private static void pull(ListView list) throws Exception {
		// Down at y 10, moves through 200 to 400 within 100 ms, and lifts at 400: a 390-pixel
		// drag. Every event shares down time t.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 400, 0));
		settle();
	}
}
