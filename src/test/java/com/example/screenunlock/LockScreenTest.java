package com.example.screenunlock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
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

import java.time.Duration;

public class LockScreenTest extends AppTest {

	/** Logged in as LoginActivity stores a seed user; no lock password. */
	static void logIn(String id, String phone, boolean unicom) {
		MyApplication app = MyApplication.getInstance();
		app.setLoginFlag(true);
		app.setUserId(id);
		app.setPhoneNumber(phone);
		app.setUserType(unicom);
		app.setIsSetPass(false);
	}

	/** The lock screen once lock.action has answered (the left app's reward shows). */
	static LockScreenActivity lockScreen(Intent intent) {
		final LockScreenActivity lock = start(LockScreenActivity.class, intent);
		waitFor(() -> text(lock, R.id.id_downLoad_text).length() > 0);
		return lock;
	}

	/** Drags the slider's key from its icon onto the target, as a finger would. */
	static void drag(LockScreenActivity lock, int target) {
		View slider = lock.findViewById(R.id.id_main_mrlt_relativelayout);
		Rect from = new Rect(), to = new Rect();
		slider.findViewById(R.id.slider_icon).getHitRect(from);
		slider.findViewById(target).getHitRect(to);
		touch(slider, MotionEvent.ACTION_DOWN, from.centerX(), from.centerY());
		for (int i = 1; i <= 4; i++)
			touch(slider, MotionEvent.ACTION_MOVE, from.centerX() + (to.centerX() - from.centerX()) * i / 4,
					from.centerY() + (to.centerY() - from.centerY()) * i / 4);
		touch(slider, MotionEvent.ACTION_UP, to.centerX(), to.centerY());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1)); // the slider posts the target 1 ms later
	}

	private static void touch(View v, int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/** The text of the newest notification (lockback and redback answer with one). */
	static String notification() {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Application.NOTIFICATION_SERVICE);
		return shadowOf(nm).size() == 0 ? "" : String.valueOf(shadowOf(nm.getActiveNotifications()[0].getNotification()).getContentText());
	}

	@Before
	public void setUp() {
		logIn("1001", "18612345678", true);
	}

	@Test
	public void screenOffOpensLockScreenAndSlideRightUnlocks() {
		Application app = RuntimeEnvironment.getApplication();
		start(Welcome.class);
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(LockScreenService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(LockScreenService.class, service).create();

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		waitFor(() -> true);
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals("android.intent.lockdemoA", open.getAction());
		assertEquals(LockScreenActivity.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);

		final LockScreenActivity lock = lockScreen(open);
		waitFor(() -> text(lock, R.id.textView1).length() > 0);
		assertTrue(text(lock, R.id.textView1).matches("\\d\\d:\\d\\d"));
		assertTrue(text(lock, R.id.textView2).matches("\\d\\d月\\d\\d日 星期.*"));
		assertTrue(text(lock, R.id.id_downLoad_text).matches("\\d+\\.\\d\\d"));
		assertEquals(View.VISIBLE, lock.findViewById(R.id.id_other).getVisibility());

		drag(lock, R.id.id_unLock_line);
		assertTrue(lock.isFinishing());
		waitFor(() -> notification().startsWith("解锁获得") || "解锁成功".equals(lastToast()));
	}

	@Test
	public void slideLeftOpensTheApp() {
		LockScreenActivity lock = lockScreen(new Intent());
		drag(lock, R.id.id_downLoad_line);
		assertTrue(lock.isFinishing());
		Intent next = shadowOf(lock).getNextStartedActivity();
		AppInfoMode app = (AppInfoMode) next.getSerializableExtra("appInfo");
		assertEquals(("2".equals(app.getType()) ? AppInfoActivity.class : LookWebViewActivity.class).getName(), next.getComponent().getClassName());
		waitFor(() -> notification().startsWith("左滑获得"));
	}

	@Test
	public void lockPasswordComesFirstAndAWrongOneIsRefused() {
		MyApplication.getInstance().setIsSetPass(true);
		MyApplication.getInstance().setLockPass("135790");
		LockScreenActivity lock = lockScreen(new Intent());
		drag(lock, R.id.id_unLock_line);
		assertEquals(View.VISIBLE, lock.findViewById(R.id.Lock_pass).getVisibility());
		type(lock, R.id.id_passwordEdt, "13579");
		assertNull(lastToast());
		type(lock, R.id.id_passwordEdt, "135791");
		assertEquals("密码错误", lastToast());
		assertEquals("", text(lock, R.id.id_passwordEdt));
		assertFalse(lock.isFinishing());
		type(lock, R.id.id_passwordEdt, "135790");
		assertTrue(lock.isFinishing());
	}
}
