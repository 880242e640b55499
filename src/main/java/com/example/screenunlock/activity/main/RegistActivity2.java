/*
 * Second registration step: takes the phone and verification code passed as "Pone" and "Yzm". It
 * asks for the password twice and an optional invitation code. MyOnClick checks that the password
 * is non-empty and matches its repeat, then calls HttpGetRegist. HttpGetRegist sends all values
 * along with device fields and a phone type. On code 1, upDataView shows a success toast and opens
 * LoginActivity.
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
import com.example.screenunlock.utils.Util;

import java.util.concurrent.Executors;

public class RegistActivity2 extends BaseActivity {

	private EditText PassEdt1, PassEdt2, yqmEdt;
	private String StrPone;
	private String StrYzm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist2);
		Intent intent = getIntent();
		StrPone = intent.getStringExtra("Pone");
		StrYzm = intent.getStringExtra("Yzm");
		initView();
	}

	private void initView() {
		initTitle("注册", 1);
		PassEdt1 = (EditText) findViewById(R.id.regist_Pass1Et);
		PassEdt2 = (EditText) findViewById(R.id.regist_Pass2Et);
		yqmEdt = (EditText) findViewById(R.id.regist_YqmEt);

	}

	public void MyOnClick(View v) {
		String pass1 = PassEdt1.getText().toString();
		String pass2 = PassEdt2.getText().toString();
		String yqmStr = yqmEdt.getText().toString();
		// Only the password is required. The invitation code is sent even when empty.
		if (pass1 == null || "".equals(pass1)) {
			Toast.makeText(RegistActivity2.this, "请输入密码", Toast.LENGTH_SHORT).show();
		} else if (!pass1.equals(pass2)) {
			Toast.makeText(RegistActivity2.this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
		} else {


			HttpGetRegist(RegistActivity2.this, StrPone, pass1, StrYzm, yqmStr);


		}
	}

	private void upDataView() {
		Toast.makeText(RegistActivity2.this, "注册成功！", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent();
		intent.setClass(RegistActivity2.this, LoginActivity.class);
		// If LoginActivity is already lower in the task, the registration screens above it are
		// removed instead of stacking a new login screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void HttpGetRegist(Context context, String phone, String pass, String validate, String yqmStr) {
		HttpTask myTesk = new HttpTask(context, true) {

			@Override
			public void onPostResult() {

				ValidateParser temp = new ValidateParser();
				Log.e("HOME", result_content.toString());
				temp.parse(result_content);
				// Any code other than 1 shows the server message and keeps the user on this
				// screen.
				if (temp.code != 1) {
					Toast.makeText(RegistActivity2.this, temp.message, Toast.LENGTH_SHORT).show();
				} else {
					upDataView();
				}
			}
		};
		myTesk.Url = "http://203.0.113.10:9000/webMember/register.action";

		myTesk.addParam("phone", phone);
		myTesk.addParam("password", pass);
		myTesk.addParam("validate", validate);
		myTesk.addParam("invitationCode", yqmStr);
		myTesk.addParam("deviceCode", MyApplication.PHONE_DEVICEID);
		myTesk.addParam("deviceType", MyApplication.PHONE_MODEL);
		// The phone type is derived from the phone number, not entered by the user.
		myTesk.addParam("phoneType", Util.getPhoneType(phone));
		myTesk.executeOnExecutor(Executors.newCachedThreadPool());
	}

}
