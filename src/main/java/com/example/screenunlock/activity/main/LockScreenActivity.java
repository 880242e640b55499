/*
 * Full-screen lock activity shown over the keyguard, with a clock that a Timer refreshes through a
 * main-thread Handler. Each onResume fetches lock content from the server, and upDataView fills
 * the views from the static All fields. The handler given to LockLayout receives an action code:
 * when password protection is on and a password is stored, it shows the six-digit panel and saves
 * the code for the text watcher to act on after a correct entry. Otherwise it acts at once,
 * reporting the action through httpSetLockBack and then opening a detail screen, MainActivity, or
 * just finishing.
 */
package com.example.screenunlock.activity.main;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.screenunlock.All;
import com.example.screenunlock.Constant;
import com.example.screenunlock.MyApplication;
import com.example.screenunlock.R;
import com.example.screenunlock.http.HttpTask;
import com.example.screenunlock.json.JsonParser;
import com.example.screenunlock.json.LockParser;
import com.example.screenunlock.mode.AppInfoMode;
import com.example.screenunlock.mode.RedInfoMode;
import com.example.screenunlock.service.LockScreenService;
import com.example.screenunlock.utils.StringUtils;
import com.example.screenunlock.utils.TimeUtils;
import com.example.screenunlock.utils.Util;
import com.example.screenunlock.view.SliderRelativeLayout;
import com.example.screenunlock.welcome.Welcome;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class LockScreenActivity extends Activity 
{
	private static final String TAG = "LockScreenActivity";
	/**
	 * These three codes are what both action switches test, and each one is also sent unchanged as
	 * stateLock to httpSetLockBack.
	 */
	public static final int MSG_DOWNLOAD_LOCK_SUCESS = 1;// 今日推荐APP
	public static final int MSG_UNLOCK_LOCK_SUCESS = 2;// 解除锁屏
	public static final int MSG_OTHER_LOCK_SUCESS = 3;
	/**
	 * Public static flag that onCreate sets to true; other classes can read it without an
	 * instance.
	 */
	public static boolean isStarted=false;
	private AppInfoMode LeftMode = null;
	private String bgUrl;
	private RedInfoMode UpMode;
	public Handler LockScreenHandler = null;
    public SliderRelativeLayout LockLayout = null;
    private RelativeLayout layoutBk;
    private TextView timeNow,dateNow;
    public RelativeLayout Lock_pass;
	/**
	 * One Timer per activity instance, cancelled in onDestroy.
	 */
	Timer timer = new Timer();
	private ImageView leftImage;
	private TextView leftPrice, rightPrice;
	private TextView pass1,pass2,pass3,pass4,pass5,pass6;
	private EditText passEdit;

	/**
	 * Created on the main thread while the activity is built, so the clock setText calls run on
	 * the UI thread even though the TimerTask fires on the Timer's own thread.
	 */
	Handler handler = new Handler() 
	{
		public void handleMessage(Message msg) 
		{
			switch (msg.what) 
			{
			case 1:
				dateNow.setText(TimeUtils.StringData());
				timeNow.setText(TimeUtils.getTime());
				break;
				
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Only posts what = 1 and never touches views itself.
	 */
	TimerTask task = new TimerTask() 
	{
		public void run()
		{
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	};
	/**
	 * Holds the last action code from LockLayout. Until one arrives it stays -1, which matches no
	 * case, so a correct password typed before that does nothing.
	 */
	private int what = -1;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Shows this window above the keyguard, full screen, and keeps the display on while it is
		// visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.lockscreen);
		
		layoutBk=(RelativeLayout) findViewById(R.id.Lock_bk);	
		Lock_pass=(RelativeLayout) findViewById(R.id.Lock_pass);
		timeNow = (TextView) findViewById(R.id.textView1);
		dateNow = (TextView) findViewById(R.id.textView2);

		LockLayout = (SliderRelativeLayout) findViewById(R.id.id_main_mrlt_relativelayout);
		leftImage = (ImageView) findViewById(R.id.id_downLoad_image);
		leftPrice = (TextView) findViewById(R.id.id_downLoad_text);
		rightPrice = (TextView) findViewById(R.id.id_unLock_text);
		
		isStarted=true;
		LockLayout.setMainHandler(new Handler() 
		{	
			@Override
			public void handleMessage(Message msg)
			{
				// Saved before branching so the password path can replay the same action after the
				// six digits match.
				what = msg.what;
				// Both conditions are needed; with the flag on but no stored password, the action
				// runs with no prompt.
				if (MyApplication.getInstance().getIsSetPass()&&(MyApplication.getInstance().getLockPass()!=null)) 
				{
					Lock_pass.setVisibility(View.VISIBLE);
					// Makes the hidden field take focus so the soft keyboard opens straight onto
					// it.
					passEdit.setFocusableInTouchMode(true);  
					passEdit.setFocusable(true);
					passEdit.requestFocus();  
					InputMethodManager inputManager = 
							(InputMethodManager) passEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.showSoftInput(passEdit, 0);
				} 
				else 
				{
					switch (msg.what) 
					{
					case MSG_DOWNLOAD_LOCK_SUCESS:// 今日推荐APP
						if (LeftMode != null) 
						{
							// Reports action 1 before leaving. Type "2" opens AppInfoActivity,
							// type "1" opens LookWebViewActivity, and any other type only
							// finishes.
							httpSetLockBack(LockScreenActivity.this, 1);
							if ("2".equals(LeftMode.getType()))
							{
								Intent	intent = new Intent(LockScreenActivity.this,
										AppInfoActivity.class);
								Bundle bundle = new Bundle();
								bundle.putSerializable("appInfo", LeftMode);
								intent.putExtras(bundle);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);	
							}else if ("1".equals(LeftMode.getType())) 
							{
								Intent	intent = new Intent(LockScreenActivity.this,LookWebViewActivity.class);
								Bundle bundle = new Bundle();
								bundle.putSerializable("appInfo", LeftMode);
								intent.putExtras(bundle);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);	
							}
							finish();
						} else {
							// With no recommended app loaded, it falls back to MainActivity.
							Toast.makeText(LockScreenActivity.this,"目前没有推荐APP", 500).show();
							Intent intent = new Intent(LockScreenActivity.this,MainActivity.class);
							startActivity(intent);
							finish();
						}
						break;
					case MSG_UNLOCK_LOCK_SUCESS:// 解除锁屏
						httpSetLockBack(LockScreenActivity.this, 2);		
						finish();
						break;
					case MSG_OTHER_LOCK_SUCESS:
						httpSetLockBack(LockScreenActivity.this, 3);
						Intent intent = new Intent(LockScreenActivity.this,
								Red_Activity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("redInfo", UpMode);
						intent.putExtras(bundle);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						
						break;
					}
					super.handleMessage(msg);
				}	
			}
		});
		// Starts LockScreenService each time this activity is created.
		startService(new Intent(this, LockScreenService.class));
		// A delay of 0 and a period of 60000 ms fill the clock at once and then refresh it once a
		// minute.
		timer.schedule(task, 0, 60000);
		// Looked up after setMainHandler, which is fine because that handler runs on the main
		// thread and cannot handle a message until onCreate has returned.
		passEdit=(EditText)findViewById(R.id.id_passwordEdt);
		pass1=(TextView)findViewById(R.id.pass1);
		pass2=(TextView)findViewById(R.id.pass2);
		pass3=(TextView)findViewById(R.id.pass3);
		pass4=(TextView)findViewById(R.id.pass4);
		pass5=(TextView)findViewById(R.id.pass5);
		pass6=(TextView)findViewById(R.id.pass6);
		passEdit.addTextChangedListener(new EditChangedListener());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears the price labels first; httpGetLockData refills them only when a successful reply
		// arrives.
		initScreen();
		httpGetLockData(this);
	}
	
	/**
	 * Copies the latest server data from All into fields and updates the labels, slider options
	 * and background. It needs All.LeftMode and All.UpMode to be set, which httpGetLockData does
	 * just before calling it.
	 */
	public void upDataView() 
	{
		LeftMode = All.LeftMode;
		 bgUrl=All.bgUrl;
		 UpMode=All.UpMode;
		// A right price of "0" leaves the label blank; any other value goes through
		// StringUtils.fentoyuan3.
		if ("0".endsWith(All.str_rightPrice)) 
		{
			rightPrice.setText("");
		} else {
			rightPrice.setText(StringUtils
					.fentoyuan3(All.str_rightPrice));
		}
		
		
// isOpen "2" hides the up option on the slider; any other value shows it.
if ("2".equals(UpMode.getIsOpen()))
{
	LockLayout.setUpIsShow(false);
}
else {
	LockLayout.setUpIsShow(true);
}
		
		
		// 左边
		if ("1".equals(LeftMode.getType())) {
			leftImage.setImageResource(R.drawable.image_download2);
		} else if ("2".equals(LeftMode.getType())) {
			leftImage.setImageResource(R.drawable.image_download);
		}
		// isRead "1" blanks the left price; otherwise the price goes through fentoyuan3.
		if ("1".equals(LeftMode.getIsRead())) {
			leftPrice.setText("");
		} else {
			leftPrice.setText(StringUtils.fentoyuan3(LeftMode
					.getAppPrice()));
		}
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels; // 宽度
		int screenHeigh = dm.heightPixels; // 高度
		// bgUrl is a path appended to the server base. The image loads at half the screen size, so
		// a 1080x1920 display requests 540x960, and it is cached under Constant.WHS_LOCK_BG_CAHE.
		String bkurl="http://203.0.113.10:9000" + bgUrl;
        Util.asyncloadImage(
        		layoutBk, bkurl, screenWidth/2,screenHeigh/2,false, new File(Constant.WHS_LOCK_BG_CAHE));
	}
	
	public void initScreen() 
	{
		// Called on each resume so old prices never show while a new request is in progress.
		leftPrice.setText("");
		rightPrice.setText("");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// KEYCODE_HOME returns true, which marks the key as consumed; every other key gets the
		// default handling.
		boolean isHome = false;
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			Log.e(TAG, "响应Home键");
			isHome = true;
		} else {
			isHome = super.onKeyDown(keyCode, event);
		}
		return isHome;
	}

	@Override
	public void onAttachedToWindow() {
		// from Android 4.0 on, a window's type can't change once it is added
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
		// On versions before Ice Cream Sandwich, the window type must be set to keyguard before
		// super attaches the window.
		super.onAttachedToWindow();
	}

	@Override
	public void onBackPressed() {
		// super is not called, so Back never closes the lock screen.
		Log.e(TAG, "响应Back键");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the minute ticks. A cancelled Timer cannot take new tasks, so a new instance is
		// needed each time.
		timer.cancel();
	}
	
	 /**
	  * Gives a 200 ms buzz, used when the typed password is wrong.
	  */
	 private void vibrate() 
	 {
	        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	        vibrator.vibrate(200);
	  }
	    
	 
	 /**
	  * Public with a single View parameter, the signature layout onClick handlers use. It reopens
	  * the keyboard on the hidden field, which may have lost focus.
	  */
	 public void myOnClick(View v)
	 { 
		    InputMethodManager inputManager = 
		        (InputMethodManager) passEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		    inputManager.showSoftInput(passEdit, 0);
		    passEdit.requestFocus();
		 } 
	 
	 
	    /**
	     * Drives the six dot views from the hidden field's length and checks the password once six
	     * characters are typed.
	     */
	    class EditChangedListener implements TextWatcher 
	    {
			/**
			 * Private, but the outer activity can still construct it because it is an inner class.
			 */
			private  EditChangedListener()
			{	
			}
			@Override
			public void afterTextChanged(Editable s) 
			{
				// Works with beforeTextChanged, which first sets all six dots to white. Typing the
				// third digit therefore resets all six and then marks pass1 to pass3. Length 0
				// falls to default, so every dot stays white.
				switch (s.length()) 
				{
				case 1:
					pass1.setBackgroundResource(R.drawable.hppoint);
					break;
				case 2:
					pass1.setBackgroundResource(R.drawable.hppoint);
					pass2.setBackgroundResource(R.drawable.hppoint);
					break;
				case 3:
					pass1.setBackgroundResource(R.drawable.hppoint);
					pass2.setBackgroundResource(R.drawable.hppoint);
					pass3.setBackgroundResource(R.drawable.hppoint);
					break;
				case 4:
					pass1.setBackgroundResource(R.drawable.hppoint);
					pass2.setBackgroundResource(R.drawable.hppoint);
					pass3.setBackgroundResource(R.drawable.hppoint);
					pass4.setBackgroundResource(R.drawable.hppoint);
					break;
				case 5:
					pass1.setBackgroundResource(R.drawable.hppoint);
					pass2.setBackgroundResource(R.drawable.hppoint);
					pass3.setBackgroundResource(R.drawable.hppoint);
					pass4.setBackgroundResource(R.drawable.hppoint);
				    pass5.setBackgroundResource(R.drawable.hppoint);
					break;
				case 6:
					pass1.setBackgroundResource(R.drawable.hppoint);
					pass2.setBackgroundResource(R.drawable.hppoint);
					pass3.setBackgroundResource(R.drawable.hppoint);
					pass4.setBackgroundResource(R.drawable.hppoint);
					pass5.setBackgroundResource(R.drawable.hppoint);
					pass6.setBackgroundResource(R.drawable.hppoint);		
						// On a mismatch it vibrates, shows a message and clears the field. That
						// clear triggers the watcher again with length 0, so all dots return to
						// white.
						if (!passEdit.getText().toString().equals(MyApplication.getInstance().getLockPass())) 
						{
							vibrate();
							Toast.makeText(LockScreenActivity.this, "密码错误", Toast.LENGTH_SHORT).show();
							passEdit.setText("");
						}
						else 
						{		 		
					// Repeats the action chosen on the slider, using the code saved in what.
					switch (what) 
					{
					case MSG_DOWNLOAD_LOCK_SUCESS:// 今日推荐APP
						if (LeftMode != null)
						{					
							httpSetLockBack(LockScreenActivity.this, 1);
							if ("2".equals(LeftMode.getType())) 
							{
								Intent intent = new Intent(LockScreenActivity.this,AppInfoActivity.class);						
								Bundle bundle = new Bundle();
								bundle.putSerializable("appInfo", LeftMode);
								intent.putExtras(bundle);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);	
							} 
							else if ("1".equals(LeftMode.getType()))
							{
								Intent intent = new Intent(LockScreenActivity.this,LookWebViewActivity.class);
								Bundle bundle = new Bundle();
								bundle.putSerializable("appInfo", LeftMode);
								intent.putExtras(bundle);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);	
							}
							finish();
						} 
						else 
						{
							Toast.makeText(LockScreenActivity.this,"目前没有推荐APP", 500).show();
							Intent intent = new Intent(LockScreenActivity.this,MainActivity.class);
							startActivity(intent);
							finish();
						}
						break;
					case MSG_UNLOCK_LOCK_SUCESS:// 解除锁屏
						httpSetLockBack(LockScreenActivity.this, 2);	
						finish();
						break;
					case MSG_OTHER_LOCK_SUCESS:
						httpSetLockBack(LockScreenActivity.this, 3);
						Intent intent = new Intent(LockScreenActivity.this,Red_Activity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("redInfo", UpMode);
						intent.putExtras(bundle);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();		
						break;
					}
				}
					break;
				default:
					break;
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) 
			{
				// Runs before every edit, including deletions, so afterTextChanged only has to
				// mark the dots that are filled.
				pass1.setBackgroundColor(Color.WHITE);
				pass2.setBackgroundColor(Color.WHITE);
				pass3.setBackgroundColor(Color.WHITE);
				pass4.setBackgroundColor(Color.WHITE);
				pass5.setBackgroundColor(Color.WHITE);
			    pass6.setBackgroundColor(Color.WHITE);
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count)
			{
			}
	 }
	 
	 
	/**
	 * 推荐内容
	 */
	public void httpGetLockData(Context context)
	{
		// onPostResult reads the inherited result_content. Code 1 saves the parsed left app,
		// background, up info and right price into All and redraws the views. Code 3 refreshes
		// only the right price label.
		HttpTask myTesk = new HttpTask(context, false) 
		{
			@Override
			public void onPostResult() 
			{
				LockParser temp = new LockParser();
				if (result_content != null) 
				{
					Log.e("HOME", result_content.toString());
					temp.parse(result_content);
					if (temp.code == 1) 
					{
						All.LeftMode = temp.l_lock;
						All.bgUrl=temp.bgUrl;
						All.UpMode=temp.up_lock;
						All.str_rightPrice = temp.r_lock;
						upDataView();
						
						
					} 				
				}
				if (temp.code == 3) 
				{
					All.str_rightPrice = temp.r_lock;
					if ("0".endsWith(All.str_rightPrice)) 
					{
						rightPrice.setText("");
					} else 
					{
						rightPrice.setText(StringUtils.fentoyuan3(All.str_rightPrice));
					}
				}
			}
		};

		// Sends the logged-in user id together with the device id and model from MyApplication.
		myTesk.Url = "http://203.0.113.10:9000/screen/lock.action";
		myTesk.addParam("userId", MyApplication.getInstance()
				.getLoginUserId());
		myTesk.addParam("deviceCode",
				MyApplication.PHONE_DEVICEID);
		myTesk.addParam("deviceType",
				MyApplication.PHONE_MODEL);
		// Each call runs on a new cached thread pool.
		myTesk.executeOnExecutor(Executors.newCachedThreadPool());
	}
	
	
	/**
	 * Tells the server which action the user took; stateLock is 1, 2 or 3, matching the message
	 * codes.
	 */
	public void httpSetLockBack(Context context, int stateLock)
	{
		HttpTask myTesk = new HttpTask(context, false) 
		{
			@Override
			public void onPostResult() 
			{
				// parseData is left empty, so only the parser's code and message fields are used.
				JsonParser temp = new JsonParser() 
				{
					@Override
					protected void parseData(JSONObject json) throws Exception 
					{
					}
				};
				if (result_content != null) 
				{
					Log.e("HOME", result_content.toString());
					temp.parse(result_content);
					if (temp.code == 1) 
					{
							// Code 1 and any code other than 100 both just show the server's
							// message.
							Toast.makeText(LockScreenActivity.this, temp.message, Toast.LENGTH_SHORT).show();
					} 
					else if (temp.code == 100) 
					{
						// Code 100 posts a notification and sends the UPDATE_WYH broadcast for any
						// listening receivers.
						setNotification("沃划算", temp.message);
						Intent intent1=new Intent("UPDATE_WYH");
						sendBroadcast(intent1);
					} 
					else {
						Toast.makeText(LockScreenActivity.this, temp.message, Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(LockScreenActivity.this, "出错啦！", Toast.LENGTH_SHORT).show();
				}
			}
		};
		myTesk.Url = "http://203.0.113.10:9000/screen/lockback.action";
		myTesk.addParam("userId", MyApplication.getInstance()
				.getLoginUserId());
		myTesk.addParam("stateLock", stateLock+"");
		myTesk.addParam("deviceCode", MyApplication.PHONE_DEVICEID);
		myTesk.addParam("deviceType", MyApplication.PHONE_MODEL);
		myTesk.executeOnExecutor(Executors.newCachedThreadPool());
	}
	
	/**
	 * Builds the notification with the older Notification constructor and setLatestEventInfo. It
	 * uses lights only, and it clears when tapped.
	 */
	public void setNotification(String title,String text) 
	{
		 String ns = Context.NOTIFICATION_SERVICE;
		 NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
		 int icon = R.drawable.iconbmp_small;        // icon from resources
		 CharSequence tickerText = "沃划算";              // ticker-text
		 long when = System.currentTimeMillis();         // notification time
		 Notification notification = new Notification(icon, tickerText, when);
		 notification.defaults = Notification.DEFAULT_LIGHTS;
		 notification.flags |= Notification.FLAG_AUTO_CANCEL;
		 Context context = getApplicationContext();      // application Context
		 CharSequence contentTitle = title;  // message title
		 CharSequence contentText = text;      // message text
		 // Tapping the notification opens Welcome.
		 Intent notificationIntent = new Intent(this, Welcome.class);
		 PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
		 notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
		 // The fixed id 0 means each new notification replaces the one before it.
		 mNotificationManager.notify(0, notification);
	 }

	
	
	 }
