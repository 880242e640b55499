/*
 * First registration step: collects a phone number and a verification code, plus an agreement
 * toggle. RegistOnClick dispatches by view id. The code button checks the phone with checkPhone
 * and calls httpGetValidate, which starts the 60-second MyCount countdown when the server returns
 * code 1. The toggle flips isCheck. The next button requires isCheck, a valid phone and a
 * non-empty code, then passes the phone and code to RegistActivity2 as "Pone" and "Yzm". onDestroy
 * cancels the countdown.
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
import android.widget.TextView;
import android.widget.Toast;

import com.example.screenunlock.MyApplication;
import com.example.screenunlock.R;
import com.example.screenunlock.http.HttpTask;
import com.example.screenunlock.json.ValidateParser;

import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegistActivity extends BaseActivity {

	private EditText registPhoneEdt, registYzmEdt;
	private TextView textViewx_xieyi;
	private Button yzmBtn;
	private String phoneStr, yzmStr;
	private MyCount mc;
	/**
	 * Starts true, so the agreement counts as accepted until the user turns the toggle off.
	 */
	private boolean isCheck = true;
	private Button btn_gg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);

		initView();
	}

	private void initView() {
		initTitle("注册", 1);
		registPhoneEdt = (EditText) findViewById(R.id.regist_phoneNumberEt);
		registYzmEdt = (EditText) findViewById(R.id.regist_passwordYzm);
		
		btn_gg = (Button) findViewById(R.id.button_gg);
		yzmBtn = (Button) findViewById(R.id.regist_btn_get_generate_code);
		textViewx_xieyi  = (TextView) findViewById(R.id.textViewx_xieyi);
		textViewx_xieyi .setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent1 = new Intent(RegistActivity.this, Agreement_Activity.class);
				startActivity(intent1);
			}
		});
		btn_gg.setBackgroundResource(isCheck ? R.drawable.timeset_on : R.drawable.timeset_off);
		// A 60000 ms countdown with 1000 ms ticks. It is built here but only started after the
		// server accepts a code request.
		mc = new MyCount(60000, 1000);
	}

	public void RegistOnClick(View v) {
		switch (v.getId()) {
		case R.id.regist_btn_get_generate_code:
			phoneStr = registPhoneEdt.getText().toString();
			// Invalid numbers never reach the server.
			if (!checkPhone(phoneStr)) {
				Toast.makeText(RegistActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			} else {
				httpGetValidate(RegistActivity.this, phoneStr);
			}
			break;
			
		case R.id.button_gg:
			isCheck = isCheck ? false : true;
			btn_gg.setBackgroundResource(isCheck ? R.drawable.timeset_on : R.drawable.timeset_off);
			break;
			
		case R.id.next_SaveBtn:
			
			// Checked before the phone and code, so a turned-off agreement blocks the step
			// whatever the fields hold.
			if(!isCheck){
				Toast.makeText(RegistActivity.this, "请同意沃划算用户协议", Toast.LENGTH_SHORT).show();
				break;
			}

			
			phoneStr = registPhoneEdt.getText().toString();
			yzmStr = registYzmEdt.getText().toString();
			if (!checkPhone(phoneStr)) {
				Toast.makeText(RegistActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			} else if (yzmStr == null || "".equals(yzmStr)) {
				Toast.makeText(RegistActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
			} else { // the server checks the code with register.action
				Intent intent = new Intent();
				intent.setClass(RegistActivity.this, RegistActivity2.class);
				intent.putExtra("Pone", phoneStr);
				intent.putExtra("Yzm", yzmStr);
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mc.cancel();
	}

	public static boolean checkPhone(String phone) {
		// Accepts a three-character prefix from the listed groups, followed by exactly eight
		// digits. The prefix groups are 13 plus any digit, 147, 15 plus a digit other than 4, and
		// 18 plus 0, 2 or 5-9. Example: "13800000000" matches; "15400000000" and "1380000000" (ten
		// digits) do not.
		Pattern pattern = Pattern.compile("^((13[0-9])|(14[7])|(15[^4,\\D])|(18[0,2,5-9]))\\d{8}$");
		Matcher matcher = pattern.matcher(phone);
		if (matcher.matches()) {
			return true;
		}
		return false;
	}

	public void httpGetValidate(Context context, String phone) {
		HttpTask myTesk = new HttpTask(context, true) {

			@Override
			public void onPostResult() {
				ValidateParser temp = new ValidateParser();
				Log.e("HOME", result_content.toString());
				temp.parse(result_content);
				// Code 1 means the code request was accepted. Any other code shows the server
				// message and leaves the button usable.
				if (temp.code != 1) {
					Toast.makeText(RegistActivity.this, temp.message, Toast.LENGTH_SHORT).show();
				} else {
					mc.start();
				}
			}
		};
		myTesk.Url = "http://203.0.113.10:9000/webMember/captcha.action";
		myTesk.addParam("phone", phone);
		myTesk.addParam("deviceCode", MyApplication.PHONE_DEVICEID);
		myTesk.addParam("deviceType", MyApplication.PHONE_MODEL);
		myTesk.executeOnExecutor(Executors.newCachedThreadPool());
	}

	/**
	 * Each tick disables the code button and shows the seconds left; onFinish enables it again.
	 */
	class MyCount extends CountDownTimer {

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			yzmBtn.setEnabled(true);
			yzmBtn.setText("获取验证码");

		}

		@Override
		public void onTick(long millisUntilFinished) {
			yzmBtn.setEnabled(false);
			// Integer division drops the remainder, so 59400 ms left shows as 59.
			yzmBtn.setText("(" + millisUntilFinished / 1000 + ")秒后重新获取");

		}
	}
}
