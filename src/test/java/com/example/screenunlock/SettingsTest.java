/*
 * Checks the switches and rows of MoreSet_Activity and the about screen. opens clicks a row and
 * returns the class name of the activity it started. The last row logs out, which ends the session
 * and finishes the settings screen.
 */
package com.example.screenunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.screenunlock.activity.main.GyWhs_Activity;
import com.example.screenunlock.activity.main.LockPassSet_Activity;
import com.example.screenunlock.activity.main.LoginActivity;
import com.example.screenunlock.activity.main.MoreSet_Activity;
import com.example.screenunlock.activity.main.MyAccount_Activity;
import com.example.screenunlock.activity.main.TimeSet_Activity;

import org.junit.Test;

/** Settings and about. */
public class SettingsTest extends AppTest {

	private static String opens(MoreSet_Activity set, int row) {
		click(set, row);
		return shadowOf(set).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void switchesStoreFlagsAndRowsOpenTheirScreens() {
		MoreSet_Activity set = openSettings();
		click(set, R.id.button_qdts);
		click(set, R.id.button_sllsz);
		// Two clicks on the same switch cancel out.
		click(set, R.id.button_sllsz);
		click(set, R.id.button_qlazb);
		// Each check reads both the static flag in All and the stored preference. The default
		// given to getBoolean is the opposite of the expected value, so a missing key also fails.
		assertFalse(All.isOpenQdts || MyApplication.sp.getBoolean("Qdts", true));
		assertTrue(All.isOpenSll && MyApplication.sp.getBoolean("Sll", false));
		assertFalse(All.isOpenZdql || MyApplication.sp.getBoolean("Zdql", true));

		assertEquals(TimeSet_Activity.class.getName(), opens(set, R.id.LinearLayout_spsj));
		assertEquals(LockPassSet_Activity.class.getName(), opens(set, R.id.LinearLayout_spmm));
		assertEquals(MyAccount_Activity.class.getName(), opens(set, R.id.LinearLayout_wdzh));
		assertEquals(GyWhs_Activity.class.getName(), opens(set, R.id.LinearLayout_gywhs));
		// Log-out comes last because it finishes the settings screen that the earlier rows still
		// need.
		assertEquals(LoginActivity.class.getName(), opens(set, R.id.LinearLayout_tcdl));
		assertFalse(MyApplication.getInstance().isLogin());
		assertTrue(set.isFinishing());
	}

	@Test
	public void aboutShowsVersionAndDialsThePhoneLine() {
		MoreSet_Activity set = openSettings();
		click(set, R.id.LinearLayout_gywhs);
		GyWhs_Activity about = follow(set, GyWhs_Activity.class);
		// The version text is built from All.versionCode, so it follows whatever value the run
		// holds.
		assertEquals("沃划算V" + All.versionCode, text(about, R.id.textView_info));
		click(about, R.id.textView_info3);
		Intent dial = shadowOf(about).getNextStartedActivity();
		// The phone row only opens the dialer with the number; it places no call.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:000055550100", dial.getDataString());
	}
}
