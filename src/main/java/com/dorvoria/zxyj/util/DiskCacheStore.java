package com.dorvoria.zxyj.util;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Index of the cache directory: total bytes, file count and a last-use time per file. Eviction
 * always removes the file with the smallest time.
 */
public class DiskCacheStore {
     /**
      * store
      */
     protected File directory;

     /**
      * max capacity
      */
     private final long maxSize;

     /**
      * max file count
      */
     private final int maxCount;

     /**
      * size of cache
      */
     final AtomicLong totalSize;

     /**
      * count of files
      */
     final AtomicInteger fileCount;

     /**
      * times for files
      */
     final Map fileTimes;

     /**
      * cache
      */
     final DiskCache owner;

     /**
      * store data
      * 
      * @param owner
      * @param directory
      * @param maxSize
      * @param maxCount
      */
     DiskCacheStore(DiskCache owner, File directory, long maxSize, int maxCount) {
          this.owner = owner;
          // Synchronized because the index loader thread and callers write this map concurrently.
          this.fileTimes = Collections
                    .synchronizedMap(new HashMap<File, Long>());
          this.directory = directory;
          this.maxSize = maxSize;
          this.maxCount = maxCount;
          totalSize = new AtomicLong();
          fileCount = new AtomicInteger();
          // The scan runs on its own thread and sets the totals with set(). Until it finishes, the
          // size and count start from zero.
          startScan();
     }

     private void startScan() {
          new Thread(new CacheIndexLoader(this)).start();
     }

     /**
      * Call this after the file is written. It evicts until the count fits, then until the size
      * fits, then adds the file.
      */
     void recordFile(File file) {
          int curCount = fileCount.get();
          while (curCount + 1 > maxCount) {
               long freedSize = evictOldest();
               totalSize.addAndGet(-freedSize);
               curCount = fileCount.addAndGet(-1);
          }
          fileCount.incrementAndGet();

          // make sure enough space around
          long fileSize = sizeOf(file);
          long freedSize = 0;
          long usedSize = totalSize.get();
          // With a 50 MB limit, 49.5 MB used and a 1 MB file, oldest files are evicted until at
          // most 49 MB is used, or until the index is empty.
          while (usedSize + fileSize > maxSize && !fileTimes.isEmpty()) {
               freedSize = evictOldest();
               usedSize = totalSize.addAndGet(-freedSize);
          }
          totalSize.addAndGet(fileSize);

          // store time
          Long now = System.currentTimeMillis();
          // The time is also stored on the file, so the startup scan restores the same order from
          // lastModified.
          file.setLastModified(now);
          fileTimes.put(file, now);
     }

     /**
      * Returns the evicted file's length, read before deleting it, or 0 when the index is empty or
      * the delete fails. The map entry is removed either way, so the next call takes the next file.
      */
     private long evictOldest() {
          if (fileTimes.isEmpty()) {
               return 0;
          }
          long size = 0;
          File file = null;
          Set entries = fileTimes.entrySet();
          // Iterating a synchronizedMap view requires holding the map's lock.
          synchronized (fileTimes) {
               Map.Entry entry = null;
               Long minTime = null;
               for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
                    Map.Entry cur = (Map.Entry) iterator.next();
                    if (null == entry) {
                         entry = cur;
                         file = (File) cur.getKey();
                         minTime = (Long) cur.getValue();
                         continue;
                    }
                    Long itemTime = (Long) cur.getValue();
                    if (itemTime < minTime) {
                         minTime = itemTime;
                         file = (File) cur.getKey();
                    }
               }
          }
          size = sizeOf(file);
          if (!file.delete())
               size = 0;
          fileTimes.remove(file);
          return size;
     }

     long sizeOf(File file) {
          return file.length();
     }

     File fileFor(String key) {
          // The file name is the key's hashCode in decimal. For example, "abc" becomes "96354",
          // and a negative hash gives a leading '-'.
          return new File(directory, key.hashCode() + "");
     }

     /**
      * Records the current time even when the file does not exist yet.
      */
     File touchFile(String key) {
          File file = fileFor(key);
          Long now = System.currentTimeMillis();
          file.setLastModified(now);
          fileTimes.put(file, now);
          return file;
     }

     /**
      * Returns false when the file is missing or cannot be deleted. A deleted file leaves the
      * index and the totals.
      */
     final boolean removeEntry(String key) {
          File file = fileFor(key);
          long size = sizeOf(file);
          boolean result = file.delete();
          fileTimes.remove(file);
          if (result) {
               totalSize.addAndGet(-size);
               fileCount.decrementAndGet();
          }
          return result;
     }

}
