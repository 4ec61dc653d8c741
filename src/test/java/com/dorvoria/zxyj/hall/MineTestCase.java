package com.dorvoria.zxyj.hall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;

import com.dorvoria.zxyj.AppTestCase;

/** The 我的 tab of the one logged in, and the phone's gallery for picking a photo there. */
public abstract class MineTestCase extends AppTestCase {

	/** Logs in (type 1 owner, 2 company) and opens the 我的 tab with MainHost's intent (Robolectric runs no tab content). */
	protected static Mine mine(int type, String account, String password) throws Exception {
		next(login(type, account, password), MainHost.class);
		return open();
	}

	/** The 我的 tab once more, as at the next start of the app. */
	protected static Mine open() throws Exception {
		Mine mine = Robolectric.buildActivity(Mine.class,
				new Intent().setClass(RuntimeEnvironment.getApplication(), Mine.class)).setup().get();
		settle();
		return mine;
	}

	/** Answers the gallery the screen opened with request code requestCode: a photo of one colour, picked. */
	protected static void pick(Activity activity, int requestCode, int color) throws Exception {
		ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
		assertEquals(requestCode, asked.requestCode);
		File file = File.createTempFile("photo", ".jpg");
		Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		photo.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		Robolectric.buildContentProvider(Gallery.class).create("mine.gallery");
		shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://mine.gallery" + file.getPath())));
	}

	/** content://mine.gallery/<path>: its _data column (MediaStore.Images.Media.DATA) is that file's path. */
	public static class Gallery extends ContentProvider {

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] {uri.getPath()});
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
