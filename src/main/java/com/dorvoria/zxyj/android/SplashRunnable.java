/*
 * Delayed task that starts MainActivity and finishes the splash screen, so Back does not return to
 * it.
 */
package com.dorvoria.zxyj.android;

import android.content.Intent;

class SplashRunnable implements Runnable {
	final SplashActivity activity;

	SplashRunnable(SplashActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
