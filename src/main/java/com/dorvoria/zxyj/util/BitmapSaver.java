package com.dorvoria.zxyj.util;

import android.graphics.Bitmap;

/**
 * bitmap manager
 * 
 * 
 */
public class BitmapSaver {

	/**
	 * Uses ImageLoader's class name, so its log lines share that tag.
	 */
	static String tag = ImageLoader.class.getSimpleName();

	/**
	 * save
	 * 
	 * @param bitmap
	 * @param saveCallback
	 * @param url
	 *            imageurl
	 * @param param
	 *            params
	 */
	public void saveBitmap(final Bitmap bitmap, SaveCallback saveCallback,
			String url, String param) {

		// Created on the calling thread, which must have a Looper. The upload runs on TaskExecutor
		// and reports through this handler.
		final SaveHandler handler = new SaveHandler(this, saveCallback);
		TaskExecutor.execute(new SaveTask(this, url, bitmap, param, handler));

	}

}
