/*
 * Recounts every cache map on its own thread and overwrites the cache's currentSize with that
 * fresh total.
 */
package com.dorvoria.zxyj.util;

/**
 * 容量计算
 * 
 */
class CacheSizeTask implements Runnable {
    
    final SizeBoundedCache cache;
    
    CacheSizeTask(SizeBoundedCache cache) {
        this.cache = cache;
    }
    
    @Override
    public void run() {
        long totalSize = cache.calculateTotalSize();
        
        cache.currentSize.set(totalSize);
    }
}
