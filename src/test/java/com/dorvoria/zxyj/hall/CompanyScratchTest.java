package com.dorvoria.zxyj.hall;

import android.content.Intent;
import android.view.Gravity;
import org.junit.Test;
import org.robolectric.Robolectric;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.AppTestCase;

public class CompanyScratchTest extends AppTestCase {
	@Test
	public void scratch() throws Exception {
		long t0 = System.currentTimeMillis();
		owner("zhang", "secret1", "张三");
		MainHost host = next(login(1, "zhang", "secret1"), MainHost.class);
		System.out.println("DBG t login " + (System.currentTimeMillis() - t0));
		Company c = Robolectric.buildActivity(Company.class, new Intent().setClass(host, Company.class)).setup().get();
		System.out.println("DBG t setup " + (System.currentTimeMillis() - t0));
		settle();
		System.out.println("DBG t settle " + (System.currentTimeMillis() - t0));
		c.findViewById(R.id.comTitleScr).performClick();
		settle();
		System.out.println("DBG b " + c.drawerLayout.isDrawerVisible(Gravity.RIGHT)+ " " + (System.currentTimeMillis() - t0));
	}
}
