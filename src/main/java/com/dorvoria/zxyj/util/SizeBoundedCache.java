/*
 * Keeps values of seven kinds in the typed maps of a MemoryCache, tracks an estimated total size
 * in currentSize, and evicts entries so that a new value fits under maxSize. put first calls
 * remove for the same key, measures the value with sizeOf, evicts through evictOne while the total
 * would pass the limit, then adds the size and stores the value. remove subtracts the size of what
 * it takes out, and lookup only reads. The constructor starts a CacheSizeTask thread that recounts
 * all maps through calculateTotalSize and overwrites currentSize. Sizes are estimates in mixed
 * units: characters for text and JSON, bytes for byte arrays and bitmaps.
 */
package com.dorvoria.zxyj.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 带容量的缓存
 * 
 */
public class SizeBoundedCache {
    
    /**
     * Holds seven typed maps; cacheType 1 to 7 picks one: 1 String, 2 JSONObject, 3 JSONArray,
     * 4 byte[], 5 Bitmap, 6 Serializable, 7 Drawable. The maps are named by the type they hold,
     * not by these numbers.
     */
    final MemoryCache caches;
    
    /** 最大容量 **/
    private final long maxSize;

    /** 当前容量 **/
    final AtomicLong currentSize;
    
    /**
     * Keeps a reference to the given MemoryCache, so entries already in its maps count toward
     * currentSize only once the background recount has run.
     */
    SizeBoundedCache(MemoryCache cache, long sizeLimit) {
        caches = cache;
        maxSize = sizeLimit;
        currentSize = new AtomicLong();
        
        // Called last, after every field is set, because the recount thread reads caches and
        // writes currentSize; the counter starts at 0 and the thread later replaces it with the
        // recount.
        startSizeCalculation();
    }
    
    /**
     * 计算指定数据类型对象的容量
     * 
     * @param obj
     * @param cacheType
     * @return
     */
    @SuppressWarnings("unchecked")
    private long sizeOf(Object obj, int cacheType) {
        // Uses the same measures as evictOne, remove and the recount helpers, so the amounts added
        // and subtracted agree. A null object, a cacheType outside 1 to 7, or an object not of
        // that type's class all yield 0: sizeOf("hello", 1) is 5, but sizeOf("hello", 4) is 0.
        long objSize = 0;
        
        if (obj == null) {
            return 0;
        }
        
        switch (cacheType) {
            case 1: // 查询字符串的容量
                if (obj instanceof String) {
                    String str = (String) obj;
                    
                    // Counts UTF-16 chars, not bytes: "hello" is 5.
                    objSize = str.length();
                }
                break;
                
            case 2: // 查询JSONObject的容量
                if (obj instanceof JSONObject) {
                    JSONObject jsonObj = (JSONObject) obj;
                    
                    // Uses the length of the compact JSON text, so {"a":1} counts 7.
                    objSize = jsonObj.toString().length();
                }
                break;
                
            case 3: // 查询JSONArray的容量
                if (obj instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) obj;
                    
                    objSize = jsonArray.toString().length();
                }
                break;
                
            case 4: // 查询byte[]的容量
                if (obj instanceof byte[]) {
                    byte[] bytes = (byte[]) obj;
                    
                    objSize = bytes.length;
                }
                break;
                
            case 5: // 查询Bitmap的容量
                if (obj instanceof Bitmap) {
                    Bitmap bitmap = (Bitmap) obj;
                    
                    // Pixel bytes, as row stride times height: a 100-pixel-wide ARGB_8888 bitmap
                    // has 400 row bytes, so 50 rows give 20000.
                    objSize = bitmap.getRowBytes() * bitmap.getHeight();
                }
                break;
                
            case 6: // 查询Object的容量
                if (obj instanceof Serializable) {
                    // Uses the length of toString, so the number depends on how the class prints
                    // itself, not on its serialized form.
                    objSize = ((Serializable) obj).toString().length();
                }
                break;
                
            case 7: // 查询Drawable (BitmapDrawable) 的容量
                // Only a BitmapDrawable has a measurable size; any other Drawable stored under
                // type 7 counts 0.
                if (obj instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) obj).getBitmap();
                    
