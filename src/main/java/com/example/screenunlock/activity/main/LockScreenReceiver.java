/*
 * Broadcast receiver that raises the lock screen activity when the screen turns off, but only
 * while the lock feature is on and no call is in progress; screen-on and boot-completed broadcasts
 * are only logged. httpGetLockData posts the user and device identifiers, copies the parsed lock
 * settings into the shared All fields, and opens the same lock activity when the response supplied
 * a left mode.
 */
package com.example.screenunlock.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.example.screenunlock.All;
import com.example.screenunlock.MyApplication;
import com.example.screenunlock.http.HttpTask;
import com.example.screenunlock.json.LockParser;

import java.util.concurrent.Executors;

/**
 * 监听屏幕变亮，变暗的广播
 */
public class LockScreenReceiver extends BroadcastReceiver {
	private final static String TAG = "监听器";

	@Override
	public void onReceive(Context context, Intent intent) {
			
		// getAction() is dereferenced directly, so every delivered intent must carry an action.
		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			// Both flags are shared static state; while a call is flagged, the lock screen is not
			// raised.
			if(All.isOpenLock && !All.isCalling){
				Log.e(TAG, "ACTION_SCREEN_OFF 屏幕变暗");
				startActivity(context);
			}
			
		} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			Log.e(TAG, "ACTION_SCREEN_ON 屏幕变亮");
			
		} else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			Log.e(TAG, "ACTION_BOOT_COMPLETED 开机启动");
			
		}
	}
	/**
	 * 跳转页面
	 */
	private void startActivity(Context context) {
		// The target activity is resolved by this custom action string. NEW_TASK is needed because
		// the context may not be an activity, and CLEAR_TOP reuses a running instance by clearing
		// the activities above it.
		Intent intent = new Intent("android.intent.lockdemoA");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
	
	/**
	 * 广播 获取数据
	 */
	public void httpGetLockData(final Context context){

		HttpTask myTesk = new HttpTask(context, false) {
			@Override
			public void onPostResult() {
				LockParser temp = new LockParser();
				if (result_content != null) {
					Log.e("HOME", result_content.toString());
					temp.parse(result_content);
					// Any code other than 1 is treated as an error, its message is toasted, and
					// the All fields are left unchanged.
					if (temp.code != 1) {
						Toast.makeText(context, temp.message, Toast.LENGTH_SHORT).show();
					} else {
						
						All.LeftMode =temp.l_lock;
						All.bgUrl = temp.bgUrl;
						All.UpMode = temp.up_lock;
						All.str_rightPrice = temp.r_lock;
						// The lock screen opens only when the response supplied a left mode.
						if(All.LeftMode!= null){
							startActivity(context);
						}
					}
				} else {
					Toast.makeText(context, "出错啦！", Toast.LENGTH_SHORT).show();
				}
			}
		};

		myTesk.Url = "http://203.0.113.10:9000/screen/lock.action";
		myTesk.addParam("userId", MyApplication.getInstance().getLoginUserId());
		myTesk.addParam("deviceCode", MyApplication.PHONE_DEVICEID);
		myTesk.addParam("deviceType", MyApplication.PHONE_MODEL);
		myTesk.executeOnExecutor(Executors.newCachedThreadPool());
	}
}
