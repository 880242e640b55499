/*
 * Login screen: myOnclick checks that the phone entry has exactly 11 characters and that the
 * password is not empty, then httpGetLogin posts both with the device identifiers. On a success
 * code, the parsed user info, with the typed phone number put back in, goes to upDataView. That
 * method stores the login flag, phone, user type, gender, birth date and id in the application
 * singleton, then opens MainActivity and finishes this activity. The other buttons open password
 * recovery or registration.
 */
package com.example.screenunlock.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.screenunlock.MyApplication;
import com.example.screenunlock.R;
import com.example.screenunlock.http.HttpTask;
import com.example.screenunlock.json.LoginParser;
import com.example.screenunlock.mode.UserInfoMode;
import com.example.screenunlock.utils.Util;

import java.util.concurrent.Executors;

/**
 * 登录页面
 * 
 */
public class LoginActivity extends Activity {
	private EditText loginPhone, loginPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initView();
	}

	private void initView() {
		loginPhone = (EditText) findViewById(R.id.login_phoneNumber);
		loginPassword = (EditText) findViewById(R.id.login_password);
	}

	/**
	 * "获取"数据以后 更新所有的控件
	 */
	private void upDataView(UserInfoMode userInfo) {
		if (userInfo != null) {
			MyApplication.getInstance().setLoginFlag(true);
		}

		MyApplication.getInstance().setPhoneNumber(userInfo.getPhoneNumber());
		// The user type flag is true only when Util.getPhoneType returns "1" for the number; any
		// other result, including null, gives false.
		if ("1".equals(Util.getPhoneType(userInfo.getPhoneNumber()))) {
			MyApplication.getInstance().setUserType(true);
		} else {
			MyApplication.getInstance().setUserType(false);
		}
		MyApplication.getInstance().setUserGender(userInfo.getGender());
		MyApplication.getInstance().setUserBirth(userInfo.getBirth());
		MyApplication.getInstance().setUserId(userInfo.getUserId());

		Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		this.finish();
	}

	/**
	 * 点击事件
	 */
	public void myOnclick(View v) {
		switch (v.getId()) {
		case R.id.id_loginBtn://登录
			String phoneStr = loginPhone.getText().toString();
			String passwordStr = loginPassword.getText().toString();

			// Only the length is checked: a 10-character entry is rejected, while any 11
			// characters pass, whether they are digits or not.
			if (phoneStr == null || phoneStr.length() != 11) {
				Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
				break;
			}
			if (passwordStr == null || passwordStr.length() == 0) {
				Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
				break;
			}
			httpGetLogin(this, phoneStr, passwordStr);
			break;
		case R.id.id_findPasswordTv:// 找回密码
			Intent intent = new Intent(this, FindPassActivity.class);
			startActivity(intent);
			break;
		case R.id.id_registTv:// 立即注册
			Intent intent1 = new Intent(this, RegistActivity.class);
			startActivity(intent1);
			break;
		default:
			break;
		}
	}

	/**
	 * 登录
	 */
	public void httpGetLogin(final Context context, final String phone, final String pass) {

		HttpTask myTesk = new HttpTask(context, true) {
			@Override
			public void onPostResult() {
				LoginParser temp = new LoginParser();
				if (result_content != null) {
					Log.e("HOME", result_content.toString());
					temp.parse(result_content);
					if (temp.code != 1) {
						Toast.makeText(LoginActivity.this, temp.message, Toast.LENGTH_SHORT).show();
					} else {
						// The phone number comes from the input rather than the response, so
						// upDataView stores what the user typed.
						temp.userinfo.setPhoneNumber(phone);
						upDataView(temp.userinfo);
					}
				}
			}
		};

		// isConnect is read before the URL and parameters are set; when it is false, a toast is
		// shown and no request is started.
		if(!myTesk.isConnect){
			Toast.makeText(this, "访问网络失败,请检查您的网络", Toast.LENGTH_SHORT).show();
			return ;
		}
		myTesk.Url = "http://203.0.113.10:9000/webMember/login.action";
		myTesk.addParam("phone",phone);
		myTesk.addParam("password", pass);
		myTesk.addParam("deviceCode", MyApplication.PHONE_DEVICEID);
		myTesk.addParam("deviceType", MyApplication.PHONE_MODEL);
		// Each call builds a new cached thread pool just to run this one task.
		myTesk.executeOnExecutor(Executors.newCachedThreadPool());
	}
}
