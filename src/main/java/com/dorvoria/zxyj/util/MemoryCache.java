/*
 * Holds bitmaps in memory within a byte limit, with storage and eviction delegated to a
 * SizeBoundedCache built from that limit. Bitmaps are stored and read under type code 5. The
 * declared maps are all synchronized, access-ordered LinkedHashMaps.
 */
package com.dorvoria.zxyj.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * memory cache manager
 */
public class MemoryCache {

     private static final String TAG = MemoryCache.class.getSimpleName();

     /**
      * The third argument true makes iteration run from the least to the most recently accessed
      * entry.
      */
     Map bitmaps = Collections.synchronizedMap(new LinkedHashMap(10, 0.75F,
               true));

     Map strings = Collections.synchronizedMap(new LinkedHashMap(10, 0.75F,
               true));
     Map objects = Collections.synchronizedMap(new LinkedHashMap(10, 0.75F,
               true));

     Map bitmapstimes = Collections.synchronizedMap(new LinkedHashMap(10, 0.75F,
               true));

     Map stringstimes = Collections.synchronizedMap(new LinkedHashMap(10, 0.75F,
               true));
     Map objectstimes = Collections.synchronizedMap(new LinkedHashMap(10, 0.75F,
               true));
     Map sizes = Collections.synchronizedMap(new LinkedHashMap(10, 0.75F,
               true));

     Map<String, String> stringCache = Collections.synchronizedMap(new LinkedHashMap<String, String>(10, 0.75F, true));
     Map<String, JSONObject> jsonObjectCache = Collections.synchronizedMap(new LinkedHashMap<String, JSONObject>(10, 0.75F, true));
     Map<String, JSONArray> jsonArrayCache = Collections.synchronizedMap(new LinkedHashMap<String, JSONArray>(10, 0.75F, true));
     Map<String, byte[]> byteArrayCache = Collections.synchronizedMap(new LinkedHashMap<String, byte[]>(10, 0.75F, true));
     Map<String, Drawable> drawableCache = Collections.synchronizedMap(new LinkedHashMap<String, Drawable>(10, 0.75F, true));
     Map<String, Serializable> serializableCache = Collections.synchronizedMap(new LinkedHashMap<String, Serializable>(10, 0.75F, true));
     Map<String, Bitmap> bitmapCache = Collections.synchronizedMap(new LinkedHashMap<String, Bitmap>(10, 0.75F, true));

     /**
      * Both constructors replace this default before the evictor is created.
      */
     private long maxBytes = 1000000L;
     private SizeBoundedCache evictor;

     public MemoryCache() {
          // For example, a 64 MB heap gives 8,388,608 bytes, which is logged as "8.0MB".
          setMaxBytes(Runtime.getRuntime().maxMemory() / 8);
          this.initEvictor();
     }

     public MemoryCache(long maxSize) {
          setMaxBytes(maxSize);
          // Must come after setMaxBytes, because the evictor copies the limit's value when it is
          // built.
          this.initEvictor();
     }

     private void initEvictor() {
          evictor = new SizeBoundedCache(this, maxBytes);
     }

     public Bitmap getBitmap(final String key) {
          // Type 5 must match the code used in putBitmap, or lookups miss.
          Object value = evictor.lookup(key, 5);
          if (value == null) {
               return null;
          } else {
               return (Bitmap) value;
          }
     }

     public void setMaxBytes(long maxBytes) {
          // Later calls change only this field and the log line, not the limit already copied into
          // the evictor.
          this.maxBytes = maxBytes;
          Log.i(TAG, "MemoryCache will use up to " + (this.maxBytes / 1024.0 / 1024.0)
                    + "MB");
     }

     public void putBitmap(String key, Bitmap bitmap) {
          evictor.put(key, bitmap, 5);
     }

     /**
      * type selects which kind of entry to remove; bitmaps use 5.
      */
     public boolean remove(String key, int type) {
          return evictor.remove(key, type);
     }
}
