/*
 * Registers new accounts from the login screen and checks the form's rules. Each run uses
 * freshPhone so the number is not yet registered. getCode requests a code, RegistActivity2 takes
 * the password twice, and the new account must then log in.
 */
package com.example.screenunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import com.example.screenunlock.activity.main.Agreement_Activity;
import com.example.screenunlock.activity.main.LoginActivity;
import com.example.screenunlock.activity.main.RegistActivity;
import com.example.screenunlock.activity.main.RegistActivity2;

import org.junit.Test;

import java.time.Duration;

/** Register. */
public class RegisterTest extends AppTest {

	@Test
	public void registerFromLoginThenTheNewAccountLogsIn() {
		for (String prefix : new String[] { "186", "138" }) {
			String phone = freshPhone(prefix);
			LoginActivity login = start(LoginActivity.class);
			click(login, R.id.id_registTv);
			RegistActivity reg = follow(login, RegistActivity.class);
			getCode(reg, phone);
			Button codeBtn = (Button) reg.findViewById(R.id.regist_btn_get_generate_code);
			// The countdown may already have ticked once, so both 60 and 59 seconds are accepted.
			assertTrue(codeBtn.getText().toString().matches("\\((60|59)\\)秒后重新获取"));
			// Idling the main looper for the full minute lets the countdown finish and restore the
			// button.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
			assertTrue(codeBtn.isEnabled());
			assertEquals("获取验证码", codeBtn.getText().toString());
			click(reg, R.id.next_SaveBtn);
			RegistActivity2 reg2 = follow(reg, RegistActivity2.class);
			type(reg2, R.id.regist_Pass1Et, "pw" + prefix);
			type(reg2, R.id.regist_Pass2Et, "pw" + prefix);
			click(reg2, R.id.Ok_SaveBtn);
			follow(reg2, LoginActivity.class);
			assertEquals("注册成功！", lastToast());

			logIn(phone, "pw" + prefix);
			assertEquals(phone, MyApplication.getInstance().getPhoneNumber());
			// Only the 186 prefix yields a true user type.
			assertEquals("186".equals(prefix), MyApplication.getInstance().getUserType());
		}
	}

	@Test
	public void phoneFormatAgreementCodeAndPasswordsAreChecked() {
		RegistActivity reg = start(RegistActivity.class);
		type(reg, R.id.regist_phoneNumberEt, "12345678901");
		// A number starting with 12 is refused for its format.
		click(reg, R.id.regist_btn_get_generate_code);
		assertEquals("请输入正确的手机号", lastToast());

		click(reg, R.id.textViewx_xieyi);
		assertEquals("用户协议", text(follow(reg, Agreement_Activity.class), R.id.title_center));

		String phone = freshPhone("135");
		getCode(reg, phone);
		String sent = text(reg, R.id.regist_passwordYzm);
		// button_gg toggles agreement; with it turned off here, the next step is blocked until it
		// is turned on again.
		click(reg, R.id.button_gg);
		click(reg, R.id.next_SaveBtn);
		assertEquals("请同意沃划算用户协议", lastToast());
		click(reg, R.id.button_gg);
		// Types whichever of the two codes differs from the one filled in, so the code is wrong in
		// every case.
		type(reg, R.id.regist_passwordYzm, sent.equals("000000") ? "000001" : "000000");
		click(reg, R.id.next_SaveBtn);
		RegistActivity2 reg2 = follow(reg, RegistActivity2.class); // the server checks the code
		type(reg2, R.id.regist_Pass1Et, "abc123");
		type(reg2, R.id.regist_Pass2Et, "abc124");
		click(reg2, R.id.Ok_SaveBtn);
		assertEquals("两次输入密码不一致", lastToast());
		type(reg2, R.id.regist_Pass2Et, "abc123");
		click(reg2, R.id.Ok_SaveBtn);
		// The wrong code is reported only once the passwords are submitted, and asynchronously, so
		// its toast is awaited.
		waitFor(() -> "验证码错误".equals(lastToast()));
		assertNull(shadowOf(reg2).getNextStartedActivity());
		assertFalse(reg2.isFinishing());
	}
}
