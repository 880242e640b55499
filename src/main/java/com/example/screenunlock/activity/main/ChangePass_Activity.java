/*
 * Lets a signed-in user change their password. The button handler validates three fields, then
 * httpGetUpdataPass sends the phone number, the old and new passwords and the device details to
 * the server. When the reply has code 1, upDataView confirms with a toast and returns to the login
 * screen; otherwise the server's message is shown and the user stays here.
 */
package com.example.screenunlock.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

public class ChangePass_Activity extends BaseActivity {

	private String TAG = "ChangePass_Activity";
	private EditText yuanPass;
	private EditText pass1;
	private EditText pass2;
	private Button ChangePassBtn;
	private String phoneStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_changepass);

		initTitle("修改密码", 1);

		pass1 = (EditText) findViewById(R.id.editText_pass_1);
		pass2 = (EditText) findViewById(R.id.editText_pass_2);
		yuanPass = (EditText) findViewById(R.id.editText_pass_yuan);

		ChangePassBtn = (Button) findViewById(R.id.button_onchange);
		ChangePassBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// The phone number comes from the application singleton at click time, not from
				// anything the user types on this screen.
				phoneStr = MyApplication.getInstance().getPhoneNumber();
				String yuanStr = yuanPass.getText().toString();
				String StrPass1 = pass1.getText().toString();
				String StrPass2 = pass2.getText().toString();
				// Checks run in order: old password present, new password present, both new
				// entries equal. The first failure shows its own toast, and no request is sent.
				if (yuanStr != null && !"".equals(yuanStr)) {
					if (StrPass1 != null && !"".equals(StrPass1)) {
						if (StrPass1.equals(StrPass2)) {
							httpGetUpdataPass(ChangePass_Activity.this, phoneStr, yuanStr, StrPass1);
						} else {
							Toast.makeText(ChangePass_Activity.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
						}

					} else {
						Toast.makeText(ChangePass_Activity.this, "请输入密码", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(ChangePass_Activity.this, "请输入原密码", Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	private void upDataView() {
		Toast.makeText(ChangePass_Activity.this, "修改密码成功", Toast.LENGTH_SHORT).show();

		Intent intent = new Intent();
		intent.setClass(ChangePass_Activity.this, LoginActivity.class);
		// CLEAR_TOP brings an existing LoginActivity in the back stack to the front and closes the
		// activities above it, this one included; if there is none, a new one starts.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void httpGetUpdataPass(Context context, String phone, String yuanPass, String pass) {
		HttpTask myTesk = new HttpTask(context, true) {
			public void onPostResult() {
				ValidateParser temp = new ValidateParser();
				Log.e(TAG, result_content.toString());
				temp.parse(result_content);
				// A code of 1 means success; any other value shows the server's message and leaves
				// the entered fields as they are.
				if (temp.code != 1) {
					Toast.makeText(ChangePass_Activity.this, temp.message, Toast.LENGTH_SHORT).show();
				} else {
					upDataView();
				}
			}
		};
		myTesk.Url = "http://203.0.113.10:9000/webMember/password.action";
		myTesk.addParam("phone", phone);
		myTesk.addParam("password", yuanPass);
		myTesk.addParam("passwordNew", pass);
		myTesk.addParam("deviceCode", MyApplication.PHONE_DEVICEID);
		myTesk.addParam("deviceType", MyApplication.PHONE_MODEL);

		// Each call builds a new cached thread pool for this single task.
		myTesk.executeOnExecutor(Executors.newCachedThreadPool());
	}

}
