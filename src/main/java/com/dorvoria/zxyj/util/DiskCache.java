/*
 * Stores byte arrays and bitmaps as files named after key hashes, and keeps one instance per
 * directory and process. A DiskCacheStore tracks sizes and times and evicts the oldest files when
 * limits are passed. Reads refresh a file's time, drop files whose header has expired, and strip
 * any header. Bitmaps go to disk as PNG bytes and come back through BitmapFactory.
 */
package com.dorvoria.zxyj.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

public class DiskCache {

     private DiskCacheStore diskStore;

     /**
      * Keyed by absolute directory path plus "_" and the process id.
      */
     private static Map instances = new HashMap();

     /**
      * @param cacheDir
      *            storage directory, | sizeLimit byte count | countLimit max
      *            file count
      */
     private DiskCache(File cacheDir, long sizeLimit, int countLimit) {
          // A missing directory is created first, and construction fails with a RuntimeException
          // if it cannot be.
          if (!cacheDir.exists()) {
               if (!cacheDir.mkdirs()) {
                    throw new RuntimeException("can't make dirs in "
                              + cacheDir.getAbsolutePath());

               }

          }
          // The store starts a background scan of existing files here, so its totals fill in after
          // construction returns.
          diskStore = new DiskCacheStore(this, cacheDir, sizeLimit, countLimit);
     }

     /**
      * @param cacheDir
      *            storage directory, | sizeLimit byte count | countLimit max
      *            file count
      */
     public static DiskCache getInstance(File cacheDir, long sizeLimit,
               int countLimit) {
          // A later call with the same directory returns the existing instance and ignores the new
          // limits.
          DiskCache instance = (DiskCache) instances.get(cacheDir
                    .getAbsoluteFile() + pidSuffix());
          if (instance == null) {
               instance = new DiskCache(cacheDir, sizeLimit, countLimit);
               instances.put(cacheDir.getAbsolutePath() + pidSuffix(), instance);
          }
          return instance;
     }

     private static String pidSuffix() {
          return "_" + android.os.Process.myPid();
     }

     public void putBitmap(String key, Bitmap bitmap) {
          putBytes(key, CacheCodec.compressBitmap(bitmap));
     }

     /**
      * Write errors are only logged. The recording in finally runs whether or not the write
      * succeeded, so the store always counts the file. A file already under the key is removed
      * first, so its size is not counted twice.
      */
     public void putBytes(String key, byte[] bytes) {
          diskStore.removeEntry(key);
          File file = diskStore.fileFor(key);

          FileOutputStream fos = null;
          try {
               // Bytes are written as given, with no header added, so such a file never expires
               // and reads back unchanged.
               fos = new FileOutputStream(file);
               fos.write(bytes);
          } catch (Exception ex) {
               ex.printStackTrace();
          } finally {
               if (fos != null) {
                    try {
                         fos.flush();
                         fos.close();
                    } catch (IOException ex) {
                         ex.printStackTrace();
                    }
               }
               // record
               diskStore.recordFile(file);
          }
     }

     public byte[] getBytes(String key) {
          byte[] buf = null;
          RandomAccessFile raf = null;
          try {
               // Refreshes the file's time in the index before reading, which moves it to the back
               // of the eviction order.
               File file = diskStore.touchFile(key);
               if (!file.exists())
                    return buf;
               raf = new RandomAccessFile(file, "r");
               // The whole file is read into one array sized by its length.
               byte[] data = new byte[(int) raf.length()];
               raf.read(data);
               // check ttl
               if (CacheCodec.isExpired(data)) {
                    // destroy file
                    try {
                         // The file is closed before remove deletes it; raf is then set to null so
                         // finally does not close it again.
                         raf.close();
                    } catch (IOException ex) {
                         ex.printStackTrace();
                    }
                    raf = null;
                    remove(key);
               } else {
                    // success
                    buf = CacheCodec.stripHeader(data);
               }
          } catch (Exception ex) {
               // Any read error is printed and the method returns null, the same as a cache miss.
               ex.printStackTrace();
          } finally {
               if (raf != null) {
                    try {
                         raf.close();
                    } catch (IOException ex) {
                         ex.printStackTrace();
                    }
               }
          }
          return buf;
     }

     public Bitmap getBitmap(String key) {
          // getBytes runs twice on a hit, reading the file and refreshing its time each time.
          return getBytes(key) == null ? null : CacheCodec
                    .decodeBitmap(getBytes(key));
     }

     /**
      * False when no file exists for the key or it cannot be deleted.
      */
     public boolean remove(String key) {
          return diskStore.removeEntry(key);
     }

}
