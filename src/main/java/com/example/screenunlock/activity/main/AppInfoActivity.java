/*
 * Shows one app's detail page, built from the AppInfoMode passed in the launching intent under
 * "appInfo", and drives its download, install and open button. The field flag holds the button
 * state: 0 or 1 show download, 2 shows install, 3 shows open. Clicks start DownLoadApkService or
 * act on a local APK or the installed app. Two receivers registered in onResume and removed in
 * onDestroy move flag forward on download progress, failure and success, and when the package is
 * installed. Read, state, favorite and share requests go to the backend through HttpTask, and
 * their callbacks update the views and scState.
 */
package com.example.screenunlock.activity.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.screenunlock.All;
import com.example.screenunlock.Constant;
import com.example.screenunlock.MyApplication;
import com.example.screenunlock.R;
import com.example.screenunlock.adapter.AppScreenImgAdapter;
import com.example.screenunlock.http.HttpTask;
import com.example.screenunlock.json.AppShareParser;
import com.example.screenunlock.json.JsonParser;
import com.example.screenunlock.mode.AppInfoMode;
import com.example.screenunlock.service.DownLoadApkService;
import com.example.screenunlock.utils.AutoInstall;
import com.example.screenunlock.utils.StringUtils;
import com.example.screenunlock.utils.Util;
import com.example.screenunlock.welcome.Welcome;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 应用详细界面
 */
public class AppInfoActivity extends BaseActivity {
	/**
	 * View references, bound once in initView and used from the click handler, both receivers and
	 * the HTTP callbacks.
	 */
	private TextView appInstallTv,taskDesTv,appNameTv,appPriceTv,
	appMemTv,appDes,progressTv;
	private ProgressBar progressBar;
	private ImageView appIconIv;
	private GridView screenImgGv;
	
	private AppInfoMode appInfo; 
		
