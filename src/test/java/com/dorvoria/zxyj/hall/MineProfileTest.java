/*
 * Opens the profile, password and opinion screens from the 我的 tab, once as an owner (type 1) and
 * once as a company (type 2). Each form is first given bad input, which must bring a toast and no
 * confirmation dialog. It is then confirmed, and the rows stored on the server are checked. The
 * password tests also check the locally saved login password, a later request, and that only the
 * new password logs in. One test stops the server before the old password is checked.
 */
package com.dorvoria.zxyj.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.content.Context;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.cbs.CBSInfo;
import com.dorvoria.zxyj.cbs.CBSPassword;
import com.dorvoria.zxyj.complaint.ZXZInfo;
import com.dorvoria.zxyj.complaint.ZXZOpinion;
import com.dorvoria.zxyj.complaint.ZXZPassword;

/** From the 我的 tab: the profile, the password and the opinion, of an owner and of a company. */
public class MineProfileTest extends MineTestCase {

	/** Clicks the view, then 确定 in the dialog it asks with. */
	private static void clickAndConfirm(Activity activity, int id) throws Exception {
		activity.findViewById(id).performClick();
		yes();
	}

	@Test
	public void ownerEditsProfile() throws Exception {
		int id = owner("zhang", "secret1", "张三");
		Mine mine = mine(1, "zhang", "secret1");
		mine.findViewById(R.id.zxzInfo).performClick();
		ZXZInfo info = next(mine, ZXZInfo.class);
		assertEquals("张三", text(info, R.id.zxzinfo_name));
		assertEquals("13800000000", text(info, R.id.zxzinfo_mobile));
		assertEquals("zhang@example.com", text(info, R.id.zxzinfo_mail));

		// This number has eleven digits but is still refused; 13912345678 passes the same check.
		type(info, R.id.zxzinfo_mobile, "12345678901");
		info.findViewById(R.id.zxzinfo_affirm).performClick();
		assertEquals("联系方式格式错误,请重新输入", toast());
		type(info, R.id.zxzinfo_mobile, "13912345678");
		// A mail with nothing after the @ is refused with its own message.
		type(info, R.id.zxzinfo_mail, "zhang@");
		info.findViewById(R.id.zxzinfo_affirm).performClick();
		assertEquals("邮箱格式错误,请重新输入", toast());
		type(info, R.id.zxzinfo_mail, "zhang@home.cn");
		// QQ 0123 is refused, while 123456 is accepted later.
		type(info, R.id.zxzinfo_qq, "0123");
		info.findViewById(R.id.zxzinfo_affirm).performClick();
		assertEquals("请输入正确的QQ格式", toast());
		// Every rejection so far comes before the confirmation dialog, so none was ever shown.
		assertNull(ShadowDialog.getLatestDialog());

		type(info, R.id.zxzinfo_qq, "123456");
		// Only valid input reaches the dialog. Confirming it saves all three edited fields and
		// closes the form.
		clickAndConfirm(info, R.id.zxzinfo_affirm);
		assertTrue(info.isFinishing());
		assertEquals("13912345678", query("SELECT user_mobile FROM user_info WHERE user_id = ?", id));
		assertEquals("zhang@home.cn", query("SELECT user_mail FROM user_info WHERE user_id = ?", id));
		assertEquals("123456", query("SELECT user_qq FROM user_info WHERE user_id = ?", id));
	}

	@Test
	public void companyEditsProfile() throws Exception {
		int id = company("builder", "secret2", "好家装饰", "杭州市");
		Mine mine = mine(2, "builder", "secret2");
		mine.findViewById(R.id.cbsInfo).performClick();
		CBSInfo info = next(mine, CBSInfo.class);
		assertEquals("好家装饰", text(info, R.id.cbsinfo_name));
		assertEquals("13900000000", text(info, R.id.cbsinfo_mobile));
		assertEquals("杭州市", text(info, R.id.cbsinfo_add));

		// The company form refuses a three-digit mobile, and its wording differs from the owner's
		// 联系方式 message.
		type(info, R.id.cbsinfo_mobile, "139");
		info.findViewById(R.id.cbsinfo_affirm).performClick();
		assertEquals("手机格式错误,请重新输入", toast());
		type(info, R.id.cbsinfo_mobile, "13900001111");
		// QQ 12 is refused; 10001 is accepted below.
		type(info, R.id.cbsinfo_qq, "12");
		info.findViewById(R.id.cbsinfo_affirm).performClick();
		assertEquals("请输入正确的QQ格式", toast());
		assertNull(ShadowDialog.getLatestDialog());

		type(info, R.id.cbsinfo_qq, "10001");
		type(info, R.id.cbsinfo_phone, "0571-88886666");
		type(info, R.id.cbsinfo_add, "杭州市西湖区");
		clickAndConfirm(info, R.id.cbsinfo_affirm);
		assertTrue(info.isFinishing());
		assertEquals("13900001111", query("SELECT company_mobile FROM company_info WHERE company_id = ?", id));
		assertEquals("10001", query("SELECT company_qq FROM company_info WHERE company_id = ?", id));
		assertEquals("0571-88886666", query("SELECT company_phone FROM company_info WHERE company_id = ?", id));
		assertEquals("杭州市西湖区", query("SELECT company_address FROM company_info WHERE company_id = ?", id));
		// Besides the edited fields, the logo column is expected to read 2 after the save.
		assertEquals("2", query("SELECT company_logo FROM company_info WHERE company_id = ?", id));
	}

