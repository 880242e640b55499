/*
 * Holds process-wide mutable state in static fields that other classes read and write: update
 * details, banner data, sharing text and several on/off switches. initData fills the hour range
 * and three switches from SharedPreferences, using defaults when a key is absent, and always sets
 * isOpenLock to true.
 */
package com.example.screenunlock;

import android.content.SharedPreferences;

import com.example.screenunlock.mode.AppInfoMode;
import com.example.screenunlock.mode.BannerMode;
import com.example.screenunlock.mode.RedInfoMode;

import java.util.ArrayList;
import java.util.List;

public class All 
{
	public static boolean isOpenLock;
	public static double versionCode = 2.34;
	public static String bgUrl = null;
	public static String downLoadurl = null;
	public static RedInfoMode UpMode = null;
	public static AppInfoMode LeftMode = null;
	public static String WddUrl;
	public static String info;
	public static String ewm_picurl;
	public static String str_rightPrice;
	
	public static String share_iconurl;
	public static String ShareAppId;
	
	public static int BeginHour;
	public static int EndHour;
	public static boolean isupdata = false;
	public static boolean isOpenQdts;
	public static boolean isOpenSll;
	public static boolean isOpenZdql;
	public static boolean isCalling = false;
	
	public static String fileName = "WHS";
	/**
	 * Set by CheckUpDataTask after it parses the downloaded ini file; it becomes null when a
	 * numeric field there fails to parse.
	 */
	public static ClientVersion thisversion = null;
	public static String invitation_url = "http://www.invite.example";//邀请地址
	public static String share_info = "联通沃划算（安卓版），动动手指就赚钱！";
	
	/**
	 * Starts as an empty list, not null, so callers can iterate it before any banner data arrives.
	 */
	public static List<BannerMode> bannerinfo = new ArrayList<BannerMode>();
	
	public static boolean ShareAppFlag = false;
	
	public static void initData(SharedPreferences sp)
	{
		// Keys are read as they stand ("TimeBegin", "EndTime"); the defaults 0 and 24 cover the
		// whole day when nothing has been saved.
		BeginHour = sp.getInt("TimeBegin", 0);
		EndHour   = sp.getInt("EndTime", 24);
		isOpenQdts = sp.getBoolean("Qdts", true);
		isOpenSll   =  sp.getBoolean("Sll", true);
		isOpenZdql = sp.getBoolean("Zdql" ,true);
		isOpenLock = true;
	}
}
