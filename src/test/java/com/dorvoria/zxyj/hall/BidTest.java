/*
 * Robolectric tests of how a space moves between an owner and companies: bids, friend requests,
 * publishing, picking a bidder, the company's answer, revoking, and the chat's space button. Rows
 * are seeded with SQL, each side is played by switching the logged-in account with login(), and
 * the tests assert the screens' buttons and toasts along with the stored status. As asserted here,
 * publishing turns status 1 into 3, a pick turns 3 into 5, the company's agreement turns 5 into 6,
 * and a refusal returns it to 3. A revoke at 4 gives 2, and a revoke at 6 fails.
 */
package com.dorvoria.zxyj.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.AppTestCase;
import com.dorvoria.zxyj.complaint.SureCorRelationActivity;

/** A space's bidding and cooperation: a company bids or adds the owner, the owner publishes, picks and revokes, the
 * company agrees or refuses, and the chat's space button. */
public class BidTest extends AppTestCase {

	/**
	 * Set by people(); space(), bid() and picked() read them, so people() must run first.
	 */
	private int owner;
	private int company;

	/** 张三 (owner) and 好家装饰 (company); friends, when asked, as an accepted friend request leaves them. */
	private void people(boolean friends) throws Exception {
		owner = owner("zhang", "secret1", "张三");
		company = company("builder", "secret2", "好家装饰", "杭州市");
		if (friends) {
			befriend(owner, company);
		}
	}

	/** 张三's space in 杭州市西湖区 with a status, as the spaces' jobs store it; its house_id. */
	private int space(String name, int status) throws Exception {
		// The area id comes from a SELECT on area, so no row is inserted if 杭州市西湖区 is missing; the
		// id returned is the new house_id.
		return insert("INSERT INTO house_info (user_id, house_name, area_id, address_detail, decorate_type, company_type, "
				+ "status) SELECT ?, ?, area_id, '文一路1号', '2', '110', ? FROM area WHERE city_name = '杭州市' AND "
				+ "area_name = '西湖区'", owner, name, status);
	}

	private void bid(int house, int company, int sendType, int bidStatus) throws Exception {
		// The bid's user_id is always this test's owner.
		insert("INSERT INTO bid_send (house_id, company_id, user_id, send_type, bid_status) VALUES (?, ?, ?, ?, ?)",
				house, company, owner, sendType, bidStatus);
	}

	/** The picked state a pick leaves: the space 5, the appointment, the cooperation request; the request's msg_id. */
	private int picked(int house) throws Exception {
		// insert() also runs the UPDATE; only the last call's value, the id of the type-5 message,
		// is returned.
		insert("UPDATE house_info SET status = 5 WHERE house_id = ?", house);
		insert("INSERT INTO appointment (house_id, user_id, company_id) VALUES (?, ?, ?)", house, owner, company);
		return insert("INSERT INTO msg_info (user_send_id, user_type, user_receive_id, msg_title, msg_type, house_id) "
				+ "VALUES (?, 1, ?, '合作请求', 5, ?)", owner, company, house);
	}

