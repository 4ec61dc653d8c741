/*
 * Runs the appraisal round trip on a finished space (status 9). The owner opens 评价 from the
 * space's menu, and a submission with only "好" and no rating set is refused. With a rating of 4
 * and a longer text it is stored with appraise_type 1. Reopening shows the stored text and rating
 * with a delete button, and deleting removes the row.
 */
package com.dorvoria.zxyj.complaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.widget.RatingBar;

import com.dorvoria.zxrj.android.R;

/** The owner appraises the company that finished a space, sees the appraisal and deletes it. */
public class AppraiseTest extends ComplainTestCase {

	@Test
	public void ownerAppraisesTheCompanyThenDeletesTheAppraisal() throws Exception {
		space(9);
		ZXZAppraise appraise = next(menu("评价"), ZXZAppraise.class);
		assertEquals("对好家装饰的评价", text(appraise, R.id.Titletext));
		assertEquals("提交", text(appraise, R.id.btnzxzappraise));
		type(appraise, R.id.zxzappraise, "好");
		appraise.findViewById(R.id.btnzxzappraise).performClick();
		assertEquals("请认真填写", toast());
		((RatingBar) appraise.findViewById(R.id.zxzratingBar)).setRating(4);
		type(appraise, R.id.zxzappraise, "施工认真");
		appraise.findViewById(R.id.btnzxzappraise).performClick();
		yes();
		assertEquals("对好家装饰的评价已经提交", toast());
		assertTrue(appraise.isFinishing());
		assertEquals(ownerId + "|" + companyId + "|" + appointId + "|4|施工认真|1", query("SELECT CONCAT_WS('|', user_id, "
				+ "company_id, appoint_id, appraise_level, appraise_content, appraise_type) FROM appraise"));

		// With an appraisal stored, the button reads 删除 instead of 提交.
		appraise = next(menu("评价"), ZXZAppraise.class);
		assertEquals("施工认真", text(appraise, R.id.zxzappraise));
		assertEquals(4, ((RatingBar) appraise.findViewById(R.id.zxzratingBar)).getRating(), 0);
		assertEquals("删除", text(appraise, R.id.btnzxzappraise));
		appraise.findViewById(R.id.btnzxzappraise).performClick();
		yes();
		assertEquals("对好家装饰的评价已经删除", toast());
		assertTrue(appraise.isFinishing());
		assertEquals("0", query("SELECT COUNT(*) FROM appraise"));
	}
}
