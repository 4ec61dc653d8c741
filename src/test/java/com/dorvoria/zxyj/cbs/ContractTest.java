/*
 * Exercises the contract and construction flow against a database that the tests seed with SQL.
 * Helpers create an owner, a company, a space at a chosen house_info status and the appointment
 * that links them. The tests then log in as one side and drive HomeDetailNewActivity,
 * UpdateContract, CBSConstruction and CBSHomeDetail by clicks, following started intents from
 * screen to screen. Assertions check toasts, view texts, photo sizes and the rows left behind.
 * Status 6 awaits the contract, 7 awaits the owner's answer, 8 is building and 9 finished.
 */
package com.dorvoria.zxyj.cbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.AppTestCase;
import com.dorvoria.zxyj.hall.HomeDetailNewActivity;
import com.dorvoria.zxyj.hall.Mine;

/** The contract and the construction: the company uploads and views the contract, the owner confirms or refuses it and
 * finishes the work, and the company's construction records. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContractTest extends AppTestCase {

	/**
	 * Set by agreed, and read afterwards when tests add more spaces or point the appointment back
	 * at this company, so agreed must run before they are used.
	 */
	private int owner;
	private int company;

	/** 张三 (owner) and 好家装饰 (company), the company picked for 张三's space of that status; the appointment's id. */
	private int agreed(int status) throws Exception {
		owner = owner("zhang", "secret1", "张三");
		company = company("builder", "secret2", "好家装饰", "杭州市");
		// The status argument places the space at a stage of the flow. The appointment ties it to
		// the company, and uploadRefusedOutsideTheAgreementAndWithoutPhotos shows the pages
		// checking that tie.
		int house = insert("INSERT INTO house_info (user_id, house_name, status) VALUES (?, '新家', ?)", owner, status);
		return insert("INSERT INTO appointment (house_id, user_id, company_id) VALUES (?, ?, ?)", house, owner, company);
	}

	private int house(int appoint) throws Exception {
		// query yields text, so the id is parsed back to an int; parsing fails if the appointment
		// has no row.
		return Integer.parseInt(query("SELECT house_id FROM appointment WHERE appoint_id = ?", appoint));
	}

	/** The uploaded contract of an appointment, its photos of these sizes, waiting for the owner (7). */
	private void uploaded(int appoint, int... sizes) throws Exception {
		// sizes holds width/height pairs, so photo n uses sizes[2n-2] and sizes[2n-1]. For
		// example, uploaded(appoint, 8, 6, 6, 4) stores an 8x6 and a 6x4 photo named
		// 6contract<appoint>_1.jpg and _2.jpg. Their ids are joined with leading commas,
		// ",id1,id2", the form the upload itself writes.
		String pictures = "";
		for (int i = 0; i < sizes.length; i += 2) {
			pictures += "," + insert("INSERT INTO picture (file_name, pic_name, pic_ext, pic_type, pic_data) VALUES (?, ?, 'jpg', 6, ?)",
					"6contract" + appoint + "_" + (i / 2 + 1) + ".jpg", "contract" + appoint + "_" + (i / 2 + 1), png(sizes[i], sizes[i + 1]));
		}
		// user_confirm 1 with status 7 is the state an upload leaves, as
		// companyUploadsContractPhotos asserts with "|1|7". The owner's tests therefore start from
		// it without driving the upload screen.
		insert("UPDATE appointment SET contract_pic = ?, user_confirm = 1 WHERE appoint_id = ?", pictures, appoint);
		insert("UPDATE house_info SET status = 7 WHERE house_id = ?", house(appoint));
	}

	/** The space's page as the hall and construction records (showwhere 1, an int id) or the owner's spaces (2, text) open it. */

	/** The space's status and the owner's answer to the contract (user_confirm). */
	private String state(int appoint) throws Exception {
		// CONCAT_WS joins the two with '|'. The tests expect "6|0" before any upload or answer,
		// "8|3" after the owner confirms and "6|2" after a refusal.
		return query("SELECT CONCAT_WS('|', h.status, a.user_confirm) FROM appointment a JOIN house_info h "
				+ "ON h.house_id = a.house_id WHERE a.appoint_id = ?", appoint);
	}

	/** Hands the closed contract screen's result to the page that started it. */
	private static void back(Activity detail, Activity contract) throws Exception {
		// Robolectric does not pass a finished activity's result to its caller, so the contract
		// screen's result code is delivered to the detail page by hand. The assertions that follow
		// read the labels the page shows after receiving it.
		shadowOf(detail).receiveResult(contract.getIntent(), shadowOf(contract).getResultCode(), null);
		settle();
	}

	private static void click(Activity activity, int id) throws Exception {
		activity.findViewById(id).performClick();
		settle();
	}

	/** The contract's photos shown, by size, "" for a slot left empty. */
	private static List<String> photos(UpdateContract contract) {
		// Each of the three slots becomes "WxH" of its bitmap, or "" when the view is not VISIBLE
		// or holds no bitmap. Photos in slots 1 and 3 give [8x6, "", 6x4]. A visible slot is
		// assumed to hold a BitmapDrawable.
		List<String> shown = new ArrayList<String>();
		for (int id : new int[] { R.id.contractimage1, R.id.contractimage2, R.id.contractimage3 }) {
			ImageView image = contract.findViewById(id);
			Bitmap bitmap = image.getVisibility() == View.VISIBLE ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
			shown.add(bitmap == null ? "" : bitmap.getWidth() + "x" + bitmap.getHeight());
		}
		return shown;
	}

	@Test
	public void companyUploadsContractPhotos() throws Exception {
		int appoint = agreed(6);
		login(2, "builder", "secret2");
		// showwhere 1 opens the page as the hall does. At status 6 that page offers the company
		// 上传合同.
		HomeDetailNewActivity detail = detail(house(appoint), 1);
		assertEquals("上传合同", text(detail, R.id.hall_house_detail_change));
		click(detail, R.id.hall_house_detail_change);
		// The detail page finishes when it opens the upload screen. After submitting, the page
		// seen is therefore a new one started by the contract screen.
		assertTrue(detail.isFinishing());
		UpdateContract contract = next(detail, UpdateContract.class);
		assertEquals("上传合同", text(contract, R.id.Titletext));
		// Slots 1 and 3 are filled and slot 2 left empty, to show that an empty slot leaves no gap
		// in contract_pic.
		pickPhoto(contract, R.id.contractbtn1, 8, 6);
		pickPhoto(contract, R.id.contractbtn3, 6, 4);
		assertEquals(Arrays.asList("8x6", "", "6x4"), photos(contract));
		click(contract, R.id.btncbccontract);
		yes();

		assertEquals("合同已经提交,请等待对方确认", toast());
		assertTrue(contract.isFinishing());
		HomeDetailNewActivity again = next(contract, HomeDetailNewActivity.class);
		assertEquals("等待确认合同", text(again, R.id.hall_house_detail_start));
		assertEquals("查看合同", text(again, R.id.hall_house_detail_change));
		String picture = "SELECT pic_id FROM picture WHERE file_name = ? AND pic_type = 6 AND pic_data IS NOT NULL";
		// Only the two chosen photos are stored, in slot order, so contract_pic reads ",id1,id3",
		// followed by user_confirm 1 and status 7.
		assertEquals("," + query(picture, "6contract" + appoint + "_1.jpg") + "," + query(picture, "6contract" + appoint + "_3.jpg")
				+ "|1|7", query("SELECT CONCAT_WS('|', a.contract_pic, a.user_confirm, h.status) FROM appointment a "
				+ "JOIN house_info h ON h.house_id = a.house_id WHERE a.appoint_id = ?", appoint));
	}

	@Test
	public void uploadRefusedOutsideTheAgreementAndWithoutPhotos() throws Exception {
		int appoint = agreed(6);
		int house = house(appoint);
		login(2, "builder", "secret2");
		HomeDetailNewActivity detail = detail(house, 1);
		// The status is changed after the page has loaded, so each click below is judged on the
		// current row. The cases are 5 (still agreeing), 8 (contract confirmed) and finally
		// another company on the appointment.
		insert("UPDATE house_info SET status = 5 WHERE house_id = ?", house);
		click(detail, R.id.hall_house_detail_change);
		assertEquals("该空间正在确认合作，不能上传合同", toast());
		insert("UPDATE house_info SET status = 8 WHERE house_id = ?", house);
		click(detail, R.id.hall_house_detail_change);
		assertEquals("合同已经确认，不能再上传合同", toast());
		insert("UPDATE appointment SET company_id = ? WHERE appoint_id = ?", company("other", "secret3", "别家", "杭州市"), appoint);
		click(detail, R.id.hall_house_detail_change);
		assertEquals("你们之间没有合作关系，不能上传合同", toast());
		// None of the three refusals leaves the page.
		assertFalse(detail.isFinishing());

		insert("UPDATE appointment SET company_id = ? WHERE appoint_id = ?", company, appoint);
		insert("UPDATE house_info SET status = 6 WHERE house_id = ?", house);
		click(detail, R.id.hall_house_detail_change);
		UpdateContract contract = next(detail, UpdateContract.class);
		click(contract, R.id.btncbccontract);
		yes();
		assertEquals("请先选择合同照片", toast());
		// Submitting with no photo is refused, and the row stays where agreed(6) left it.
		assertEquals("6|0", state(appoint));
	}

	/** A gallery without a file path for the picture: no row (…/gone) or a row without the data column. */
	public static class PathlessGallery extends Gallery {
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			boolean gone = uri.getPath().endsWith("gone");
			MatrixCursor cursor = new MatrixCursor(gone ? columns : new String[] { "_id" });
			if (!gone) {
				cursor.addRow(new Object[] { 1 });
			}
			return cursor;
		}
	}

	@Test
	public void pickWithoutFilePathLeavesTheSlotEmpty() throws Exception {
		int house = house(agreed(6));
		login(2, "builder", "secret2");
		HomeDetailNewActivity detail = detail(house, 1);
		click(detail, R.id.hall_house_detail_change);
		UpdateContract contract = next(detail, UpdateContract.class);
		// Registers the provider under the authority that the returned URIs name, so the
		// activity's resolver reaches it.
		Robolectric.setupContentProvider(PathlessGallery.class, "zxyj.pathless");
		// Both picks go to slot 1: first a URI with no row, then one whose row lacks the path
		// column. Neither may fill the slot, and its button must stay visible.
		for (String picture : new String[] { "gone", "1" }) {
			click(contract, R.id.contractbtn1);
			// The picker intent the button started is handed back as the request, with RESULT_OK
			// and the chosen URI as data.
			shadowOf(contract).receiveResult(shadowOf(contract).getNextStartedActivity(), Activity.RESULT_OK,
					new Intent().setData(Uri.parse("content://zxyj.pathless/images/" + picture)));
			settle();
		}
		assertEquals(Arrays.asList("", "", ""), photos(contract));
		assertEquals(View.VISIBLE, contract.findViewById(R.id.contractbtn1).getVisibility());
		click(contract, R.id.btncbccontract);
		yes();
		assertEquals("请先选择合同照片", toast());
	}

	@Test
	public void contractSentAgainAfterFailureHoldsEachPhotoOnce() throws Exception {
		int appoint = agreed(6);
		int house = house(appoint);
		login(2, "builder", "secret2");
		HomeDetailNewActivity detail = detail(house, 1);
		click(detail, R.id.hall_house_detail_change);
		UpdateContract contract = next(detail, UpdateContract.class);
		pickPhoto(contract, R.id.contractbtn1, 8, 6);
		// Moving the space to status 5 behind the open screen makes the first submit fail. The
		// second submit, after 6 is restored, must list the photo's id once, ",id", not once for
		// each try.
		insert("UPDATE house_info SET status = 5 WHERE house_id = ?", house);
		click(contract, R.id.btncbccontract);
		yes();
		assertEquals("合同提交失败", toast());

		insert("UPDATE house_info SET status = 6 WHERE house_id = ?", house);
		click(contract, R.id.btncbccontract);
		yes();
		assertEquals("合同已经提交,请等待对方确认", toast());
		assertEquals("," + query("SELECT pic_id FROM picture WHERE file_name = ?", "6contract" + appoint + "_1.jpg"),
				query("SELECT contract_pic FROM appointment WHERE appoint_id = ?", appoint));
	}

	@Test
	public void companyViewsContractReadOnly() throws Exception {
		int appoint = agreed(6);
		// Two photos are uploaded, which leaves the space at status 7 and the company only able to
		// view.
		uploaded(appoint, 8, 6, 6, 4);
		login(2, "builder", "secret2");
		HomeDetailNewActivity detail = detail(house(appoint), 1);
		assertEquals("查看合同", text(detail, R.id.hall_house_detail_change));
		click(detail, R.id.hall_house_detail_change);
		UpdateContract contract = next(detail, UpdateContract.class);
		assertEquals("查看合同", text(contract, R.id.Titletext));
		assertEquals(Arrays.asList("8x6", "6x4", ""), photos(contract));
		// Read-only view: submit and refuse are gone, and the empty third slot's picker button is
		// INVISIBLE instead of being offered.
		assertEquals(View.GONE, contract.findViewById(R.id.btncbccontract).getVisibility());
		assertEquals(View.GONE, contract.findViewById(R.id.btn_refuse).getVisibility());
		assertEquals(View.INVISIBLE, contract.findViewById(R.id.contractbtn3).getVisibility());

		// a contract without photos leaves no ContractPic to read
		insert("UPDATE appointment SET contract_pic = '' WHERE appoint_id = ?", appoint);
		HomeDetailNewActivity again = detail(house(appoint), 1);
		click(again, R.id.hall_house_detail_change);
		// An empty contract_pic must leave the ContractPic key unset and all three slots empty.
		assertNull(again.getSharedPreferences("ContractPic", 0).getString("ContractPic", null));
		assertEquals(Arrays.asList("", "", ""), photos(next(again, UpdateContract.class)));
	}

	@Test
	public void ownerConfirmsContractAndWorkStarts() throws Exception {
		int appoint = agreed(6);
		uploaded(appoint, 8, 6);
		login(1, "zhang", "secret1");
		// showwhere 2 opens the page as the owner's own spaces list does.
		HomeDetailNewActivity detail = detail(house(appoint), 2);
		assertEquals("等待确认合同", text(detail, R.id.hall_house_detail_start));
		click(detail, R.id.hall_house_detail_change);
		UpdateContract contract = next(detail, UpdateContract.class);
		assertEquals("确认合同", text(contract, R.id.Titletext));
		assertEquals(Arrays.asList("8x6", "", ""), photos(contract));
		click(contract, R.id.btncbccontract);
		yes();

		assertEquals("合同确认完成并已开工，祝合作愉快", toast());
		assertTrue(contract.isFinishing());
		// Confirming finishes the contract screen. Once its result is passed back, the page shows
		// 施工中 and the row reads "8|3".
		back(detail, contract);
		assertEquals("施工中", text(detail, R.id.hall_house_detail_start));
		assertEquals("完工与投诉", text(detail, R.id.hall_house_detail_change));
		assertEquals("8|3", state(appoint));
	}

	@Test
	public void ownerRefusesContractAndCompanyUploadsAgain() throws Exception {
		int appoint = agreed(6);
		uploaded(appoint, 8, 6);
		login(1, "zhang", "secret1");
		HomeDetailNewActivity detail = detail(house(appoint), 2);
		click(detail, R.id.hall_house_detail_change);
		UpdateContract contract = next(detail, UpdateContract.class);
		// Refusing needs no confirmation dialog. It sets user_confirm to 2 and returns the space
		// to 6.
		click(contract, R.id.btn_refuse);

		assertEquals("合同已拒绝", toast());
		assertTrue(contract.isFinishing());
		back(detail, contract);
		assertEquals("等待上传合同", text(detail, R.id.hall_house_detail_start));
		assertEquals("6|2", state(appoint));

		login(2, "builder", "secret2");
		HomeDetailNewActivity theirs = detail(house(appoint), 1);
		assertEquals("上传合同", text(theirs, R.id.hall_house_detail_change));
		click(theirs, R.id.hall_house_detail_change);
		// The company can then upload again under the same appointment, whose id reaches
		// UpdateContract as the appointID extra.
		assertEquals(appoint, next(theirs, UpdateContract.class).getIntent().getIntExtra("appointID", 0));
	}

	@Test
	public void ownerFinishesTheWork() throws Exception {
		int house = house(agreed(8));
		login(1, "zhang", "secret1");
		HomeDetailNewActivity detail = detail(house, 2);
		assertEquals("完工与投诉", text(detail, R.id.hall_house_detail_change));
		click(detail, R.id.hall_house_detail_change);
		// Item 0 of the button's menu is finish-the-work.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// The status is set to 9 between choosing the item and confirming, so the check made on
		// confirmation refuses.
		insert("UPDATE house_info SET status = 9 WHERE house_id = ?", house);
		yes();
		assertEquals("该空间状态有问题，不能完工", toast());

		insert("UPDATE house_info SET status = 8 WHERE house_id = ?", house);
		click(detail, R.id.hall_house_detail_change);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		yes();
		// At status 8 the finish succeeds and the space becomes 9.
		assertEquals("该空装修已经完工", toast());
		assertEquals("完工", text(detail, R.id.hall_house_detail_start));
		assertEquals("评价与投诉", text(detail, R.id.hall_house_detail_change));
		assertEquals("9", query("SELECT status FROM house_info WHERE house_id = ?", house));
	}

	/** The rows of a group of the records, as shown. */
	private static List<Object> rows(ExpandableListAdapter records, int group) {
		List<Object> rows = new ArrayList<Object>();
		// The group label comes from the "group" key and each child's from "child", e.g. [施工中,
		// 新家].
		rows.add(((Map<?, ?>) records.getGroup(group)).get("group"));
		for (int i = 0; i < records.getChildrenCount(group); i++) {
			rows.add(((Map<?, ?>) records.getChild(group, i)).get("child"));
		}
		return rows;
	}

	@Test
	public void constructionRecordsGroupBuildingAndFinishedSpaces() throws Exception {
		// Four spaces of one owner. 新家 at 8 and 旧宅 at 9 with this company are listed; 别墅 at 6 is
		// not yet building, and 他家 at 8 belongs to another company, so both are left out.
		int building = house(agreed(8));
		int finished = insert("INSERT INTO house_info (user_id, house_name, status) VALUES (?, '旧宅', 9)", owner);
		int waiting = insert("INSERT INTO house_info (user_id, house_name, status) VALUES (?, '别墅', 6)", owner);
		int others = insert("INSERT INTO house_info (user_id, house_name, status) VALUES (?, '他家', 8)", owner);
		String appointment = "INSERT INTO appointment (house_id, user_id, company_id) VALUES (?, ?, ?)";
		insert(appointment, finished, owner, company);
		insert(appointment, waiting, owner, company);
		insert(appointment, others, owner, company("other", "secret3", "别家", "杭州市"));
		login(2, "builder", "secret2");
		Mine mine = Robolectric.buildActivity(Mine.class, new Intent()).setup().get();
		settle();
		click(mine, R.id.cbsConstruction);
		CBSConstruction records = next(mine, CBSConstruction.class);

		assertEquals("施工记录", text(records, R.id.Titletext));
		ExpandableListView list = records.findViewById(R.id.cbsExpandableListView);
		assertEquals(Arrays.asList("施工中", "新家"), rows(list.getExpandableListAdapter(), 0));
		assertEquals(Arrays.asList("已完工", "旧宅"), rows(list.getExpandableListAdapter(), 1));
		list.expandGroup(0);
		// With group 0 expanded, flat position 0 is its header and position 1 its first child, 新家.
		list.performItemClick(null, 1, 0);
		HomeDetailNewActivity detail = next(records, HomeDetailNewActivity.class);
		assertEquals(building, detail.getIntent().getIntExtra("houseID", 0));
		assertEquals("新家", text(detail, R.id.hall_house_detail_name));
		// Opened from the records, the page offers the company 投诉申述 on a space being built.
		assertEquals("投诉申述", text(detail, R.id.hall_house_detail_change));
	}

	@Test
	public void constructionRecordsEmptyWhenServerDown() throws Exception {
		agreed(8);
		login(2, "builder", "secret2");
		Mine mine = Robolectric.buildActivity(Mine.class, new Intent()).setup().get();
		settle();
		// The server stops after Mine has loaded. The records screen then gets no answer and shows
		// both group headers with no children.
		server.stop();
		click(mine, R.id.cbsConstruction);
		ExpandableListView list = next(mine, CBSConstruction.class).findViewById(R.id.cbsExpandableListView);
		assertEquals(Arrays.asList("施工中"), rows(list.getExpandableListAdapter(), 0));
		assertEquals(Arrays.asList("已完工"), rows(list.getExpandableListAdapter(), 1));
	}

	/** The older space page (nothing opens it now) of a space, by its int id. */
	private static CBSHomeDetail homeDetail(int house) throws Exception {
		CBSHomeDetail detail = Robolectric.buildActivity(CBSHomeDetail.class, new Intent().putExtra("houseID", house)).setup().get();
		settle();
		return detail;
	}

	@Test
	public void olderSpacePageWithoutSpaceOrAppointment() throws Exception {
		int house = insert("INSERT INTO house_info (user_id, house_name, status) VALUES (?, '新家', 3)", owner("zhang", "secret1", "张三"));
		company("builder", "secret2", "好家装饰", "杭州市");
		login(2, "builder", "secret2");
		// house + 1 names no space, so the page leaves its status text empty.
		assertEquals("", text(homeDetail(house + 1), R.id.house_cbsdetail_start));

		CBSHomeDetail detail = homeDetail(house);
		assertEquals("新家", text(detail, R.id.house_cbsdetail_name));
		// The real space is at status 3 with no appointment, so its status text is empty too and a
		// finish request is refused.
		assertEquals("", text(detail, R.id.house_cbsdetail_start));
		click(detail, R.id.house_cbsdetail_change);
		assertEquals("您已经无法提交完工申请", toast());

		// the hand-over to the back office fails: the page stays as it was
		detail.showBackOfficeDialog();
		// Stopping the server after the dialog has opened makes the confirmation's request fail.
		server.stop();
		yes();
		assertEquals("网络异常,请稍后再试", toast());
		assertEquals("", text(detail, R.id.house_cbsdetail_start));
	}
}