	private static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void pickItem(int which) throws Exception {
		// Clicks an item by its index in the most recent alert dialog's list.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		settle();
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	private String status(int house) throws Exception {
		return query("SELECT status FROM house_info WHERE house_id = ?", house);
	}

	/** The company's 合作消息 tab of the notification centre (opened from the friend list's title), with its intent. */
	private static ToolTipDetailActivity cooperationMessages() throws Exception {
		FriendList list = friendList(2, "builder", "secret2");
		list.findViewById(R.id.TitleMsg).performClick();
		ToolTipActivity tips = next(list, ToolTipActivity.class);
		// The 合作消息 tab is built directly with tiptype 2, using the notification screen as the
		// intent's context.
		ToolTipDetailActivity detail = Robolectric.buildActivity(ToolTipDetailActivity.class,
				new Intent(tips, ToolTipDetailActivity.class).putExtra("tiptype", 2)).setup().get();
		settle();
		return detail;
	}

	private static void tapFirst(ToolTipDetailActivity tips) throws Exception {
		// Clicks list position 1 with the view the adapter builds for it, and id 0.
		tips.tipListView.performItemClick(tips.tipListView.getAdapter().getView(1, null, tips.tipListView), 1, 0);
		settle();
	}

	@Test
	public void companyBidsOnAFriendsOpenSpace() throws Exception {
		people(true);
		int house = space("西湖边的家", 3);
		login(2, "builder", "secret2");
		HomeDetailNewActivity detail = detail(house, 1);
		assertEquals("应标", text(detail.changeButton));

		detail.changeButton.performClick();
		settle();
		assertEquals("请求已发送，请关注空间状态，等待客户选择", toast());
		// The bid is stored as send_type 1 with bid_status 2, and the owner receives a type-10
		// message.
		assertEquals("1,2", query("SELECT send_type || ',' || bid_status FROM bid_send WHERE house_id = ? AND company_id = ?",
				house, company));
		assertEquals("好家装饰向您的装修空间西湖边的家发起应标请求",
				query("SELECT msg_content FROM msg_info WHERE msg_type = 10 AND user_receive_id = ?", owner));
		assertEquals(View.INVISIBLE, detail.changeButton.getVisibility());
	}

	@Test
	public void companyNotYetAFriendAddsTheOwnerWithABid() throws Exception {
		people(false);
		int house = space("西湖边的家", 3);
		login(2, "builder", "secret2");
		HomeDetailNewActivity detail = detail(house, 1);
		// Not yet friends, so the company is offered to add the owner first.
		assertEquals("添加好友", text(detail.changeButton));

		detail.changeButton.performClick();
		// The owner's only group, 我的客户, is the one choice.
		assertEquals("[我的客户]", Arrays.toString(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()));
		pickItem(0);
		assertEquals("添加成功并发送应标请求，请等待对方确认", toast());
		assertEquals("1", query("SELECT status FROM client_detail WHERE company_id = ? AND user_id = ?", company, owner));
		assertEquals("1", query("SELECT bid_status FROM bid_send WHERE house_id = ? AND company_id = ?", house, company));
		// Adding produces a friend message (type 1) and then a bid message (type 10), and the bid
		// waits with bid_status 1.
		assertEquals("1,10", query("SELECT GROUP_CONCAT(msg_type ORDER BY msg_id) FROM msg_info WHERE user_receive_id = ?",
				owner));
		assertEquals("对方确认好友中", text(detail.changeButton));
		detail.changeButton.performClick();
		assertEquals("请等待对方添加您为好友", toast());

		// the owner has asked another company: it is pointed to its friend messages
		int team = company("team", "secret3", "好家二队", "杭州市");
		// Puts a second company in the owner's group with status 1, as the owner's own friend
		// request would.
		insert("INSERT INTO group_detail (group_id, company_id, company_name, user_id, status) "
				+ "SELECT group_id, ?, '好家二队', user_id, 1 FROM user_group WHERE user_id = ?", team, owner);
		login(2, "team", "secret3");
		detail = detail(house, 1);
		detail.changeButton.performClick();
		assertEquals("对方已经请求添加您为好友，请在好友消息中继续处理", toast());
	}

	@Test
	public void ownerPublishesASpaceAndItShowsInTheHall() throws Exception {
		people(false);
		int house = space("西湖边的家", 1);
		login(1, "zhang", "secret1");
		// Opened as the owner (second argument 2), on a space that is still private (status 1).
		HomeDetailNewActivity detail = detail(house, 2);
		assertEquals("未公开", text(detail.startView));
		assertEquals("公开招标", text(detail.changeButton));

		detail.changeButton.performClick();
		assertEquals("您确定公开招标装修空间吗？", shadowOf(dialog()).getMessage().toString());
		yes();
		assertEquals("该空间已经公开招标，可以在装修空间中找到", toast());
		assertEquals("3", status(house));
		assertEquals("公开", text(detail.startView));
		// Once published, the confirm button becomes visible.
		assertEquals(View.VISIBLE, detail.confirmButton.getVisibility());

		login(2, "builder", "secret2");
		Home hall = Robolectric.buildActivity(Home.class).setup().get();
		settle();
		// The company's hall lists the published space first.
		assertEquals("西湖边的家", ((HouseInfo) hall.adapter.getItem(0)).getHouseName());
	}

	@Test
	public void ownerPicksABidderAndTheCompanyAgrees() throws Exception {
		people(true);
		int house = space("西湖边的家", 3);
		bid(house, company, 1, 2);
		bid(house, company("team", "secret3", "好家二队", "杭州市"), 1, 1);
		login(1, "zhang", "secret1");
		HomeDetailNewActivity detail = detail(house, 2);
		assertEquals("确认合作", text(detail.confirmButton));

		detail.confirmButton.performClick();
		SureCorRelationActivity pick = next(detail, SureCorRelationActivity.class);
		ListView bidders = pick.findViewById(R.id.lv_fws);
		// Only the bid with bid_status 2 is listed; 好家二队's bid has status 1.
		assertEquals(1, bidders.getAdapter().getCount());
		assertEquals("好家装饰", text(bidders.getChildAt(0).findViewById(R.id.tv_item)));
		pick.findViewById(R.id.tv_save).performClick();
		assertEquals("请先选择合作的服务商", toast());
		bidders.getChildAt(0).performClick();
		pick.findViewById(R.id.tv_save).performClick();
		assertEquals("确认合作成功，等待服务商确认", toast());
		assertTrue(pick.isFinishing());
		assertEquals("5", status(house));
		assertEquals(String.valueOf(company), query("SELECT company_id FROM appointment WHERE house_id = ?", house));
		// Returns the picker's result by hand, with an intent of the picker's class and no data.
		shadowOf(detail).receiveResult(new Intent(detail, SureCorRelationActivity.class), Activity.RESULT_OK, null);
		settle();
		assertEquals("等待确认合作", text(detail.startView));
		assertEquals("撤销合作", text(detail.confirmButton));

		// the company sees it picked, and agrees in 合作消息; once only
		login(2, "builder", "secret2");
		HomeDetailNewActivity seen = detail(house, 1);
		// Once picked, the company is told to confirm in its 合作消息.
		assertEquals("该装修客户已经选择您为合作服务商，请进入好友->消息->合作消息中进行确认", text(seen.tipView));
		ToolTipDetailActivity tips = cooperationMessages();
		tapFirst(tips);
		assertEquals("张三 向您发送合作请求", shadowOf(dialog()).getMessage().toString());
		yes();
		assertEquals("确认合作成功", toast());
		assertEquals("6", status(house));
		// Tapping the same message again and agreeing again is refused, and the status stays 6.
		tapFirst(tips);
		yes();
		assertEquals("该消息已经处理", toast());
		assertEquals("上传合同", text(detail(house, 1).changeButton));
	}

	@Test
	public void contractUploadWithoutAReplyStaysOnTheSpace() throws Exception {
		people(true);
		int house = space("西湖边的家", 3);
		picked(house);
		insert("UPDATE house_info SET status = 6 WHERE house_id = ?", house);
		login(2, "builder", "secret2");
		HomeDetailNewActivity detail = detail(house, 1);
		assertEquals("上传合同", text(detail.changeButton));
		// With the server stopped, the upload attempt shows this refusal and the detail screen
		// stays open.
		server.stop();
		detail.changeButton.performClick();
		settle();
		assertEquals("你们之间没有合作关系，不能上传合同", toast());
		assertFalse(detail.isFinishing());
	}

	@Test
	public void companyRefusesTheCooperationAndTheSpaceIsOpenAgain() throws Exception {
		people(true);
		int house = space("西湖边的家", 3);
		bid(house, company, 1, 2);
		int request = picked(house);
		ToolTipDetailActivity tips = cooperationMessages();
		tapFirst(tips);
		dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();
		assertEquals("您已经拒绝该装修客户的合作请求", toast());
		assertEquals("3", status(house));
		// Refusing deletes the appointment and marks the request message with is_read 3.
		assertNull(query("SELECT appoint_id FROM appointment WHERE house_id = ?", house));
		assertEquals("3", query("SELECT is_read FROM msg_info WHERE msg_id = ?", request));
	}

	@Test
	public void ownerRevokesTheCooperationUntilTheCompanyAgrees() throws Exception {
		people(true);
		int house = space("西湖边的家", 2);
		bid(house, company, 2, 2);
		picked(house);
		login(1, "zhang", "secret1");
		HomeDetailNewActivity detail = detail(house, 2);
		// The status is changed after the screen opened, so the revoke is attempted against status
		// 6 and refused.
		insert("UPDATE house_info SET status = 6 WHERE house_id = ?", house);
		detail.confirmButton.performClick();
		assertEquals("撤销合作失败", toast());

		insert("UPDATE house_info SET status = 4 WHERE house_id = ?", house); // picked from 定向公开 (2)
		detail.confirmButton.performClick();
		settle();
		assertEquals("撤销合作成功", toast());
		assertEquals("2", status(house));
		assertNull(query("SELECT appoint_id FROM appointment WHERE house_id = ?", house));
		// After a successful revoke the button offers 确认合作 again.
		assertEquals("确认合作", text(detail.confirmButton));
	}

	@Test
	public void chatSpaceButtonOpensOwnersSpaceToTheCompanyWhoThenSeesIt() throws Exception {
		people(true);
		int open = space("西湖边的家", 1);
		int bidOn = space("滨江的家", 3);
		bid(bidOn, company, 1, 2);
		space("拱墅的家", 1);
		MessageActivity chat = chat(1, "zhang", "secret1");
		chat.findViewById(R.id.tv_gkkj).performClick();
		// The owner's chat lists all three spaces, whether private or open.
		assertEquals("[西湖边的家, 滨江的家, 拱墅的家]",
				Arrays.toString(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()));
		pickItem(0);
		assertEquals("确定向好家装饰公开西湖边的家", shadowOf(dialog()).getMessage().toString());
		yes();
		assertEquals("方案已指定发送", toast());
		assertEquals("2", status(open));
		// Publishing to this company stores a bid with send_type 2 and bid_status 2, and the
		// space's status becomes 2.
		assertEquals("2,2", query("SELECT send_type || ',' || bid_status FROM bid_send WHERE house_id = ?", open));
		chat.findViewById(R.id.tv_gkkj).performClick();
		pickItem(1);
		yes();
		// 滨江的家 already has this company's bid, so it cannot be published to the company again.
		assertEquals("该服务商已经应标该空间", toast());

		chat = chat(2, "builder", "secret2");
		chat.findViewById(R.id.tv_gkkj).performClick();
		// The company's list holds only the space just published to it and the one it bid on; 拱墅的家
		// is still private with no bid, so it is left out.
		assertEquals("[西湖边的家, 滨江的家]", Arrays.toString(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()));
		pickItem(0);
		HomeDetailNewActivity detail = next(chat, HomeDetailNewActivity.class);
		assertEquals("西湖边的家", text(detail.nameView));
		assertEquals("定向公开", text(detail.startView));
	}
}
