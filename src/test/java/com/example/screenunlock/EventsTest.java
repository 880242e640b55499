/*
 * Opens the events screen for the first seed user and checks its list against the server. The ad
 * banner is the content view's last child, the first page has 10 rows and the second adds 2, after
 * which paging reports the last page. page() taps a row, follows to the event info screen and
 * returns the address its web view loaded, which ends in the event id. Pausing and resuming drops
 * the loaded rows and fetches the first page again. Taps on events that have not begun or are over
 * show a toast and start nothing.
 */
package com.example.screenunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.baidu.ops.appunion.sdk.banner.BaiduBanner;
import com.example.screenunlock.activity.main.WhdInfo_Actvity;
import com.example.screenunlock.activity.main.Whd_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The events tab lists events with paging under an ad banner; a running event opens its page. */
public class EventsTest extends AppTest {

	static String page(Whd_Activity whd, ListView lv, int position) {
		tap(lv, position);
		WhdInfo_Actvity info = follow(whd, WhdInfo_Actvity.class);
		return shadowOf((WebView) info.findViewById(R.id.webView1)).getLastLoadedUrl();
	}

	@Test
	public void runningEventsOpenTheirPages() {
		loggedIn(USERS[0]);
		Whd_Activity whd = start(Whd_Activity.class);
		ViewGroup content = (ViewGroup) whd.findViewById(android.R.id.content);
		assertEquals(BaiduBanner.class, content.getChildAt(content.getChildCount() - 1).getClass());
		ListView lv = list(whd, R.id.listView_hd);
		assertEquals(10, rows(lv));
		// Position 0 is the header, so rows 1 and 8 open events 1 and 8.
		assertEquals("http://203.0.113.10:9000/activity/activity_page.action?id=1", page(whd, lv, 1));
		assertEquals("http://203.0.113.10:9000/activity/activity_page.action?id=8", page(whd, lv, 8));
		more(lv);
		assertEquals(12, rows(lv));
		more(lv);
		assertEquals("已经是最后一页", lastToast());
	}

	@Test
	public void backOnEventsTheListReloadsItsFirstPage() {
		loggedIn(USERS[0]);
		ActivityController<Whd_Activity> whd = Robolectric.buildActivity(Whd_Activity.class).setup();
		ListView lv = list(whd.get(), R.id.listView_hd);
		more(lv);
		whd.pause().resume();
		// Both counts must agree right after resume, so the list view has been told that its
		// adapter lost rows.
		assertEquals(lv.getAdapter().getCount(), lv.getCount()); // the list knows its rows went
		waitFor(() -> rows(lv) == 10);
	}

	@Test
	public void eventsNotBegunOrOverAreToasted() {
		loggedIn(USERS[0]);
		Whd_Activity whd = start(Whd_Activity.class);
		ListView lv = list(whd, R.id.listView_hd);
		// Row 9 is an event not yet begun; row 12, on the second page, is one that has ended.
		tap(lv, 9);
		assertEquals("活动没有开始", lastToast());
		more(lv);
		tap(lv, 12);
		assertEquals("活动已经结束", lastToast());
		assertNull(shadowOf(whd).getNextStartedActivity());
	}
}
