/*
 * Robolectric tests of the friend button on a company's page and of the friend list tab. They
 * cover an owner sending a friend request into a chosen group, the daily request limit, the
 * refusal shown to a company user, opening a space to an accepted friend company, and opening a
 * chat from either side's friend list. Each test seeds rows directly with insert and logs in as an
 * owner (login type 1) or a company (type 2). It then builds the activity and calls settle after
 * every action before checking toasts, views and rows read back with query.
 */
package com.dorvoria.zxyj.hall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.AppTestCase;

public class CompanyFriendTest extends AppTestCase {

	/** The company's page as the company list opens it. */
	private static CompanyDetail detail(int companyId) throws Exception {
		// The company id travels as the comID extra, the same extra the companies list puts on the
		// intent it starts; settle after setup lets the page finish loading before the caller
		// reads the button.
		CompanyDetail d = Robolectric.buildActivity(CompanyDetail.class, new Intent().putExtra("comID", companyId)).setup().get();
		settle();
		return d;
	}

	private static void press(CompanyDetail d) throws Exception {
		// One press can lead three ways, depending on the stored friendship: a group-choice
		// dialog, a toast, or the directed-bid dialog. Settle lets that outcome appear.
		d.changeButton.performClick();
		settle();
	}

	/** Taps an item of the dialog just shown, after checking its title. */
	private static String choose(String title, int item) throws Exception {
		// The title check makes the test fail when another dialog came up, for example the bid
		// dialog instead of the group list; the label is read before the click so it can be
		// returned.
		ShadowAlertDialog dialog = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
		assertEquals(title, dialog.getTitle().toString());
		String label = dialog.getItems()[item].toString();
		dialog.clickOnItem(item);
		settle();
		return label;
	}

	/** A friend record of an owner's first group. */
	private void friends(int user, int company, int status) throws Exception {
		// The subquery takes the smallest group_id of the user's user_group rows, so the record
		// lands in the owner's first group. In these tests status 1 is a request still waiting and
		// 2 an accepted friend.
		insert("INSERT INTO group_detail (group_id, company_id, user_id, status) VALUES "
				+ "((SELECT MIN(group_id) FROM user_group WHERE user_id = ?), ?, ?, ?)", user, company, user, status);
	}

	@Test
	public void ownerAsksACompanyToBeFriends() throws Exception {
		int user = owner("zhang", "secret1", "张三");
		int shop = company("haojia", "secret2", "好家装饰", "杭州市");
		login(1, "zhang", "secret1");
		CompanyDetail d = detail(shop);
		press(d);
		assertEquals("我的好友", choose("请选择组别", 0));
		assertEquals("添加成功，请等待对方确认", toast());
		assertEquals("定向招标", d.changeButton.getText().toString());
		// Concatenating status and company name packs both checks into one query: the request row
		// must be pending (1) and carry the company's name.
		assertEquals("1 好家装饰", query("SELECT d.status || ' ' || d.company_name FROM group_detail d JOIN user_group g "
				+ "ON g.group_id = d.group_id WHERE g.user_id = ? AND d.company_id = ?", user, shop));
		// The request also leaves a message for the company, sent with user_type 1 (owner) and
		// msg_type 2, with a fixed title and text.
		assertEquals("好友请求 我有房子要装修，想与您合作", query("SELECT msg_title || ' ' || msg_content FROM msg_info "
				+ "WHERE user_send_id = ? AND user_type = 1 AND user_receive_id = ? AND msg_type = 2", user, shop));
		// The label has already switched, but the stored status is still 1, so a second press only
		// reports that confirmation is pending.
		press(d);
		assertEquals("等待对方确认添加好友中...", toast());
	}

	@Test
	public void friendRequestsAreLimitedPerDayAndRefusedToCompanies() throws Exception {
		int user = owner("zhang", "secret1", "张三");
		int shop = company("haojia", "secret2", "好家装饰", "杭州市");
		int other = company("lianjia", "secret3", "链家装饰", "杭州市");
		// Nine requests to company ids 101 to 109 are inserted without a create_time, plus one
		// dated a day back; with these, shop's request still succeeds and other's is refused with
		// no row written.
		for (int i = 1; i <= 9; i++) {
			friends(user, 100 + i, 1);
		}
		insert("INSERT INTO group_detail (group_id, company_id, user_id, status, create_time) "
				+ "VALUES (0, 99, ?, 2, DATEADD('DAY', -1, CURRENT_TIMESTAMP))", user);
		login(1, "zhang", "secret1");
		press(detail(shop));
		choose("请选择组别", 0);
		assertEquals("添加成功，请等待对方确认", toast());
		press(detail(other));
		assertEquals("您今天已经达到最大添加好友次数", toast());
		assertEquals("0", query("SELECT COUNT(*) FROM group_detail WHERE company_id = ?", other));

		// For a company login the press ends in a refusing toast, with no group dialog to answer.
		login(2, "lianjia", "secret3");
		press(detail(shop));
		assertEquals("当前版本，服包商不能添加服务商为好友", toast());
	}

