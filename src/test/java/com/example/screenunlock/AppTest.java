package com.example.screenunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.screenunlock.activity.main.LockScreenActivity;
import com.example.screenunlock.activity.main.LoginActivity;
import com.example.screenunlock.activity.main.MainActivity;
import com.example.screenunlock.activity.main.MoreSet_Activity;
import com.example.screenunlock.activity.main.RegistActivity;
import com.example.screenunlock.activity.main.RegistActivity2;
import com.example.screenunlock.activity.main.Whd_Activity;
import com.example.screenunlock.activity.main.Whh_Activity;
import com.example.screenunlock.mode.GmlsInfoMode;
import com.example.screenunlock.mode.HfInfoMode;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The one helper of all tests: the stub server behind the proxy setting, screens started and read as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@BeforeClass
	public static void pointAtStubServer() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(StubServer.shared().port()));
	}

	/** Runs the main looper until done holds; the app's HttpTasks answer on other threads. */
	public static void waitFor(Callable<Boolean> done) {
		try {
			for (int i = 0; i < 400; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				if (done.call())
					return;
				Thread.sleep(20);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		fail("timed out waiting");
	}

	public static <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent());
	}

	public static <T extends Activity> T start(Class<T> screen, Intent intent) {
		intent.setClassName("com.example.screenunlock", screen.getName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Starts the screen that from has just opened, checking that it is the expected one. */
	public static <T extends Activity> T follow(final Activity from, Class<T> screen) {
		final Intent[] next = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(from).getNextStartedActivity();
				return next[0] != null;
			}
		});
		assertNotNull(next[0].getComponent());
		assertEquals(screen.getName(), next[0].getComponent().getClassName());
		return Robolectric.buildActivity(screen, next[0]).setup().get();
	}

	public static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	public static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	public static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The texts a user sees on the screen, in order. */
	public static String screenText(View v) {
		if (v.getVisibility() != View.VISIBLE)
			return "";
		StringBuilder sb = new StringBuilder();
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			sb.append(((TextView) v).getText()).append(" | ");
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				sb.append(screenText(((ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}

	/** What a view shows once the next frames are drawn. */
	public static String shown(View v) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		return screenText(v);
	}

	// Seed users, log-in, and the screens that several test classes open.

	/** The stub server's seed users: phone, password, user id (1001 has a China Unicom number). */
	static final String[][] USERS = { { "18612345678", "123456", "1001" }, { "13812345678", "654321", "1002" } };

	/** The logged-in state as LoginActivity sets it for a seed user. */
	static void loggedIn(String[] user) {
		MyApplication app = MyApplication.getInstance();
		app.setLoginFlag(true);
		app.setUserId(user[2]);
		app.setPhoneNumber(user[0]);
		app.setUserType("1001".equals(user[2]));
	}

	/** Logs in through LoginActivity and returns the Main screen it opens. */
	static MainActivity logIn(String phone, String password) {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.login_phoneNumber, phone);
		type(login, R.id.login_password, password);
		click(login, R.id.id_loginBtn);
		return follow(login, MainActivity.class);
	}

	/** MainActivity as LoginActivity leaves it for a seed user. */
	static MainActivity openMain(String[] user) {
		loggedIn(user);
		return start(MainActivity.class);
	}

	/** Logs a seed user in through LoginActivity and opens the 沃用户 tab once its figures show. */
	static Activity home(String[] user) {
		MainActivity main = logIn(user[0], user[1]);
		click(main, R.id.radio_wyh);
		final Activity home = main.getCurrentActivity();
		waitFor(() -> text(home, R.id.TextView02).length() > 0);
		return home;
	}

	/** Logged in as seed user 1001, settings opened from a tab's title button. */
	static MoreSet_Activity openSettings() {
		loggedIn(USERS[0]);
		Whd_Activity tab = start(Whd_Activity.class);
		click(tab, R.id.title_right);
		return follow(tab, MoreSet_Activity.class);
	}

	/** The data of the stub server's reply to the user's request on path (what the screen should show). */
	static JSONObject server(String path, String userId) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://203.0.113.10:9000" + path).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(("userId=" + userId).getBytes("UTF-8"));
		return new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getJSONObject("data");
	}

	/** Each view shows the amount in fen under its key of data, written in yuan. */
	static void assertFigures(Activity screen, JSONObject data, String keys, int... ids) throws Exception {
		String[] k = keys.split(" ");
		for (int i = 0; i < ids.length; i++)
			assertEquals(k[i], String.format("%d.%02d", data.getInt(k[i]) / 100, data.getInt(k[i]) % 100), text(screen, ids[i]));
	}

	/** A phone number of the prefix that no other test has registered. */
	static String freshPhone(String prefix) {
		return prefix + String.format("%08d", new Random().nextInt(100000000));
	}

	/** Asks RegistActivity for a code to phone and types the one the server sent. */
	static void getCode(final RegistActivity reg, String phone) {
		type(reg, R.id.regist_phoneNumberEt, phone);
		click(reg, R.id.regist_btn_get_generate_code);
		waitFor(() -> !reg.findViewById(R.id.regist_btn_get_generate_code).isEnabled());
		type(reg, R.id.regist_passwordYzm, StubServer.shared().codeSentTo(phone));
	}

	/** Registers phone with password through RegistActivity and RegistActivity2, back to Login. */
	static void register(String phone, String password) {
		RegistActivity reg = start(RegistActivity.class);
		getCode(reg, phone);
		click(reg, R.id.next_SaveBtn);
		RegistActivity2 reg2 = follow(reg, RegistActivity2.class);
		type(reg2, R.id.regist_Pass1Et, password);
		type(reg2, R.id.regist_Pass2Et, password);
		click(reg2, R.id.Ok_SaveBtn);
		follow(reg2, LoginActivity.class);
	}

	// The lock screen.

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
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(nm).size() == 0 ? "" : String.valueOf(shadowOf(nm.getActiveNotifications()[0].getNotification()).getContentText());
	}

	// XListView lists: position 0 is the header row, the last the load-more footer.

	/** Rows in the list, without XListView's header and footer. */
	static int rows(ListView lv) {
		return lv.getAdapter().getCount() - 2;
	}

	/** What the row at a list position shows. */
	static String row(ListView lv, int position) {
		return screenText(lv.getAdapter().getView(position, null, lv));
	}

	/** Taps the row at a list position. */
	static void tap(ListView lv, int position) {
		lv.performItemClick(null, position, position);
	}

	/** Taps the footer's load-more and waits for rows beyond those shown, or for the last-page toast. */
	static void more(final ListView lv) {
		final int had = rows(lv);
		ShadowToast.reset();
		lv.findViewById(R.id.xlistview_footer_content).performClick();
		waitFor(() -> rows(lv) > had || "已经是最后一页".equals(lastToast()));
	}

	/** The list of the id on screen, once it shows rows. */
	static ListView list(Activity screen, int id) {
		final ListView lv = (ListView) screen.findViewById(id);
		waitFor(() -> rows(lv) > 0);
		return lv;
	}

	/** The list of the earn tab's page 0 推荐, 1 看过 or 2 收藏, once it shows rows. */
	static ListView earnList(Activity whz, int page) {
		if (page == 0)
			return list(whz, R.id.id_myTj);
		List<View> lists = new ArrayList<View>(); // 看过 and 收藏 share an id; the pager adds 看过's page before 收藏's
		ViewGroup pager = (ViewGroup) whz.findViewById(R.id.whz_viewPager);
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).findViewById(R.id.id_myList) != null)
				lists.add(pager.getChildAt(i).findViewById(R.id.id_myList));
		final ListView lv = (ListView) lists.get(page - 1);
		waitFor(() -> rows(lv) > 0);
		return lv;
	}

	/** The spend tab (a tab screen of MainActivity) on its bill list, seed user 1001 logged in. */
	static ActivityController<Whh_Activity> openSpend() {
		loggedIn(USERS[0]);
		return Robolectric.buildActivity(Whh_Activity.class).setup();
	}

	/** The list of the spend tab that shows goods of type 1 bill, 2 flow, 3 ticket, or "0" purchases, once it has rows. */
	static ListView spendList(Activity whh, final String type) {
		final ViewGroup pager = (ViewGroup) whh.findViewById(R.id.whz_viewPager);
		final ListView[] found = new ListView[1];
		waitFor(() -> {
			for (int i = 0; i < pager.getChildCount(); i++) {
				ListView lv = (ListView) pager.getChildAt(i).findViewById(R.id.id_myLv);
				Object row = rows(lv) > 0 ? lv.getAdapter().getItem(1) : null;
				if (row instanceof GmlsInfoMode ? type.equals("0") : row != null && type.equals(((HfInfoMode) row).getSpType()))
					found[0] = lv;
			}
			return found[0] != null;
		});
		return found[0];
	}
}
