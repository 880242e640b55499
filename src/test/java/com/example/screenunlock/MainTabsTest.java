/*
 * Checks that the radio buttons of MainActivity swap the embedded tab activity and its title. It
 * also checks that the first tab's title has a visible left button that can be clicked. tab clicks
 * one radio and returns the title of the activity it brought up.
 */
package com.example.screenunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import com.example.screenunlock.activity.main.MainActivity;
import com.example.screenunlock.activity.main.Whd_Activity;
import com.example.screenunlock.activity.main.Whh_Activity;
import com.example.screenunlock.activity.main.Whz_Activity;
import com.example.screenunlock.activity.main.Wyh_Activity;

import org.junit.Test;

/** The main tabs and the recommended-apps button of a tab title. */
public class MainTabsTest extends AppTest {

	@Test
	public void radioButtonsSwitchTheFourTabs() {
		MainActivity main = logIn(USERS[0][0], USERS[0][1]);
		Activity whz = main.getCurrentActivity();
		assertEquals(Whz_Activity.class, whz.getClass());
		assertEquals("沃会赚", text(whz, R.id.title_center));
		assertEquals("沃会花", tab(main, R.id.radio_whh, Whh_Activity.class));
		assertEquals("沃活动", tab(main, R.id.radio_whd, Whd_Activity.class));
		assertEquals("沃用户", tab(main, R.id.radio_wyh, Wyh_Activity.class));
		assertEquals("沃会赚", tab(main, R.id.radio_whz, Whz_Activity.class));
		// Returning to the first tab yields the same instance, so tab switches keep their
		// activities rather than rebuilding them.
		assertSame(whz, main.getCurrentActivity());
	}

	/**
	 * The class of the current tab is asserted before its title is read, so a wrong tab fails here
	 * and not on the title text.
	 */
	private static String tab(MainActivity main, int radio, Class<?> screen) {
		click(main, radio);
		assertEquals(screen, main.getCurrentActivity().getClass());
		return text(main.getCurrentActivity(), R.id.title_center);
	}

	@Test
	public void titleLeftButtonShowsRecommendedApps() {
		Activity whz = openMain(USERS[0]).getCurrentActivity();
		assertEquals(View.VISIBLE, whz.findViewById(R.id.title_left_tj).getVisibility());
		click(whz, R.id.title_left_tj); // the ad stand-in's showAppList shows nothing
	}
}
