/*
 * Drives the message thread end to end against the test server and database. Messages are seeded
 * straight into communicate_msg, the thread is opened as one side, and the list, detail and send
 * screens are checked both on screen and in the stored rows. Each test calls friends first,
 * because the owner and company ids it sets feed say and every query. A row counts as unread when
 * its content text is painted fake bold. The tests cover paging with a retry after a failed load,
 * pull to refresh, read marks for each side, and leaving a message.
 */
package com.dorvoria.zxyj.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.AppTestCase;

/** The thread of messages between an owner and a company: reading pages, reading one, leaving one. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // keeps the bold flag of the unread rows' paint
public class MessageTest extends AppTestCase {

	/**
	 * Both ids are set by friends(); they stay zero until it runs.
	 */
	private int owner;
	private int company;

	/** 张三 and 好家装饰, each in the other's friend list, as an accepted friend request leaves them. */
	private void friends() throws Exception {
		owner = owner("zhang", "secret1", "张三");
		company("other", "secret3", "别家装饰", "杭州市"); // so that numbered alike, 好家装饰 would share 张三's id
		company = company("builder", "secret2", "好家装饰", "杭州市");
		befriend(owner, company);
	}

	/** A stored, unread message from one side (type 1 owner, 2 company) to the other; its msg_id. */
	private int say(int from, int type, int to, String text) throws Exception {
		return insert("INSERT INTO communicate_msg (user_send_id, user_type, user_receive_id, msg_content) VALUES (?, ?, ?, ?)",
				from, type, to, text);
	}

	/** The rows as the user sees them: "who:content", with a * when the content is bold (unread). */
	private static List<String> rows(MessageActivity m) {
		List<String> rows = new ArrayList<String>();
		// Rows come straight from m.adapter with no convertView, so each one is freshly inflated
		// and the list's extra views are left out.
		for (int i = 0; i < m.adapter.getCount(); i++) {
			View row = m.adapter.getView(i, null, m.listView);
			TextView content = (TextView) row.findViewById(R.id.tv_content);
			rows.add(((TextView) row.findViewById(R.id.tv_title)).getText() + ":" + content.getText()
					+ (content.getPaint().isFakeBoldText() ? "*" : ""));
		}
		return rows;
	}

	private static void tap(MessageActivity m, int row) {
		// The list's own adapter puts one view ahead of the data rows, so data row n sits at
		// position n + 1.
		m.listView.performItemClick(m.listView.getAdapter().getView(row + 1, null, m.listView), row + 1, 0);
	}

	private static void touch(View v, int action, float y) {
		// Down time and event time are equal, x stays at 10 and meta state is 0; only y changes
		// between the calls of a gesture.
		v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0));
	}

	@Test
	public void threadComesInPagesNewestFirstAndRefreshes() throws Exception {
		friends();
		for (int i = 1; i <= 11; i++) {
			say(company, 2, owner, "第" + i + "条");
		}
		say(owner, 1, company, "收到");
		// This message goes to user 99, not the owner, so it must never appear in this thread.
		say(company, 2, 99, "别人的");
		MessageActivity m = chat(1, "zhang", "secret1");
		// Twelve messages belong to this thread, and the first page shows the newest ten: 收到, then
		// 第11条 down to 第3条.
		assertEquals(10, rows(m).size());
		assertEquals("我:收到", rows(m).get(0));
		assertEquals("好家装饰:第11条*", rows(m).get(1));

		// The footer is the list adapter's last position, past the data rows, and clicking it
		// loads the next page.
		View footer = m.listView.getAdapter().getView(m.listView.getAdapter().getCount() - 1, null, m.listView);
		System.setProperty("zxyj.server", "http://127.0.0.1:1"); // a load while the server is out of reach asks again
		footer.performClick();
		settle();
		System.setProperty("zxyj.server", server.url());
		footer.performClick();
		settle();
		// 10 + the remaining two (第2条, 第1条) = 12, so the failed load before this one did not skip
		// a page.
		assertEquals(12, rows(m).size());
		assertEquals("好家装饰:第1条*", rows(m).get(11));
		footer.performClick();
		settle();
		assertEquals("没有更多留言喽", toast());

		say(company, 2, owner, "新的");
		// Dragging down from y 10 to 400 refreshes the list. It goes back to one page of ten with
		// the newest message on top, and the second page is dropped.
		touch(m.listView, MotionEvent.ACTION_DOWN, 10);
		touch(m.listView, MotionEvent.ACTION_MOVE, 400);
		touch(m.listView, MotionEvent.ACTION_UP, 400);
		settle();
		assertEquals(10, rows(m).size());
		assertEquals("好家装饰:新的*", rows(m).get(0));

		m.findViewById(R.id.iv_back).performClick();
		assertTrue(m.isFinishing());
	}

	@Test
	public void companyReadsTheOwnersMessageAndAnswers() throws Exception {
		friends();
		int asked = say(owner, 1, company, "请来量房");
		int mine = say(company, 2, owner, "您好");
		MessageActivity m = chat(2, "builder", "secret2");
		// The company's own message shows as 我 and is never bold; the owner's unread message is
		// bold.
		assertEquals("[我:您好, 张三:请来量房*]", rows(m).toString());

		tap(m, 1);
		MessageDetailActivity detail = next(m, MessageDetailActivity.class);
		assertEquals("请来量房", ((TextView) detail.findViewById(R.id.tv_msgdetail)).getText().toString());
		// Opening the owner's message as the company stores is_read 2. The next line shows that
		// the row loses its bold without a reload.
		assertEquals("2", query("SELECT is_read FROM communicate_msg WHERE msg_id = ?", asked));
		assertEquals("张三:请来量房", rows(m).get(1));
		detail.findViewById(R.id.iv_back).performClick();
		assertTrue(detail.isFinishing());
		// Tapping the company's own message leaves its is_read at 1.
		tap(m, 0);
		settle();
		assertEquals("1", query("SELECT is_read FROM communicate_msg WHERE msg_id = ?", mine));

		m.findViewById(R.id.tv_liuyan).performClick();
		SendMsgActivity send = next(m, SendMsgActivity.class);
		type(send, R.id.et_msg, "明天上午到");
		send.findViewById(R.id.tv_save).performClick();
		// A reply sent from the company's side is stored with user_type 2.
		assertEquals("2", query("SELECT user_type FROM communicate_msg WHERE user_send_id = ? AND user_receive_id = ? "
				+ "AND msg_content = '明天上午到'", company, owner));
	}

	@Test
	public void ownerLeavesAMessageAndTheThreadShowsIt() throws Exception {
		friends();
		MessageActivity m = chat(1, "zhang", "secret1");
		// On an empty thread the screen gives this toast and shows no rows.
		assertEquals("没有找到留言，待会再刷吧", toast());

		m.findViewById(R.id.tv_liuyan).performClick();
		SendMsgActivity send = next(m, SendMsgActivity.class);
		// With empty content the screen refuses to send and stays open.
		send.findViewById(R.id.tv_save).performClick();
		assertEquals("留言内容不能为空", toast());
		type(send, R.id.et_msg, "什么时候方便量房？");
		send.findViewById(R.id.tv_save).performClick();
		assertEquals("留言发送成功", toast());
		assertTrue(send.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
		assertEquals("1", query("SELECT user_type FROM communicate_msg WHERE user_send_id = ? AND user_receive_id = ?",
				owner, company));

		// Handing RESULT_OK back to the thread makes it reload, so the sent message shows up.
		shadowOf(m).receiveResult(new Intent(m, SendMsgActivity.class), Activity.RESULT_OK, null);
		settle();
		assertEquals("[我:什么时候方便量房？]", rows(m).toString());
	}
}
