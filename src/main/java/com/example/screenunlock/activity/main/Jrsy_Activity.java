/*
 * Shows today's earnings in four categories. Each time the screen resumes, it requests the figures
 * for the logged-in user. On a reply with code 1, it formats each value with
 * StringUtils.fentoyuan3 into its text view. Any other code shows the server's message and leaves
 * the previous text in place.
 */
package com.example.screenunlock.activity.main;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.example.screenunlock.MyApplication;
import com.example.screenunlock.R;
import com.example.screenunlock.http.HttpTask;
import com.example.screenunlock.json.TodayParser;
import com.example.screenunlock.mode.TodayMode;
import com.example.screenunlock.utils.StringUtils;

import java.util.concurrent.Executors;

public class Jrsy_Activity extends BaseActivity {

	private TextView leftTv;
	private TextView rightTv;
	private TextView invitationTv;
	private TextView redTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jrsy);
		initTitle("今日收益", 1);
		leftTv = (TextView) findViewById(R.id.textView_zuohua);
		rightTv = (TextView) findViewById(R.id.textView_youhua);
		invitationTv = (TextView) findViewById(R.id.textView_yaoqing);
		redTv = (TextView) findViewById(R.id.textView_hongbao);

	}

	protected void onResume() {
		// Fetching here rather than in onCreate refreshes the figures whenever the user returns to
		// this screen, not only on first launch.
		HttpGetTodayData(Jrsy_Activity.this);
		super.onResume();
	}

	// 获取今日收益
	public void HttpGetTodayData(Context context) {
		HttpTask myTask = new HttpTask(context, true) {
			public void onPostResult() {
				TodayParser temp = new TodayParser();
				Log.e("HOME", result_content.toString());
				temp.parse(result_content);
				if (temp.code != 1) {
					Toast.makeText(Jrsy_Activity.this, temp.message, Toast.LENGTH_SHORT).show();
				} else {
					UpDataView(temp.TodayInfo);
				}
			}
		};
		myTask.Url = "http://203.0.113.10:9000/webMember/earnings.action";
		myTask.addParam("userId", MyApplication.getInstance().getLoginUserId());
		myTask.addParam("deviceCode", MyApplication.PHONE_DEVICEID);
		myTask.addParam("deviceType", MyApplication.PHONE_MODEL);
		myTask.executeOnExecutor(Executors.newCachedThreadPool());
	}

	/**
	 * Relies on the four text views found in onCreate, which runs before onResume starts the
	 * request. Each TodayMode getter fills its matching view.
	 */
	private void UpDataView(TodayMode v) {

		leftTv.setText(StringUtils.fentoyuan3(v.getTodayleft_profit()));
		rightTv.setText(StringUtils.fentoyuan3(v.getTodayright_profit()));
		invitationTv.setText(StringUtils.fentoyuan3(v.getTodayinvitation_profit()));
		redTv.setText(StringUtils.fentoyuan3(v.getTodayred_profit()));
	}

}
