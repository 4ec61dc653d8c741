/*
 * Checks that a login saved by Login lets the next start of the app go straight to MainHost, and
 * that a saved login whose password has since changed does not. restart builds the saved state and
 * relaunches MainActivity, and each test reads where it went.
 */
package com.dorvoria.zxyj.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.widget.TextView;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.AppTestCase;
import com.dorvoria.zxyj.android.MainActivity;
import com.dorvoria.zxyj.hall.MainHost;

public class AutoLoginTest extends AppTestCase {

	/** An owner logs in (Login saves the state), then the app starts again: the identity screen as the splash opens it. */
	private MainActivity restart(String newPassword) throws Exception {
		owner("zhang", "secret1", "张三");
		next(login(1, "zhang", "secret1"), MainHost.class);
		if (newPassword != null) {
			// The password changes only in the database, after Login has saved the old one, so the
			// saved login no longer matches.
			insert("UPDATE user_info SET user_passwd = ? WHERE user_account = 'zhang'", newPassword);
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		return main;
	}

	@Test
	public void aSavedLoginOpensMainHost() throws Exception {
		MainActivity main = restart(null);
		next(main, MainHost.class);
		assertTrue(main.isFinishing());
	}

	@Test
	public void aSavedLoginWhosePasswordChangedStaysOnTheIdentityScreen() throws Exception {
		MainActivity main = restart("other12");
		// No screen is started and MainActivity does not finish, so the app stays on the identity
		// screen.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertFalse(main.isFinishing());
		assertEquals("身份选取", ((TextView) main.findViewById(R.id.Titletext)).getText().toString());
	}
}
