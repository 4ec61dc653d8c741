/*
 * Checks the 我的 tab of each side: the activity each entry starts, the about screen, and logout
 * with the login state it stores. It also checks that the tab still opens when the stored id
 * matches no profile row, and that a company can send its verification pictures. Entries are
 * checked by the class of the started intent. Screens that are read further are opened with next.
 */
package com.dorvoria.zxyj.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.android.GywmActivity;
import com.dorvoria.zxyj.android.MainActivity;
import com.dorvoria.zxyj.cbs.CBSCheck;
import com.dorvoria.zxyj.cbs.CBSConstruction;
import com.dorvoria.zxyj.cbs.CBSInfo;
import com.dorvoria.zxyj.cbs.CBSPassword;
import com.dorvoria.zxyj.complaint.ZXZHome;
import com.dorvoria.zxyj.complaint.ZXZInfo;
import com.dorvoria.zxyj.complaint.ZXZOpinion;
import com.dorvoria.zxyj.complaint.ZXZPassword;

public class MineTest extends MineTestCase {

	/** Clicks each view in turn and checks the screen it opens: id, screen, id, screen, … */
	private static void assertOpens(Activity mine, Object... idsAndScreens) {
		// Arguments come in pairs, so i steps by two and i + 1 holds the class expected for the id
		// at i.
		for (int i = 0; i < idsAndScreens.length; i += 2) {
			mine.findViewById((Integer) idsAndScreens[i]).performClick();
			// getNextStartedActivity takes started intents in order, so each click is checked
			// against the intent it has just started.
			assertEquals(((Class<?>) idsAndScreens[i + 1]).getName(),
					shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void ownerMineOpensItsScreensAndAbout() throws Exception {
		owner("zhang", "secret1", "张三");
		Mine mine = mine(1, "zhang", "secret1");
		assertEquals("你好!张三", text(mine, R.id.zxzMineName));
		assertOpens(mine, R.id.zxzInfo, ZXZInfo.class, R.id.zxzChangePass, ZXZPassword.class, R.id.zxzHouse, ZXZHome.class,
				R.id.zxzOpinion, ZXZOpinion.class);
		// The about screen is opened for real, not only checked by class, so its text and back
		// button can be tested.
		mine.findViewById(R.id.zxzgywm).performClick();
		GywmActivity about = next(mine, GywmActivity.class);
		assertTrue(text(about, R.id.tv_content).contains("欢迎来到装修者"));
		about.findViewById(R.id.btn_back).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void companyMineOpensItsScreens() throws Exception {
		company("builder", "secret2", "好家装饰", "杭州市");
		Mine mine = mine(2, "builder", "secret2");
		assertEquals("你好！好家装饰", text(mine, R.id.cbsMineName));
		assertOpens(mine, R.id.cbsInfo, CBSInfo.class, R.id.cbsChangePass, CBSPassword.class, R.id.cbsConstruction,
				CBSConstruction.class, R.id.cbsCheck, CBSCheck.class, R.id.cbsOpinion, ZXZOpinion.class, R.id.cbsgywm,
				GywmActivity.class);
		// The company's logout button is only checked to show its dialog, which is left
		// unanswered.
		mine.findViewById(R.id.cbsBtnCancel).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void mineOpensWhenTheProfileCannotBeRead() throws Exception {
		int owner = owner("zhang", "secret1", "张三");
		int company = company("builder", "secret2", "好家装饰", "杭州市");
		next(login(1, "zhang", "secret1"), MainHost.class);
		// Moving the owner's row to another id leaves the saved login pointing at no record. The
		// tab must still open, and its entries must still work.
		insert("UPDATE user_info SET user_id = ? WHERE user_id = ?", owner + 100, owner); // no record under the stored ID
		assertOpens(open(), R.id.zxzInfo, ZXZInfo.class);
		next(login(2, "builder", "secret2"), MainHost.class);
		// The company side gets the same change: its row is moved 100 ids away.
		insert("UPDATE company_info SET company_id = ? WHERE company_id = ?", company + 100, company);
		assertOpens(open(), R.id.cbsInfo, CBSInfo.class);
	}

	@Test
	public void logoutAsksThenOpensIdentityScreen() throws Exception {
		owner("zhang", "secret1", "张三");
		Mine mine = mine(1, "zhang", "secret1");
		SharedPreferences state = mine.getSharedPreferences("loginState", Context.MODE_PRIVATE);
		mine.findViewById(R.id.zxzBtnCancel).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The negative button closes the dialog and keeps the user logged in.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();
		assertFalse(dialog.isShowing());
		// The default 0 differs from the expected 1, so the assertion proves the state stayed
		// stored.
		assertEquals(1, state.getInt("state", 0));

		mine.findViewById(R.id.zxzBtnCancel).performClick();
		yes();
		// Each default is chosen unlike the expected value, so 0, 0 and "" prove that logout wrote
		// them.
		assertEquals(0, state.getInt("state", 1));
		assertEquals(0, state.getInt("type", 1));
		assertEquals("", state.getString("account", null));
		assertTrue(mine.isFinishing());
		// Logout finishes 我的 and opens the identity screen, which stays open.
		MainActivity identity = next(mine, MainActivity.class);
		assertEquals("身份选取", text(identity, R.id.Titletext));
		assertFalse(identity.isFinishing());
	}

	@Test
	public void companySendsVerification() throws Exception {
		int id = company("builder", "secret2", "好家装饰", "杭州市");
		Mine mine = mine(2, "builder", "secret2");
		mine.findViewById(R.id.cbsCheck).performClick();
		CBSCheck check = next(mine, CBSCheck.class);
		// Submitting before any picture is picked only gives a toast.
		check.findViewById(R.id.cbscheck_submit).performClick();
		assertEquals("请先选择审核资料!", toast());

		// Both picture slots must be filled before the upload goes through.
		pickPhoto(check, R.id.cbscheck_pick1, 64, 64);
		pickPhoto(check, R.id.cbscheck_pick2, 64, 64);
		check.findViewById(R.id.cbscheck_submit).performClick();
		settle();
		assertEquals("资料已经上传,请等待系统处理!", toast());
		assertTrue(check.isFinishing());
		String checkId = query("SELECT check_id FROM company_check WHERE company_id = ?", id);
		// Each picture row is named after the new check id with suffix _1 or _2 and must hold
		// data; the file name adds a leading 3 and .jpg.
		String pic1 = query("SELECT pic_id FROM picture WHERE pic_name = ? AND pic_data IS NOT NULL", "check" + checkId + "_1");
		String pic2 = query("SELECT pic_id FROM picture WHERE pic_name = ? AND pic_data IS NOT NULL", "check" + checkId + "_2");
		assertEquals("3check" + checkId + "_2.jpg", query("SELECT file_name FROM picture WHERE pic_id = ?", pic2));
		String pics = query("SELECT check_pic FROM company_check WHERE check_id = ?", checkId);
		// check_pic lists both picture ids, each after a comma, in either order.
		assertTrue(pics, pics.equals("," + pic1 + "," + pic2) || pics.equals("," + pic2 + "," + pic1));
		// After submission the company's status reads 2.
		assertEquals("2", query("SELECT company_status FROM company_info WHERE company_id = ?", id));
	}
}
