/*
 * Checks the task list of Wdrw_Activity for USERS[0]. It covers the first page of ten rows, paging
 * with more until the last-page toast, which rows open AppInfoActivity, and the reload of page one
 * on coming back. app taps a row and reads the app name from the Serializable appInfo extra of the
 * started screen.
 */
package com.example.screenunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.example.screenunlock.activity.main.AppInfoActivity;
import com.example.screenunlock.activity.main.Wdrw_Activity;
import com.example.screenunlock.mode.AppInfoMode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** My tasks page through the user's undone apps; a type-2 task opens AppInfoActivity. */
public class MyTasksTest extends AppTest {

	static String app(Wdrw_Activity wdrw, ListView lv, int position) {
		tap(lv, position);
		// follow returns the AppInfoActivity started by the tap, and its intent carries the tapped
		// task.
		return ((AppInfoMode) follow(wdrw, AppInfoActivity.class).getIntent().getSerializableExtra("appInfo")).getAppName();
	}

	@Test
	public void typeTwoTasksOpenTheirApps() {
		loggedIn(USERS[0]);
		Wdrw_Activity wdrw = start(Wdrw_Activity.class);
		ListView lv = list(wdrw, R.id.listView_wdrw);
		assertEquals(10, rows(lv)); // seed user 1001 has done apps 1 and 9
		assertEquals("沃游戏2", app(wdrw, lv, 1));
		assertEquals("沃游戏8", app(wdrw, lv, 7));
		tap(lv, 8); // 沃资讯2, a web task: no screen
		assertNull(shadowOf(wdrw).getNextStartedActivity());
		more(lv);
		// The second page adds two rows; asking again gives the last-page toast instead.
		assertEquals(12, rows(lv));
		more(lv);
		assertEquals("已经是最后一页", lastToast());
	}

	@Test
	public void backFromATaskTheListShowsItsReloadedRows() {
		loggedIn(USERS[0]);
		ActivityController<Wdrw_Activity> wdrw = Robolectric.buildActivity(Wdrw_Activity.class).setup();
		ListView lv = list(wdrw.get(), R.id.listView_wdrw);
		more(lv);
		// Scrolls to row 12 so that the second-page row is on screen before leaving.
		lv.setSelection(12);
		assertTrue(shown(lv).contains("沃资讯6"));
		assertEquals("沃游戏8", app(wdrw.get(), lv, 7));
		wdrw.pause().resume(); // back from AppInfoActivity: page 1 again
		// Equal counts show that the ListView itself was told of the data change, not just the
		// adapter.
		assertEquals(lv.getAdapter().getCount(), lv.getCount()); // the list knows its rows went
		waitFor(() -> rows(lv) == 10);
		String shown = shown(lv);
		// The second-page row must be gone, which shows the reload replaced the rows rather than
		// appending to them.
		assertFalse(shown, shown.contains("沃资讯6"));
		assertTrue(shown, shown.contains("沃游戏2 | 点击按提示完成 | 0.50 | "));
	}
}
