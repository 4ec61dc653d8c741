package com.dorvoria.zxyj.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/** The memory and disk caches keep their totals and end their eviction loops; no screen fills them that far. */
@RunWith(RobolectricTestRunner.class)
public class CacheTest {

	/** A memory cache of at most 10, after its recount of the empty maps has run. */
	private static SizeBoundedCache memory() throws InterruptedException {
		SizeBoundedCache cache = new SizeBoundedCache(new MemoryCache(1000), 10);
		Thread.sleep(200);
		return cache;
	}

	/** A disk cache index of at most 10 bytes over an empty folder, after its scan has run. */
	private static DiskCacheStore disk() throws Exception {
		DiskCacheStore store = new DiskCacheStore(null, Files.createTempDirectory("cache").toFile(), 10, Integer.MAX_VALUE);
		Thread.sleep(200);
		return store;
	}

	/** Writes bytes under the key and records the file, as DiskCache.putBytes does. */
	private static File put(DiskCacheStore store, String key, int bytes) throws Exception {
		Thread.sleep(5);
		File file = store.fileFor(key);
		Files.write(file.toPath(), new byte[bytes]);
		store.recordFile(file);
		return file;
	}

	/** Runs the step on a thread of its own; fails instead of hanging when the step has not ended within 10 s. */
	private static void ends(Callable<Object> step) throws Exception {
		FutureTask<Object> task = new FutureTask<Object>(step);
		Thread thread = new Thread(task);
		thread.setDaemon(true);
		thread.start();
		task.get(10, TimeUnit.SECONDS);
	}

	@Test
	public void aReplacedValueIsCountedOnce() throws Exception {
		SizeBoundedCache cache = memory();
		cache.put("a", "12345", 1);
		cache.put("a", "123", 1);
		assertEquals(3, cache.currentSize.get());
		cache.put("b", "1234567", 1);
		assertEquals("123", cache.lookup("a", 1));
	}

	@Test
	public void aValueLargerThanTheLimitEvictsTheRestAndIsKept() throws Exception {
		SizeBoundedCache cache = memory();
		cache.put("a", "123", 1);
		ends(() -> {
			cache.put("b", "123456789012", 1);
			return null;
		});
		assertEquals(null, cache.lookup("a", 1));
		assertEquals("123456789012", cache.lookup("b", 1));
	}

	@Test
	public void aDrawableOtherThanABitmapIsCountedAsNothing() throws Exception {
		SizeBoundedCache cache = memory();
		cache.put("a", new ColorDrawable(Color.RED), 7);
		assertEquals(0, cache.currentSize.get());
		cache.put("b", "12345678901", 1);
		assertEquals(null, cache.lookup("a", 7));
		assertEquals("12345678901", cache.lookup("b", 1));
	}

	@Test
	public void aFileLargerThanTheLimitEvictsTheRestAndIsKept() throws Exception {
		DiskCacheStore store = disk();
		File small = put(store, "a", 5);
		File large = store.fileFor("b");
		ends(() -> put(store, "b", 20));
		assertFalse(small.exists());
		assertTrue(store.fileTimes.containsKey(large));
		assertEquals(20, store.totalSize.get());
	}

	@Test
	public void anIndexedFileThatIsGoneLeavesTheIndex() throws Exception {
		DiskCacheStore store = disk();
		File missing = store.touchFile("missing");
		File a = put(store, "a", 5);
		ends(() -> put(store, "b", 8));
		assertFalse(store.fileTimes.containsKey(missing));
		assertFalse(a.exists());
		assertEquals(8, store.totalSize.get());
	}

	@Test
	public void aFileWrittenAgainIsCountedOnce() throws Exception {
		File dir = Files.createTempDirectory("cache").toFile();
		DiskCache cache = DiskCache.getInstance(dir, 10, Integer.MAX_VALUE);
		Thread.sleep(200);
		cache.putBytes("a", new byte[5]);
		cache.putBytes("a", new byte[5]);
		cache.putBytes("b", new byte[5]);
		assertEquals(2, dir.listFiles().length);
	}

	@Test
	public void aRemovedEntryLeavesTheIndexAndTheTotals() throws Exception {
		DiskCacheStore store = disk();
		File a = put(store, "a", 5);
		assertTrue(store.removeEntry("a"));
		assertFalse(a.exists());
		assertFalse(store.fileTimes.containsKey(a));
		assertEquals(0, store.totalSize.get());
		assertEquals(0, store.fileCount.get());
	}
}
