/*
 * Drives the app's launch under Robolectric. The splash screen, once main-looper time has passed,
 * starts the identity screen, and that screen's owner button starts the login screen with type 1.
 * Each hop reads the intent the previous activity started and builds the next activity from it, so
 * building, idling and reading must happen in this order.
 */
package com.dorvoria.zxyj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.android.MainActivity;
import com.dorvoria.zxyj.android.SplashActivity;
import com.dorvoria.zxyj.login.Login;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashLeadsToIdentityScreenAndOwnerLogin() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Advances the main looper's clock by 1500 ms so that delayed work the splash posted runs
		// before its started intent is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		MainActivity identity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertEquals("身份选取", ((TextView) identity.findViewById(R.id.Titletext)).getText().toString());
		identity.findViewById(R.id.Btn_zxz).performClick();
		Intent login = shadowOf(identity).getNextStartedActivity();
		assertEquals(Login.class.getName(), login.getComponent().getClassName());
		// 0 is the fallback value, so a missing extra fails this check just as a wrong type would.
		assertEquals(1, login.getIntExtra("type", 0));
	}
}
