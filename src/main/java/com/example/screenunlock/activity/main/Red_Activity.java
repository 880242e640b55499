/*
 * Shows a red packet described by the RedInfoMode passed in the starting intent under "redInfo",
 * and handles the claim button. When isOpen is "1", the text also shows the price, converted by
 * StringUtils.fentoyuan3. A press by a user whose getUserType is false only shows a toast. Any
 * other press sends httpGetRed (only when the packet is open), then opens MainActivity or
 * LoginActivity depending on login state and finishes this screen. httpGetRed treats code 1 and
 * code 100 as success; code 100 also posts a status-bar notification through setNotification.
 */
package com.example.screenunlock.activity.main;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.screenunlock.All;
import com.example.screenunlock.MyApplication;
import com.example.screenunlock.R;
import com.example.screenunlock.http.HttpTask;
import com.example.screenunlock.json.LoginParser;
import com.example.screenunlock.mode.RedInfoMode;
import com.example.screenunlock.utils.StringUtils;
import com.example.screenunlock.welcome.Welcome;

import java.util.concurrent.Executors;

public class Red_Activity extends Activity {

	public TextView info;
	public Button GetRed;
	public RedInfoMode redmode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_red);
		
		GetRed=(Button)findViewById(R.id.button_red);
		info=(TextView)findViewById(R.id.textView1);
		
		// The starting intent must carry extras. A null redmode leaves the text and button as the
		// layout defines them.
		redmode = (RedInfoMode) getIntent().getExtras().getSerializable("redInfo");
		
		if(redmode!=null){
			// Both branches set the same background; only the text differs by the open state.
			if(redmode.getIsOpen()!=null&&"1".equals(redmode.getIsOpen())){
				
				info.setText(redmode.getRedInfo()+StringUtils.fentoyuan3(redmode.getRedPrice()));
				GetRed.setBackgroundResource(R.drawable.ljlq);
			}else{
				info.setText(redmode.getRedInfo());
				GetRed.setBackgroundResource(R.drawable.ljlq);
			}
		}
		GetRed.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!MyApplication.getInstance().getUserType()) {
					Toast.makeText(Red_Activity.this , "只有联通用户才可以领取联通专享红包", Toast.LENGTH_SHORT).show();
				} else {
					// Without an open packet, no request is sent, but the navigation below still
					// runs.
					if(redmode!=null&&redmode.getIsOpen()!=null&&"1".equals(redmode.getIsOpen())){
						
						httpGetRed(Red_Activity.this);
						
						// Cleared right after the request is started, without waiting for its
						// result.
						All.UpMode = null;
					}
					Intent intent = new Intent();
					if (MyApplication.getInstance().isLogin()) {
						intent.setClass(Red_Activity.this, MainActivity.class); // 登录后
					} else {
						intent.setClass(Red_Activity.this, LoginActivity.class);
					}
					// If the target activity is already in the task, the activities above it are
					// removed.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					// Build.VERSION.SDK is a numeric string, so it is parsed before the API level
					// 5 comparison.
					if (Integer.parseInt(Build.VERSION.SDK) >= 5) {
						overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
					}
					finish();
				}
			}
		});
	}
	
	
	//获取红包  是否 领取的消息接口
	public void httpGetRed(Context context) {
		HttpTask myTask = new HttpTask(context, false) {

			@Override
			public void onPostResult() {
				LoginParser temp = new LoginParser();
				// A null result shows nothing.
				if (result_content != null) {
					Log.e("HOME", result_content.toString());
					temp.parse(result_content);
					if (temp.code != 1) {
						// Code 100 posts a notification and then falls through to the success
						// toast. Any other code other than 1 shows the server message and returns.
						if (temp.code == 100) {
							setNotification("沃划算", temp.message);
						}
						else{
							Toast.makeText(Red_Activity.this, temp.message, Toast.LENGTH_SHORT).show();
							return;
						}

					}
					Toast.makeText(Red_Activity.this, "领取成功", Toast.LENGTH_SHORT).show();

				}
			}
		};
		myTask.Url = "http://203.0.113.10:9000/screen/redback.action";
		myTask.addParam("userId", MyApplication.getInstance().getLoginUserId());
		myTask.addParam("deviceCode", MyApplication.PHONE_DEVICEID);
		myTask.addParam("deviceType", MyApplication.PHONE_MODEL);
		myTask.executeOnExecutor(Executors.newCachedThreadPool());
	}
	
	/**
	 * 回到主页
	 */
	public void toHome(Context context) {
		Intent intent = new Intent();
		if (MyApplication.getInstance().isLogin()) {
			intent.setClass(context, MainActivity.class); // 登录后
		} else {
			intent.setClass(context, LoginActivity.class);
		}
		context.startActivity(intent);
		if (Integer.parseInt(Build.VERSION.SDK) >= 5) {
			((Activity) context).overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
		}
		((Activity) context).finish();
	}
	
	/**
	 * 在通知栏显示
	 */
	public void setNotification(String title, String text) {
		// Builds a notification that clears itself when tapped and opens Welcome. It always uses
		// id 0, so a newer one replaces the previous one.
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);

		int icon = R.drawable.iconbmp_small;
		CharSequence tickerText = "沃划算";
		long when = System.currentTimeMillis();

		Notification notification = new Notification(icon, tickerText, when);
		notification.defaults = Notification.DEFAULT_LIGHTS;// 添加指示灯
		notification.flags |= Notification.FLAG_AUTO_CANCEL;// 点击清除按钮或点击notification后清除

		Context context = getApplicationContext();
		CharSequence contentTitle = title;
		CharSequence contentText = text;
		Intent notificationIntent = new Intent(this, Welcome.class);
		// Request code 0 and flags 0 mean every call builds the same kind of PendingIntent to
		// Welcome.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
		notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
		mNotificationManager.notify(0, notification);
	}

}
