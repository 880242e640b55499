/*
 * Second step of password recovery. It takes the phone number and verification code from the
 * starting intent and lets the user type a new password twice. It then sends all three, with
 * device details, to the server. On code 1 it shows the server's message and returns to the login
 * screen; otherwise it shows the message and stays.
 */
package com.example.screenunlock.activity.main;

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
import com.example.screenunlock.json.ValidateParser;

import java.util.concurrent.Executors;

public class FindPassActivity2 extends BaseActivity {

	private EditText PassEdt1;
	private EditText PassEdt2;

	private String StrPone;
	private String StrYzm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pass_activity2);

		Intent intent = getIntent();

		// These keys must match the extras FindPassActivity puts; an absent extra gives null here.
		StrPone = intent.getStringExtra("Pone");
		StrYzm = intent.getStringExtra("Yzm");

		initView();
	}

	private void initView() {
		initTitle("找回密码", 1);
		PassEdt1 = (EditText) findViewById(R.id.regist_Pass1Et);
		PassEdt2 = (EditText) findViewById(R.id.regist_Pass2Et);
	}

	/**
	 * Ignores its View argument, so any view that calls it runs the same checks before a request
	 * is sent. The first password must be non-empty and both entries must be equal.
	 */
	public void MyOnClick(View v) {
		String pass1 = PassEdt1.getText().toString();
		String pass2 = PassEdt2.getText().toString();

		if (pass1 != null && !"".equals(pass1)) {
			if (pass1.equals(pass2)) {
				HttpGetPassWord(FindPassActivity2.this, StrPone, pass1, StrYzm);
			} else {
				Toast.makeText(FindPassActivity2.this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(FindPassActivity2.this, "请输入密码", Toast.LENGTH_SHORT).show();
		}
	}

	public void HttpGetPassWord(Context context, String phone, String pass, String validate) {
		HttpTask myTesk = new HttpTask(context, true) {
			public void onPostResult() {
				ValidateParser temp = new ValidateParser();
				Log.e("HOME", result_content.toString());
				temp.parse(result_content);
				if (temp.code != 1) {
					Toast.makeText(FindPassActivity2.this, temp.message, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(FindPassActivity2.this, temp.message, Toast.LENGTH_SHORT).show();
					Intent intent = new Intent();
					intent.setClass(FindPassActivity2.this, LoginActivity.class);
					// Brings an existing LoginActivity to the front and closes the recovery
					// screens stacked above it; if none exists, a new one starts.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			}
		};
		myTesk.Url = "http://203.0.113.10:9000/webMember/password2.action";
		myTesk.addParam("phone", phone);
		myTesk.addParam("password", pass);
		myTesk.addParam("validate", validate);
		myTesk.addParam("deviceCode", MyApplication.PHONE_DEVICEID);
		myTesk.addParam("deviceType", MyApplication.PHONE_MODEL);

		myTesk.executeOnExecutor(Executors.newCachedThreadPool());

	}

}