	@Test
	public void ownerChangesPassword() throws Exception {
		int id = owner("zhang", "secret1", "张三");
		Mine mine = mine(1, "zhang", "secret1");
		mine.findViewById(R.id.zxzChangePass).performClick();
		ZXZPassword password = next(mine, ZXZPassword.class);
		// A wrong old password is refused before any dialog, with the new password typed twice
		// alike.
		type(password, R.id.zxzinfo_last, "secret0");
		type(password, R.id.zxzinfo_pass, "secret9");
		type(password, R.id.zxzinfo_again, "secret9");
		password.findViewById(R.id.zxzpass_affirm).performClick();
		assertEquals("原密码错误", toast());
		assertNull(ShadowDialog.getLatestDialog());

		type(password, R.id.zxzinfo_last, "secret1");
		clickAndConfirm(password, R.id.zxzpass_affirm);
		assertTrue(password.isFinishing());
		// The new password is stored as typed, so the query compares it as plain text.
		assertEquals("secret9", query("SELECT user_passwd FROM user_info WHERE user_id = ?", id));
		// The loginState preferences on the device hold the new password as well.
		assertEquals("secret9", mine.getSharedPreferences("loginState", Context.MODE_PRIVATE).getString("password", ""));
		// the next request is signed with the new password
		mine.findViewById(R.id.zxzInfo).performClick();
		// The profile still loads its mobile, which shows that the request went through.
		assertEquals("13800000000", text(next(mine, ZXZInfo.class), R.id.zxzinfo_mobile));

		// After the change the old password gets 密码错误, and only the new one reaches MainHost.
		login(1, "zhang", "secret1");
		assertEquals("密码错误", toast());
		next(login(1, "zhang", "secret9"), MainHost.class);
	}

	@Test
	public void companyChangesPassword() throws Exception {
		int id = company("builder", "secret2", "好家装饰", "杭州市");
		Mine mine = mine(2, "builder", "secret2");
		mine.findViewById(R.id.cbsChangePass).performClick();
		CBSPassword password = next(mine, CBSPassword.class);
		type(password, R.id.cbsinfo_last, "secret0");
		type(password, R.id.cbsinfo_pass, "secret8");
		type(password, R.id.cbsinfo_again, "secret8");
		password.findViewById(R.id.cbspass_affirm).performClick();
		assertEquals("原密码错误", toast());
		assertNull(ShadowDialog.getLatestDialog());

		type(password, R.id.cbsinfo_last, "secret2");
		clickAndConfirm(password, R.id.cbspass_affirm);
		assertTrue(password.isFinishing());
		// The company's password is stored in company_info, apart from the owner's user_info.
		assertEquals("secret8", query("SELECT company_passwd FROM company_info WHERE company_id = ?", id));
		assertEquals("secret8", mine.getSharedPreferences("loginState", Context.MODE_PRIVATE).getString("password", ""));
		mine.findViewById(R.id.cbsInfo).performClick();
		// As for the owner, the profile request after the change still succeeds.
		assertEquals("13900000000", text(next(mine, CBSInfo.class), R.id.cbsinfo_mobile));

		login(2, "builder", "secret2");
		assertEquals("密码错误", toast());
		next(login(2, "builder", "secret8"), MainHost.class);
	}

	@Test
	public void companyPasswordNotCheckedWhenServerDown() throws Exception {
		company("builder", "secret2", "好家装饰", "杭州市");
		Mine mine = mine(2, "builder", "secret2");
		mine.findViewById(R.id.cbsChangePass).performClick();
		CBSPassword password = next(mine, CBSPassword.class);
		type(password, R.id.cbsinfo_last, "secret2");
		type(password, R.id.cbsinfo_pass, "secret8");
		type(password, R.id.cbsinfo_again, "secret8");
		// The server is stopped after the correct old password is typed. The check cannot reach
		// it, so the form reports 原密码错误 and shows no dialog.
		server.stop();
		password.findViewById(R.id.cbspass_affirm).performClick();
		assertEquals("原密码错误", toast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void opinionFromEitherSide() throws Exception {
		int user = owner("zhang", "secret1", "张三");
		int company = company("builder", "secret2", "好家装饰", "杭州市");
		Mine mine = mine(1, "zhang", "secret1");
		mine.findViewById(R.id.zxzOpinion).performClick();
		ZXZOpinion opinion = next(mine, ZXZOpinion.class);
		// Title 好 is refused with 请认真填写, while 建议 is accepted; the content stays as typed.
		type(opinion, R.id.opiniontitle, "好");
		type(opinion, R.id.opinionput, "界面很清楚");
		opinion.findViewById(R.id.btnopinionput).performClick();
		assertEquals("请认真填写", toast());
		type(opinion, R.id.opiniontitle, "建议");
		clickAndConfirm(opinion, R.id.btnopinionput);
		assertEquals("谢谢您对我们软件提出的宝贵意见,我们会认真改进", toast());
		assertTrue(opinion.isFinishing());
		// The opinion is stored in msg_info with msg_type 11 and receiver 0, and user_type 1 marks
		// the owner.
		assertEquals("1", query("SELECT user_type FROM msg_info WHERE msg_type = 11 AND user_send_id = ? AND "
				+ "user_receive_id = 0 AND msg_title = ? AND msg_content = ?", user, "建议", "界面很清楚"));

		// The same test logs in again as the company to send a second opinion.
		Mine cbs = mine(2, "builder", "secret2");
		cbs.findViewById(R.id.cbsOpinion).performClick();
		// The company's entry opens the same ZXZOpinion screen class as the owner's.
		ZXZOpinion second = next(cbs, ZXZOpinion.class);
		type(second, R.id.opiniontitle, "报价");
		type(second, R.id.opinionput, "希望能在线报价");
		clickAndConfirm(second, R.id.btnopinionput);
		// The same screen stores user_type 2 when the company sends it.
		assertEquals("2", query("SELECT user_type FROM msg_info WHERE msg_type = 11 AND user_send_id = ? AND msg_title = ?",
				company, "报价"));
	}
}
