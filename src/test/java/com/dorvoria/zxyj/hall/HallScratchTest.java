package com.dorvoria.zxyj.hall;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.app.Activity;
import android.content.Intent;
import android.view.Window;

import com.dorvoria.zxyj.AppTestCase;

public class HallScratchTest extends AppTestCase {
	@Test
	public void scratch() throws Exception {
		java.lang.reflect.Field f = android.app.ActivityThread.class.getDeclaredField("mSystemContext");
		f.setAccessible(true);
		f.set(android.app.ActivityThread.currentActivityThread(), ((android.content.ContextWrapper) org.robolectric.RuntimeEnvironment.getApplication()).getBaseContext());
		owner("zhang", "secret1", "张三");
		MainHost host = next(login(1, "zhang", "secret1"), MainHost.class);
		System.out.println("SCRATCH cur=" + host.getCurrentActivity() + " lam=" + host.getLocalActivityManager()
				+ " id=" + host.getLocalActivityManager().getCurrentId() + " tag=" + host.getTabHost().getCurrentTabTag()
				+ " view=" + host.getTabHost().getCurrentView());
		try {
			Window w = host.getLocalActivityManager().startActivity("x", new Intent(host, Home.class));
			System.out.println("SCRATCH w=" + w + " act=" + host.getLocalActivityManager().getActivity("x"));
		} catch (Throwable t) {
			t.printStackTrace(System.out);
		}
	}
}
