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

/** J12: the events tab lists events with paging under an ad banner; a running event opens its page. */
public class EventsTest extends AppTest {

	static ListView events(Whd_Activity whd) {
		final ListView lv = (ListView) whd.findViewById(R.id.listView_hd);
		waitFor(() -> SpendTest.rows(lv) > 0);
		return lv;
	}

	static String page(Whd_Activity whd, ListView lv, int position) {
		SpendTest.tap(lv, position);
		WhdInfo_Actvity info = follow(whd, WhdInfo_Actvity.class);
		return shadowOf((WebView) info.findViewById(R.id.webView1)).getLastLoadedUrl();
	}

	@Test
	public void runningEventsOpenTheirPages() {
		SpendTest.logIn();
		Whd_Activity whd = start(Whd_Activity.class);
		ViewGroup content = (ViewGroup) whd.findViewById(android.R.id.content);
		assertEquals(BaiduBanner.class, content.getChildAt(content.getChildCount() - 1).getClass());
		ListView lv = events(whd);
		assertEquals(10, SpendTest.rows(lv));
		assertEquals("http://203.0.113.10:9000/activity/activity_page.action?id=1", page(whd, lv, 1));
		assertEquals("http://203.0.113.10:9000/activity/activity_page.action?id=8", page(whd, lv, 8));
		SpendTest.more(lv);
		assertEquals(12, SpendTest.rows(lv));
		SpendTest.more(lv);
		assertEquals("已经是最后一页", lastToast());
	}

	@Test
	public void eventsNotBegunOrOverAreToasted() {
		SpendTest.logIn();
		Whd_Activity whd = start(Whd_Activity.class);
		ListView lv = events(whd);
		SpendTest.tap(lv, 9);
		assertEquals("活动没有开始", lastToast());
		SpendTest.more(lv);
		SpendTest.tap(lv, 12);
		assertEquals("活动已经结束", lastToast());
		assertNull(shadowOf(whd).getNextStartedActivity());
	}
}
