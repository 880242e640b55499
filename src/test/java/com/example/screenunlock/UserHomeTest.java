package com.example.screenunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.example.screenunlock.activity.main.Jrsy_Activity;
import com.example.screenunlock.activity.main.MainActivity;
import com.example.screenunlock.activity.main.Srmx_Activity;
import com.example.screenunlock.activity.main.Wdd_Activity;
import com.example.screenunlock.activity.main.Wdrw_Activity;
import com.example.screenunlock.activity.main.Wfw_Activity;

import org.json.JSONObject;
import org.junit.Test;

import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** J13 user home: figures, banners, rows, daily sign-in, pull to refresh. */
public class UserHomeTest extends AppTest {

	static final String[][] USERS = { { "18612345678", "123456", "1001" }, { "13812345678", "654321", "1002" } };

	/** Logs a seed user in through LoginActivity and opens the 沃用户 tab once its figures show. */
	static Activity home(String[] user) {
		MainActivity main = LoginTest.logIn(user[0], user[1]);
		click(main, R.id.radio_wyh);
		final Activity home = main.getCurrentActivity();
		waitFor(() -> text(home, R.id.TextView02).length() > 0);
		return home;
	}

	/** The data of the stub server's reply to the user's request on path (what the screen should show). */
	static JSONObject server(String path, String userId) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://203.0.113.10:9000" + path).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(("userId=" + userId).getBytes("UTF-8"));
		return new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getJSONObject("data");
	}

	/** The amount in fen under key, written in yuan. */
	static String yuan(JSONObject data, String key) throws Exception {
		int fen = data.getInt(key);
		return String.format("%d.%02d", fen / 100, fen % 100);
	}

	static void assertFigures(Activity screen, JSONObject data, String keys, int... ids) throws Exception {
		String[] k = keys.split(" ");
		for (int i = 0; i < ids.length; i++)
			assertEquals(k[i], yuan(data, k[i]), text(screen, ids[i]));
	}

	/** Drags the home screen's content 300 px down with a finger and lets go. */
	static void pullDown(Activity home) {
		View content = home.findViewById(R.id.refresh_root);
		int[] at = new int[2];
		content.getLocationInWindow(at);
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		int[] dy = { 0, 50, 300, 300 };
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < actions.length; i++)
			content.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i], at[0] + 50, at[1] + 200 + dy[i], 0));
	}

	@Test
	public void homeShowsFiguresOpensBannersAndRows() throws Exception {
		for (String[] user : USERS) {
			Activity home = home(user);
			assertFigures(home, server("/webMember/exhibition.action", user[2]), "balance today mytask", R.id.TextView02, R.id.textView_jrsy, R.id.TextView01);
			ViewGroup pages = (ViewGroup) ((ViewGroup) home.findViewById(R.id.RotateImageView)).getChildAt(0);
			String[] opened = new String[2];
			for (int i = 0; i < 2; i++) {
				pages.getChildAt(i).performClick();
				WebView page = (WebView) follow(home, Wdd_Activity.class).findViewById(R.id.webView1);
				opened[i] = shadowOf(page).getLastLoadedUrl();
				assertTrue(opened[i], opened[i].matches("http://203\\.0\\.113\\.10:9000/page/banner\\d\\.html"));
			}
			assertNotEquals(opened[0], opened[1]);
			int[] rows = { R.id.RelativeLayoutjrsy, R.id.RelativeLayoutdqkyye, R.id.RelativeLayoutjjhdsy, R.id.RelativeLayoutwdd };
			Class<?>[] screens = { Jrsy_Activity.class, Srmx_Activity.class, Wdrw_Activity.class, Wfw_Activity.class };
			for (int i = 0; i < rows.length; i++) {
				click(home, rows[i]);
				follow(home, screens[i].asSubclass(Activity.class));
			}
		}
	}

	@Test
	public void signInOnlyOnceADayAndPullToRefresh() throws Exception {
		final Activity home = home(USERS[1]);
		final String before = text(home, R.id.TextView02);
		click(home, R.id.RelativeLayouthyqd);
		waitFor(() -> lastToast().startsWith("签到"));
		assertEquals("签到成功，获得0.10元", lastToast());
		click(home, R.id.RelativeLayouthyqd);
		waitFor(() -> lastToast().startsWith("今天"));
		assertEquals("今天已经签到过了", lastToast());
		assertEquals(before, text(home, R.id.TextView02));
		pullDown(home);
		waitFor(() -> !text(home, R.id.TextView02).equals(before));
		assertEquals(new BigDecimal(before).add(new BigDecimal("0.10")).toPlainString(), text(home, R.id.TextView02));
		assertFigures(home, server("/webMember/exhibition.action", "1002"), "balance today mytask", R.id.TextView02, R.id.textView_jrsy, R.id.TextView01);
	}
}
