/*
 * Process-wide setup: installs default request credentials before any login, builds the shared
 * CacheProvider, and exposes itself through getInstance, which returns null until onCreate runs.
 */
package com.dorvoria.zxyj.android;

import android.app.Application;

import com.dorvoria.zxyj.util.CacheProvider;

public class MyApplication extends Application {
	private static MyApplication instance;
	public CacheProvider helper;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		com.dorvoria.zxyj.net.RequestSigner.setCredentials("000000", "123456");
		helper = new CacheProvider(getApplicationContext());
		instance = this;
	}
}
