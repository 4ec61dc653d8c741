/*
 * Full-screen launch screen that opens MainActivity after a 1.5 second delay through
 * SplashRunnable.
 */
package com.dorvoria.zxyj.android;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.dorvoria.zxrj.android.R;

public class SplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
		setContentView(R.layout.activity_splash);
		// The Handler is bound to the main looper, so the runnable runs on the UI thread.
		new Handler().postDelayed(new SplashRunnable(this), 1500);
	}
}
