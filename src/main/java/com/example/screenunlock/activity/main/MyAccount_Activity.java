/*
 * Shows the logged-in user's phone, gender and birth date from MyApplication and lets the gender
 * be changed and saved to the server. The gender field starts with the stored value, is replaced
 * by the result of SexSelectActivity, and is sent with the user id, birth date and device info by
 * httpUpdataUser. Only when the server answers with code 1 is the new gender written back to
 * MyApplication, so a failed save leaves the stored value unchanged while the screen still shows
 * the picked one.
 */
package com.example.screenunlock.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.screenunlock.Constant;
import com.example.screenunlock.MyApplication;
import com.example.screenunlock.R;
import com.example.screenunlock.http.HttpTask;
import com.example.screenunlock.json.JsonParser;

import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 我的账户
 */
public class MyAccount_Activity extends BaseActivity {

	private TextView phoneTv, genderTv, birthTv;
	/**
	 * Pending gender: the stored value until a pick arrives, then the picked one; this is the
	 * value sent on save.
	 */
	private String gender;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myaccount);
		initTitle("我的账户", 1);

		phoneTv = (TextView) findViewById(R.id.textView_zh);
		genderTv = (TextView) findViewById(R.id.textView_xb);
		birthTv = (TextView) findViewById(R.id.textView_sr);
		gender = MyApplication.getInstance().getUserGender();
		phoneTv.setText(MyApplication.getInstance().getPhoneNumber());
		genderTv.setText(gender);
		birthTv.setText(MyApplication.getInstance().getUserBirth());

		findViewById(R.id.RelativeLayout_xb).setOnClickListener(this);
		findViewById(R.id.RelativeLayout_xgmm).setOnClickListener(this);
		findViewById(R.id.updatauser_SaveBtn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.RelativeLayout_xb:// 性别
			// Request code 1 is the one matched in onActivityResult.
			startActivityForResult(new Intent(this, SexSelectActivity.class), 1);
			break;
		case R.id.RelativeLayout_xgmm:// 修改密码
			startActivity(new Intent(this, ChangePass_Activity.class));
			break;
		case R.id.updatauser_SaveBtn:// 保存
			httpUpdataUser(this);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A pick that does not return RESULT_OK, or a null intent, leaves the pending gender as it
		// was.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			gender = data.getStringExtra("gender");
			genderTv.setText(gender);
		}
	}

	public void httpUpdataUser(Context context) {
		HttpTask myTesk = new HttpTask(context, true) {
			@Override
			public void onPostResult() {
				// parseData is empty because only the code and message are used here.
				JsonParser temp = new JsonParser() {
					@Override
					protected void parseData(JSONObject json) throws Exception {
					}
				};
				Log.e("HOME", result_content.toString());
				temp.parse(result_content);
				if (temp.code == 1) {
					MyApplication.getInstance().setUserGender(gender);
				}
				Toast.makeText(MyAccount_Activity.this, temp.message, Toast.LENGTH_SHORT).show();
			}
		};
		myTesk.Url = Constant.UPDATE_USERDATA_URL;
		myTesk.addParam("userId", MyApplication.getInstance().getLoginUserId());
		myTesk.addParam("gender", gender);
		myTesk.addParam("birth", MyApplication.getInstance().getUserBirth());
		myTesk.addParam("deviceCode", MyApplication.PHONE_DEVICEID);
		myTesk.addParam("deviceType", MyApplication.PHONE_MODEL);
		// Each save creates a new cached thread pool to run the task on.
		myTesk.executeOnExecutor(Executors.newCachedThreadPool());
	}
}
