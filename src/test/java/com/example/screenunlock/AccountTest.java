/*
 * Drives the account screens through AppTest's user-level helpers against the stub server. Each
 * case registers a fresh number and logs in. It then walks from Main's tab through settings to
 * 我的账户. Results are checked through toasts, MyApplication's stored fields and a second log-in.
 * Loops repeat the whole flow per case, so no two cases share an account.
 */
package com.example.screenunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.example.screenunlock.activity.main.ChangePass_Activity;
import com.example.screenunlock.activity.main.LoginActivity;
import com.example.screenunlock.activity.main.MainActivity;
import com.example.screenunlock.activity.main.MoreSet_Activity;
import com.example.screenunlock.activity.main.MyAccount_Activity;
import com.example.screenunlock.activity.main.SexSelectActivity;

import org.junit.Test;

/** Change password and my account. */
public class AccountTest extends AppTest {

	/** Main's tab title button → settings → 我的账户. */
	private static MyAccount_Activity openMyAccount(MainActivity main) {
		Activity tab = main.getCurrentActivity();
		// title_right on the current tab screen opens settings.
		click(tab, R.id.title_right);
		MoreSet_Activity settings = follow(tab, MoreSet_Activity.class);
		click(settings, R.id.LinearLayout_wdzh);
		return follow(settings, MyAccount_Activity.class);
	}

	@Test
	public void changePasswordFromMyAccountThenTheNewOneLogsIn() {
		// Each prefix gets a freshly registered number with its own old and new passwords.
		for (String prefix : new String[] { "185", "139" }) {
			String phone = freshPhone(prefix);
			register(phone, "old" + prefix);
			MyAccount_Activity account = openMyAccount(logIn(phone, "old" + prefix));
			click(account, R.id.RelativeLayout_xgmm);
			ChangePass_Activity change = follow(account, ChangePass_Activity.class);
			type(change, R.id.editText_pass_yuan, "old" + prefix);
			type(change, R.id.editText_pass_1, "new" + prefix);
			type(change, R.id.editText_pass_2, "new" + prefix);
			click(change, R.id.button_onchange);
			// A successful change returns the user to LoginActivity.
			follow(change, LoginActivity.class);
			assertEquals("修改密码成功", lastToast());

			logIn(phone, "new" + prefix);
			// The new password logs in only if the server stored it, and MyApplication then holds
			// the phone.
			assertEquals(phone, MyApplication.getInstance().getPhoneNumber());
		}
	}

	@Test
	public void wrongOldPasswordAndDifferentNewOnesAreToasted() {
		// Sets the logged-in state directly; 654321 is seed user 1002's real password.
		loggedIn(USERS[1]);
		ChangePass_Activity change = start(ChangePass_Activity.class);
		type(change, R.id.editText_pass_yuan, "654321");
		type(change, R.id.editText_pass_1, "abc123");
		type(change, R.id.editText_pass_2, "abc124");
		click(change, R.id.button_onchange);
		// Asserted with no wait, unlike the server's answer further down.
		assertEquals("两次密码不一致", lastToast());

		// Now both new passwords match and only the old one is wrong, so the server's answer is
		// awaited.
		type(change, R.id.editText_pass_yuan, "654320");
		type(change, R.id.editText_pass_2, "abc123");
		click(change, R.id.button_onchange);
		waitFor(() -> "原密码错误".equals(lastToast()));
		// A rejected change opens no screen.
		assertNull(shadowOf(change).getNextStartedActivity());
	}

	@Test
	public void myAccountShowsTheUserAndSavesTheGenderChosen() {
		for (String gender : new String[] { "男", "女" }) {
			String phone = freshPhone("132");
			register(phone, "pw1234");
			MyAccount_Activity account = openMyAccount(logIn(phone, "pw1234"));
			assertEquals(phone, text(account, R.id.textView_zh));
			// A fresh account has no gender yet.
			assertEquals("", text(account, R.id.textView_xb));
			click(account, R.id.RelativeLayout_xb);
			SexSelectActivity sex = follow(account, SexSelectActivity.class);
			click(sex, "男".equals(gender) ? R.id.sex_rb_m : R.id.sex_rb_f);
			click(sex, R.id.regist_genderSaveBtn);
			assertTrue(sex.isFinishing());
			// The result SexSelectActivity set is delivered to account by hand, as the system
			// would do on return.
			shadowOf(account).receiveResult(sex.getIntent(), shadowOf(sex).getResultCode(), shadowOf(sex).getResultIntent());
			assertEquals(gender, text(account, R.id.textView_xb));
			click(account, R.id.updatauser_SaveBtn);
			waitFor(() -> "修改成功".equals(lastToast()));
			assertEquals(gender, MyApplication.getInstance().getUserGender());

			// A new log-in reloads the user from the server, which shows the gender was saved
			// there.
			logIn(phone, "pw1234");
			assertEquals(gender, MyApplication.getInstance().getUserGender());
		}
	}
}
