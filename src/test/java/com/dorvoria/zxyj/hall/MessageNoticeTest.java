/*
 * Each test first calls people to create one owner and one company. It then seeds msg_info and
 * friend rows as the app's request and accept paths store them, and opens the centre's lists as
 * ToolTipDetailActivity with a tiptype extra: 5 for friend requests, 2 for the cooperation tab and
 * 10 for system messages. Rows are read back as title, content, attachment and process joined by
 * bars, with a star when the content is drawn bold, as unanswered requests are. Answering goes
 * through the row's dialog, then, when accepting, the group dialog. Afterwards the database is
 * checked for the status changes and the reply message.
 */
package com.dorvoria.zxyj.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.AppTestCase;

/** The notification centre: its three lists, and accepting or refusing a friend request. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // keeps the bold flag of the pending rows' paint
public class MessageNoticeTest extends AppTestCase {

	/**
	 * Filled by people, which each test calls first; before that both ids are 0.
	 */
	private int owner;
	private int company;

	private void people() throws Exception {
		owner = owner("zhang", "secret1", "张三");
		company = company("builder", "secret2", "好家装饰", "杭州市");
	}

	/** A notification as insertMsg stores it (sender type 1 owner, 2 company), new; its msg_id. */
	private int notice(int from, int type, int to, String title, int msgType, String content, int house) throws Exception {
		// from and to are account ids and type tells which kind of account sent it; house is 0
		// when no space is concerned.
		return insert("INSERT INTO msg_info (user_send_id, user_type, user_receive_id, msg_title, msg_type, msg_content, "
				+ "house_id) VALUES (?, ?, ?, ?, ?, ?, ?)", from, type, to, title, msgType, content, house);
	}

	/** The company asked the owner to be friends, as FriendGroupClickListener stores it. */
	private void companyAsks() throws Exception {
		// The pending request (status 1) goes into the company's client group, found by
		// company_id; the message is msg_type 1 from a company (type 2) with empty content.
		insert("INSERT INTO client_detail (client_group_id, user_id, user_name, company_id, status) "
				+ "SELECT client_group_id, ?, '张三', company_id, 1 FROM client_group WHERE company_id = ?", owner, company);
		notice(company, 2, owner, "好友请求", 1, "", 0);
	}

	/** The owner asked the company to be friends, as FriendRequestDialogListener stores it. */
	private void ownerAsks() throws Exception {
		// The pending request (status 1) goes into the owner's group; the message is msg_type 2
		// from an owner, and its text is what the company's list shows as the attachment.
		insert("INSERT INTO group_detail (group_id, company_id, company_name, user_id, status) "
				+ "SELECT group_id, ?, '好家装饰', user_id, 1 FROM user_group WHERE user_id = ?", company, owner);
		notice(owner, 1, company, "好友请求", 2, "我有房子要装修，想与您合作", 0);
	}

	private static List<Object> friends(FriendList list) {
		List<Object> names = new ArrayList<Object>();
		// Reads group 0, the default group, straight from the adapter's maps, where each friend's
		// label sits under "child".
		for (int i = 0; i < list.adapter.getChildrenCount(0); i++) {
			names.add(((Map<?, ?>) list.adapter.getChild(0, i)).get("child"));
		}
		return names;
	}

	/** One list of the centre, with the intent ToolTipActivity gives its tab. */
	private static ToolTipDetailActivity tab(Activity centre, int tiptype) throws Exception {
		ToolTipDetailActivity tab = Robolectric.buildActivity(ToolTipDetailActivity.class,
				new Intent(centre, ToolTipDetailActivity.class).putExtra("tiptype", tiptype)).setup().get();
		settle();
		return tab;
	}

	/** The owner's (or company's) friend requests: the centre opened from the friend list's title. */
	private static ToolTipDetailActivity requests(FriendList list) throws Exception {
		// Opens the centre from the title's message icon and builds its friend-request list
		// (tiptype 5).
		list.findViewById(R.id.TitleMsg).performClick();
		return tab(next(list, ToolTipActivity.class), 5);
	}

	/** The rows as the user sees them: "title|content|attachment|process", with a * when the content is bold. */
	private static List<String> rows(ToolTipDetailActivity tab) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < tab.adapter.getCount(); i++) {
			View row = tab.adapter.getView(i, null, tab.tipListView);
			TextView content = (TextView) row.findViewById(R.id.tv_content);
			// isFakeBoldText reports the flag only under the native graphics mode set on the
			// class.
			rows.add(text(row, R.id.tv_title) + "|" + content.getText() + "|" + text(row, R.id.tv_fujia) + "|"
					+ text(row, R.id.tv_process) + (content.getPaint().isFakeBoldText() ? "*" : ""));
		}
		return rows;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Taps a row and answers its dialog (BUTTON_POSITIVE 同意, BUTTON_NEGATIVE 拒绝); the dialog's message. */
	private static String answer(ToolTipDetailActivity tab, int row, int button) throws Exception {
		ListAdapter a = tab.tipListView.getAdapter();
		// row + 1 turns the data index into the list position, because list positions run one
		// ahead of the data; the latest alert dialog is the one this tap opened.
		tab.tipListView.performItemClick(a.getView(row + 1, null, tab.tipListView), row + 1, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		settle();
		return shadowOf(dialog).getMessage().toString();
	}

	/** Puts the new friend in the first group offered (checked to be the default group). */
	private static void chooseGroup(String group) throws Exception {
		// Only accepting opens this group dialog. Item 0 must be the default group, and choosing
		// it ends with the success toast.
		AlertDialog groups = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(group, shadowOf(groups).getItems()[0]);
		shadowOf(groups).clickOnItem(0);
		settle();
		assertEquals("添加成功", toast());
	}

	private static void loadMore(ToolTipDetailActivity tab) throws Exception {
		ListAdapter a = tab.tipListView.getAdapter();
		// The last position is the footer; clicking its view loads the next page.
		a.getView(a.getCount() - 1, null, tab.tipListView).performClick();
		settle();
	}

	/** Closes the centre with its back icon and hands its result to the friend list, as Android does. */
	private static void back(ToolTipActivity centre, FriendList list) throws Exception {
		centre.findViewById(R.id.iv_back).performClick();
		assertTrue(centre.isFinishing());
		// The result intent is null, so only the result code reaches FriendList; the friend checks
		// after back show that it reloads on that result.
		shadowOf(list).receiveResult(new Intent(list, ToolTipActivity.class), shadowOf(centre).getResultCode(), null);
		settle();
	}

	@Test
	public void centreListsFriendCooperationAndSystemMessagesAndBackReloadsFriends() throws Exception {
		people();
		// Messages to the owner: an accept notice (msg_type 14) from another company, a request
		// from the company, a request to a different receiver that must not appear, and 12 system
		// messages (msg_type 10) about the owner's space.
		int other = company("other", "p", "另一家", "杭州市");
		int house = insert("INSERT INTO house_info (user_id, house_name, address_detail) VALUES (?, '西湖小区', '文三路1号')", owner);
		notice(other, 2, owner, "同意消息", 14, "另一家同意加您为好友！", 0);
		notice(company, 2, owner, "好友请求", 1, "", 0);
		notice(company, 2, owner + 100, "好友请求", 1, "", 0);
		for (int i = 1; i <= 12; i++) {
			notice(company, 2, owner, "应标请求", 10, "好家装饰向您的装修空间西湖小区发起应标请求" + i, house);
		}
		FriendList list = friendList(1, "zhang", "secret1");
		assertEquals(0, friends(list).size());
		list.findViewById(R.id.TitleMsg).performClick();
		ToolTipActivity centre = next(list, ToolTipActivity.class);

		ToolTipDetailActivity requests = tab(centre, 5);
		// The pending request comes first, in bold with an empty process column, and the accept
		// notice second, not bold; both content columns join the sender's name and the title
		// rather than the stored text.
		assertEquals("[好友请求|好家装饰 向您发送了好友请求||*, 同意消息|另一家 同意消息||]", rows(requests).toString());
		View row = requests.adapter.getView(0, null, requests.tipListView);
		assertTrue(text(row, R.id.tv_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

		centre.findViewById(R.id.main_tab_hz).performClick();
		assertEquals("hztip", centre.getTabHost().getCurrentTabTag());
		tab(centre, 2);
		// The cooperation list has no messages, so opening it only raises the empty toast.
		assertEquals("没有消息，待会再刷吧", toast());

		centre.findViewById(R.id.main_tab_xt).performClick();
		assertEquals("xttip", centre.getTabHost().getCurrentTabTag());
		ToolTipDetailActivity system = tab(centre, 10);
		// System messages come 10 at a time, newest first (number 12 on top); the attachment names
		// the space with its address in parentheses.
		assertEquals(10, rows(system).size());
		assertEquals("应标请求|好家装饰向您的装修空间西湖小区发起应标请求12|西湖小区(文三路1号)|", rows(system).get(0));
		System.setProperty("zxyj.server", "http://127.0.0.1:1"); // a load while the server is out of reach asks again
		loadMore(system);
		System.setProperty("zxyj.server", server.url());
		// The retry brings the last two; one more load reports that nothing is left and keeps 12
		// rows.
		loadMore(system);
		assertEquals(12, rows(system).size());
		loadMore(system);
		assertEquals("没有更多消息喽", toast());
		assertEquals(12, rows(system).size());

		// An accepted friendship added while the centre is open shows in the friend list only
		// after back makes it reload.
		insert("INSERT INTO group_detail (group_id, company_id, company_name, user_id, status) "
				+ "SELECT group_id, ?, '好家装饰', user_id, 2 FROM user_group WHERE user_id = ?", company, owner);
		back(centre, list);
		assertEquals("[好家装饰]", friends(list).toString());
	}

	@Test
	public void ownerAcceptsACompanysRequestAndTheyBecomeFriends() throws Exception {
		people();
		companyAsks();
		int house = insert("INSERT INTO house_info (user_id, house_name) VALUES (?, '西湖小区')", owner);
		// A pending bid (bid_status 1) from the company for the owner's space, which accepting
		// must move on.
		insert("INSERT INTO bid_send (house_id, company_id, user_id, send_type, bid_status) VALUES (?, ?, ?, 1, 1)",
				house, company, owner);
		FriendList list = friendList(1, "zhang", "secret1");
		list.findViewById(R.id.TitleMsg).performClick();
		ToolTipActivity centre = next(list, ToolTipActivity.class);
		ToolTipDetailActivity requests = tab(centre, 5);
		// The dialog's message repeats the row's content.
		assertEquals("好家装饰 向您发送了好友请求", answer(requests, 0, DialogInterface.BUTTON_POSITIVE));
		chooseGroup("我的好友");
		// The row loses its bold and shows the accepted label in the process column.
		assertEquals("[好友请求|好家装饰 向您发送了好友请求||已同意]", rows(requests).toString());

		// Accepting marks the request read (is_read 2), sets the client_detail row to 2, moves the
		// pending bid to bid_status 2, and sends a msg_type 14 notice from the owner to the
		// company.
		assertEquals("2", query("SELECT is_read FROM msg_info WHERE msg_type = 1"));
		assertEquals("2", query("SELECT status FROM client_detail WHERE user_id = ? AND company_id = ?", owner, company));
		assertEquals("2", query("SELECT bid_status FROM bid_send WHERE house_id = ?", house));
		assertEquals("张三同意加您为好友！", query("SELECT msg_content FROM msg_info WHERE msg_type = 14 AND user_type = 1 "
				+ "AND user_send_id = ? AND user_receive_id = ?", owner, company));
		back(centre, list);
		assertEquals("[好家装饰]", friends(list).toString());
		// Both sides now list each other.
		assertEquals("[张三]", friends(friendList(2, "builder", "secret2")).toString());
	}

	@Test
	public void companyAcceptsAnOwnersRequestAndTheyBecomeFriends() throws Exception {
		people();
		ownerAsks();
		FriendList list = friendList(2, "builder", "secret2");
		ToolTipDetailActivity requests = requests(list);
		assertEquals("[好友请求|张三 向您发送了好友请求|我有房子要装修，想与您合作|*]", rows(requests).toString());
		answer(requests, 0, DialogInterface.BUTTON_POSITIVE);
		chooseGroup("我的客户");

		// The company's acceptance writes the owner into client_detail with status 2 and a name,
		// and sets the owner's group_detail row to 2.
		assertEquals("张三", query("SELECT user_name FROM client_detail WHERE status = 2 AND user_id = ? AND company_id = ?",
				owner, company));
		assertEquals("2", query("SELECT status FROM group_detail WHERE user_id = ? AND company_id = ?", owner, company));
		assertEquals("好家装饰同意加您为好友！", query("SELECT msg_content FROM msg_info WHERE msg_type = 14 AND user_type = 2 "
				+ "AND user_send_id = ? AND user_receive_id = ?", company, owner));
		assertEquals("[张三]", friends(friendList(2, "builder", "secret2")).toString());
		assertEquals("[好家装饰]", friends(friendList(1, "zhang", "secret1")).toString());
	}

	@Test
	public void refusedRequestsStayRefusedAndMakeNoFriends() throws Exception {
		people();
		companyAsks();
		ToolTipDetailActivity requests = requests(friendList(1, "zhang", "secret1"));
		answer(requests, 0, DialogInterface.BUTTON_NEGATIVE);
		// The refused label survives a list refresh, so it comes from stored data, not only from
		// the row drawn after the tap.
		assertEquals("[好友请求|好家装饰 向您发送了好友请求||已拒绝]", rows(requests).toString());
		requests.tipListView.refresh();
		settle();
		assertEquals("[好友请求|好家装饰 向您发送了好友请求||已拒绝]", rows(requests).toString());
		// No status is left for the pair in client_detail, where the pending request had status 1,
		// and no group_detail row was made.
		assertNull(query("SELECT status FROM client_detail WHERE user_id = ? AND company_id = ?", owner, company));
		assertNull(query("SELECT status FROM group_detail WHERE user_id = ? AND company_id = ?", owner, company));

		ownerAsks();
		requests = requests(friendList(2, "builder", "secret2"));
		// The company's list also shows the owner's earlier refusal as a notice, after the new
		// pending request.
		assertEquals("[好友请求|张三 向您发送了好友请求|我有房子要装修，想与您合作|*, 拒绝消息|张三 拒绝消息||]",
				rows(requests).toString());
		answer(requests, 0, DialogInterface.BUTTON_NEGATIVE);
		assertEquals("已拒绝", rows(requests).get(0).split("\\|")[3]);
		assertNull(query("SELECT status FROM group_detail WHERE user_id = ? AND company_id = ?", owner, company));
		// The company's refusal makes no group_detail status and sends a msg_type 14 notice from
		// the company, the only one sent by a company in this test.
		assertEquals("好家装饰拒绝加您为好友！", query("SELECT msg_content FROM msg_info WHERE msg_type = 14 AND user_type = 2"));
	}
}
