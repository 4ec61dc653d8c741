package com.dorvoria.zxyj.hall;

import org.junit.Test;
import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.AppTestCase;

public class MessageDebugTest extends AppTestCase {
	@Test
	public void debug() throws Exception {
		owner("zhang", "secret1", "张三");
		MainHost host = next(login(1, "zhang", "secret1"), MainHost.class);
		System.out.println("DBG tag0 " + host.tabHost.getCurrentTabTag() + " " + host.getCurrentActivity());
		host.findViewById(R.id.main_tab_friend).performClick();
		settle();
		System.out.println("DBG tag1 " + host.tabHost.getCurrentTabTag() + " " + host.getCurrentActivity() + " " + host.getLocalActivityManager().getActivity("hy"));
	}
}
