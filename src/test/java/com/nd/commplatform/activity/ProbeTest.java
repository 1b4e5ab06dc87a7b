package com.nd.commplatform.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {

	static void dump(View v, String indent) {
		String extra = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
		String id = "";
		try { if (v.getId() > 0) id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { id = " #" + Integer.toHexString(v.getId()); }
		System.out.println("PROBE " + indent + v.getClass().getSimpleName() + id + (v.getVisibility() == 0 ? "" : " vis=" + v.getVisibility()) + extra);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
		}
	}

	void tab(int t) throws Exception {
		Platform.signIn();
		SNSControlCenterActivity a = Platform.controlCenter(t, t + 1).get();
		for (int i = 0; i < 50; i++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20);} 
		System.out.println("PROBE ===== tab " + t + " " + Platform.shown());
		dump(a.getWindow().getDecorView(), "");
	}

	@Test public void t0() throws Exception { tab(0); }
	@Test public void t1() throws Exception { tab(1); }
	@Test public void t2() throws Exception { tab(2); }
	@Test public void t3() throws Exception { tab(3); }
	@Test public void t4() throws Exception { tab(4); }
	@Test public void login() throws Exception {
		Platform.init();
		SNSLoginActivity a = Platform.login(false, "someone").get();
		for (int i = 0; i < 50; i++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20);} 
		System.out.println("PROBE ===== login " + Platform.shown());
		dump(a.getWindow().getDecorView(), "");
	}
}