	@Test
	public void ownerOpensASpaceToAFriendCompany() throws Exception {
		int user = owner("zhang", "secret1", "张三");
		int shop = company("haojia", "secret2", "好家装饰", "杭州市");
		friends(user, shop, 2);
		// With an accepted friend (status 2) and one space of status 1, the page opens on the
		// directed-bid button and the dialog lists that space.
		int house = insert("INSERT INTO house_info (user_id, house_name, status) VALUES (?, '西湖的家', 1)", user);
		login(1, "zhang", "secret1");
		CompanyDetail d = detail(shop);
		assertEquals("定向招标", d.changeButton.getText().toString());
		press(d);
		assertEquals("西湖的家", choose("确定向好家装饰定向招标", 0));
		assertEquals("方案已指定发送", toast());
		// Choosing the space writes one bid_send row with send_type 2, bid_status 2 and the
		// owner's id, moves the space to status 2, and leaves a msg_type 10 message to the company
		// naming the space.
		assertEquals("2 2 " + user, query("SELECT send_type || ' ' || bid_status || ' ' || user_id FROM bid_send "
				+ "WHERE house_id = ? AND company_id = ?", house, shop));
		assertEquals("2", query("SELECT status FROM house_info WHERE house_id = ?", house));
		assertEquals("张三的装修空间西湖的家对您公开", query("SELECT msg_content FROM msg_info WHERE user_receive_id = ? "
				+ "AND msg_type = 10 AND house_id = ?", shop, house));
		// Offering the same space again is refused by a toast, and bid_send still holds a single
		// row.
		press(d);
		choose("确定向好家装饰定向招标", 0);
		assertEquals("已经向该服务商公开该房子,请忽重复发送", toast());
		assertEquals("1", query("SELECT COUNT(*) FROM bid_send"));

		// A second owner who is a friend but owns no space gets a toast pointing to space creation
		// instead of the space list.
		friends(owner("li", "secret4", "李四"), shop, 2);
		login(1, "li", "secret4");
		press(detail(shop));
		assertEquals("请先在'我的'->'装修空间'中创建空间", toast());
	}

	/** The 好友 tab, as MainHost opens it; its first group's label and members, as shown. */
	private static FriendList friendTab(String group, String... members) throws Exception {
		// Group 0's header and each of its child rows are checked in order. Then the group is
		// expanded and its first child clicked; the packed child position is turned into a flat
		// one because performItemClick counts group headers too.
		FriendList list = Robolectric.buildActivity(FriendList.class, new Intent()).setup().get();
		settle();
		ExpandableListView view = (ExpandableListView) list.findViewById(R.id.friendListView);
		ExpandableListAdapter adapter = view.getExpandableListAdapter();
		assertEquals(group, ((TextView) adapter.getGroupView(0, true, null, view)).getText().toString());
		assertEquals(members.length, adapter.getChildrenCount(0));
		for (int i = 0; i < members.length; i++) {
			assertEquals(members[i], ((TextView) adapter.getChildView(0, i, false, null, view)).getText().toString());
		}
		view.expandGroup(0);
		view.performItemClick(null, view.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
		return list;
	}

	private static void assertChat(FriendList list, int type, String userName, int userId, int companyId,
			String companyName) throws Exception {
		// Ids arrive as string extras, hence String.valueOf; a missing type would read as 0 and
		// fail the check.
		Intent chat = shadowOf(list).getNextStartedActivity();
		assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(type, chat.getIntExtra("type", 0));
		assertEquals(userName, chat.getStringExtra("userName"));
		assertEquals(String.valueOf(userId), chat.getStringExtra("userID"));
		assertEquals(String.valueOf(companyId), chat.getStringExtra("companyID"));
		assertEquals(companyName, chat.getStringExtra("companyName"));
	}

	@Test
	public void friendListShowsAcceptedFriendsAndOpensTheirChat() throws Exception {
		int user = owner("zhang", "secret1", "张三");
		int shop = company("haojia", "secret2", "好家装饰", "杭州市");
		friends(user, shop, 2);
		friends(user, company("lianjia", "secret3", "链家装饰", "杭州市"), 1);
		// The client_detail row of status 2 puts the owner into the company's client group, so the
		// company side has a friend to show.
		insert("INSERT INTO client_detail (client_group_id, company_id, user_id, status) VALUES "
				+ "((SELECT client_group_id FROM client_group WHERE company_id = ?), ?, ?, 2)", shop, shop, user);
		login(1, "zhang", "secret1");
		// The owner's list holds only the status-2 company, not the pending one, and opens a chat
		// of type 1; the company sees the owner among its clients and gets type 2, with the same
		// user and company extras both ways.
		assertChat(friendTab("我的好友", "好家装饰"), 1, "张三", user, shop, "好家装饰");
		login(2, "haojia", "secret2");
		assertChat(friendTab("我的客户", "张三"), 2, "张三", user, shop, "好家装饰");
	}
}
