package com.dorvoria.zxyj.hall;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.AppTestCase;

public class MessageDebugTest extends AppTestCase {
	@Test
	public void debug() throws Exception {
		((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getSystemContext();
		owner("zhang", "secret1", "张三");
		MainHost host = next(login(1, "zhang", "secret1"), MainHost.class);
		System.out.println("DBG tag0 " + host.tabHost.getCurrentTabTag() + " " + host.getCurrentActivity());
		try { android.view.Window w = host.getLocalActivityManager().startActivity("x", new android.content.Intent(host, FriendList.class)); System.out.println("DBG w " + w + " " + host.getLocalActivityManager().getActivity("x")); } catch (Throwable t) { t.printStackTrace(System.out); }
		host.findViewById(R.id.main_tab_friend).performClick();
		settle();
		System.out.println("DBG tag1 " + host.tabHost.getCurrentTabTag() + " " + host.getCurrentActivity() + " " + host.getLocalActivityManager().getActivity("hy"));
	}
}
