/*
 * Drives the owner's forgot-password screen, opened from the log-in link. submit types an account
 * and a mail, presses the button and returns the toast then shown. A matching pair gets the
 * success toast and a line on standard output naming the account, its type and the mail. An
 * unknown account is reported as its field loses focus, and a known account with another mail is
 * reported on submit.
 */
package com.dorvoria.zxyj.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.content.Intent;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.AppTestCase;

public class ForgetPswTest extends AppTestCase {

	/** The owner's log-in screen, its forgot-password link clicked. */
	private static Forget_Psw open() throws Exception {
		Login login = Robolectric.buildActivity(Login.class, new Intent().putExtra("type", 1)).setup().get();
		login.findViewById(R.id.Forget_Psw).performClick();
		return next(login, Forget_Psw.class);
	}

	private static String submit(Forget_Psw f, String account, String mail) throws Exception {
		type(f, R.id.Forget_Account_Edit, account);
		type(f, R.id.Froget_Email, mail);
		f.findViewById(R.id.Btn_Forget).performClick();
		settle();
		return toast();
	}

	@Test
	public void theMailOfTheAccountGetsThePassword() throws Exception {
		owner("zhang", "secret1", "张三");
		Forget_Psw f = open();
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Standard output is captured to find the mail line printed during the submit; the finally
		// restores it so a failed assertion does not leave it redirected.
		System.setOut(new PrintStream(log, true, "UTF-8"));
		try {
			assertEquals("密码已发送至您的邮箱", submit(f, "zhang", "zhang@example.com"));
		} finally {
			System.setOut(out);
		}
		assertTrue(log.toString("UTF-8").contains("would mail the password of zhang (type 1) to zhang@example.com"));
	}

	@Test
	public void anUnknownAccountOrAWrongMailIsTold() throws Exception {
		owner("zhang", "secret1", "张三");
		Forget_Psw f = open();
		f.findViewById(R.id.Forget_Account_Edit).requestFocus();
		type(f, R.id.Forget_Account_Edit, "nobody");
		// Moving the focus to the mail field runs the check on the account field just left, and
		// settle lets that check's toast appear.
		f.findViewById(R.id.Froget_Email).requestFocus();
		settle();
		assertEquals("账号不存在", toast());
		assertEquals("账号或邮箱错误", submit(f, "zhang", "li@example.com"));
	}
}
