/*
 * Application subclass that, on process start, stores itself as the shared instance, opens one
 * private SharedPreferences file, loads settings into All, and records the device ID. Most
 * instance methods are thin wrappers that read or write a single preference key, with defaults on
 * read and a synchronous commit on write. Because sp is static and set only in init, these methods
 * work only after onCreate has run. initSize turns the DisplayMetrics a caller supplies into
 * screen-relative sizes held in static fields.
 */
package com.example.screenunlock;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.example.screenunlock.utils.HardwareUtils;

public class MyApplication extends Application {
	
	public final static String NAME="WHS";

	public static final String SP_NAME="SP_WHS";
	/**
	 * Computed at class load and ending with "/" so the picture and download subfolders below can
	 * be appended directly.
	 */
	public static final String SDCARD_PATH=Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+NAME+"/";

	public static final String SDCARD_PIC_PATH=SDCARD_PATH+"piccache/";
	public static final String SDCARD_DOWNLOAD_PATH=SDCARD_PATH+"download/";

	private static MyApplication mInstance;

	private static final String ISFIRST="isFirst";
	private static final String LOGIN_FLAG="loginFlag";
	private static final String USER_TYPE="userType";
	private static final String PHONENUMBER="phoneNumber";
	private static final String USERID="userId";
	private static final String USERBIRTH="userbirth";
	private static final String USERGENDER="usergender";
	private static final String LASTQDTIME="lastqdtime";
	private static final String ISSETPASS="issetpass";
	private static final String LOCKPASS="lockpass";

	private String userBirth;
	private String userGender;



	public static int screenWidth;
	public static int screenHeight;
	public static int w1;
	public static int h1;
	public static int w2;
	public static int h2;
	public static int w3;
	public static int h3;
	public static int h4;
	public static String PHONE_DEVICEID;
	public static String PHONE_MODEL=Build.MODEL;

	public static SharedPreferences sp;


	/**
	 * Normally returns the instance stored by onCreate; the locked null branch only runs if this
	 * is called before onCreate.
	 */
	public static MyApplication getInstance()
	{
		if(mInstance==null)
		{
			synchronized (MyApplication.class)
			{
				if(mInstance==null)
				{
					mInstance=new MyApplication();
				}

			}
		}
		return mInstance;

	}

	@Override
	public void onCreate() {
		// Assigned before init so that code reached from init can already get this instance
		// through getInstance.
		mInstance = this;
		init();
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Stored statically so any class can read it without a Context.
		PHONE_DEVICEID = tm.getDeviceId();
		super.onCreate();
	}

	public void init(){
		sp = getSharedPreferences(SP_NAME, MODE_PRIVATE);

		All.initData(sp);
	}

	/**
	 *@功能描述:设置是否第一次登陆
	 */
	public void setIsFirstFlag(boolean flag){
		// commit writes to disk synchronously on the calling thread; its boolean result is ignored
		// here and in the other setters.
		sp.edit().putBoolean(ISFIRST, flag).commit();
	}

	/**
	 *@功能描述:判断是否第一次登陆
	 */
	public boolean isFirst(){
		// Defaults to true, so a fresh install with no saved value counts as a first login.
		boolean flag = sp.getBoolean(ISFIRST, true);
		return flag;
	}
	
	/**
	 *@功能描述：设置是否登录状态
	 */
	public void setLoginFlag(boolean flag){
		sp.edit().putBoolean(LOGIN_FLAG, flag).commit();
	}
	
	/**
	 *@功能描述：设置用户类型
	 */
	public void setUserType(boolean flag){
		sp.edit().putBoolean(USER_TYPE, flag).commit();
	}
	
	/**
	 *@功能描述：获取用户类型
	 */
	public boolean getUserType(){
		boolean flag = sp.getBoolean(USER_TYPE, false);
		return flag;
	}

	/**
	 *@功能描述：是否已经登录
	 */
	public boolean isLogin(){
		boolean flag = sp.getBoolean(LOGIN_FLAG, false);
		return flag;
	}

	/**
	 *@功能描述：获取登录用户的用户名
	 */
	public String getPhoneNumber(){
		// Returns null when no number has been saved, for example before any login.
		String phoneNumber=sp.getString(PHONENUMBER, null);
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber){

		sp.edit().putString(PHONENUMBER, phoneNumber).commit();
	}

	/**
	 *@功能描述：获取用户的ID
	 */
	public String getLoginUserId(){
		String userId=sp.getString(USERID, null);
		return userId;
	}

	public void setUserId(String userId){

		sp.edit().putString(USERID, userId).commit();
	}
	
	/**
	 *@功能描述：设置是否升级
	 */
	public void setIsUpdata(boolean isUpdata){

		sp.edit().putBoolean("isUpdata", isUpdata).commit();
	}
	
	/**
	 *@功能描述：获取是否升级
	 */
	public boolean getIsUpdata(){
		return sp.getBoolean("isUpdata", false);
	}

	/**
	 *@功能描述：获取登录用户的生日
	 */
	public String getUserBirth(){
		String userBirth=sp.getString(USERBIRTH, null);
		return userBirth;
	}

	public void setUserBirth(String userBirth){
		sp.edit().putString(USERBIRTH, userBirth).commit();
	}

	/**
	 *@功能描述：获取登录用户的性别
	 */
	public String getUserGender(){
		String userGender=sp.getString(USERGENDER, null);
		return userGender;
	}

	public void setUserGender(String userGender){
		sp.edit().putString(USERGENDER, userGender).commit();
	}
	
	/**
	 *@功能描述：获取登录用户的签到时间
	 */
	public long getLastQdTime(){
		// Returns 0 when no time has been saved.
		long time = sp.getLong(LASTQDTIME, 0);
		return time;
	}

	public void setLastQdTime(long time){
		sp.edit().putLong(LASTQDTIME, time).commit();
	}
	
	/**
	 *@功能描述：是否设置过一次
	 */
	public void setIsSetPass(boolean b){
		sp.edit().putBoolean(ISSETPASS, b).commit();
	}
	
	/**
	 *@功能描述：获得是否设置过
	 */
	public boolean getIsSetPass(){
		return sp.getBoolean(ISSETPASS, false);
	}
	
	/**
	 *@功能描述：设置锁屏密码
	 */
	public void setLockPass(String pass){
		// Uses the literal key "LOCKPASS", the same literal getLockPass reads, so the two methods
		// stay paired.
		sp.edit().putString("LOCKPASS", pass).commit();
	}

	/**
	 *@功能描述：获取锁屏密码
	 */
	public String getLockPass(){
		return sp.getString("LOCKPASS", null);
	}


	public void initSize(DisplayMetrics metric)
	{
		screenWidth=metric.widthPixels;
		screenHeight=metric.heightPixels;
		// Two columns with 30dp removed: if screenWidth is 1080 and dip2px(this, 30) gives 90,
		// then w3 = (1080 - 90) / 2 = 495, h3 = 495 * 4 / 5 = 396 and h4 = 1080 * 3 / 5 = 648,
		// using integer division.
		w3=(screenWidth- HardwareUtils.dip2px(this, 30))/2;
		h3=(w3*4)/5;
		h4=(screenWidth*3)/5;

		// These sizes are fixed in dp rather than tied to screen width: w1/h1 keep a 5:4
		// width-to-height ratio and w2/h2 a 3:4 ratio, so h2 is taller than w2.
		w1=HardwareUtils.dip2px(this, 120);
		h1=(w1*4)/5;

		w2=HardwareUtils.dip2px(this, 80);
		h2=(w2*4)/3;
	}
}
