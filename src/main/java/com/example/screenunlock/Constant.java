/*
 * Gathers the server endpoint URLs, integer result codes and external-storage cache paths in one
 * place. Every endpoint is built by appending an action path to the single base URL, so changing
 * that base moves all requests together. The integer codes come in success/fail pairs, which suits
 * message handlers that switch on them. The directory paths are computed from Environment when the
 * class is loaded and all sit under a WHS folder.
 */
package com.example.screenunlock;

import android.os.Environment;

public class Constant {
	
	/**
	 * No trailing slash here, because each endpoint path below starts with "/"; adding one would
	 * produce a double slash in every URL.
	 */
	public static final String URL = "http://203.0.113.20:9000";
	public static final String GETFWLIST_URL = URL + "/service/businessHall.action";
	public static final String PUSH_URL = URL+"/service/Push.action";
	public static final String GETYYTINFO_URL = URL + "/service/obtain_hall.action";

	/**
	 * Codes are consecutive hex values from 0x10001 to 0x10006, in success/fail pairs for code
	 * generation, registration and login; new codes must stay distinct so switch statements can
	 * tell them apart.
	 */
	public static final int  GET_GENERATE_CODE_SUCCESS = 0X10001;
	public static final int  GET_GENERATE_CODE_FAIL = 0X10002;
	
	public static final String  VALIDATE_CODE_URL = URL + "/webMember/captcha.action";
	public static final String  REGIST_URL = URL + "/webMember/register.action";
	public static final int  REGIST_SUCCESS = 0X10003;
	public static final int  REGIST_FAIL = 0X10004;
	
	public static final String LOGIN_URL = URL + "/webMember/login.action";
	public static final int LOGIN_SUCCESS =0X10005;
	public static final int LOGIN_FAIL = 0X10006;
	
	public static final String FINDPASS_URL =URL + "/webMember/password2.action" ;
	public static final String  UPDATE_PASSWORD_URL= URL + "/webMember/password.action";
	public static final String  SIGN_URL= URL + "/webMember/sign.action";
	public static final String  UPDATE_USERDATA_URL= URL + "/webMember/modify.action";
	public static final String  TODAY_URL = URL + "/webMember/earnings.action" ;
	public static final String  MYTASK_URL = URL + "/webMember/task.action";
	
	/**
	 * Activity endpoints use the "/activity" prefix, unlike the member endpoints above that use
	 * "/webMember".
	 */
	public static final String SENDHDID_URL = URL+"/activity/activity_page.action";
	public static final String WHD_URL =  URL + "/activity/fertile_activity.action";
	public static final String  HOME_URL =  URL + "/webMember/exhibition.action" ;  //首页URL
	public static final String  DETAILED_URL = URL + "/webMember/detail.action" ;  //详情
	public static final String  COLLECTION_URL =URL + "/rsApp/changeFavorites.action";
	public static final String  CHECKUPDATA_URL = URL + "/version/checkupdata.action";
	
	public static final String  BANNER_URL = URL + "/webMember/banner.action";
	
	public static final String  MYLOOKING_URL = URL + "/appment/historylist.action";
	public static final String  WHZ_KG_URL = URL + "/rsApp/browse.action" ;
	public static final String  WHZ_SC_URL = URL + "/rsApp/favorites.action" ;
	public static final String  WHZ_TJ_URL = URL + "/rsApp/recommend.action" ;
	public static final String  APP_STATE_CHANGE = URL + "/rsApp/changeState.action" ;
	public static final String  APP_STATE_READ = URL + "/rsApp/read.action" ;
	
	public static final String  INVITE_URL = URL + "/webMember/invite.action" ;
	
	/**
	 * The fertileFlower endpoints come in pairs: one lists offers for a category and the matching
	 * buy_ endpoint purchases from it.
	 */
	public static final String  WHH_GMLS_URL = URL + "/fertileFlower/buy_history.action";
	
	public static final String  WHH_HF_URL = URL + "/fertileFlower/bill.action";
	public static final String  WHH_HFBUY_URL = URL + "/fertileFlower/buy_bill.action";
	
	public static final String  WHH_LL_URL = URL + "/fertileFlower/flow.action";
	public static final String  WHH_LLBUY_URL = URL + "/fertileFlower/buy_flow.action";
	
	public static final String  WHH_DZQ_URL = URL + "/fertileFlower/ticket.action";
	public static final String  WHH_DZQBUY_URL = URL + "/fertileFlower/buy_ticket.action";
	
	/**
	 * The screen endpoints serve lock-screen content and the matching callbacks.
	 */
	public static final String  LOCK_URL = URL + "/screen/lock.action";
	public static final String  LOCKBACK_URL = URL + "/screen/lockback.action";
	
	public static final String  REDBACK_URL = URL + "/screen/redback.action";
	
	public static final String  SHAREAPP_URL = URL + "/rsApp/share.action";
	
	public static final String  GETSHAREAPP_URL = URL + "/rsApp/shareInfo.action";
	
	/**
	 * Unlike the URLs, this is computed at class load from the current external storage directory.
	 * It ends with "/" so callers can append a file name directly.
	 */
	public static final String  WHS_LOCK_BG_CAHE = Environment.getExternalStorageDirectory() + "/"
			+ "WHS" + "/bg/";
	
	public static final String  WHS_APK_CAHE = Environment.getExternalStorageDirectory() + "/"
			+ "WHS" + "/apk/";
	
	public static final String  WHS_APK_TEMP_CAHE = Environment.getExternalStorageDirectory() + "/"
			+ "WHS" + "/temp/";
	
	/**
	 * Both of the last two endpoints use the same base URL as the rest, so they move with it when
	 * it changes.
	 */
	public static final String  WDFFINFO_URL = URL + "/appment/addMent.action";
	public static final String  FX_URL = URL + "/service/qr_code.action";
	public static final String PHOTO_CAHE = Environment.getExternalStorageDirectory() + "/"
			+ "WHS" + "/imgCache/";
}
