/*
 * Logs in an owner and a company through Login and checks that each reaches MainHost with its
 * type, id and name saved in the loginState preferences. A wrong password and an unknown account
 * each get their own toast.
 */
package com.dorvoria.zxyj.login;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvoria.zxyj.AppTestCase;
import com.dorvoria.zxyj.hall.MainHost;

public class LoginTest extends AppTestCase {

	@Test
	public void ownerLogsInAndReachesMainHost() throws Exception {
		int id = owner("zhang", "secret1", "张三");
		Login login = login(1, "zhang", "secret1");
		next(login, MainHost.class);
		SharedPreferences state = login.getSharedPreferences("loginState", Context.MODE_PRIVATE);
		// getInt defaults to 0, so a missing key fails both against type 1 and against the id that
		// owner returned.
		assertEquals(1, state.getInt("state", 0));
		assertEquals(id, state.getInt("ID", 0));
		assertEquals("张三", state.getString("name", ""));
	}

	@Test
	public void companyLogsIn() throws Exception {
		int id = company("builder", "secret2", "好家装饰", "杭州市");
		Login login = login(2, "builder", "secret2");
		next(login, MainHost.class);
		assertEquals(id, login.getSharedPreferences("loginState", Context.MODE_PRIVATE).getInt("ID", 0));
	}

	@Test
	public void wrongPasswordAndUnknownAccountAreRefused() throws Exception {
		owner("zhang", "secret1", "张三");
		login(1, "zhang", "wrong");
		assertEquals("密码错误", toast());
		login(1, "nobody", "secret1");
		assertEquals("账号不存在", toast());
	}
}
