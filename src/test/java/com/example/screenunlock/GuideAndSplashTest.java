/*
 * Checks the first-run guide and the splash screen. The guide test swipes left page by page,
 * expecting the scroll offset to be the page index times the width with the activity still open;
 * one more swipe past the last page finishes it, and a second start finishes at once and goes to
 * Welcome. The splash test sets All.versionCode above the server's and then back to the installed
 * value. Each time it checks the lock screen service start, the update flag and the one-second
 * move to login or main, and the finally block restores the version.
 */
package com.example.screenunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.example.screenunlock.activity.main.LoginActivity;
import com.example.screenunlock.activity.main.MainActivity;
import com.example.screenunlock.service.LockScreenService;
import com.example.screenunlock.switchactivity.SwitchActivity;
import com.example.screenunlock.switchactivity.SwitchLayout;
import com.example.screenunlock.welcome.Welcome;

import org.junit.Test;

import java.time.Duration;

/** First-run guide and splash. */
public class GuideAndSplashTest extends AppTest {

	@Test
	public void guideSwipesThroughItsPagesOnceThenLaunchGoesToWelcome() {
		SwitchActivity guide = start(SwitchActivity.class);
		final SwitchLayout pages = (SwitchLayout) guide.findViewById(R.id.switchLayoutID);
		// The width is 0 until layout has run, and the swipes and offsets depend on it.
		waitFor(() -> pages.getWidth() > 0);
		int w = pages.getWidth();
		for (int page = 1; page < pages.getChildCount(); page++) {
			swipeLeft(pages);
			// With a width of 480, page 2 sits at scroll offset 960.
			assertEquals(page * w, pages.getScrollX());
			assertFalse(guide.isFinishing());
		}
		swipeLeft(pages);
		assertTrue(guide.isFinishing());

		SwitchActivity again = start(SwitchActivity.class);
		assertTrue(again.isFinishing());
		follow(again, Welcome.class);
	}

	private static void swipeLeft(SwitchLayout pages) {
		// Down at 90% of the width, move to 50%, up at 10%: a right-to-left drag of 80% of the
		// width along the vertical middle.
		int w = pages.getWidth(), y = pages.getHeight() / 2;
		long t = SystemClock.uptimeMillis();
		pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
		pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, w * 0.5f, y, 0));
		pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
	}

	@Test
	public void splashChecksUpdateStartsLockServiceThenOpensLoginOrMain() {
		double installed = All.versionCode;
		try {
			// a version newer than the server's, nobody logged in: no update flag, Login after 1 s
			All.versionCode = 99;
			Welcome splash = start(Welcome.class);
			Intent service = shadowOf(splash).getNextStartedService();
			assertEquals(LockScreenService.class.getName(), service.getComponent().getClassName());
			// The update flag is only read after the app has recorded a start time.
			waitFor(() -> MyApplication.getInstance().getLastQdTime() > 0);
			assertFalse(MyApplication.getInstance().getIsUpdata());
			// At 900 ms nothing has started; 200 ms more passes one second, and login follows.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
			assertNull(shadowOf(splash).getNextStartedActivity());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			follow(splash, LoginActivity.class);

			// the version shipped (older than the server's), user 1001 logged in: update flag set, Main, whose title button shows setbtn2
			All.versionCode = installed;
			loggedIn(USERS[0]);
			splash = start(Welcome.class);
			waitFor(() -> MyApplication.getInstance().getIsUpdata());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			MainActivity main = follow(splash, MainActivity.class);
			// With the update flag set, the title button is drawn from setbtn2.
			assertEquals(R.drawable.setbtn2, shadowOf(main.getCurrentActivity().findViewById(R.id.title_right).getBackground()).getCreatedFromResId());
		} finally {
			// Restoring the static value keeps later tests on the installed version.
			All.versionCode = installed;
		}
	}
}
