/*
 * Runs on a background thread and seeds a disk store's index from the files already in its
 * directory. It records each file's last-modified time for eviction, then sets the store's total
 * size and file count from this scan.
 */
package com.dorvoria.zxyj.util;

import java.io.File;

/**
 * load cache items on start folder
 * 
 */
class CacheIndexLoader implements Runnable {
    final DiskCacheStore store;

    CacheIndexLoader(DiskCacheStore store) {
        this.store = store;
    }

    @Override
    public void run() {
        // listFiles returns null when the directory cannot be read, and then the totals are left
        // unchanged.
        File[] files = store.directory.listFiles();
        if (files != null) {
            int curFileCount = 0;
            int curFileSize = 0;
            for (File file : files) {
                curFileSize += store.sizeOf(file);
                curFileCount++;

                // The modification time stands in for the last access time, so older files are
                // evicted first.
                store.fileTimes.put(file, file.lastModified());
            }
            store.totalSize.set(curFileSize);
            store.fileCount.set(curFileCount);
        }
    }

}
