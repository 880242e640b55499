/*
 * Web page viewer for one app entry, passed in the intent as a serializable AppInfoMode. initView
 * configures the WebView, and initData builds the page URL, loads it and sets the favorite button
 * from the entry's scState. Each onResume posts a read record, and a reply with code 100 is shown
 * as a system notification. The favorite button toggles scState through the server. Sharing
 * fetches a title, description and link from the server, sends a WXAPI web page request and
 * records the shared app in the All fields. appId and type, set in initData, go with the read,
 * favorite and share requests.
 */
package com.example.screenunlock.activity.main;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.example.screenunlock.All;
import com.example.screenunlock.MyApplication;
import com.example.screenunlock.R;
import com.example.screenunlock.http.HttpTask;
import com.example.screenunlock.json.AppShareParser;
import com.example.screenunlock.json.JsonParser;
import com.example.screenunlock.mode.AppInfoMode;
import com.example.screenunlock.welcome.Welcome;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 查看页面
 */
public class LookWebViewActivity extends BaseActivity {
	private WebView myWebView;
	private String url, appId, type,scState;
	private AppInfoMode appInfo;
	/**
	 * Only 0 selects the chat session scene in httpGetShare; any other value, including the
	 * default 1, selects the timeline.
	 */
	private int wxShareFlag = 1; //  0 分享到聊天界面  ，1分享到朋友圈  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_webview);
		initView();

	}

	@SuppressLint("SdCardPath")
	private void initView() {
		initTitle("沃划算", 3);

		myWebView = (WebView) findViewById(R.id.look_webView);
		myWebView.getSettings().setJavaScriptEnabled(true);
		
		myWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		myWebView.getSettings().setUseWideViewPort(true);
		myWebView.getSettings().setSaveFormData(true);
		myWebView.getSettings().setGeolocationEnabled(true);
		myWebView.getSettings().setDomStorageEnabled(true);

		myWebView.getSettings().setUseWideViewPort(true);
		myWebView.getSettings().setLoadWithOverviewMode(true);
		myWebView.getSettings().setBuiltInZoomControls(true);
		myWebView.getSettings().setSupportZoom(true);
		myWebView.getSettings().setDatabaseEnabled(true);
		WebSettings webSettings = myWebView.getSettings();
		
		webSettings.setJavaScriptEnabled(true);
		
		webSettings.setDatabaseEnabled(true);
		// WebView database storage goes to an app-private directory named database from getDir;
		// below KITKAT, the path is then replaced by the package's databases folder.
		String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
		webSettings.setDatabasePath(dir);
		
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			myWebView.getSettings().setDatabasePath("/data/data/" + myWebView.getContext().getPackageName() + "/databases/");
		}
		
		myWebView.setWebViewClient(new HelloWebViewClient());
		myWebView.setWebChromeClient(new MyWebChromeClient());
		
		// 下载链接交给系统浏览器处理
		myWebView.setDownloadListener(new DownloadListener() {  
            // Any download the page triggers is opened with ACTION_VIEW, so an app chosen by the
            // system handles the file instead of this WebView.
            @Override  
            public void onDownloadStart(String url, String userAgent,  
                    String contentDisposition, String mimetype,  
                    long contentLength) { 
            	
                Uri uri = Uri.parse(url);                     
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
                startActivity(intent);  
        }
    });  
		
		// Every clicked link stays inside this WebView: it is loaded here, and returning true
		// marks the URL as handled.
		myWebView.setWebViewClient(new WebViewClient() 
        {  
            public boolean shouldOverrideUrlLoading(WebView view, String url) 
            {  
                view.loadUrl(url);  
                return true;  
            }  
        });  
		myWebView.requestFocus();
		
		myWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		
		// initData runs last because it loads the URL and touches right2Btn, so the WebView
		// clients and the title bar must already be set up.
		initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// The activity must be started with an extras bundle, since getExtras() is dereferenced
		// directly; a missing appInfo only skips loading.
		appInfo = (AppInfoMode) getIntent().getExtras().getSerializable("appInfo");
		if (appInfo != null) {
			appId = appInfo.getAppId();
			// Absolute http or https addresses are used as they are; anything else is treated as a
			// path and appended to the fixed server base, so "/app/1.html" becomes the base
			// followed by "/app/1.html".
			if (appInfo.getAppDownUrl().startsWith("http://") || appInfo.getAppDownUrl().startsWith("https://")) {
				url = appInfo.getAppDownUrl();
			} else {
				url = "http://203.0.113.10:9000" + appInfo.getAppDownUrl();
			}
			type = appInfo.getType();
			
			myWebView.loadUrl(url);
			
			// scState "1" shows the fav drawable and "2" shows unfav; any other value leaves the
			// button background as it was.
			scState = appInfo.getScState();
			if("1".equals(scState)){
				right2Btn.setBackgroundResource(R.drawable.fav);
			}else if("2".equals(scState)){
				right2Btn.setBackgroundResource(R.drawable.unfav);
			}
		}
	}

	/**
	 * Sharing goes ahead only if the WXAPI client app is installed; otherwise a toast is shown.
	 */
	@Override
	public void wechatShare(IWXAPI wxApi) {

		if (!wxApi.isWXAppInstalled()) {
			Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
		} else {
			// 分享应用
			httpGetShare(this, wxApi);
		}
	}

	/***
	 * 功能描述：访问的记录
	 */
	public void httpAppRead(final Context context) {
		HttpTask myTesk = new HttpTask(context, true) {
			@Override
			public void onPostResult() {
				// parseData is empty because this callback uses only the code and message fields.
				JsonParser temp = new JsonParser(){

					@Override
					protected void parseData(JSONObject json)
							throws Exception {
					}
				};
				Log.e("HOME", result_content.toString());
				temp.parse(result_content);

				// Code 100 raises a system notification instead of a toast; every other code,
				// success or not, shows the server message as a toast.
				if (temp.code != 1) {
					if(temp.code ==100){
						setNotification("沃划算", temp.message);
					}else{
						Toast.makeText(LookWebViewActivity.this, temp.message, Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(LookWebViewActivity.this, temp.message, Toast.LENGTH_SHORT).show();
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

	@Override
	protected void onResume() {
		super.onResume();
		
		// The read record is posted on every resume, so returning to this screen sends it again.
		httpAppRead(this);
	}
	
	/**
	 * 功能描述：收藏	
	 */

	@Override
	public void scApp() {
		super.scApp();
		// The current scState is passed, not the desired one; httpCollection inverts it.
		httpCollection(this, scState);
	}
	/**
	 * 功能描述：收藏	
	 */

	public void httpCollection(final Context context, final String isCollection) {
		HttpTask myTesk = new HttpTask(context, true) {
			@Override
			public void onPostResult() {
				JsonParser temp = new JsonParser(){
					@Override
					protected void parseData(JSONObject json)
							throws Exception {
					}};
				Log.e("HOME", result_content.toString());
				temp.parse(result_content);

				// On success, the button and scState flip to the opposite state: "1" becomes "2"
				// with the unfav drawable, and "2" becomes "1" with fav.
				if (temp.code != 1) {
					Toast.makeText(context, temp.message, Toast.LENGTH_SHORT).show();
				} else {
					//1：收藏  2：不收藏
					if ("1".equals(isCollection)) {
						right2Btn.setBackgroundResource(R.drawable.unfav);
						scState = "2";
					} else if("2".equals(isCollection)){
						right2Btn.setBackgroundResource(R.drawable.fav);
						scState = "1";
					}
					Toast.makeText(context, temp.message, Toast.LENGTH_SHORT).show();
				}

			}
		};

		myTesk.Url = "http://203.0.113.10:9000/rsApp/changeFavorites.action";
		myTesk.addParam("userId", MyApplication.getInstance().getLoginUserId());
		myTesk.addParam("appId", appId);
		myTesk.addParam("deviceCode", MyApplication.PHONE_DEVICEID);
		myTesk.addParam("deviceType", MyApplication.PHONE_MODEL);
		// The request asks for the opposite of the current state: current "1" sends scState "2"
		// and the reverse; for any other value, no scState parameter is sent.
		if ("1".equals(isCollection)) {
			myTesk.addParam("scState", "2");
		} else if ("2".equals(isCollection)) {
			myTesk.addParam("scState", "1");
		}
		myTesk.executeOnExecutor(Executors.newCachedThreadPool());
	}

	/**
	 * 分享数据
	 */
	public void httpGetShare(Context context, final IWXAPI wxapi) {
		HttpTask myTesk = new HttpTask(context, true) {
			@Override
			public void onPostResult() {
				AppShareParser temp = new AppShareParser();
				Log.e("HOME", result_content.toString());
				temp.parse(result_content);

				if (temp.code != 1) {
					Toast.makeText(LookWebViewActivity.this, temp.message, Toast.LENGTH_SHORT).show();
				} else {
					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = temp.appShareMode.getAppUrl();
					WXMediaMessage msg = new WXMediaMessage(webpage);
					msg.title = temp.appShareMode.getTitle();
					msg.description = temp.appShareMode.getDescription();
					// The thumbnail is always the bundled iconbmp resource, decoded again on each
					// share.
					Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.iconbmp);
					// 设置缩略图
					msg.setThumbImage(thumb);
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					// The current time in milliseconds serves as the transaction id, so each
					// request gets a distinct string unless two are made within the same
					// millisecond.
					req.transaction = String.valueOf(System.currentTimeMillis());
					req.message = msg;
					req.scene = wxShareFlag ==0 ?SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
					wxapi.sendReq(req);
					// The shared app id and a flag are stored in All right after sendReq, without
					// waiting for any reply to the request.
					All.ShareAppId = appId;
					All.ShareAppFlag = true;
				}

			}
		};

		myTesk.Url = "http://203.0.113.10:9000/rsApp/shareInfo.action";
		myTesk.addParam("userId", MyApplication.getInstance().getLoginUserId());
		myTesk.addParam("appId", appId);
		// type is fixed to "1" here, unlike httpAppRead, which sends the entry's own type.
		myTesk.addParam("type", "1");
		myTesk.addParam("deviceCode", MyApplication.PHONE_DEVICEID);
		myTesk.addParam("deviceType", MyApplication.PHONE_MODEL);
		myTesk.executeOnExecutor(Executors.newCachedThreadPool());
	}
	
	/***
	 * 显示 发送通知
	 * */
	 public void setNotification(String title,String text) {  
		   String ns = Context.NOTIFICATION_SERVICE;  
		  NotificationManager mNotificationManager =   
		      (NotificationManager) getSystemService(ns);  
		  int icon = R.drawable.iconbmp_small;        // icon from resources  
		  CharSequence tickerText = "沃划算";              // ticker-text  
		  long when = System.currentTimeMillis();         // notification time  
		  Context context = getApplicationContext();      // application Context  
		  CharSequence contentTitle = title;  // message title  
		  CharSequence contentText = text;      // message text 
		  Intent notificationIntent = new Intent(this, Welcome.class); // 点击该通知后要跳转的Activity  
		  // Request code 0 and flags 0 reuse the same PendingIntent slot on every call; tapping
		  // the notification opens Welcome.
		  PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);  
		  Notification notification = new Notification(icon, tickerText, when);
		  notification.defaults=Notification.DEFAULT_LIGHTS;
		  // FLAG_AUTO_CANCEL removes the notification once it is tapped.
		  notification.flags |= Notification.FLAG_AUTO_CANCEL;
		  notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);  
		  // The fixed id 0 makes each new notification replace the previous one instead of
		  // stacking.
		  mNotificationManager.notify(0, notification);  
	}

	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			//如果不需要其他对点击链接事件的处理返回true，否则返回false
			view.loadUrl(url);
			return true;
		}
	}
	/**
	 *  * Provide a hook for intercepting onConsoleMessage.  * @param consoleMessage
	 *         the message object.  * @return True if the message should not be logged by
	 *         the default WebChromeClient.  
	 */
	private class MyWebChromeClient  extends WebChromeClient {
		@Override
		public boolean onConsoleMessage(ConsoleMessage cm) 
		 {
			// Returning true keeps the default handling from logging the console message a second
			// time.
			Log.d("test", cm.message() + " -- From line " + cm.lineNumber() + " of " + cm.sourceId()); 
			return true; 
		}
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) 
		{
			// JavaScript alerts become toasts; result.confirm() completes the alert, so the page
			// script carries on as if OK had been pressed.
			Toast.makeText(LookWebViewActivity.this,message,Toast.LENGTH_SHORT).show();
			result.confirm();
			return true; 
		}
	}

}
