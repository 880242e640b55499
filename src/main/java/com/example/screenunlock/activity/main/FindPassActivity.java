/*
 * First step of password recovery. It validates a phone number, asks the server to send a
 * verification code, and starts a 60-second countdown that keeps the code button disabled.
 * FindOnClick handles both buttons by view id. The next button checks the phone number and that a
 * code was typed, then passes both to FindPassActivity2 as the extras "Pone" and "Yzm". The
 * countdown is created in initView and cancelled in onDestroy.
 */
package com.example.screenunlock.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.screenunlock.MyApplication;
import com.example.screenunlock.R;
import com.example.screenunlock.http.HttpTask;
import com.example.screenunlock.json.ValidateParser;

import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FindPassActivity extends BaseActivity {

	private EditText findPhoneEdt;
	private EditText findYzmEdt;
	private Button yzmBtn;
	private MyCount mc;
	private String phoneStr;
	private String yzmStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pass);

		initView();
	}

	private void initView() {
		initTitle("找回密码", 1);

		findPhoneEdt = (EditText) findViewById(R.id.find_phoneNumberEt);
		findYzmEdt = (EditText) findViewById(R.id.find_passwordYzm);
		yzmBtn = (Button) findViewById(R.id.find_btn_get_generate_code);
		// 60000 ms in total with a tick every 1000 ms, so the button label counts down about once
		// per second for one minute.
		mc = new MyCount(60000, 1000);

	}

	public void FindOnClick(View v) {
		switch (v.getId()) {
		case R.id.find_btn_get_generate_code:
			phoneStr = findPhoneEdt.getText().toString();
			if (checkPhone(phoneStr)) {
				httpGetValidate(this, phoneStr);
			} else {
				Toast.makeText(FindPassActivity.this, "请输入正确的手机号或不是联通手机号", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.find_next_SaveBtn:
			phoneStr = findPhoneEdt.getText().toString();
			yzmStr = findYzmEdt.getText().toString();
			if (checkPhone(phoneStr)) {
				if (yzmStr != null && !"".equals(yzmStr)) {
					// 跳转页面; the server checks the code with password2.action
					Intent intent = new Intent();
					intent.setClass(FindPassActivity.this, FindPassActivity2.class);
					intent.putExtra("Pone", phoneStr);
					intent.putExtra("Yzm", yzmStr);
					startActivity(intent);
				} else {
					Toast.makeText(FindPassActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(FindPassActivity.this, "请输入正确的手机号或不是联通手机号", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mc.cancel();
	}

	/**
	 * Requires exactly 11 digits: a three-digit prefix from the listed ranges followed by eight
	 * digits. For example, 13012345678 passes, while 13312345678 and the ten-digit 1301234567
	 * fail.
	 */
	public static boolean checkPhone(String phone) {
		Pattern pattern = Pattern.compile("^((13[0-2])|(15[5,6])|(18[5,6]))\\d{8}$");
		Matcher matcher = pattern.matcher(phone);
		if (matcher.matches()) {
			return true;
		}
		return false;
	}

	public void httpGetValidate(Context context, String phone) {
		HttpTask myTesk = new HttpTask(context, true) {
			public void onPostResult() {
				ValidateParser temp = new ValidateParser();
				Log.e("HOME", result_content.toString());
				temp.parse(result_content);
				// On success nothing is shown here; the running countdown is the only feedback.
				if (temp.code != 1) {
					Toast.makeText(FindPassActivity.this, temp.message, Toast.LENGTH_SHORT).show();
				}
			}
		};
		// The countdown starts as soon as the request is set up, before any reply, and keeps
		// running even if the server reports an error.
		mc.start();
		myTesk.Url = "http://203.0.113.10:9000/webMember/captcha.action";
		myTesk.addParam("phone", phone);
		myTesk.addParam("deviceCode", MyApplication.PHONE_DEVICEID);
		myTesk.addParam("deviceType", MyApplication.PHONE_MODEL);

		myTesk.executeOnExecutor(Executors.newCachedThreadPool());
	}

	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {// 计时完毕
			yzmBtn.setEnabled(true);
			yzmBtn.setText("获取验证码");
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程
			yzmBtn.setEnabled(false);// 防止重复点击
			// Integer division drops the remainder, so 59800 ms left is shown as 59.
			yzmBtn.setText("(" + millisUntilFinished / 1000 + ")秒后重新获取");
		}
	}

}
