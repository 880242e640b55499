/*
 * Walks the two-step password reset. FindPassActivity takes a number and asks the server for a
 * code, then takes that code; FindPassActivity2 takes the new password twice and returns to login.
 * getCode waits for the wait dialog to close, then reads the code the stub server recorded for
 * that number. The first test resets freshly registered accounts with two number prefixes and logs
 * in with each new password. The second checks that a non-Unicom number is refused, that the two
 * passwords must match, and that a wrong code is caught only at the final step.
 */
package com.example.screenunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.example.screenunlock.activity.main.FindPassActivity;
import com.example.screenunlock.activity.main.FindPassActivity2;
import com.example.screenunlock.activity.main.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Find password (China Unicom numbers only). */
public class FindPasswordTest extends AppTest {

	/** Asks FindPassActivity for a code to phone and returns the one the server sent, once the wait dialog closes. */
	private static String getCode(FindPassActivity find, String phone) {
		type(find, R.id.find_phoneNumberEt, phone);
		click(find, R.id.find_btn_get_generate_code);
		// The dialog closes once the code request has been answered, so by then the server has a
		// code recorded for the number.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return StubServer.shared().codeSentTo(phone);
	}

	@Test
	public void resetFromLoginThenTheNewPasswordLogsIn() {
		for (String prefix : new String[] { "186", "130" }) {
			String phone = freshPhone(prefix);
			register(phone, "old" + prefix);
			LoginActivity login = start(LoginActivity.class);
			click(login, R.id.id_findPasswordTv);
			FindPassActivity find = follow(login, FindPassActivity.class);
			type(find, R.id.find_passwordYzm, getCode(find, phone));
			click(find, R.id.find_next_SaveBtn);
			FindPassActivity2 find2 = follow(find, FindPassActivity2.class);
			type(find2, R.id.regist_Pass1Et, "new" + prefix);
			type(find2, R.id.regist_Pass2Et, "new" + prefix);
			click(find2, R.id.Ok_SaveBtn);
			follow(find2, LoginActivity.class);
			assertEquals("密码重置成功", lastToast());

			logIn(phone, "new" + prefix);
			// The logged-in number proves that the new password was accepted.
			assertEquals(phone, MyApplication.getInstance().getPhoneNumber());
		}
	}

	@Test
	public void onlyUnicomNumbersTheSentCodeAndEqualPasswordsPass() {
		FindPassActivity find = start(FindPassActivity.class);
		type(find, R.id.find_phoneNumberEt, "13812345678");
		click(find, R.id.find_btn_get_generate_code);
		assertEquals("请输入正确的手机号或不是联通手机号", lastToast());

		String sent = getCode(find, "18612345678");
		// If the sent code is 000000 the test types 000001, otherwise 000000, so the code typed
		// never matches.
		type(find, R.id.find_passwordYzm, sent.equals("000000") ? "000001" : "000000");
		click(find, R.id.find_next_SaveBtn);
		FindPassActivity2 find2 = follow(find, FindPassActivity2.class); // the server checks the code
		type(find2, R.id.regist_Pass1Et, "abc123");
		type(find2, R.id.regist_Pass2Et, "abc124");
		click(find2, R.id.Ok_SaveBtn);
		assertEquals("两次输入密码不一致", lastToast());
		type(find2, R.id.regist_Pass2Et, "abc123");
		click(find2, R.id.Ok_SaveBtn);
		waitFor(() -> "验证码错误".equals(lastToast()));
		// After the code error no login screen is started.
		assertNull(shadowOf(find2).getNextStartedActivity());
	}
}
