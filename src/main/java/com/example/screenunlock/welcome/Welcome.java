/*
 * Splash screen that starts LockScreenService, sends the app's version code to the server in the
 * background, and after one second opens MainActivity if the user is logged in or LoginActivity
 * otherwise. The version check and the timer run independently, so the screen may close before the
 * server replies. The reply callback writes the launch time and update flag into MyApplication
 * only when the parsed code is 1.
 */
package com.example.screenunlock.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import com.example.screenunlock.All;
import com.example.screenunlock.MyApplication;
import com.example.screenunlock.R;
import com.example.screenunlock.activity.main.LoginActivity;
import com.example.screenunlock.activity.main.MainActivity;
import com.example.screenunlock.http.HttpTask;
import com.example.screenunlock.json.CheckUpdataParser;
import com.example.screenunlock.service.LockScreenService;

import java.util.concurrent.Executors;

public class Welcome extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        startLockScreen();
        // Captured before the request, so the time saved on success is the launch moment rather
        // than the moment the reply arrives.
        long NowQdTime = System.currentTimeMillis();
        MyApplication.getInstance().getLastQdTime();
        httpcheckupdata(Welcome.this, String.valueOf(All.versionCode), NowQdTime);
        // Show the splash screen for one second, then go to the main or login screen
        new CountDownTimer(1000L, 1000L) {
            public void onFinish() {
                Intent intent = new Intent();
                if (MyApplication.getInstance().isLogin()) {
                    intent.setClass(Welcome.this, MainActivity.class);
                } else {
                    intent.setClass(Welcome.this, LoginActivity.class);
                }
                startActivity(intent);
                // The slide-up transition is requested only on SDK level 5 and above, and must
                // come right after startActivity to apply to this switch.
                if (Integer.parseInt(Build.VERSION.SDK) >= 5) {
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                }
                // Finishing removes the splash from the back stack, so pressing back on the next
                // screen does not return here.
                finish();
            }

            public void onTick(long millisUntilFinished) {
            }
        }.start();
    }

    public void startLockScreen() {
        Intent sintent = new Intent();
        sintent.setClass(Welcome.this, LockScreenService.class);
        startService(sintent);
    }
    
    /**
     * nowTime is final because the anonymous callback below reads it after this method has
     * returned.
     */
    public void httpcheckupdata(Context context, String versioncode, final long nowTime){
    	HttpTask myTesk = new HttpTask(context, false) {
			@Override
			public void onPostResult() {

				CheckUpdataParser temp = new CheckUpdataParser();
				Log.e("HOME", result_content.toString());
				temp.parse(result_content);
				// Any code other than 1 leaves the stored launch time and update flag unchanged.
				if (temp.code == 1) {
					MyApplication.getInstance().setLastQdTime(nowTime);
					// Stores whatever All.isupdata holds at the moment the reply is handled.
					MyApplication.getInstance().setIsUpdata(All.isupdata);
				}
			}
		};
		myTesk.Url = "http://203.0.113.10:9000/version/checkupdata.action";
		myTesk.addParam("versioncode", versioncode);
		// Each call builds a new cached thread pool for this single request.
		myTesk.executeOnExecutor(Executors.newCachedThreadPool());
    }
}
