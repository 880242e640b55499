package com.example.screenunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.example.screenunlock.mode.AppInfoMode;

import org.junit.Test;

/** The earn tab's recommended / viewed / favourite lists; a tapped row opens the screen of its type. */
public class EarnTest extends AppTest {

	/** Taps the row at the list position (the header is position 0): the screen opened and the app it shows. */
	static String tap(Activity whz, ListView lv, int position) {
		tap(lv, position);
		Intent next = shadowOf(whz).getNextStartedActivity();
		return next.getComponent().getClassName().replaceAll(".*\\.", "") + " " + ((AppInfoMode) next.getSerializableExtra("appInfo")).getAppName();
	}

	@Test
	public void titlesSwitchTheThreeLists() {
		Activity whz = openMain(USERS[0]).getCurrentActivity();
		assertEquals(10, rows(earnList(whz, 0)));
		assertTrue(row(earnList(whz, 0), 1).contains("沃游戏1"));
		click(whz, R.id.id_kgLyt);
		assertEquals(10, rows(earnList(whz, 1)));
		click(whz, R.id.id_scLyt);
		ListView favs = earnList(whz, 2);
		assertEquals(10, rows(favs));
		assertEquals("AppInfoActivity 沃游戏1", tap(whz, favs, 1));
		assertEquals("LookWebViewActivity 沃资讯1", tap(whz, favs, 8)); // favourites 1-7, 9-12
		whz = openMain(USERS[0]).getCurrentActivity(); // opened again after 收藏 was left selected
		assertEquals(10, rows(earnList(whz, 0)));
	}

	@Test
	public void rowTapSkipsTheHeaderRow() {
		Activity whz = openMain(USERS[0]).getCurrentActivity();
		ListView apps = earnList(whz, 0);
		assertEquals("AppInfoActivity 沃游戏1", tap(whz, apps, 1));
		assertEquals("AppInfoActivity 沃游戏8", tap(whz, apps, 8));
		assertEquals("LookWebViewActivity 沃资讯1", tap(whz, apps, 9));
	}

	@Test
	public void loadMoreStopsAtTheLastPage() {
		Activity whz = openMain(USERS[0]).getCurrentActivity();
		ListView apps = earnList(whz, 0);
		more(apps);
		assertEquals(14, rows(apps));
		assertEquals("LookWebViewActivity 沃资讯6", tap(whz, apps, 14));
		more(apps);
		assertEquals("已经是最后一页", lastToast());
		assertEquals(14, rows(apps));
	}
}
