/*
 * Exercises LockScreenActivity and LockScreenService, with USERS[0] logged in before each test.
 * The first test follows the whole path: Welcome starts the service, and a screen-off broadcast
 * then opens the lock screen. The other tests open the lock screen directly. They check the drag
 * targets, the password panel, and that both components stop their timer threads when destroyed.
 */
package com.example.screenunlock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.screenunlock.activity.main.AppInfoActivity;
import com.example.screenunlock.activity.main.LockScreenActivity;
import com.example.screenunlock.activity.main.LookWebViewActivity;
import com.example.screenunlock.mode.AppInfoMode;
import com.example.screenunlock.service.LockScreenService;
import com.example.screenunlock.welcome.Welcome;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

public class LockScreenTest extends AppTest {

	@Before
	public void setUp() {
		loggedIn(USERS[0]);
	}

	@Test
	public void screenOffOpensLockScreenAndSlideRightUnlocks() {
		Application app = RuntimeEnvironment.getApplication();
		start(Welcome.class);
		// Welcome starts the service by intent, and that same intent builds it, so the service
		// sees what Welcome sent.
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(LockScreenService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(LockScreenService.class, service).create();

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		waitFor(() -> true);
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals("android.intent.lockdemoA", open.getAction());
		// The action is resolved through the package manager to confirm that it reaches
		// LockScreenActivity.
		assertEquals(LockScreenActivity.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);

		final LockScreenActivity lock = lockScreen(open);
		// The clock text is filled in after creation, so it is awaited before its format is
		// checked.
		waitFor(() -> text(lock, R.id.textView1).length() > 0);
		assertTrue(text(lock, R.id.textView1).matches("\\d\\d:\\d\\d"));
		assertTrue(text(lock, R.id.textView2).matches("\\d\\d月\\d\\d日 星期.*"));
		assertTrue(text(lock, R.id.id_downLoad_text).matches("\\d+\\.\\d\\d"));
		assertEquals(View.VISIBLE, lock.findViewById(R.id.id_other).getVisibility());

		drag(lock, R.id.id_unLock_line);
		assertTrue(lock.isFinishing());
		// Either a reward notification or the success toast counts as the unlock having been
		// recorded.
		waitFor(() -> notification().startsWith("解锁获得") || "解锁成功".equals(lastToast()));
	}

	@Test
	public void slideLeftOpensTheAppWithOrWithoutAPassword() {
		for (boolean password : new boolean[] { false, true }) {
			// Runs once without and once with a password; the password is stored in both rounds,
			// so only the flag differs.
			MyApplication.getInstance().setIsSetPass(password);
			MyApplication.getInstance().setLockPass("135790");
			((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
			// Notifications were cleared just above, so the check at the end sees only this
			// round's left-drag notification.
			LockScreenActivity lock = lockScreen(new Intent());
			drag(lock, R.id.id_downLoad_line);
			if (password)
				type(lock, R.id.id_passwordEdt, "135790");
			assertTrue(lock.isFinishing());
			Intent next = shadowOf(lock).getNextStartedActivity();
			AppInfoMode app = (AppInfoMode) next.getSerializableExtra("appInfo");
			// An app whose type is "2" opens AppInfoActivity; any other type opens
			// LookWebViewActivity.
			assertEquals(("2".equals(app.getType()) ? AppInfoActivity.class : LookWebViewActivity.class).getName(), next.getComponent().getClassName());
			waitFor(() -> notification().startsWith("左滑获得"));
		}
	}

	/** The timer threads that run now. */
	static long timers() {
		// java.util.Timer names its threads Timer-N by default, so this counts every live timer in
		// the JVM, not only the app's.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
	}

	@Test
	public void lockScreenAndServiceStopTheirTimersWhenDestroyed() {
		long before = timers();
		ServiceController<LockScreenService> service = Robolectric.buildService(LockScreenService.class).create();
		ActivityController<LockScreenActivity> lock = Robolectric.buildActivity(LockScreenActivity.class).setup();
		// The service and the lock screen each add exactly one timer thread.
		assertEquals(before + 2, timers());
		drag(lock.get(), R.id.id_unLock_line);
		assertTrue(lock.get().isFinishing());
		lock.pause().stop().destroy();
		service.destroy();
		// Cancelled timer threads end on their own schedule, so the count is awaited rather than
		// asserted at once.
		waitFor(() -> timers() == before);
	}

	@Test
	public void lockPasswordComesFirstAndAWrongOneIsRefused() {
		MyApplication.getInstance().setIsSetPass(true);
		MyApplication.getInstance().setLockPass("135790");
		LockScreenActivity lock = lockScreen(new Intent());
		drag(lock, R.id.id_unLock_line);
		assertEquals(View.VISIBLE, lock.findViewById(R.id.Lock_pass).getVisibility());
		type(lock, R.id.id_passwordEdt, "13579");
		// Five digits raise no toast, because the password is judged only once six are typed.
		assertNull(lastToast());
		type(lock, R.id.id_passwordEdt, "135791");
		assertEquals("密码错误", lastToast());
		// A wrong password clears the field, so the next attempt starts empty.
		assertEquals("", text(lock, R.id.id_passwordEdt));
		assertFalse(lock.isFinishing());
		type(lock, R.id.id_passwordEdt, "135790");
		assertTrue(lock.isFinishing());
	}
}
