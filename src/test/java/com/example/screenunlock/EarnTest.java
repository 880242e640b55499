package com.example.screenunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.screenunlock.mode.AppInfoMode;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** J7: the earn tab's recommended / viewed / favourite lists; a tapped row opens the screen of its type. */
public class EarnTest extends AppTest {

	/** The list of the earn tab's page 0 推荐, 1 看过 or 2 收藏, once it shows rows. */
	static ListView list(Activity whz, int page) {
		ListView found = (ListView) whz.findViewById(R.id.id_myTj);
		if (page > 0) { // 看过 and 收藏 share an id; the pager adds 看过's page before 收藏's
			List<View> lists = new ArrayList<View>();
			ViewGroup pager = (ViewGroup) whz.findViewById(R.id.whz_viewPager);
			for (int i = 0; i < pager.getChildCount(); i++)
				if (pager.getChildAt(i).findViewById(R.id.id_myList) != null)
					lists.add(pager.getChildAt(i).findViewById(R.id.id_myList));
			found = (ListView) lists.get(page - 1);
		}
		final ListView lv = found;
		waitFor(() -> rows(lv) > 0);
		return lv;
	}

	/** Rows shown, without XListView's header and footer. */
	static int rows(ListView lv) {
		return lv.getAdapter().getCount() - 2;
	}

	static String row(ListView lv, int position) {
		return screenText(lv.getAdapter().getView(position, null, lv));
	}

	/** Taps the row at the list position (the header is position 0): the screen opened and the app it shows. */
	static String tap(Activity whz, ListView lv, int position) {
		lv.performItemClick(null, position, position);
		Intent next = shadowOf(whz).getNextStartedActivity();
		return next.getComponent().getClassName().replaceAll(".*\\.", "") + " " + ((AppInfoMode) next.getSerializableExtra("appInfo")).getAppName();
	}

	@Test
	public void titlesSwitchTheThreeLists() {
		Activity whz = MainTabsTest.openMain("1001", "18612345678").getCurrentActivity();
		assertEquals(10, rows(list(whz, 0)));
		assertTrue(row(list(whz, 0), 1).contains("沃游戏1"));
		try {
			click(whz, R.id.id_kgLyt);
			assertEquals(10, rows(list(whz, 1)));
			click(whz, R.id.id_scLyt);
			ListView favs = list(whz, 2);
			assertEquals(10, rows(favs));
			assertEquals("AppInfoActivity 沃游戏1", tap(whz, favs, 1));
			assertEquals("LookWebViewActivity 沃资讯1", tap(whz, favs, 8)); // favourites 1-7, 9-12
		} finally {
			click(whz, R.id.id_tjLyt); // the selected page is static: leave 推荐 for the next test
		}
		assertEquals(10, rows(list(whz, 0)));
	}

	@Test
	public void rowTapSkipsTheHeaderRow() {
		Activity whz = MainTabsTest.openMain("1001", "18612345678").getCurrentActivity();
		ListView apps = list(whz, 0);
		assertEquals("AppInfoActivity 沃游戏1", tap(whz, apps, 1));
		assertEquals("AppInfoActivity 沃游戏8", tap(whz, apps, 8));
		assertEquals("LookWebViewActivity 沃资讯1", tap(whz, apps, 9));
	}

	@Test
	public void loadMoreStopsAtTheLastPage() {
		Activity whz = MainTabsTest.openMain("1001", "18612345678").getCurrentActivity();
		final ListView apps = list(whz, 0);
		apps.findViewById(R.id.xlistview_footer_content).performClick();
		waitFor(() -> rows(apps) > 10);
		assertEquals(14, rows(apps));
		assertEquals("LookWebViewActivity 沃资讯6", tap(whz, apps, 14));
		apps.findViewById(R.id.xlistview_footer_content).performClick();
		assertEquals("已经是最后一页", lastToast());
		waitFor(() -> true);
		assertEquals(14, rows(apps));
	}
}
