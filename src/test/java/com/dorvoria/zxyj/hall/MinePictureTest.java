package com.dorvoria.zxyj.hall;

import static org.junit.Assert.assertEquals;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.cbs.CBSInfo;

/** The owner's avatar and the company's logo on the 我的 tab, drawn for real (GraphicsMode NATIVE). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MinePictureTest extends MineTestCase {

	/** The view shows a round picture (its corner cut away) of that width. */
	private static void assertRound(int width, Activity activity, int id) {
		Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
		assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
		assertEquals(width, shown.getWidth());
	}

	/** The width of the picture the server stored under that file name. */
	private int storedWidth(String fileName) throws Exception {
		try (PreparedStatement ps = server.db.prepareStatement("SELECT pic_data FROM picture WHERE file_name = ?")) {
			ps.setString(1, fileName);
			ResultSet rs = ps.executeQuery();
			rs.next();
			byte[] data = rs.getBytes(1);
			return BitmapFactory.decodeByteArray(data, 0, data.length).getWidth();
		}
	}

	@Test
	public void ownerChangesAvatarTwice() throws Exception {
		int id = owner("zhang", "secret1", "张三");
		Mine mine = mine(1, "zhang", "secret1");
		assertEquals("你好!张三", ((TextView) mine.findViewById(R.id.zxzMineName)).getText().toString());
		pickPhoto(mine, R.id.zxzimage, 64, 64);
		assertRound(32, mine, R.id.zxzimage); // read at half size
		assertEquals("头像更新成功!", toast());
		String pic = query("SELECT pic_id FROM picture WHERE file_name = ?", "7userLogo" + id + ".jpg");
		assertEquals("userLogo" + id, query("SELECT pic_name FROM picture WHERE pic_id = ?", pic));
		assertEquals(pic, query("SELECT user_logo FROM user_info WHERE user_id = ?", id));

		// next start: the stored avatar, which the caches now hold; a new one replaces it there too
		Mine again = open();
		assertRound(32, again, R.id.zxzimage);
		pickPhoto(again, R.id.zxzimage, 40, 40);
		assertEquals("头像更新成功!", toast());
		assertEquals(pic, query("SELECT user_logo FROM user_info WHERE user_id = ?", id));
		assertEquals(20, storedWidth("7userLogo" + id + ".jpg"));
		assertRound(20, open(), R.id.zxzimage);
	}

	@Test
	public void companyChangesLogo() throws Exception {
		int id = company("builder", "secret2", "好家装饰", "杭州市");
		Mine mine = mine(2, "builder", "secret2");
		assertEquals("你好！好家装饰", ((TextView) mine.findViewById(R.id.cbsMineName)).getText().toString());
		mine.findViewById(R.id.cbsInfo).performClick();
		CBSInfo info = next(mine, CBSInfo.class);
		type(info, R.id.cbsinfo_mobile, "13900001111");
		type(info, R.id.cbsinfo_qq, "10001");
		info.findViewById(R.id.cbsinfo_affirm).performClick();
		yes();
		pickPhoto(mine, R.id.cbsimage, 64, 64);
		assertRound(32, mine, R.id.cbsimage);
		assertEquals("头像更新成功!", toast());
		String pic = query("SELECT pic_id FROM picture WHERE file_name = ?", "4company" + id + ".jpg");
		assertEquals("company" + id, query("SELECT pic_name FROM picture WHERE pic_id = ?", pic));
		assertEquals(pic, query("SELECT company_logo FROM company_info WHERE company_id = ?", id));
		// update_com_inf sends the rest of the company as 公司信息 left it
		assertEquals("13900001111", query("SELECT company_mobile FROM company_info WHERE company_id = ?", id));
		assertEquals("10001", query("SELECT company_qq FROM company_info WHERE company_id = ?", id));
		assertEquals("杭州市", query("SELECT company_address FROM company_info WHERE company_id = ?", id));
		assertRound(32, open(), R.id.cbsimage);
	}

	@Test
	public void aWideAvatarIsClippedToARoundSquare() throws Exception {
		owner("zhang", "secret1", "张三");
		Mine mine = mine(1, "zhang", "secret1");
		pickPhoto(mine, R.id.zxzimage, 80, 40);
		assertRound(20, mine, R.id.zxzimage); // read at half size: 40x20, its centre 20x20
		assertEquals(20, ((BitmapDrawable) ((ImageView) mine.findViewById(R.id.zxzimage)).getDrawable()).getBitmap().getHeight());
	}
}
