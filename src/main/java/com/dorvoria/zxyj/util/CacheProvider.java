/*
 * Builds and holds one memory cache and one disk cache for the app, with fixed limits set at
 * construction.
 */
package com.dorvoria.zxyj.util;

import android.content.Context;
import android.util.Log;

/**
 * cache
 * 
 * 
 */
public class CacheProvider {
     private static final String TAG = CacheProvider.class.getSimpleName();

     private MemoryCache memoryCache;
     private DiskCache diskCache;
     private long memoryLimit;
     private long diskLimit;

     private Context context;

     public CacheProvider(Context context) {
          this.context = context;
          this.initCaches();
     }

     private void initCaches() {
          // One eighth of the heap the runtime may use.
          memoryLimit = Runtime.getRuntime().maxMemory() / 8;
          memoryCache = new MemoryCache(memoryLimit);
          // 50 MB, that is 52,428,800 bytes, in the context's cache directory; the count limit of
          // Integer.MAX_VALUE leaves file size as the only bound.
          diskLimit = 50 * 1024 * 1024;
          diskCache = DiskCache.getInstance(context.getCacheDir(), diskLimit,
                    Integer.MAX_VALUE);
          Log.i(TAG, "init ok");
     }

     public MemoryCache getMemoryCache() {
          return memoryCache;
     }

     public DiskCache getDiskCache() {
          return diskCache;
     }

}
