/*
 * Drives complaints about the company building a space, starting from the owner, company, space
 * and appointment that ComplainTestCase seeds. The owner reaches ZXZComplain through the space
 * page's menu, and the company reaches ZXZComplainYiJian through the page its records open. Tests
 * seed feedback and picture rows directly, click through, then check toasts, shown photo sizes and
 * the rows written to feedback and msg_info. A feedback status of 5 marks a revoked complaint and
 * 2 one the company has appealed.
 */
package com.dorvoria.zxyj.complaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import android.view.View;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.cbs.CBSComplain;
import com.dorvoria.zxyj.cbs.CBSComplainResult;
import com.dorvoria.zxyj.cbs.ZXZComplainYiJian;

/** The owner complains about the company building a space, views, revokes, and reads the reply and the mediation; the
 * company reads the complaint and appeals. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComplainTest extends ComplainTestCase {

	@Test
	public void ownerComplainsWithPhotosAndTheCompanyIsTold() throws Exception {
		space(8);
		ZXZComplain complain = next(menu("投诉"), ZXZComplain.class);
		assertEquals("对好家装饰提出投诉", text(complain, R.id.Titletext));
		// Checks come in order: an empty reason first, then a missing amount.
		complain.findViewById(R.id.btnzxzcomplain).performClick();
		assertEquals("投诉理由不能为空哦", toast());
		type(complain, R.id.zxzcomplain, "墙面开裂");
		complain.findViewById(R.id.btnzxzcomplain).performClick();
		assertEquals("你需要填写个赔偿金额哦", toast());
		type(complain, R.id.complainMoney, "500");
		pickPhoto(complain, R.id.complainbtn1, 8, 6);
		pickPhoto(complain, R.id.complainbtn2, 6, 4);
		complain.findViewById(R.id.btnzxzcomplain).performClick();
		yes();

		assertEquals("对好家装饰的投诉已经提交,我们会尽快给您回复", toast());
		assertTrue(complain.isFinishing());
		String fid = query("SELECT feedback_id FROM feedback");
		String photo = "SELECT pic_id FROM picture WHERE pic_name = ? AND file_name = ? AND pic_data IS NOT NULL";
		// The photos are named after the new feedback id, complain<fid>_<n>, so fid is read first.
		// user_pic lists their ids with leading commas in slot order, and the row carries status
		// 1.
		assertEquals(ownerId + "|" + companyId + "|" + appointId + "|1|墙面开裂|500|," + query(photo, "complain" + fid + "_1",
				"2complain" + fid + "_1.jpg") + "," + query(photo, "complain" + fid + "_2", "2complain" + fid + "_2.jpg"),
				query("SELECT CONCAT_WS('|', user_id, company_id, appoint_id, status, feedback_content, user_deposit, user_pic) "
						+ "FROM feedback"));
		// Submitting also messages the company: the owner as sender, user_type 1, msg_type 10 and
		// the house id.
		assertEquals(ownerId + "|1|" + companyId + "|投诉提示|10|张三对您发起投诉，请尽快处理！|" + houseId, query("SELECT CONCAT_WS('|', "
				+ "user_send_id, user_type, user_receive_id, msg_title, msg_type, msg_content, house_id) FROM msg_info"));
	}

	@Test
	public void ownerViewsTheComplaintRevokesItAndMayComplainAgain() throws Exception {
		space(9);
		int pic = picture("complain1_1", 8, 6);
		int fid = insert("INSERT INTO feedback (user_id, company_id, appoint_id, feedback_content, user_deposit, user_pic) "
				+ "VALUES (?, ?, ?, '墙面开裂', '500', ?)", ownerId, companyId, appointId, "," + pic);
		ZXZComplain complain = next(menu("投诉"), ZXZComplain.class);
		assertEquals("墙面开裂", text(complain, R.id.zxzcomplain));
		assertEquals("500", text(complain, R.id.complainMoney));
		// A stored complaint opens read-only: text, amount and photo are filled in, slot 2 is
		// hidden, the picker is INVISIBLE and the button reads 撤销投诉.
		assertEquals("8x6", shown(complain, R.id.complainimage1));
		assertEquals(null, shown(complain, R.id.complainimage2));
		assertEquals(View.INVISIBLE, complain.findViewById(R.id.complainbtn1).getVisibility());
		assertEquals("撤销投诉", text(complain, R.id.btnzxzcomplain));
		complain.findViewById(R.id.btnzxzcomplain).performClick();
		yes();

		assertEquals("对好家装饰的投诉已经撤销", toast());
		assertTrue(complain.isFinishing());
		// Revoking sets status 5 instead of deleting the row. A revoked complaint does not block a
		// new one, whose screen opens empty with 提交投诉.
		assertEquals("5", query("SELECT status FROM feedback WHERE feedback_id = ?", fid));
		ZXZComplain again = next(menu("投诉"), ZXZComplain.class);
		assertEquals("提交投诉", text(again, R.id.btnzxzcomplain));
		assertEquals("", text(again, R.id.zxzcomplain));
	}

	@Test
	public void revokeTheServerRefusesIsNotShownAsDone() throws Exception {
		space(8);
		int fid = insert("INSERT INTO feedback (user_id, company_id, appoint_id, feedback_content, user_deposit) "
				+ "VALUES (?, ?, ?, '墙面开裂', '500')", ownerId, companyId, appointId);
		ZXZComplain complain = next(menu("投诉"), ZXZComplain.class);
		// meanwhile the complaint is gone from the server
		insert("DELETE FROM feedback WHERE feedback_id = ?", fid);
		complain.findViewById(R.id.btnzxzcomplain).performClick();
		yes();
		// The revoke request finds no row, so the screen reports 投诉异常 and stays open.
		assertEquals("投诉异常", toast());
		assertFalse(complain.isFinishing());
	}

	@Test
	public void pictureWithoutFilePathIsNotAttached() throws Exception {
		space(8);
		ZXZComplain complain = next(menu("投诉"), ZXZComplain.class);
		SpaceTest.pickDocument(complain, R.id.complainbtn1, "/1");
		SpaceTest.pickDocument(complain, R.id.complainbtn1, "/none");
		// Neither picked document has a file path, so slot 1 stays empty and its picker visible.
		assertEquals(View.VISIBLE, complain.findViewById(R.id.complainbtn1).getVisibility());
		assertEquals(null, shown(complain, R.id.complainimage1));
	}

	@Test
	public void ownerReadsTheCompanysReplyAndTheMediationResult() throws Exception {
		space(8);
		int pic = picture("complain1_company_1", 6, 4);
		int fid = insert("INSERT INTO feedback (user_id, company_id, appoint_id, feedback_content, user_deposit, user_pic) "
				+ "VALUES (?, ?, ?, '墙面开裂', '500', '')", ownerId, companyId, appointId);
		ZXZComplain complain = next(menu("投诉"), ZXZComplain.class);
		complain.findViewById(R.id.complainbtn6).performClick();
		CBSComplainYiJian reply = next(complain, CBSComplainYiJian.class);
		assertEquals("好家装饰有话说", text(reply, R.id.Titletext));
		// With no reply yet, the reply and result screens show their placeholder texts.
		assertEquals("暂无备注", text(reply, R.id.zxzcomplaincbs));
		assertEquals("暂无具体赔偿金", text(reply, R.id.complaincbsMoney));
		reply.findViewById(R.id.cbscomplainbtn6).performClick();
		assertEquals("暂无内容", text(next(reply, ZXZComplainResult.class), R.id.zxzcomplainresult));

		insert("UPDATE feedback SET status = 2, company_content = '已修补', company_deposit = '200', company_pic = ?, "
				+ "backstage_result = '服务商赔偿300元' WHERE feedback_id = ?", "," + pic, fid);
		// back from the reply comes a fresh complaint screen (ComplainNavigateListener)
		reply.findViewById(R.id.TitleBackBtn).performClick();
		complain = next(reply, ZXZComplain.class);
		// The fresh screen reads the updated row, so the reply shows the company's text, amount
		// and photo, and the result shows backstage_result.
		complain.findViewById(R.id.complainbtn6).performClick();
		reply = next(complain, CBSComplainYiJian.class);
		assertEquals("备注:已修补", text(reply, R.id.zxzcomplaincbs));
		assertEquals("赔偿金(元)：200", text(reply, R.id.complaincbsMoney));
		assertEquals("6x4", shown(reply, R.id.cbscomplainimage1));
		reply.findViewById(R.id.cbscomplainbtn6).performClick();
		assertEquals("服务商赔偿300元", text(next(reply, ZXZComplainResult.class), R.id.zxzcomplainresult));
	}

	@Test
	public void tooManyRevokedComplaintsAreRefused() throws Exception {
		space(8);
		// Three revoked complaints for this appointment are seeded before a new submission.
		for (int i = 0; i < 3; i++) {
			insert("INSERT INTO feedback (user_id, company_id, appoint_id, feedback_content, user_deposit, status) "
					+ "VALUES (?, ?, ?, '墙面开裂', '500', 5)", ownerId, companyId, appointId);
		}
		ZXZComplain complain = next(menu("投诉"), ZXZComplain.class);
		type(complain, R.id.zxzcomplain, "还是开裂");
		type(complain, R.id.complainMoney, "500");
		complain.findViewById(R.id.btnzxzcomplain).performClick();
		yes();
		assertEquals("亲，您投诉撤销次数太多了吧", toast());
		// The refused submission adds no live feedback row.
		assertEquals("0", query("SELECT COUNT(*) FROM feedback WHERE status <> 5"));
	}

	@Test
	public void companyReadsTheComplaintAndAppeals() throws Exception {
		space(8);
		int pic = picture("complain1_1", 8, 6);
		int fid = insert("INSERT INTO feedback (user_id, company_id, appoint_id, feedback_content, user_deposit, user_pic) "
				+ "VALUES (?, ?, ?, '墙面开裂', '500', ?)", ownerId, companyId, appointId, "," + pic);
		ZXZComplainYiJian read = companyReads();
		assertEquals("张三对您的投诉", text(read, R.id.Titletext));
		assertEquals("备注:墙面开裂", text(read, R.id.complainzxzContent));
		assertEquals("赔偿金(元)：500", text(read, R.id.complainzxzMoney));
		assertEquals("8x6", shown(read, R.id.zxzcomplainimage1));
		read.findViewById(R.id.zxzcomplainbtn6).performClick();
		CBSComplain appeal = next(read, CBSComplain.class);
		assertEquals("对张三提出申述", text(appeal, R.id.Titletext));
		type(appeal, R.id.zxzcomplain, "已修补");
		type(appeal, R.id.complainMoney, "200");
		pickPhoto(appeal, R.id.complainbtn1, 6, 4);
		appeal.findViewById(R.id.btnzxzcomplain).performClick();
		yes();

		assertEquals("申诉成功，请耐心等待处理结果！", toast());
		assertTrue(appeal.isFinishing());
		// The appeal stores status 2, the company's text and amount, and a photo named
		// complain<fid>_company_1.
		assertEquals("2|已修补|200|," + query("SELECT pic_id FROM picture WHERE pic_name = ? AND file_name = ? AND pic_data IS NOT NULL",
				"complain" + fid + "_company_1", "2complain" + fid + "_company_1.jpg"), query("SELECT CONCAT_WS('|', status, "
				+ "company_content, company_deposit, company_pic) FROM feedback"));
		// It also messages the owner, with the company as sender and user_type 2.
		assertEquals(companyId + "|2|" + ownerId + "|申诉提示|10|好家装饰对您的投诉发起申诉，请等待后台处理结果！", query("SELECT "
				+ "CONCAT_WS('|', user_send_id, user_type, user_receive_id, msg_title, msg_type, msg_content) FROM msg_info"));

		// a filed appeal shows read-only, and so does the mediation result
		insert("UPDATE feedback SET backstage_result = '服务商赔偿300元' WHERE feedback_id = ?", fid);
		// Reopening the appeal from the same read screen shows the filed values as display text
		// and hides the picker.
		read.findViewById(R.id.zxzcomplainbtn6).performClick();
		appeal = next(read, CBSComplain.class);
		assertEquals("备注:已修补", text(appeal, R.id.zxzcomplain));
		assertEquals("赔偿金(元)：200", text(appeal, R.id.complainMoney));
		assertEquals("6x4", shown(appeal, R.id.complainimage1));
		assertEquals(View.INVISIBLE, appeal.findViewById(R.id.complainbtn1).getVisibility());
		appeal.findViewById(R.id.complainbtn6).performClick();
		assertEquals("服务商赔偿300元", text(next(appeal, CBSComplainResult.class), R.id.zxzcomplainresult));
	}

	@Test
	public void companyWithoutComplaintSeesNothingToAppeal() throws Exception {
		space(8);
		// a revoked complaint is no complaint any more
		insert("INSERT INTO feedback (user_id, company_id, appoint_id, feedback_content, user_deposit, status) "
				+ "VALUES (?, ?, ?, '墙面开裂', '500', 5)", ownerId, companyId, appointId);
		ZXZComplainYiJian read = companyReads();
		// A revoked complaint leaves the read screen empty.
		assertEquals("", text(read, R.id.complainzxzContent));
		read.findViewById(R.id.zxzcomplainbtn6).performClick();
		CBSComplain appeal = next(read, CBSComplain.class);
		assertEquals(View.INVISIBLE, appeal.findViewById(R.id.complainbtn1).getVisibility());
		appeal.findViewById(R.id.btnzxzcomplain).performClick();
		// With nothing to appeal, pressing submit raises no dialog at all.
		assertEquals(null, ShadowDialog.getLatestDialog());
	}

	@Test
	public void complaintTextWithMarkupCharactersIsStoredAsTyped() throws Exception {
		space(8);
		ZXZComplain complain = next(menu("投诉"), ZXZComplain.class);
		type(complain, R.id.zxzcomplain, "墙面<开裂> & 渗水");
		type(complain, R.id.complainMoney, "500");
		complain.findViewById(R.id.btnzxzcomplain).performClick();
		yes();
		assertEquals("对好家装饰的投诉已经提交,我们会尽快给您回复", toast());
		// The stored text matches what was typed, <, > and & included.
		assertEquals("墙面<开裂> & 渗水", query("SELECT feedback_content FROM feedback"));
	}
}