                    objSize = bitmap.getRowBytes() * bitmap.getHeight();
                }
                break;
        }
        
        return objSize;
    }
    
    /**
     * 查询指定关键字的缓存对象
     * 
     * @param key
     * @param cacheType
     * @return
     */
    @SuppressWarnings("unchecked")
    Object lookup(String key, int cacheType) {
        
        // Returns null when the type is outside 1 to 7, when the map is null or empty, or when the
        // key is absent, and a null result cannot tell these cases apart. The size() check only
        // skips get on an empty map, and the result is null either way.
        Object cache = null;
        
        switch (cacheType) {
        
            case 1: // 查询字符串缓存
                if (caches.stringCache != null && caches.stringCache.size() > 0) {
                    cache = caches.stringCache.get(key);
                }
                break;
            
            case 2: // 查询JSONObject缓存
                if (caches.jsonObjectCache != null && caches.jsonObjectCache.size() > 0) {
                    cache = caches.jsonObjectCache.get(key);
                }
                break;
            
            case 3: // 查询JSONArray缓存
                if (caches.jsonArrayCache != null && caches.jsonArrayCache.size() > 0) {
                    cache = caches.jsonArrayCache.get(key);
                }
                break;
            
            case 4: // 查询byte[]缓存
                if (caches.byteArrayCache != null && caches.byteArrayCache.size() > 0) {
                    cache = caches.byteArrayCache.get(key);
                }
                break;
            
            case 5: // 查询Bitmap缓存
                if (caches.bitmapCache != null && caches.bitmapCache.size() > 0) {
                    cache = caches.bitmapCache.get(key);
                }
                break;
            
            case 6: // 查询Object缓存
                if (caches.serializableCache != null && caches.serializableCache.size() > 0) {
                    cache = caches.serializableCache.get(key);
                }
                break;
            
            case 7: // 查询Drawable (BitmapDrawable) 缓存
                if (caches.drawableCache != null && caches.drawableCache.size() > 0) {
                    cache = caches.drawableCache.get(key);
                }
                break;
            
        }
        
        return cache;
    }
    
    /**
     * 开启计算容量占用的线程
     */
    private void startSizeCalculation() {
        // Starts a plain thread rather than going through TaskExecutor, so the recount runs once
        // for each constructed cache and the constructor returns without waiting for it.
        new Thread(new CacheSizeTask(this)).start();
    }
    
    /**
     * 添加缓存
     * 
     * @param key
     *            关键字
     * @param obj
     *            缓存对象
     * @param cacheType
     *            缓存类型
     */
    @SuppressWarnings("unchecked")
    final void put(String key, Object obj, int cacheType) {
        // A value already under the key is removed first, so its size is not counted twice.
        remove(key, cacheType);
        // Measured before eviction, so the loop knows how much room to make; a value of the wrong
        // class for cacheType measures 0 and needs no room.
        long val = sizeOf(obj, cacheType);
        // Read once here; inside the loop curSize is refreshed from each addAndGet, so every
        // comparison uses the counter after the latest eviction.
        long curSize = currentSize.get();
        
        // Evicts until the new total fits, or until an eviction frees nothing (the maps are empty
        // or its entry measured 0). Example: maxSize 1000, current 900, val 300 means evicting
        // until current is at most 700.
        while (curSize + val > maxSize) {
            // When the value alone passes the limit, for example maxSize 1000 and val 1500, the
            // loop empties the maps until evictOne returns 0, then breaks, and the value is still
            // stored.
            long freedSize = evictOne();
            if (freedSize == 0) {
                break;
            }
            curSize = currentSize.addAndGet(-freedSize);
        }
        
        // Counted before the switch stores the value, so a later remove can subtract the same
        // sizeOf amount.
        currentSize.addAndGet(val);
        
        // Each cast throws ClassCastException if obj is not of the class for cacheType, and by
        // then eviction and the size update have already happened; a cacheType outside 1 to 7
        // stores nothing.
        switch (cacheType) {
        
            case 1: // 存储字符串
                if (caches.stringCache != null) {
                    caches.stringCache.put(key, (String) obj);
                }
                break;
            
            case 2: // 存储JSONObject
                if (caches.jsonObjectCache != null) {
                    caches.jsonObjectCache.put(key, (JSONObject) obj);
                }
                break;
            
            case 3: // 存储JSONArray
                if (caches.jsonArrayCache != null) {
                    caches.jsonArrayCache.put(key, (JSONArray) obj);
                }
                break;
            
            case 4: // 存储byte[]
                if (caches.byteArrayCache != null) {
                    caches.byteArrayCache.put(key, (byte[]) obj);
                }
                break;
            
            case 5: // 存储Bitmap
                if (caches.bitmapCache != null) {
                    caches.bitmapCache.put(key, (Bitmap) obj);
                }
                break;
            
            case 6: // 存储Object
                if (caches.serializableCache != null) {
                    caches.serializableCache.put(key, (Serializable) obj);
                }
                break;
            
            case 7: // 存储Drawable (BitmapDrawable)
                if (caches.drawableCache != null) {
                    caches.drawableCache.put(key, (Drawable) obj);
                }
                break;
        }
    }
    
    /**
     * 按顺序移除一个缓存条目，返回释放的容量
     */
    private long evictOne() {
        // Checks the maps in a fixed order: Bitmap, Drawable, Serializable, byte[], JSONArray,
        // JSONObject, then String. Image entries therefore go first, and strings only go once
        // every other map is empty. Each branch removes the first entry its map's iterator yields
        // and returns at once, so one call removes at most one entry. Which entry comes first
        // depends on the map class MemoryCache uses.
        long objSize = 0;
        
        if (caches.bitmapCache != null && caches.bitmapCache.size() > 0) { // 清除5类缓存
            Iterator<Map.Entry<String, Bitmap>> iter = caches.bitmapCache.entrySet().iterator();
            
            if (iter.hasNext()) {
                Map.Entry<String, Bitmap> entry = iter.next();
                Bitmap cached = entry.getValue();
                
                // Measured as in sizeOf type 5, so the freed amount matches what put counted for
                // this entry.
                objSize = cached.getRowBytes() * cached.getHeight();
                
                // Removing through the iterator takes the entry out of the map itself; the bitmap
                // is not recycled here.
                iter.remove();
                
                return objSize;
            }
        }
        
        if (caches.drawableCache != null && caches.drawableCache.size() > 0) { // 清除7类缓存
            Iterator<Map.Entry<String, Drawable>> iter = caches.drawableCache.entrySet().iterator();
            
            if (iter.hasNext()) {
                Map.Entry<String, Drawable> entry = iter.next();
                Drawable drawable = entry.getValue();
                // Drawables that are not BitmapDrawable count as 0, as in sizeOf.
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    
                    objSize = bitmap.getRowBytes() * bitmap.getHeight();
                }
                
                iter.remove();
                
                return objSize;
            }
        }
        
        if (caches.serializableCache != null && caches.serializableCache.size() > 0) { // 清除6类缓存
            Iterator<Map.Entry<String, Serializable>> iter = caches.serializableCache.entrySet().iterator();
            
            if (iter.hasNext()) {
                Map.Entry<String, Serializable> entry = iter.next();
                Serializable cached = entry.getValue();
                
                // Same toString-length measure as sizeOf type 6.
                objSize = cached.toString().length();
                
                iter.remove();
                
                return objSize;
            }
        }
        
        if (caches.byteArrayCache != null && caches.byteArrayCache.size() > 0) { // 清除4类缓存
            Iterator<Map.Entry<String, byte[]>> iter = caches.byteArrayCache.entrySet().iterator();
            
            if (iter.hasNext()) {
                Map.Entry<String, byte[]> entry = iter.next();
                byte[] cached = entry.getValue();
                
                objSize = cached.length;
                
                iter.remove();
                
                return objSize;
            }
        }
        
        if (caches.jsonArrayCache != null && caches.jsonArrayCache.size() > 0) { // 清除3类缓存
            Iterator<Map.Entry<String, JSONArray>> iter = caches.jsonArrayCache.entrySet().iterator();
            
            if (iter.hasNext()) {
                Map.Entry<String, JSONArray> entry = iter.next();
                JSONArray cached = entry.getValue();
                
                objSize = cached.toString().length();
                
                iter.remove();
                
                return objSize;
            }
        }
        
        if (caches.jsonObjectCache != null && caches.jsonObjectCache.size() > 0) { // 清除2类缓存
            Iterator<Map.Entry<String, JSONObject>> iter = caches.jsonObjectCache.entrySet().iterator();
            
            if (iter.hasNext()) {
                Map.Entry<String, JSONObject> entry = iter.next();
                JSONObject cached = entry.getValue();
                
                objSize = cached.toString().length();
                
                iter.remove();
                
                return objSize;
            }
        }
        
        if (caches.stringCache != null && caches.stringCache.size() > 0) { // 清除1类缓存
            Iterator<Map.Entry<String, String>> iter = caches.stringCache.entrySet().iterator();
            
            if (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                String cached = entry.getValue();
                
                // Unlike the other branches this one has no early return, but the result is the
                // same because the String map is checked last.
                objSize = cached.toString().length();
                
                iter.remove();
            }
        }
        
        // Returns 0 when every map is missing or empty, or the evicted entry measured 0.
        return objSize;
    }
    
    /**
     * 移除指定关键字的缓存
     */
    @SuppressWarnings("unchecked")
    final boolean remove(String key, int cacheType) {
        
        // Returns true only when a non-null value came out of the map, and then lowers currentSize
        // by that value's sizeOf. A missing key, a null or empty map, or a cacheType outside 1 to
        // 7 returns false and leaves the counter unchanged. put relies on this to take off the old
        // value's size before adding the new one.
        Object previousValue = null;
        
        switch (cacheType) {
        
            case 1: // 清除字符串的缓存
                if (caches.stringCache != null && caches.stringCache.size() > 0) {
                    previousValue = caches.stringCache.remove(key);
                }
                break;
            
            case 2: // 清除JSONObject的缓存
                if (caches.jsonObjectCache != null && caches.jsonObjectCache.size() > 0) {
                    previousValue = caches.jsonObjectCache.remove(key);
                }
                break;
            
            case 3: // 清除JSONArray的缓存
                if (caches.jsonArrayCache != null && caches.jsonArrayCache.size() > 0) {
                    previousValue = caches.jsonArrayCache.remove(key);
                }
                break;
            
            case 4: // 清除byte[]的缓存
                if (caches.byteArrayCache != null && caches.byteArrayCache.size() > 0) {
                    previousValue = caches.byteArrayCache.remove(key);
                }
                break;
            
            case 5: // 清除Bitmap的缓存
                if (caches.bitmapCache != null && caches.bitmapCache.size() > 0) {
                    previousValue = caches.bitmapCache.remove(key);
                }
                break;
            
            case 6: // 清除Object的缓存
                if (caches.serializableCache != null && caches.serializableCache.size() > 0) {
                    previousValue = caches.serializableCache.remove(key);
                }
                break;
            
            case 7: // 清除Drawable (BitmapDrawable) 的缓存
                if (caches.drawableCache != null && caches.drawableCache.size() > 0) {
                    previousValue = caches.drawableCache.remove(key);
                }
                break;
        }
        
        if (previousValue == null) {
            return false;
        } else {
            // The amount comes from the value as it is now, not from a stored record of what put
            // added.
            long val = sizeOf(previousValue, cacheType);
            currentSize.addAndGet(-val);
            return true;
        }
    }
    
    /**
     * 缓存容量占用统计
     */
    final long calculateTotalSize() {
        // Sums the seven per-type helpers, each walking its whole map with the same measure as
        // sizeOf. The cost grows with the number of entries and, for JSON and Serializable values,
        // with the length of the text toString builds. CacheSizeTask writes the result straight
        // into currentSize.
        long objSize = 0;
        
        objSize += stringSize();
        objSize += jsonObjectSize();
        objSize += jsonArraySize();
        objSize += byteArraySize();
        objSize += bitmapSize();
        objSize += serializableSize();
        objSize += drawableSize();
        
        return objSize;
    }
    
    /**
     * 字符串容量计算
     */
    private long stringSize() {
        
        long totalSize = 0;
        
        if (caches.stringCache != null && caches.stringCache.size() > 0) { // 1类缓存
            for (Map.Entry<String, String> entry: caches.stringCache.entrySet()) {
                String cached = entry.getValue();
                // String.toString returns the string itself, so this is its plain length.
                totalSize += cached.toString().length();
            }
        }
        
        return totalSize;
    }
    
    /**
     * JSONObject容量计算
     */
    private long jsonObjectSize() {
        
        long totalSize = 0;
        
        if (caches.jsonObjectCache != null && caches.jsonObjectCache.size() > 0) { // 2类缓存
            for (Map.Entry<String, JSONObject> entry: caches.jsonObjectCache.entrySet()) {
                JSONObject cached = entry.getValue();
                totalSize += cached.toString().length();
            }
        }
        
        return totalSize;
    }
    
    /**
     * JSONArray容量计算
     */
    private long jsonArraySize() {
        
        long totalSize = 0;
        
        if (caches.jsonArrayCache != null && caches.jsonArrayCache.size() > 0) { // 3类缓存
            for (Map.Entry<String, JSONArray> entry: caches.jsonArrayCache.entrySet()) {
                JSONArray cached = entry.getValue();
                totalSize += cached.toString().length();
            }
        }
        
        return totalSize;
    }
    
    /**
     * byte[]容量计算
     */
    private long byteArraySize() {
        
        long totalSize = 0;
        
        if (caches.byteArrayCache != null && caches.byteArrayCache.size() > 0) {
            for (Map.Entry<String, byte[]> entry: caches.byteArrayCache.entrySet()) {
                
                byte[] cached = entry.getValue();
                totalSize += cached.length;
            }
        }
        
        return totalSize;
    }
    
    /**
     * Bitmap容量计算
     */
    private long bitmapSize() {
        
        long totalSize = 0;
        
        if (caches.bitmapCache != null && caches.bitmapCache.size() > 0) { // 5类缓存
            for (Map.Entry<String, Bitmap> entry: caches.bitmapCache.entrySet()) {
                Bitmap cached = entry.getValue();
                // Same row bytes times height as sizeOf: two bitmaps with a 400-byte stride and 50
                // rows each add 40000.
                totalSize += cached.getRowBytes() * cached.getHeight();
            }
        }
        
        return totalSize;
    }
    
    /**
     * Object容量计算
     */
    private long serializableSize() {
        
        long totalSize = 0;
        
        if (caches.serializableCache != null && caches.serializableCache.size() > 0) { // 6类缓存
            for (Map.Entry<String, Serializable> entry: caches.serializableCache.entrySet()) {
                
                Serializable cached = entry.getValue();
                totalSize += cached.toString().length();
            }
        }
        
        return totalSize;
    }
    
    /**
     * Drawable容量计算
     */
    private long drawableSize() {
        
        long totalSize = 0;
        
        if (caches.drawableCache != null && caches.drawableCache.size() > 0) { // 7类缓存
            for (Map.Entry<String, Drawable> entry: caches.drawableCache.entrySet()) {
                Object obj = entry.getValue();
                // A Drawable that is not a BitmapDrawable adds nothing, as in sizeOf and evictOne.
                if (obj instanceof BitmapDrawable) {
                    Bitmap cached = ((BitmapDrawable) obj).getBitmap();
                    
                    totalSize += cached.getRowBytes() * cached.getHeight();
                }
            }
        }
        
        return totalSize;
    }
}
