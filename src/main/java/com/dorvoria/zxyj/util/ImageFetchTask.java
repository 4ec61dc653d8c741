/*
 * Downloads a bitmap on an executor thread, posts it to the handler, and then stores it in the
 * app's memory and disk caches. The cache key is cachePrefix + "_" + cacheDir, the same key
 * ImageLoader checks before starting this task.
 */
package com.dorvoria.zxyj.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dorvoria.zxyj.android.MyApplication;
import com.dorvoria.zxyj.net.HttpUtils;

class ImageFetchTask implements Runnable {
	private final Handler handler;
	private final String url;
	private final String param;
	private final String cachePrefix;
	private final String cacheDir;
	final ImageLoader loader;

	ImageFetchTask(ImageLoader loader, String url, String param,
			Handler handler, String cachePrefix, String cacheDir) {
		this.loader = loader;
		this.url = url;
		this.param = param;
		this.handler = handler;
		this.cachePrefix = cachePrefix;
		this.cacheDir = cacheDir;
	}

	@Override
	public void run() {
		Log.i(ImageLoader.tag, "bitmapnetwork get data!");
		// A null bitmap sends no message and caches nothing, so the callback never runs.
		Bitmap bitmap = HttpUtils.downloadBitmap(url, param);
		if (null != bitmap) {
			// The what code 0 is not read by ImageHandler; only the bitmap in obj is used.
			Message msg = handler.obtainMessage(0, bitmap);
			// The message is sent before caching, so the callback can run while the disk write is
			// still in progress.
			handler.sendMessage(msg);

			// save to memory
			MyApplication.getInstance().helper.getMemoryCache().putBitmap(
					cachePrefix + "_" + cacheDir, bitmap);
			// save to disk
			MyApplication.getInstance().helper.getDiskCache().putBitmap(
					cachePrefix + "_" + cacheDir, bitmap);
		}

	}
}
