/*
 * Drives the owner registration, opened from the owner log-in screen. fill types all six fields,
 * focus moves the focus and returns the toast last shown, and submit presses the button and
 * returns its toast. One test registers and reaches MainHost. One walks each field's check, first
 * on leaving the field and then on submit, where each refill fixes a rule and the next is
 * reported. The last one stops the server.
 */
package com.dorvoria.zxyj.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.content.Intent;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.AppTestCase;
import com.dorvoria.zxyj.hall.MainHost;

public class RegistZXZTest extends AppTestCase {

	/** The owner's log-in screen, its register link clicked. */
	private static RegistZXZ open() throws Exception {
		Login login = Robolectric.buildActivity(Login.class, new Intent().putExtra("type", 1)).setup().get();
		login.findViewById(R.id.Regist).performClick();
		return next(login, RegistZXZ.class);
	}

	private static void fill(RegistZXZ r, String account, String password, String again, String mail, String phone,
			String nick) {
		type(r, R.id.Regist_Account_Edit, account);
		type(r, R.id.Regist_Psw_Edit, password);
		type(r, R.id.Login_Psw_again, again);
		type(r, R.id.Email, mail);
		type(r, R.id.regist_phone, phone);
		type(r, R.id.regist_name, nick);
	}

	/** Moves the focus to the field id, as a tap on it does; the toast then last shown. */
	private static String focus(RegistZXZ r, int id) throws Exception {
		r.findViewById(id).requestFocus();
		settle();
		return toast();
	}

	private static String submit(RegistZXZ r) throws Exception {
		r.findViewById(R.id.Btn_Regist).performClick();
		settle();
		return toast();
	}

	@Test
	public void anOwnerRegistersAndIsLoggedIn() throws Exception {
		RegistZXZ r = open();
		fill(r, "wangwu", "secret3", "secret3", "wang@example.com", "13912345678", "王五");
		assertEquals("注册成功", submit(r));
		Login login = next(r, Login.class);
		next(login, MainHost.class);
		// The row must hold every typed value; its id then finds the group 我的好友 and must equal the
		// ID that Login saved.
		String id = query("SELECT user_id FROM user_info WHERE user_account = 'wangwu' AND user_passwd = 'secret3' "
				+ "AND user_mail = 'wang@example.com' AND user_name = '王五' AND user_mobile = '13912345678'");
		assertEquals("我的好友", query("SELECT group_name FROM user_group WHERE user_id = ?", id));
		assertEquals(Integer.parseInt(id), login.getSharedPreferences("loginState", Context.MODE_PRIVATE).getInt("ID", 0));
	}

	@Test
	public void eachFieldIsCheckedOnLeavingItAndOnSubmitAndATakenAccountIsRefused() throws Exception {
		owner("zhangsan", "secret1", "张三");
		RegistZXZ r = open();
		fill(r, "zhangsan", "abc12", "abc123", "wrong", "139", "");
		// The account field takes the focus first, so the next move leaves it and runs its check.
		focus(r, R.id.Regist_Account_Edit);
		assertEquals("账号已存在", focus(r, R.id.Regist_Psw_Edit));
		// abc12 has five characters, too few, so leaving the password field reports 密码太简单.
		assertEquals("密码太简单", focus(r, R.id.Login_Psw_again));
		assertEquals("邮箱是密码找回的唯一途径，您认真填写", focus(r, R.id.Email));
		// Leaving the repeat field shows 密码不一致 for abc12 against abc123, and entering the mail
		// field then shows its hint last, so the earlier toast is checked among all the toasts
		// shown.
		assertTrue(ShadowToast.showedToast("密码不一致"));
		focus(r, R.id.regist_phone);
		assertEquals("手机号码格式错误", focus(r, R.id.regist_name));
		assertEquals("昵称不能为空", focus(r, R.id.Regist_Account_Edit));

		// On submit the password length is checked first, and abc12 falls outside 6 to 12.
		assertEquals("密码请输入6-12位大小写及数字组合", submit(r));
		fill(r, "zhangsan", "abc123", "abc124", "wrong", "139", "");
		assertEquals("邮箱格式错误,请重新输入", submit(r));
		// A bad mail and a mismatched repeat are both reported by one submit, with the mail toast
		// shown last.
		assertTrue(ShadowToast.showedToast("两次输入密码不一致,请重新输入"));
		fill(r, "zhangsan", "abc123", "abc123", "zs@example.com", "139", "");
		assertEquals("手机格式错误,请重新输入", submit(r));
		fill(r, "zhangsan", "abc123", "abc123", "zs@example.com", "13912345678", "");
		assertEquals("昵称不能为空", submit(r));
		fill(r, "zhangsan", "abc123", "abc123", "zs@example.com", "13912345678", "张三丰");
		// The taken account is reported only once every other field passes; it leaves a single row
		// and starts no screen.
		assertEquals("账号已存在", submit(r));
		assertNull(shadowOf(r).getNextStartedActivity());
		assertEquals("1", query("SELECT COUNT(*) FROM user_info WHERE user_account = 'zhangsan'"));
	}

	@Test
	public void aFailedRegistrationShowsNoSuccess() throws Exception {
		RegistZXZ r = open();
		fill(r, "wangwu", "secret3", "secret3", "wang@example.com", "13912345678", "王五");
		server.stop();
		assertEquals("注册失败", submit(r));
		assertNull(shadowOf(r).getNextStartedActivity());
	}
}
