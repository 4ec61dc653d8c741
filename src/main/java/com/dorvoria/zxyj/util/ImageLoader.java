/*
 * Serves bitmaps from the memory cache, then the disk cache, and only on two misses starts a
 * network fetch on TaskExecutor. A hit returns the bitmap right away; on a miss, null is returned
 * and the bitmap arrives later through the callback. String requests always go to the network and
 * deliver their result only through a callback.
 */
package com.dorvoria.zxyj.util;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.dorvoria.zxyj.android.MyApplication;

/**
 * image manager
 * 
 */
public class ImageLoader {

    /**
     * Shared with the fetch tasks, which log under the same tag.
     */
    static String tag = ImageLoader.class.getSimpleName();

    /**
     * load bitmap
     * 
     * @param cachePrefix
     * @param cacheDir
     *            parts of the cache key
     * @param imageCallback
     * @param url
     *            imageurl
     * @param params
     *            params
     * @return
     */
    public Bitmap loadBitmap(ImageView imageView, String cachePrefix, String cacheDir,
            final ImageCallback imageCallback, String url, String params) {
        // memory check
        Bitmap bitmap = MyApplication.getInstance().helper.getMemoryCache()
                .getBitmap(cachePrefix + "_" + cacheDir);
        // Both caches are looked up with cachePrefix + "_" + cacheDir, so the same two parts must
        // be passed on later calls to get a hit.
        if (null != bitmap) {
            Log.i(tag, "bitmapMem get data!");
        } else {
            // local check
            bitmap = MyApplication.getInstance().helper.getDiskCache()
                    .getBitmap(cachePrefix + "_" + cacheDir);
            if (null != bitmap) {
                Log.i(tag, "bitmapdisk get data!");
            } else {
                // The handler must be created on a thread with a Looper, usually the UI thread,
                // because the callback is run there.
                final ImageHandler handler = new ImageHandler(this,
                        imageCallback, imageView);
                TaskExecutor.execute(new ImageFetchTask(this, url, params,
                        handler, cachePrefix, cacheDir));
            }
        }
        // Null here means either a queued fetch or nothing to return; when the fetch succeeds, the
        // callback receives the bitmap.
        return bitmap;
    }

    /**
     * load string
     * 
     * @param stringCallback
     * @param url
     * @param params
     * @param post
     * @return
     */
    public String loadString(String cachePrefix, String cacheDir,
            final StringCallback stringCallback, final String url, String params, boolean post) {

        // The cache key parts are not read here; every call makes a GET or POST request.
        final StringHandler handler = new StringHandler(this, stringCallback);
        TaskExecutor.execute(new StringFetchTask(this, post, url, params,
                handler));
        // Always null; the response reaches the caller only through stringCallback.
        return null;
    }

}
