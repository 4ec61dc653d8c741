package com.dorvoria.zxyj.hall;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import com.dorvoria.zxyj.AppTestCase;

/** The 我的 tab of the one logged in. */
public abstract class MineTestCase extends AppTestCase {

	/** Logs in (type 1 owner, 2 company) and opens the 我的 tab with MainHost's intent (Robolectric runs no tab content). */
	protected static Mine mine(int type, String account, String password) throws Exception {
		next(login(type, account, password), MainHost.class);
		return open();
	}

	/** The 我的 tab once more, as at the next start of the app. */
	protected static Mine open() throws Exception {
		Mine mine = Robolectric.buildActivity(Mine.class,
				new Intent().setClass(RuntimeEnvironment.getApplication(), Mine.class)).setup().get();
		settle();
		return mine;
	}
}
