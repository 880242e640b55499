/*
 * Saves a lock-hours preset through the settings screens, then checks at chosen local hours
 * whether turning the screen off starts the lock screen. choose stores the preset and only then
 * creates LockScreenService, so its timer reads the saved hours. locksAt shifts the default time
 * zone so the wall clock reads hour:30, waits for the timer to update All.isOpenLock, and sends
 * ACTION_SCREEN_OFF. The default zone is shared JVM state, so restoreZone puts it back after each
 * test.
 */
package com.example.screenunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.screenunlock.activity.main.MoreSet_Activity;
import com.example.screenunlock.activity.main.TimeSet_Activity;
import com.example.screenunlock.service.LockScreenService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** Lock hours: a preset saved in TimeSet_Activity; LockScreenService's timer lets screen-off open the lock only inside it. */
public class LockHoursTest extends AppTest {

	private static final long DAY = 86400000L;
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	private static void choose(int preset, int begin, int end) {
		MoreSet_Activity set = openSettings();
		click(set, R.id.LinearLayout_spsj);
		TimeSet_Activity time = follow(set, TimeSet_Activity.class);
		click(time, preset);
		click(time, R.id.button_baocun);
		assertTrue(time.isFinishing());
		assertEquals(begin, MyApplication.sp.getInt("TimeBegin", -1));
		assertEquals(end, MyApplication.sp.getInt("EndTime", -1));
		Robolectric.buildService(LockScreenService.class).create();
	}

	/** Moves the wall clock to hour:30 (default time zone), lets the service's timer run, then turns the screen off. */
	private static void locksAt(int hour, boolean open) throws Exception {
		// The offset is the target time of day minus now, taken modulo a day and shifted into
		// [-12h, 12h). Adding DAY first stops Java's negative remainder from leaving that range.
		// Example: now is 10:00 UTC and hour is 8, so the difference is -5,400,000 ms. This
		// becomes 37,800,000 and then -5,400,000, a -1:30 zone in which the clock shows 8:30.
		long off = ((hour * 3600000L + 1800000L - new Date().getTime()) % DAY + DAY + DAY / 2) % DAY - DAY / 2;
		TimeZone.setDefault(new SimpleTimeZone((int) off, "hour" + hour));
		// Seeding the flag with the opposite value means the loop below ends only once the timer
		// has written the expected value, after at most 150 × 20 ms = 3 s.
		All.isOpenLock = !open;
		for (int i = 0; i < 150 && All.isOpenLock != open; i++)
			Thread.sleep(20);
		MyApplication app = MyApplication.getInstance();
		// Drains activities started earlier, so the check below sees only one started by this
		// broadcast.
		while (shadowOf(app).getNextStartedActivity() != null)
			;
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// The broadcast receiver runs on the main looper, which is idled before looking for a
		// started activity.
		shadowOf(Looper.getMainLooper()).idle();
		Intent lock = shadowOf(app).getNextStartedActivity();
		assertEquals("lock at " + hour + ":30", open, lock != null && "android.intent.lockdemoA".equals(lock.getAction()));
	}

	@Test
	public void workHoursPreset() throws Exception {
		choose(R.id.button_gzsj, 8, 17);
		locksAt(8, true);
		locksAt(16, true);
		// 17:30 is outside the 8 to 17 preset, so the end hour itself no longer allows the lock.
		locksAt(17, false);
		locksAt(3, false);
	}

	@Test
	public void nightPresetWrapsPastMidnight() throws Exception {
		// Begin 17 is later than end 8, so the allowed window crosses midnight: 23:30 and 3:30
		// lock, while 8:30 and 12:30 do not.
		choose(R.id.button_xxsj, 17, 8);
		locksAt(23, true);
		locksAt(3, true);
		locksAt(8, false);
		locksAt(12, false);
	}
}
