/*
 * These tests drive the user home screen under Robolectric for test users from USERS. They check
 * its figures against the server's exhibition reply, open banner pages and rows, and follow the
 * screens those clicks start. pullDown makes a finger drag on the refresh area, which the refresh
 * tests use to start a reload. In the sign-in test the two clicks share server state: the second
 * click on the same day is refused, and the shown balance changes only after a pull.
 */
package com.example.screenunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.example.screenunlock.activity.main.Jrsy_Activity;
import com.example.screenunlock.activity.main.Srmx_Activity;
import com.example.screenunlock.activity.main.Wdd_Activity;
import com.example.screenunlock.activity.main.Wdrw_Activity;
import com.example.screenunlock.activity.main.Wfw_Activity;
import com.example.screenunlock.view.RotateImageView;

import org.junit.Test;

import java.math.BigDecimal;

/** User home: figures, banners, rows, daily sign-in, pull to refresh. */
public class UserHomeTest extends AppTest {

	/** Drags the home screen's content 300 px down with a finger and lets go. */
	static void pullDown(Activity home) {
		// The events are placed from the view's window position, 50 px in and 200 px below its
		// top, so the drag starts inside the content.
		View content = home.findViewById(R.id.refresh_root);
		int[] at = new int[2];
		content.getLocationInWindow(at);
		// actions and dy are parallel arrays: down at offset 0, moves to 50 and then 300, and up
		// at 300, so the release adds no further drag.
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		int[] dy = { 0, 50, 300, 300 };
		// MotionEvent.obtain takes the down time and then the event time, so all four events share
		// t as their down time and are spaced 10 ms apart.
		long t = SystemClock.uptimeMillis();
		// The events go to the root view, so they pass through normal dispatch down the hierarchy
		// rather than straight into the content view.
		for (int i = 0; i < actions.length; i++)
			content.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i], at[0] + 50, at[1] + 200 + dy[i], 0));
	}

	@Test
	public void homeShowsFiguresOpensBannersAndRows() throws Exception {
		// Each check below runs once for every user in USERS, each on a freshly opened home
		// screen.
		for (String[] user : USERS) {
			Activity home = home(user);
			assertFigures(home, server("/webMember/exhibition.action", user[2]), "balance today mytask", R.id.TextView02, R.id.textView_jrsy, R.id.TextView01);
			// The RotateImageView's first child is its ViewPager, which the carousel test also
			// casts it to. Its first two page views are the banners clicked below.
			ViewGroup pages = (ViewGroup) ((ViewGroup) home.findViewById(R.id.RotateImageView)).getChildAt(0);
			String[] opened = new String[2];
			for (int i = 0; i < 2; i++) {
				pages.getChildAt(i).performClick();
				// Each banner click must start Wdd_Activity, and the shadow of its WebView records
				// the last URL loaded.
				WebView page = (WebView) follow(home, Wdd_Activity.class).findViewById(R.id.webView1);
				opened[i] = shadowOf(page).getLastLoadedUrl();
				// The URL is also the assertion message, so a failure shows what was actually
				// loaded.
				assertTrue(opened[i], opened[i].matches("http://203\\.0\\.113\\.10:9000/page/banner\\d\\.html"));
			}
			// The two pages must open different banner pages, which would fail if every page
			// opened the same banner.
			assertNotEquals(opened[0], opened[1]);
			// rows and screens are parallel arrays: clicking rows[i] must start screens[i].
			int[] rows = { R.id.RelativeLayoutjrsy, R.id.RelativeLayoutdqkyye, R.id.RelativeLayoutjjhdsy, R.id.RelativeLayoutwdd };
			Class<?>[] screens = { Jrsy_Activity.class, Srmx_Activity.class, Wdrw_Activity.class, Wfw_Activity.class };
			for (int i = 0; i < rows.length; i++) {
				click(home, rows[i]);
				// asSubclass checks at run time that each entry is an Activity class, turning
				// Class<?> into a typed class.
				follow(home, screens[i].asSubclass(Activity.class));
			}
		}
	}

	@Test
	public void aRefusedRefreshHidesItsSpinner() {
		Activity home = home(USERS[1]);
		// The id is changed after the home screen is up, so the refresh request carries an account
		// the server refuses.
		MyApplication.getInstance().setUserId("9999"); // an account the server no longer knows
		pullDown(home);
		// The spinner must already be showing right after the pull, before any reply has arrived.
		assertEquals(View.VISIBLE, home.findViewById(R.id.progress).getVisibility());
		// The test waits for the refusal toast first, so the check below does not race the reply.
		waitFor(() -> "用户不存在".equals(lastToast()));
		assertEquals(View.GONE, home.findViewById(R.id.progress).getVisibility());
	}

	@Test
	public void aCarouselMadeInCodeTurnsOnceItsImagesArrive() throws Exception {
		// The carousel is built from code with the home activity as its context, not inflated from
		// a layout.
		RotateImageView carousel = new RotateImageView(home(USERS[0]));
		Thread.sleep(4500); // its first turn finds no images
		waitFor(() -> true);
		carousel.addDrawable(R.drawable.x1);
		carousel.addDrawable(R.drawable.x2);
		ViewPager pager = (ViewPager) carousel.getChildAt(0);
		// After two images are added, the pager must reach item 1, the second image, so turning
		// resumes after the empty first turn.
		waitFor(() -> pager.getCurrentItem() == 1);
	}

	@Test
	public void signInOnlyOnceADayAndPullToRefresh() throws Exception {
		final Activity home = home(USERS[1]);
		// The balance is read before signing in, so later checks can tell whether the shown figure
		// changed.
		final String before = text(home, R.id.TextView02);
		click(home, R.id.RelativeLayouthyqd);
		waitFor(() -> lastToast().startsWith("签到"));
		assertEquals("签到成功，获得0.10元", lastToast());
		click(home, R.id.RelativeLayouthyqd);
		waitFor(() -> lastToast().startsWith("今天"));
		assertEquals("今天已经签到过了", lastToast());
		// Signing in alone must leave the shown balance text unchanged; only the pull below
		// updates it.
		assertEquals(before, text(home, R.id.TextView02));
		pullDown(home);
		// The test waits until the balance text differs from before, which happens once the
		// refreshed figures are shown.
		waitFor(() -> !text(home, R.id.TextView02).equals(before));
		// The new balance must be the old one plus 0.10. For example, "12.30" plus "0.10" gives
		// "12.40", and "5" gives "5.10", because the result keeps the larger scale.
		assertEquals(new BigDecimal(before).add(new BigDecimal("0.10")).toPlainString(), text(home, R.id.TextView02));
		// After the refresh, every figure must match the server's reply for account 1002.
		assertFigures(home, server("/webMember/exhibition.action", "1002"), "balance today mytask", R.id.TextView02, R.id.textView_jrsy, R.id.TextView01);
	}
}
