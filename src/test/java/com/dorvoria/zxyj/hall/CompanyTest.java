/*
 * Robolectric tests of the companies tab and of a company's page. They cover paging through the
 * companies of the chosen city, retrying a failed load, filtering by city and by the drawer's
 * choices, and the details and friend button on the page. Companies are inserted directly into
 * company_info, and the tab is opened as a logged-in owner with an intent aimed at Company from
 * MainHost. Rows are rebuilt through the adapter's getView so the checks see the text a user sees.
 * Failed loads are made by pointing the zxyj.server system property at an unreachable port, then
 * back at the test server.
 */
package com.dorvoria.zxyj.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.AppTestCase;
import com.dorvoria.zxyj.city.CityItem;
import com.dorvoria.zxyj.city.CityList;

public class CompanyTest extends AppTestCase {

	/** A company of a city's district, of a type and a work range (product of the range primes). */
	private int shop(String name, String city, int area, int type, int range) throws Exception {
		// Account and name are the same string, the password is fixed, and company_address holds
		// the city name that rows show after the slash. Because the range is a product of primes,
		// range 6 stands for both 2 and 3: in the drawer test the Haishu type-1 shops of range 3
		// and 6 remain after filtering, while the one of range 2 drops out.
		return insert("INSERT INTO company_info (company_account, company_passwd, company_name, company_address, area_id, "
				+ "company_type, company_range) VALUES (?, 'p', ?, ?, ?, ?, ?)", name, name, city, area, type, range);
	}

	/** A logo picture for the company, as its logo upload stores one. */
	private void logo(int company) throws Exception {
		// A 4x4 RGB image is encoded as PNG and stored as a picture of pic_type 4, with the file
		// name prefixed by that type digit; company_logo then holds the picture id followed by
		// ",0".
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
		int logo = insert("INSERT INTO picture (file_name, pic_name, pic_ext, pic_type, pic_data) VALUES (?, ?, 'png', 4, ?)",
				"4company" + company + ".png", "company" + company, png.toByteArray());
		insert("UPDATE company_info SET company_logo = ? WHERE company_id = ?", logo + ",0", company);
	}

	/** Logs in as a home owner and opens the 服务商 tab, with MainHost's intent (Robolectric runs no tab content). */
	private Company companyTab() throws Exception {
		owner("zhang", "secret1", "张三");
		MainHost host = next(login(1, "zhang", "secret1"), MainHost.class);
		Company c = Robolectric.buildActivity(Company.class, new Intent().setClass(host, Company.class)).setup().get();
		settle();
		return c;
	}

	/** The rows as the user sees them: "name/address". */
	private static List<String> rows(Company c) {
		List<String> rows = new ArrayList<String>();
		// Each row is built with a null convertView, so positions never share a recycled view; the
		// list holds one "name/address" string per adapter entry.
		for (int i = 0; i < c.adapter.getCount(); i++) {
			View row = c.adapter.getView(i, null, c.listView);
			rows.add(((TextView) row.findViewById(R.id.text_myExam_info)).getText() + "/"
					+ ((TextView) row.findViewById(R.id.text_myExam_content)).getText());
		}
		return rows;
	}

	private static void loadMore(Company c) throws Exception {
		// The list's adapter wraps c.adapter with header and footer views, and its last position
		// is the load-more footer, so clicking that view requests the next page.
		HeaderViewListAdapter a = (HeaderViewListAdapter) c.listView.getAdapter();
		a.getView(a.getCount() - 1, null, c.listView).performClick();
		settle();
	}

