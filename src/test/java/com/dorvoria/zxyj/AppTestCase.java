package com.dorvoria.zxyj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.hall.FriendList;
import com.dorvoria.zxyj.hall.HomeDetailNewActivity;
import com.dorvoria.zxyj.hall.MainHost;
import com.dorvoria.zxyj.hall.MessageActivity;
import com.dorvoria.zxyj.login.Login;

import server.ZxyjServer;

/** Each test gets the replacement server on a free port with an empty database, and the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	protected ZxyjServer server;

	@Before
	public void startServer() throws Exception {
		server = ZxyjServer.start(0);
		System.setProperty("zxyj.server", server.url());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until no thread is in the app's code any more (its workers, tasks and callbacks). */
	protected static void settle() throws InterruptedException {
		for (int quiet = 0, i = 0; quiet < 3 && i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			quiet = appBusy() ? 0 : quiet + 1;
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A thread in the app's code, or a pool worker that took a task and has not reached it yet. */
	private static boolean appBusy() {
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			if (thread.getKey() != Thread.currentThread()) {
				boolean worker = false, waiting = false;
				for (StackTraceElement frame : thread.getValue()) {
					if (frame.getClassName().startsWith("com.dorvoria.zxyj")) {
						return true;
					}
					worker |= frame.getMethodName().equals("runWorker");
					waiting |= frame.getMethodName().equals("getTask");
				}
				if (worker && !waiting) {
					return true;
				}
			}
		}
		return false;
	}

	/** The activity that from started last, checked to be of the expected class, created and shown. */
	protected static <T extends Activity> T next(Activity from, Class<T> expected) throws InterruptedException {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started by " + from.getClass().getSimpleName(), intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(expected, intent).setup().get();
		settle();
		return activity;
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Taps 确定 in the dialog shown last. */
	protected static void yes() throws Exception {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
	}

	/** Logs in (type 1 owner, 2 company) and opens the 好友 tab with MainHost's intent (Robolectric runs no tab content). */
	protected static FriendList friendList(int type, String account, String password) throws Exception {
		MainHost host = next(login(type, account, password), MainHost.class);
		FriendList list = Robolectric.buildActivity(FriendList.class, new Intent().setClass(host, FriendList.class)).setup().get();
		settle();
		return list;
	}

	/** The same, then a tap on the one friend: the chat. */
	protected static MessageActivity chat(int type, String account, String password) throws Exception {
		FriendList list = friendList(type, account, password);
		ExpandableListView friends = list.findViewById(R.id.friendListView);
		friends.expandGroup(0);
		friends.performItemClick(null, 1, 0);
		return next(list, MessageActivity.class);
	}

	/** An owner and a company, each in the other's friend list, as an accepted friend request leaves them. */
	protected void befriend(int owner, int company) throws Exception {
		insert("INSERT INTO group_detail (group_id, company_id, company_name, user_id, status) SELECT g.group_id, "
				+ "c.company_id, c.company_name, g.user_id, 2 FROM user_group g, company_info c WHERE g.user_id = ? "
				+ "AND c.company_id = ?", owner, company);
		insert("INSERT INTO client_detail (client_group_id, user_id, user_name, company_id, status) SELECT "
				+ "k.client_group_id, u.user_id, u.user_name, k.company_id, 2 FROM client_group k, user_info u "
				+ "WHERE k.company_id = ? AND u.user_id = ?", company, owner);
	}

	/** A space's page as the hall (showwhere 1, an int id) or the owner's space list (2, the id as text) opens it. */
	protected static HomeDetailNewActivity detail(int house, int showWhere) throws Exception {
		Intent intent = new Intent().putExtra("showwhere", showWhere);
		HomeDetailNewActivity detail = Robolectric.buildActivity(HomeDetailNewActivity.class, showWhere == 1
				? intent.putExtra("houseID", house) : intent.putExtra("houseID", String.valueOf(house))).setup().get();
		settle();
		return detail;
	}

	/** A stored home owner with its friend group, as registration and forGroup store one; its user_id. */
	protected int owner(String account, String password, String name) throws Exception {
		int id = insert("INSERT INTO user_info (user_account, user_passwd, user_name, user_mail, user_mobile) "
				+ "VALUES (?, ?, ?, ?, '13800000000')", account, password, name, account + "@example.com");
		insert("INSERT INTO user_group (user_id, group_name) VALUES (?, '我的好友')", id);
		return id;
	}

	/** A stored company of a city with its client group, as registration and forGroup store one; its company_id. */
	protected int company(String account, String password, String name, String city) throws Exception {
		int id = insert("INSERT INTO company_info (company_account, company_passwd, company_name, company_address, "
				+ "company_mail, company_mobile, company_type, company_range, area_id) "
				+ "VALUES (?, ?, ?, ?, ?, '13900000000', 1, 6, 1)", account, password, name, city, account + "@example.com");
		insert("INSERT INTO client_group (company_id, client_alias) VALUES (?, '我的客户')", id);
		return id;
	}

	/** Runs an INSERT with its values as parameters; the generated key. */
	protected int insert(String sql, Object... values) throws Exception {
		try (PreparedStatement ps = server.db.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
			for (int i = 0; i < values.length; i++) {
				ps.setObject(i + 1, values[i]);
			}
			ps.executeUpdate();
			ResultSet keys = ps.getGeneratedKeys();
			return keys.next() ? keys.getInt(1) : 0;
		}
	}

	/** The first column of the first row, as text, or null. */
	protected String query(String sql, Object... values) throws Exception {
		try (PreparedStatement ps = server.db.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				ps.setObject(i + 1, values[i]);
			}
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/** The picture the gallery gives. */
	static File photo;

	/** The gallery: every picture asked for is the file photo. */
	public static class Gallery extends ContentProvider {
		public boolean onCreate() { return true; }
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(columns);
			cursor.addRow(new Object[] { photo.getPath() });
			return cursor;
		}
		public String getType(Uri uri) { return "image/png"; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String where, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
	}

	/** A black PNG of that size, made without Android, so that it is a real PNG under either GraphicsMode. */
	protected static byte[] png(int width, int height) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	/** Clicks the view that opens the gallery and picks there a PNG of that size. */
	protected static void pickPhoto(Activity activity, int view, int width, int height) throws Exception {
		photo = File.createTempFile("photo", ".png");
		photo.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(photo)) {
			out.write(png(width, height));
		}
		Robolectric.setupContentProvider(Gallery.class, "zxyj.gallery");
		activity.findViewById(view).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://zxyj.gallery/images/1")));
		settle();
	}

	/** Logs in through the Login screen as the user does (type 1 owner, 2 company); the screen it opens. */
	protected static Login login(int type, String account, String password) throws InterruptedException {
		Login login = Robolectric.buildActivity(Login.class,
				new Intent().putExtra("type", type)).setup().get();
		type(login, R.id.Login_Account_Edit, account);
		type(login, R.id.Login_Psw_Edit, password);
		login.findViewById(R.id.Btn_Login).performClick();
		settle();
		return login;
	}
}
