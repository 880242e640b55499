/*
 * Sets the lock password through settings and checks which entries are accepted. turnOn follows
 * the password row to LockPassSet_Activity and shows its entry panel, and enter fills both fields
 * and submits. Once a password is stored, the same settings row leads to LockPass_Activity
 * instead. That screen must be given the stored password before the set screen opens again.
 */
package com.example.screenunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.example.screenunlock.activity.main.LockPassSet_Activity;
import com.example.screenunlock.activity.main.LockPass_Activity;
import com.example.screenunlock.activity.main.MoreSet_Activity;

import org.junit.Test;

/** Lock password. */
public class LockPasswordTest extends AppTest {

	private static LockPassSet_Activity turnOn(MoreSet_Activity set) {
		click(set, R.id.LinearLayout_spmm);
		LockPassSet_Activity pass = follow(set, LockPassSet_Activity.class);
		click(pass, R.id.button_setlockpass);
		assertEquals(View.VISIBLE, pass.findViewById(R.id.RelativeLayout_Pass).getVisibility());
		return pass;
	}

	private static void enter(LockPassSet_Activity pass, String first, String second) {
		type(pass, R.id.editText_pass_1, first);
		type(pass, R.id.editText_pass_2, second);
		click(pass, R.id.button_onchange);
	}

	@Test
	public void setPasswordThenSettingsAskForItFirst() {
		MoreSet_Activity set = openSettings();
		LockPassSet_Activity pass = turnOn(set);
		enter(pass, "135790", "135790");
		assertTrue(pass.isFinishing());
		assertEquals("135790", MyApplication.getInstance().getLockPass());

		click(set, R.id.LinearLayout_spmm);
		LockPass_Activity ask = follow(set, LockPass_Activity.class);
		type(ask, R.id.et_lockpass, "135791");
		click(ask, R.id.bt_onchange);
		// A wrong password starts nothing and leaves the prompt open; only the stored one leads
		// on.
		assertNull(shadowOf(ask).getNextStartedActivity());
		assertFalse(ask.isFinishing());
		type(ask, R.id.et_lockpass, "135790");
		click(ask, R.id.bt_onchange);
		follow(ask, LockPassSet_Activity.class);
	}

	@Test
	public void passwordMustBeSixDigitsTypedTwice() {
		LockPassSet_Activity pass = turnOn(openSettings());
		// The checks come in order: empty first, then length six, then the two entries matching,
		// each with its own toast.
		enter(pass, "", "");
		assertEquals("请输入密码", lastToast());
		enter(pass, "12345", "12345");
		assertEquals("密码必须为6位", lastToast());
		enter(pass, "123456", "123465");
		assertEquals("两次密码不一致", lastToast());
		assertFalse(pass.isFinishing());
		// None of the refused entries may reach storage, so the password is still unset.
		assertNull(MyApplication.getInstance().getLockPass());
	}
}