	/** Draws frames while the looper's clock runs, as the screen does: the drawer slides only while drawn. */
	private static void slide(Company c) throws Exception {
		// Forty 20 ms steps give 800 ms of looper time, with a draw of the decor view after each
		// step; the 10x10 bitmap serves only as a drawing target.
		settle();
		Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			c.getWindow().getDecorView().draw(canvas);
		}
		settle();
	}

	private static void pick(Company c, int group, int child) {
		// Expanding first gives the child a flat position; performItemClick needs that flat index,
		// not the packed group/child value.
		ExpandableListView filters = (ExpandableListView) c.findViewById(R.id.comExpandableListView);
		filters.expandGroup(group);
		filters.performItemClick(null,
				filters.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
	}

	@Test
	public void companiesOfTheCityComeInPagesAndOneOpens() throws Exception {
		// Holds the id of the third company inserted; on every other pass the ternary keeps the
		// earlier value.
		int third = 0;
		for (int i = 1; i <= 20; i++) {
			int id = shop("杭州装饰" + i, "杭州市", 0, 1, 2);
			third = i == 3 ? id : third;
		}
		// A company of another city, which the list must never show.
		shop("甬城装饰", "宁波市", 0, 1, 2);
		logo(third);
		Company c = companyTab();
		// The first page holds 10 of the 20 city companies, in insertion order.
		assertEquals(10, rows(c).size());
		assertEquals("杭州装饰1/杭州市", rows(c).get(0));
		// Index 2 is the third company, the only one with a logo; settle after getView lets its
		// picture load before the drawable is checked.
		View row = c.adapter.getView(2, null, c.listView);
		settle();
		assertNotNull(((ImageView) row.findViewById(R.id.image_myExam_infoIcon)).getDrawable());
		System.setProperty("zxyj.server", "http://127.0.0.1:1"); // a load while the server is out of reach asks again
		// The failed load must leave the page counter alone, so the next load still brings
		// companies 11 to 20.
		loadMore(c);
		System.setProperty("zxyj.server", server.url());
		loadMore(c);
		assertEquals("杭州装饰20/杭州市", rows(c).get(19));
		loadMore(c); // two full pages: the first load past the end says so
		assertEquals("已经没有更多服务商可供加载", toast());
		assertEquals(20, rows(c).size());

		// List position 3 opens the third company, whose adapter index is 2: list positions run
		// one ahead of adapter indexes.
		c.listView.performItemClick(null, 3, 0);
		Intent detail = shadowOf(c).getNextStartedActivity();
		assertEquals(CompanyDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals(third, detail.getIntExtra("comID", 0));
	}

	@Test
	public void cityAndDrawerFiltersChooseTheCompanies() throws Exception {
		String district = "SELECT area_id FROM area WHERE city_name = '宁波市' AND area_name = ?";
		int haishu = Integer.parseInt(query(district, "海曙区"));
		int jiangbei = Integer.parseInt(query(district, "江北区"));
		// Four Ningbo shops across two districts, types 1 and 2, and ranges 6, 2 and 3; the last
		// one gets a level-5 appraisal.
		shop("甬城装饰", "宁波市", haishu, 1, 6);
		shop("江北装修队", "宁波市", jiangbei, 2, 6);
		shop("海曙家装", "宁波市", haishu, 1, 2);
		int rated = shop("海曙精装", "宁波市", haishu, 1, 3);
		insert("INSERT INTO appraise (user_id, company_id, appoint_id, appraise_level, appraise_type) VALUES (1, ?, 1, 5, 1)", rated);
		// The tab starts on a city with no registered companies, hence the empty-list toast and no
		// rows.
		Company c = companyTab();
		assertEquals("此区域还没有服务商登记,请猛戳左上角", toast());
		assertEquals(0, rows(c).size());
		// Filters picked and applied before the city switch do not carry over: once Ningbo is
		// chosen, all four shops are listed.
		pick(c, 0, 1);
		pick(c, 2, 2);
		c.findViewById(R.id.combtn_drawer).performClick();
		settle();

		c.findViewById(R.id.comTitleCity).performClick();
		CityList cities = next(c, CityList.class);
		ListView list = (ListView) cities.findViewById(R.id.city_list);
		// Every entry named Ningbo is clicked; CityList's result code and intent are then passed
		// to the tab with receiveResult, since Robolectric does not deliver activity results by
		// itself.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((CityItem) list.getAdapter().getItem(i)).getName().equals("宁波市")) {
				list.performItemClick(null, i, 0);
			}
		}
		shadowOf(c).receiveResult(new Intent(c, CityList.class), shadowOf(cities).getResultCode(),
				shadowOf(cities).getResultIntent());
		settle();
		assertEquals("宁波市", ((TextView) c.findViewById(R.id.comTitleCity)).getText().toString());
		// The chosen city persists in the comCity preferences under cityname.
		assertEquals("宁波市", c.getSharedPreferences("comCity", Context.MODE_PRIVATE).getString("cityname", ""));
		assertEquals(4, rows(c).size());

		c.findViewById(R.id.comTitleScr).performClick();
		slide(c);
		// The drawer counts as visible only after slide has drawn frames.
		assertTrue(c.drawerLayout.isDrawerVisible(Gravity.RIGHT));
		ExpandableListView filters = (ExpandableListView) c.findViewById(R.id.comExpandableListView);
		// Group 3 now lists the districts of Ningbo, with Haishu at child 1; group 1 offers three
		// choices.
		assertEquals("海曙区", ((Map<?, ?>) filters.getExpandableListAdapter().getChild(3, 1)).get("child"));
		assertEquals(3, filters.getExpandableListAdapter().getChildrenCount(1));
		pick(c, 0, 1);
		pick(c, 1, 2);
		pick(c, 2, 2);
		pick(c, 3, 1);
		// Each pick rewrites its group's label as the group name, a dash and the chosen child.
		assertEquals("服务商类型-装修公司", ((Map<?, ?>) filters.getExpandableListAdapter().getGroup(0)).get("group"));
		assertEquals("服务区域-海曙区", ((Map<?, ?>) filters.getExpandableListAdapter().getGroup(3)).get("group"));
		c.findViewById(R.id.combtn_drawer).performClick();
		slide(c);
		assertFalse(c.drawerLayout.isDrawerVisible(Gravity.RIGHT));
		// Closing the drawer applies the four picks. Of the four shops, the appraised one comes
		// before the other Haishu type-1 shop, although it was inserted after it.
		assertEquals("[海曙精装/宁波市, 甬城装饰/宁波市]", rows(c).toString());
	}

	@Test
	public void companyPageShowsDetailsDepositsAndTheFriendButton() throws Exception {
		int user = owner("zhang", "secret1", "张三");
		int shop = company("haojia", "secret2", "好家装饰", "杭州市");
		logo(shop);
		// deposit_flag "1,0,0" shows the first deposit badge and hides the second; company_qq and
		// founding_time appear in complainText and stopText.
		insert("UPDATE company_info SET deposit_flag = '1,0,0', company_qq = '10001', founding_time = '2012-03-15' "
				+ "WHERE company_id = ?", shop);
		int friend = company("lianjia", "secret3", "链家装饰", "杭州市");
		// The company enters the owner's group with status 2, an accepted friend, so its page must
		// offer the directed bid.
		insert("INSERT INTO group_detail (group_id, company_id, user_id, status) VALUES "
				+ "((SELECT group_id FROM user_group WHERE user_id = ?), ?, ?, 2)", user, friend, user);
		login(1, "zhang", "secret1");
		CompanyDetail d = Robolectric.buildActivity(CompanyDetail.class, new Intent().putExtra("comID", shop)).setup().get();
		settle();
		assertEquals("好家装饰", d.nameText.getText().toString());
		assertEquals("杭州市", d.addressText.getText().toString());
		assertEquals("装修公司", d.typeText.getText().toString());
		assertEquals("13900000000", d.mobileText.getText().toString());
		assertEquals("10001", d.complainText.getText().toString());
		assertEquals("2012-03-15", d.stopText.getText().toString());
		assertNotNull(d.logoImage.getDrawable());
		assertEquals(View.VISIBLE, d.depositImage1.getVisibility());
		assertEquals(View.GONE, d.depositImage2.getVisibility());
		// With no friend row the button offers to add a friend; for the accepted friend it
		// switches to the directed-bid label.
		assertEquals("添加好友", d.changeButton.getText().toString());
		d = Robolectric.buildActivity(CompanyDetail.class, new Intent().putExtra("comID", friend)).setup().get();
		settle();
		assertEquals("定向招标", d.changeButton.getText().toString());
	}
}