	/**
	 * Defaults until initData copies the real values from appInfo.
	 */
	private String packageName = "com.hp";
	private String appTaskDes ="<font color='red'>软件首次下载并安装，使用10秒以上</font>可获得<font color='red'>￥0.10元</font>奖励。";
	private String appIconUrl;
	private String appNameStr;
	private String appPriceStr;
	private String appMemStr;
	private String appDesStr;
	private String[] appScreenImgs;
	private String state;
	private String scState;
	private String appId,type;
	private String apkUrl,apkPath;
	/**
	 * Button state: 0 or 1 means not downloaded, 2 means downloaded but not installed, 3 means
	 * installed; any other value is treated like 0.
	 */
	private int flag=0;
	private int wxShareFlag = 1;		//微信分享-0：好友 1：朋友圈
	private DownLoadApkReceiver downLoadApkReceiver;  // 下载安装包广播
	private PackageReceiver packageReceiver;     			//安装包广播
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appinfo);
		initView();
	}

	private void initView(){
		
		initTitle("应用信息",3);
		
		
	    appInstallTv =(TextView) findViewById(R.id.app_installTv);
	    progressBar =(ProgressBar) findViewById(R.id.progressBar);
	    progressTv =(TextView) findViewById(R.id.id_progressTv);
	    taskDesTv =(TextView) findViewById(R.id.app_taskDes);
	    appIconIv = (ImageView) findViewById(R.id.id_appIconIv);
	    appNameTv =(TextView) findViewById(R.id.id_appNameTv);
	    appPriceTv =(TextView) findViewById(R.id.id_appPriceTv);
	    appMemTv =(TextView) findViewById(R.id.id_appMemTv);
	    appDes =(TextView) findViewById(R.id.app_appDes);
	    screenImgGv=(GridView) findViewById(R.id.appScreenGv);
	    
	    // initData must run before setGridView, because setGridView reads appScreenImgs, which
	    // initData fills.
	    initData();
	    setGridView();
	}
	private void initData() {
		
	
		// The extra is required; every later step reads fields copied from it.
		appInfo = (AppInfoMode) getIntent().getExtras().getSerializable(
				"appInfo");
		if (appInfo != null) {
			appId = appInfo.getAppId();
			apkUrl = appInfo.getAppDownUrl();
			packageName = appInfo.getAppPackageName();
			
			Log.e("pyc", "packageName:"+packageName);
			appTaskDes = appInfo.getAppTaskDes();
			appIconUrl = appInfo.getAppIconUrl();
			appNameStr = appInfo.getAppName();
			appPriceStr = appInfo.getAppPrice();
			appMemStr = appInfo.getAppMem();
			appDesStr = appInfo.getAppDesStr();
			state = appInfo.getState();
			appScreenImgs = appInfo.getAppScreenImgUrl();
			scState = appInfo.getScState();
			type = appInfo.getType();
			
			// Skips a null, empty or literal "null" state so that flag stays 0.
			if(appInfo.getState()!=null&&!"".equals(appInfo.getState())&&!"null".equals(appInfo.getState())){
				flag =  Integer.parseInt(appInfo.getState());
				
			}
			
			Log.e("pyc", "flag:"+flag);
			//如果已安装 为已安装状态；
			if(checkApp(this, appInfo.getAppPackageName())){
				
				// An app already on the device always shows "open", whatever state the server
				// sent.
				flag = 3;
			}
			
		}
		
		//加载图片
		Util.asyncloadImage(appIconIv, appIconUrl,
				Util.dip2px(this, 50), Util.dip2px(this, 50), 
				true, new File(Constant.PHOTO_CAHE));
		
		
		appNameTv.setText(appNameStr);
		appPriceTv.setText(StringUtils.fentoyuan3(appPriceStr));
		appMemTv.setText(appMemStr);
		appDes.setText(appDesStr);
		appDes.setMovementMethod(new ScrollingMovementMethod());
		// The task text is rendered as HTML so its font color tags take effect.
		taskDesTv.setText(Html.fromHtml(appTaskDes, null, null));
		
		initBtnFlag();
	
	}

	/**
	 * Sets the favorite icon from scState and the button label from flag; an scState other than
	 * "1" or "2" leaves the icon unchanged.
	 */
	private void initBtnFlag(){
		
		//首先判断是否收藏
		if("1".equals(scState)){
			//已经收藏
			right2Btn.setBackgroundResource(R.drawable.fav);
		}else if("2".equals(scState)){
			//未收藏
			right2Btn.setBackgroundResource(R.drawable.unfav);
			
		}
		
		//第二判断安装、下载、打开
		switch (flag) {
			// States 0 and 1, like the default case, both offer a fresh download.
			case 0:
			case 1:
				appInstallTv.setVisibility(View.VISIBLE);
				appInstallTv.setText("下载");
				break;
			case 2:
				appInstallTv.setVisibility(View.VISIBLE);
				appInstallTv.setText("安装");
				
				break;
			case 3:
				appInstallTv.setVisibility(View.VISIBLE);
				appInstallTv.setText("打开");
				break;

			default:
				appInstallTv.setVisibility(View.VISIBLE);
				appInstallTv.setText("下载");
				break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();	
		
		// Only an app in state 0 gets a read record, so reopening it after a download or install
		// sends no read request.
		if(flag==0){
			//记录已读
			httpAppRead(this);
		}
		//下载广播注册，只注册一次，在onDestroy中取消注册，暂停时完成的下载也能收到
		if (downLoadApkReceiver == null) {
			// The null check keeps repeated onResume calls from registering a second receiver.
			downLoadApkReceiver = new DownLoadApkReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("DOWNLOAD_ACTION_FAIL");
			filter.addAction("DOWNLOAD_ACTION_PROGRESS");
			filter.addAction("DOWNLOAD_ACTION_SUCCESS");
			registerReceiver(downLoadApkReceiver, filter);
		}
		
		//安装成功广播，只注册一次，在onDestroy中取消注册
		if (packageReceiver == null) {
			// The "package" data scheme is required for the system package broadcasts to match
			// this filter.
			packageReceiver = new PackageReceiver();	
			IntentFilter filter1 = new IntentFilter();		
			filter1.addAction("android.intent.action.PACKAGE_ADDED");		
			filter1.addAction("android.intent.action.PACKAGE_REPLACED");		
			filter1.addDataScheme("package");		
			registerReceiver(packageReceiver, filter1);	
		}
	}
	
	/**
	 * Acts on the install button according to flag: download when flag is not 2 or 3, install the
	 * cached APK when it is 2, and launch the app when it is 3.
	 */
	public void MyOnClick(View v){
		switch (v.getId()) {
		
			
			case R.id.app_installTv://安装
				
				if(flag!=2&&flag!=3){
					//按钮显示“下载”（应用未安装，而且未下载）。 就先下载
					 startDownLoad();
				}else if(flag==2){
					//如果已下载未安装
					Uri uri = null;
					Log.e("pyc", "apkPath:"+apkPath);
					try {
						// Looks for an already downloaded APK for apkUrl in the APK cache
						// directory; a thrown exception leaves uri null.
						uri = Util.decideLocalApk(apkUrl, new File(Constant.WHS_APK_CAHE));
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					Log.e("pyc", "uri:"+uri);
					// A missing local file falls back to a new download instead of an install.
					if(uri == null){
						Toast.makeText(this, "安装包不存在重新下载", Toast.LENGTH_SHORT).show();
						startDownLoad();
						return;
					}
					apkPath =uri.getPath();
					AutoInstall.setUrl(apkPath);
					AutoInstall.install(this);
				}else if(flag==3){//已安装未打开
					// If the launch fails, a cached APK is installed or a download starts; if it
					// succeeds, appState "2" is posted to the backend.
					boolean isStart = AutoInstall.startAppByPackageName(packageName, AppInfoActivity.this);					
					if(!isStart){
						//先判断本地是否存在安装包 存在直接安装 不存在切换成下载状态下载
						Uri uri =null;
						try {
							uri = Util.decideLocalApk(apkUrl, new File(Constant.WHS_APK_CAHE));
						} catch (Exception e) {
							e.printStackTrace();
						}
						if(uri==null){
							startDownLoad();
						}else{
							apkPath = uri.getPath();
							AutoInstall.setUrl(apkPath);
							AutoInstall.install(this);
						}
					 }else{//已安装已打开
					     //跳过页面，发送后台提交
						 httpChangeAppState(AppInfoActivity.this,"2");
					 }
				}			
				break;

			default:
				break;
		}
	}
	
	/**
	 * Hides the button and shows the progress views at once, before the service reports any
	 * progress.
	 */
	private void startDownLoad() {
		appInstallTv.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		progressTv.setVisibility(View.VISIBLE);
		
		// The service receives the app id so that its broadcasts can name which app they belong
		// to.
		Intent intent = new Intent(this, DownLoadApkService.class);
		intent.putExtra("appId", appId);
		Log.e("pyc", "apkUrl:"+apkUrl);
		intent.putExtra("downloadUrl", apkUrl);
		
		startService(intent);
	}

	// 下载安装包广播
	class DownLoadApkReceiver extends BroadcastReceiver {

		/**
		 * Broadcasts are matched by action and then by appId, so only events for the app on this
		 * screen change its views.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			
			Log.e("pyc", "DownLoadApkReceiver.intent="+intent.getAction());
			
			//下载进度
			if (intent.getAction().equals("DOWNLOAD_ACTION_PROGRESS")) {
				if(appId.equals(intent.getStringExtra("appId"))){
					appInstallTv.setVisibility(View.INVISIBLE);
					progressBar.setVisibility(View.VISIBLE);
					progressTv.setVisibility(View.VISIBLE);
					
					// A progress extra that is missing arrives as -1.
					int progress = intent.getIntExtra("progress", -1);
					progressBar.setProgress(progress);
					progressTv.setText(progress+"%");
				}
		    //下载失败
			} else if(intent.getAction().equals("DOWNLOAD_ACTION_FAIL")){
				if(appId.equals(intent.getStringExtra("appId"))){
					//恢复“下载”按钮，可以重新下载
					appInstallTv.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.INVISIBLE);
					progressTv.setVisibility(View.INVISIBLE);
					
					String failPath = intent.getStringExtra("filePath");
					// A failed file is deleted only when its canonical path lies inside the APK
					// cache directory.
					if(isInApkCache(failPath)){
						apkPath = failPath;
						//删除下载失败的文件
						AutoInstall.deleteFiles(apkPath);
					}
				}
				
				
			}else if(intent.getAction().equals("DOWNLOAD_ACTION_SUCCESS")){//下载成功
				if(appId.equals(intent.getStringExtra("appId"))){
					
					// A finished download moves the button to "install" so that the next click
					// takes the flag == 2 branch.
					flag=2;
					appInstallTv.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.INVISIBLE);
					progressTv.setVisibility(View.INVISIBLE);
					appInstallTv.setText("安装");
					//获取apk的路径
					String successPath = intent.getStringExtra("filePath");
					// apkPath takes only paths inside the cache directory; any other path leaves
					// the previous value.
					if(isInApkCache(successPath)){
						apkPath = successPath;
					}
				}
				
			}	
		}
	}
	
	
	// 判断文件是否位于安装包缓存目录内
	private static boolean isInApkCache(String path) {
		// Resolves both paths canonically, so ".." segments and symbolic links are followed before
		// the prefix test.
		if (path == null) {
			return false;
		}
		try {
			String base = new File(Constant.WHS_APK_CAHE).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			// Adding the separator stops sibling folders from matching: with base "/cache/apk",
			// "/cache/apk2/a.apk" fails and "/cache/apk/a.apk" passes.
			return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	
	/*
	 * 当应用安装成功后的广播
	 */
	class PackageReceiver extends BroadcastReceiver {

		/**
		 * Marks the app as installed when the system reports this screen's package as added or
		 * replaced.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();	
			if(TextUtils.isEmpty(action)){
				return;
			}
			
			Log.e("pyc", "action:"+action);
			if (action.equals("android.intent.action.PACKAGE_ADDED")			
					|| action.equals("android.intent.action.PACKAGE_REPLACED")) {		
				// The data string has the form "package:<name>", so dropping its first 8
				// characters turns "package:com.hp" into "com.hp".
				String pkgName = intent.getDataString().substring(8);		
				if (pkgName.equals(packageName)) {			
					flag = 3;
					appInstallTv.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.INVISIBLE);
					progressTv.setVisibility(View.INVISIBLE);
					appInstallTv.setText("打开");
					//发现安装包自动删除
					if(All.isOpenZdql){
						// When the All.isOpenZdql switch is on, the downloaded APK is deleted
						// after installation.
						AutoInstall.deleteFiles(apkPath);
					}
				}		
			} else if (action.equals("android.intent.action.PACKAGE_REMOVED")) {
				Log.e("pyc", "卸载程序");
			}			
		}	
	}
	
	@Override
	protected void onDestroy() {
		// Unregisters both receivers and clears them, matching the one-time registration in
		// onResume.
		super.onDestroy();
		
		// 下载安装广播取消注册；
		if (downLoadApkReceiver != null) {
			unregisterReceiver(downLoadApkReceiver);
			downLoadApkReceiver = null;
		}
		//安装成功监测广播
		if (packageReceiver != null) {
			unregisterReceiver(packageReceiver);
			packageReceiver = null;
		}
	}
	
	// 设置屏幕图片GridView
	private void setGridView() {
		// Lays out the screenshots as a single horizontal row, one column per image.
		int size = appScreenImgs.length;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Each item is half the screen width minus a 15dp margin and the 50px spacing; at 1080px,
		// if dip2px(15) gives 45, that is (1080 - 45 - 50) / 2 = 492.
		int length = (dm.widthPixels
				- Util.dip2px(getApplicationContext(), 15) - 50) / 2;
		
		Log.e("pyc", "length:"+length);

		// The grid is one screen width for every two images, rounded up: 3 or 4 images at 1080px
		// give 2160px, and 1 image gives 1080px.
		int gridviewWidth = dm.widthPixels * ((size + 1) / 2);
		int itemWidth = length;

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);

		screenImgGv.setLayoutParams(params); // 设置GridView布局参数,横向布局的关键

		screenImgGv.setColumnWidth(itemWidth); // 设置列表项宽

		screenImgGv.setHorizontalSpacing(50); // 设置列表项水平间距

		screenImgGv.setStretchMode(GridView.NO_STRETCH);

		// With NO_STRETCH and as many columns as images, all items sit in one scrollable row at a
		// fixed width.
		screenImgGv.setNumColumns(size); // 设置列数量=列表集合数

		AppScreenImgAdapter adapter = new AppScreenImgAdapter(
				getApplicationContext(), appScreenImgs);
		screenImgGv.setAdapter(adapter); 
	}
	
	// 微信分享
	@Override
	public void wechatShare(IWXAPI wxApi) {
		
		// 检测微信客户端是否安装
		if (!wxApi.isWXAppInstalled()) {
			// Fetches share content from the backend only when the WeChat client is installed.
			Toast.makeText(AppInfoActivity.this, 
					"您还未安装微信客户端", Toast.LENGTH_SHORT).show();
		} else {
			// 微信客户端安装,获取微信分享的信息
			httpGetShare(this, wxApi);
		}
	}
	//收藏应用
	@Override
	public void scApp() {
		// Sends the current scState, and httpCollection requests the opposite value.
		super.scApp();
		
		httpCollection(this,scState);
	}
	
	// 将应用安装或删除状态提交到后台
	public void httpChangeAppState(final Context context,final String  appState) {
		// Posts the app's new state for the logged-in user and device; the result message is
		// always shown as a toast.
		HttpTask myTesk = new HttpTask(context, true) {
			@Override
			public void onPostResult() {
				JsonParser temp = new JsonParser() {
					@Override
					protected void parseData(JSONObject json) throws Exception {

					}
				};

				Log.e("HOME", result_content.toString());
				temp.parse(result_content);
				
				// Response code 100 also raises a system notification carrying the server message.
				if (temp.code == 100) {// NO
					
					setNotification("沃划算", temp.message);
					
				}
				Toast.makeText(AppInfoActivity.this, temp.message, Toast.LENGTH_SHORT).show();
			}
		};
		myTesk.Url = "http://203.0.113.10:9000/rsApp/changeState.action";

		
		myTesk.addParam("userId", MyApplication.getInstance().getLoginUserId());
		myTesk.addParam("appId", appId);
		myTesk.addParam("appState", appState);
		myTesk.addParam("deviceCode", MyApplication.PHONE_DEVICEID);
		myTesk.addParam("deviceType", MyApplication.PHONE_MODEL);
		
		myTesk.executeOnExecutor(Executors.newCachedThreadPool());
	}
	
	
	// 记录应用阅读
	public void httpAppRead(final Context context) {
		// Records that the user viewed this app; a toast appears only when the response code is
		// not 1.
		HttpTask myTesk = new HttpTask(context, true) {
			@Override
			public void onPostResult() {
				JsonParser temp = new JsonParser() {
					@Override
					protected void parseData(JSONObject json) throws Exception {

					}
				};

				Log.e("HOME", result_content.toString());
				temp.parse(result_content);
				
				if (temp.code == 1) {// yes
					
				} else{
					Toast.makeText(AppInfoActivity.this, temp.message, Toast.LENGTH_SHORT).show();
				}
			}
		};
		myTesk.Url = "http://203.0.113.10:9000/rsApp/read.action";

		
		myTesk.addParam("userId", MyApplication.getInstance().getLoginUserId());
		myTesk.addParam("appId", appId);
		myTesk.addParam("type", type);
		myTesk.addParam("deviceCode", MyApplication.PHONE_DEVICEID);
		myTesk.addParam("deviceType", MyApplication.PHONE_MODEL);
		
		myTesk.executeOnExecutor(Executors.newCachedThreadPool());
	}
	
	// 收藏应用
	public void httpCollection(final Context context,final String isCollection) {
		// isCollection is the current favorite state; the request asks for its opposite, and a
		// response code of 1 swaps the icon and scState to match.
		HttpTask myTesk = new HttpTask(context, true) {
			@Override
			public void onPostResult() {
				JsonParser temp = new JsonParser() {
					@Override
					protected void parseData(JSONObject json) throws Exception {

					}
				};
				
				// A null response skips parsing and the icon update, but the toast below still
				// runs.
				if(result_content!=null){
					Log.e("HOME", result_content.toString());
					temp.parse(result_content);
					
					// For example, with scState "1" the request sends "2", and on success the icon
					// becomes unfav and scState becomes "2".
					if (temp.code == 1) {// yes
						if("1".equals(isCollection)){
							//已经收藏
							right2Btn.setBackgroundResource(R.drawable.unfav);
							scState="2";
						}else if("2".equals(isCollection)){
							right2Btn.setBackgroundResource(R.drawable.fav);
							scState="1";
						}
					}
				}
				Toast.makeText(AppInfoActivity.this, temp.message, Toast.LENGTH_SHORT).show();
			}
		};
		
		String userId= MyApplication.getInstance().getLoginUserId();
		
		myTesk.Url = "http://203.0.113.10:9000/rsApp/changeFavorites.action";

		
		myTesk.addParam("userId", userId);
		myTesk.addParam("appId", appId);
		myTesk.addParam("deviceCode", MyApplication.PHONE_DEVICEID);
		myTesk.addParam("deviceType", MyApplication.PHONE_MODEL);
		
		// Any value other than "1" or "2" sends no scState parameter.
		if("1".equals(isCollection)){
			myTesk.addParam("scState","2");
		}else if("2".equals(isCollection)){
			myTesk.addParam("scState","1");
		}
		
		myTesk.executeOnExecutor(Executors.newCachedThreadPool());
	}
	
	// 获取微信分享信息
	public void httpGetShare(final Context context,final IWXAPI wxApi) {
		// Requests the share title, description and link, then sends them to WeChat as a web page
		// message with the app icon as its thumbnail.
		HttpTask myTesk = new HttpTask(context, true) {
			@Override
			public void onPostResult() {
		
				AppShareParser temp = new AppShareParser();

				Log.e("HOME", result_content.toString());
				temp.parse(result_content);
				
				if (temp.code == 1) {// yes
				
					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = temp.appShareMode.getAppUrl();
					WXMediaMessage msg = new WXMediaMessage(webpage);
					msg.title = temp.appShareMode.getTitle();
					msg.description = temp.appShareMode.getDescription();

					Bitmap thumb = BitmapFactory.decodeResource(getResources(),
							R.drawable.iconbmp);
					msg.setThumbImage(thumb);

					SendMessageToWX.Req req = new SendMessageToWX.Req();
					// The current time in milliseconds serves as the request's transaction id.
					req.transaction = String.valueOf(System.currentTimeMillis());
					req.message = msg;
					// wxShareFlag is 1 here, so the message goes to the timeline; 0 would send it
					// to a single chat.
					req.scene = wxShareFlag == 0 ? SendMessageToWX.Req.WXSceneSession
							: SendMessageToWX.Req.WXSceneTimeline;

					wxApi.sendReq(req);
					
					//标识应用分享成功
					All.ShareAppId = appId;
					// Sets the static All share fields once the request has been handed to WeChat,
					// not after WeChat confirms the share.
					All.ShareAppFlag=true;
					
				} else{
					Toast.makeText(AppInfoActivity.this, temp.message, Toast.LENGTH_SHORT).show();
				}
			}
		};
		myTesk.Url = "http://203.0.113.10:9000/rsApp/shareInfo.action";

		
		myTesk.addParam("userId", MyApplication.getInstance().getLoginUserId());
		myTesk.addParam("appId", appId);
		myTesk.addParam("type","1");
		myTesk.addParam("deviceCode", MyApplication.PHONE_DEVICEID);
		myTesk.addParam("deviceType", MyApplication.PHONE_MODEL);
		
		
		myTesk.executeOnExecutor(Executors.newCachedThreadPool());
	}
	
	/**
	 * 检测某个应用是否安装了
	 * 
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static boolean checkApp(Context context, String packageName) {
		// Scans every installed package and stops at the first exact name match; a name that
		// matches nothing returns false.
		boolean flag = false;
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		List<PackageInfo> packs = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		for (PackageInfo pi : packs) {
			if (pi.applicationInfo.packageName.equals(packageName)) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	// 系统通知消息模块
	public void setNotification(String title, String text) {

		// 获取系统的通知管理器，负责发送通知
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// 创建通知实例
		Notification notification = new Notification(R.drawable.iconbmp_small,
				"沃划算", System.currentTimeMillis());

		// 默认的LED灯
		notification.defaults = Notification.DEFAULT_LIGHTS;

		// 通知出现时，自动消失
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		// The title and text are passed on unchanged to setLatestEventInfo, and tapping the
		// notification opens the Welcome screen.
		Context context = getApplicationContext();
		CharSequence contentTitle = title;
		CharSequence contentText = text;

		// 创建意图，点击通知后，所启动的界面
		Intent notificationIntent = new Intent(this, Welcome.class);

		// 创建一个PendingIntent，点击通知后跳转到欢迎界面
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, 0);

		notification.setLatestEventInfo(context, contentTitle, contentText,
				contentIntent);

		// A fixed id of 0 means each new notification replaces the last one posted from this
		// method.
		int SIMPLE_NOTFICATION_ID = 0;

		// 发送通知
		mNotificationManager.notify(SIMPLE_NOTFICATION_ID, notification);

	}
	
	
}
