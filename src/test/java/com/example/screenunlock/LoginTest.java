/*
 * Logs in with valid accounts and checks what MyApplication then holds, and checks the login
 * form's refusals. Each users row holds, as text, the phone, password, user id, gender, birth date
 * and user type flag.
 */
package com.example.screenunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import com.example.screenunlock.activity.main.LoginActivity;

import org.junit.Test;

/** Log in. */
public class LoginTest extends AppTest {

	@Test
	public void logInStoresTheUserAndOpensMain() {
		String[][] users = { { "18612345678", "123456", "1001", "男", "1990-01-01", "true" },
				{ "13812345678", "654321", "1002", "女", "1992-02-02", "false" } };
		for (String[] u : users) {
			// Each round logs in over the previous user, so every stored value must be replaced by
			// this row's.
			logIn(u[0], u[1]);
			assertEquals("登录成功", lastToast());
			MyApplication app = MyApplication.getInstance();
			assertEquals(true, app.isLogin());
			assertEquals(u[0], app.getPhoneNumber());
			assertEquals(u[2], app.getLoginUserId());
			assertEquals(u[3], app.getUserGender());
			assertEquals(u[4], app.getUserBirth());
			// The sixth column is parsed so that it compares with the boolean user type.
			assertEquals(Boolean.parseBoolean(u[5]), app.getUserType());
		}
	}

	@Test
	public void shortPhoneEmptyAndWrongPasswordAreToasted() {
		final LoginActivity login = start(LoginActivity.class);
		type(login, R.id.login_phoneNumber, "1861234567");
		type(login, R.id.login_password, "123456");
		click(login, R.id.id_loginBtn);
		// The phone is checked before the password: a ten-digit number is refused even though the
		// password is valid.
		assertEquals("请输入正确的手机号", lastToast());

		type(login, R.id.login_phoneNumber, "18612345678");
		type(login, R.id.login_password, "");
		click(login, R.id.id_loginBtn);
		assertEquals("请输入密码", lastToast());

		type(login, R.id.login_password, "123457");
		click(login, R.id.id_loginBtn);
		// The empty password is refused at once, but the wrong one is reported asynchronously, so
		// its toast is awaited.
		waitFor(() -> "密码错误".equals(lastToast()));
		assertFalse(MyApplication.getInstance().isLogin());
		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
