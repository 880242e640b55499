/*
 * These tests cover the 沃服务 hall screen. locate sets Robolectric's last known GPS location. halls
 * opens the screen from the home row and waits for its list adapter. The tests then check, through
 * shown(), the nearest halls by distance, each district's halls and search by name. locate is
 * called after the home screen opens but before the row click, so the location is in place when
 * the hall screen starts.
 */
package com.example.screenunlock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.Spinner;

import com.example.screenunlock.activity.main.MyLookingActivity;
import com.example.screenunlock.activity.main.WfwInfo_Activity;
import com.example.screenunlock.activity.main.Wfw_Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Wo service: halls near the device's location, by district, by name. */
public class WoServiceTest extends AppTest {

	/** The device's last known location, as the location stand-in reads it. */
	static void locate(double latitude, double longitude) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(latitude);
		l.setLongitude(longitude);
		// Only GPS_PROVIDER is set. LocationClient.start reads GPS first and falls back to the
		// network provider only when GPS has no location.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
	}

	/** Opens 沃服务 from the user home at the given location, once its halls show. */
	static Wfw_Activity halls(double latitude, double longitude) {
		Activity home = home(USERS[0]);
		locate(latitude, longitude);
		click(home, R.id.RelativeLayoutwdd);
		final Wfw_Activity wfw = follow(home, Wfw_Activity.class);
		// An adapter on the hall list is taken as the sign that the halls have arrived.
		waitFor(() -> ((ListView) wfw.findViewById(R.id.listView_Business)).getAdapter() != null);
		return wfw;
	}

	/** The halls the list shows, once the screen has settled. */
	static String shown(Wfw_Activity wfw) {
		return shown(wfw.findViewById(R.id.listView_Business));
	}

	@Test
	public void hallOpensItsDetailsAndHistoryOpens() {
		Wfw_Activity wfw = halls(45.7570, 126.6680);
		ListView list = (ListView) wfw.findViewById(R.id.listView_Business);
		String[] names = { "南岗营业厅", "和平路营业厅" };
		for (int i = 0; i < names.length; i++) {
			// Items are clicked by position. The expected names are the first two halls in the
			// nearest-first order asserted for this location below.
			shadowOf(list).performItemClick(i);
			final WfwInfo_Activity info = follow(wfw, WfwInfo_Activity.class);
			// The name appears only once the hall details have loaded, so the test waits for it to
			// be non-empty.
			waitFor(() -> text(info, R.id.textView_name).length() > 0);
			assertEquals(names[i], text(info, R.id.textView_name));
		}
		click(wfw, R.id.button_yyls);
		follow(wfw, MyLookingActivity.class);
	}

	@Test
	public void searchTypedBeforeTheHallsArriveFindsNone() {
		loggedIn(USERS[0]);
		// Typing a search and then clearing it must both leave the list empty when no halls have
		// loaded.
		Wfw_Activity wfw = start(Wfw_Activity.class); // no location yet, so no halls
		type(wfw, R.id.editText_search, "道");
		assertEquals("", shown(wfw));
		type(wfw, R.id.editText_search, "");
		assertEquals("", shown(wfw));
	}

	@Test
	public void nearestThreeHallsSortedByDistance() {
		// Each expected string lists the names in the order shown, with a trailing separator. The
		// two locations give different sets of nearest three halls.
		assertEquals("南岗营业厅 | 和平路营业厅 | 道外营业厅 | ", shown(halls(45.7570, 126.6680)));
		assertEquals("群力营业厅 | 安静街营业厅 | 学府路营业厅 | ", shown(halls(45.7310, 126.5530)));
	}

	@Test
	public void eachDistrictListsItsHallsAndSearchFindsByName() {
		Wfw_Activity wfw = halls(45.7570, 126.6680);
		// districts[i] is expected at spinner position i + 1, so position 0 is not checked here.
		String[] districts = { "南岗营业厅 | 学府路营业厅 | ", "道外营业厅 | ", "道里营业厅 | 安静街营业厅 | ", "香坊营业厅 | 和平路营业厅 | ",
				"平房营业厅 | ", "松北营业厅 | ", "群力营业厅 | ", "呼兰营业厅 | ", "阿城营业厅 | " };
		for (int i = 0; i < districts.length; i++) {
			((Spinner) wfw.findViewById(R.id.spinner1)).setSelection(i + 1);
			assertEquals(districts[i], shown(wfw));
		}
		type(wfw, R.id.editText_search, "道");
		// The last district selected was 阿城, yet 道外 and 道里 from other districts are found, so
		// search covers all halls.
		assertEquals("道外营业厅 | 道里营业厅 | ", shown(wfw));
		type(wfw, R.id.editText_search, "路");
		assertEquals("和平路营业厅 | 学府路营业厅 | ", shown(wfw));
		type(wfw, R.id.editText_search, "");
		// Clearing the search returns the list to the district still selected, 阿城.
		assertEquals("阿城营业厅 | ", shown(wfw));
	}
}
