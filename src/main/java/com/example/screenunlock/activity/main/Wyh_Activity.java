/*
 * Runs the user's home screen: it shows a balance, today's earnings and a task amount, opens
 * detail screens on tap, offers invite sharing through WeChat, QQ, SMS or a QR-code dialog, and
 * sends a daily sign-in request. The figures come from HttpGetHomeData, which posts the login user
 * id, device code and model, parses the reply with HomeParser and on success passes the result to
 * UpDataView. That request runs on every onResume, on each pull-to-refresh and on each
 * "UPDATE_WYH" broadcast. The banner shows a fixed drawable when offline, otherwise the shared
 * All.bannerinfo list, fetched first if it is empty.
 */
package com.example.screenunlock.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.screenunlock.All;
import com.example.screenunlock.MyApplication;
import com.example.screenunlock.R;
import com.example.screenunlock.dialog.EwmDialog;
import com.example.screenunlock.dialog.YqDialog;
import com.example.screenunlock.http.HttpTask;
import com.example.screenunlock.json.BannerParser;
import com.example.screenunlock.json.HomeParser;
import com.example.screenunlock.json.JsonParser;
import com.example.screenunlock.mode.HomeMode;
import com.example.screenunlock.utils.StringUtils;
import com.example.screenunlock.utils.Util;
import com.example.screenunlock.view.RefreshableView;
import com.example.screenunlock.view.RotateImageView;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Implements RefreshListener so that mRefreshableView calls onRefresh when the user pulls down.
 */
public class Wyh_Activity extends BaseActivity implements
		RefreshableView.RefreshListener {
	private TextView DqkyyeTV, JrsyTV, JjhdsyTV;
	private RelativeLayout LayoutDqkyye, LayoutJrsy, LayoutJjhdsy, LayoutYqhy,
			LayoutHyqd, LayoutWdd;
	public Tencent mTencent;
	private static String QQ_API_ID = "YOUR_QQ_APP_ID";
	/**
	 * Holds the UpdateReceiver registered in onResume, or null before the first resume and after
	 * onDestroy has unregistered it.
	 */
	private UpdateReceiver fr;
	private RotateImageView pager = null;// 轮播条

	public static String WX_API_ID = "YOUR_WX_APP_ID";
	private IWXAPI wxApi;// 微信
	private RefreshableView mRefreshableView;
	/**
	 * Built once when the activity object is created, using the login user id at that moment. The
	 * WeChat page link, the QQ target link and the QR-code dialog all share it.
	 */
	private String url = "http://203.0.113.10:9000/service/qr_code.action?userId="
			+ MyApplication.getInstance().getLoginUserId();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wyh);
		initTitle("沃用户", 4);

		mRefreshableView = (RefreshableView) findViewById(R.id.refresh_root);
		mRefreshableView.setRefreshListener(this);

		mTencent = Tencent.createInstance(QQ_API_ID,
				this.getApplicationContext());
		// The app is registered with the WeChat API here, before wechatShare can call sendReq.
		wxApi = WXAPIFactory.createWXAPI(this, WX_API_ID);
		wxApi.registerApp(WX_API_ID);

		LayoutJrsy = (RelativeLayout) findViewById(R.id.RelativeLayoutjrsy);
		LayoutJrsy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(Wyh_Activity.this, Jrsy_Activity.class);
				Wyh_Activity.this.startActivity(intent);
			}
		});

		LayoutDqkyye = (RelativeLayout) findViewById(R.id.RelativeLayoutdqkyye);
		LayoutDqkyye.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(Wyh_Activity.this, Srmx_Activity.class);
				Wyh_Activity.this.startActivity(intent);

			}
		});

		LayoutJjhdsy = (RelativeLayout) findViewById(R.id.RelativeLayoutjjhdsy);
		LayoutJjhdsy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(Wyh_Activity.this, Wdrw_Activity.class);
				Wyh_Activity.this.startActivity(intent);
			}
		});

		LayoutWdd = (RelativeLayout) findViewById(R.id.RelativeLayoutwdd);
		LayoutWdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(Wyh_Activity.this, Wfw_Activity.class);
				Wyh_Activity.this.startActivity(intent);
			}
		});

		LayoutYqhy = (RelativeLayout) findViewById(R.id.RelativeLayoutyqhy);
		LayoutYqhy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The dialog is shown before its listener is set. Each callback below closes it
				// after starting its action.
				final YqDialog dlg = new YqDialog(Wyh_Activity.this);
				dlg.show();
				dlg.setClicklistener(new YqDialog.ClickListenerInterface() {
					public void doWx() {
						// Flag 0 selects a WeChat chat. Any other value, as in doPyq, selects the
						// timeline.
						wechatShare(0);
						dlg.dismiss();
					}

					public void doQq() {
						onClickShare();
						dlg.dismiss();
					}

					public void doPyq() {
						wechatShare(1);
						dlg.dismiss();
					}

					public void doDx() {
						// The login user id is appended as the invite code, so the person
						// receiving the SMS can enter it when registering.
						sendSMS(All.share_info
								+ ",下载注册时填写邀请码:"
								+ MyApplication.getInstance().getLoginUserId());
						dlg.dismiss();
					}

					@Override
					public void doEwm() {
						// The invite dialog is dismissed before the QR dialog opens, so only one
						// dialog is on screen.
						EwmDialog dialog = new EwmDialog(Wyh_Activity.this, url);
						dlg.dismiss();
						dialog.show();
					}

				});
			}
		});

		LayoutHyqd = (RelativeLayout) findViewById(R.id.RelativeLayouthyqd);
		LayoutHyqd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				long NowQdTime = System.currentTimeMillis();
				httpSign(Wyh_Activity.this, NowQdTime);
			}
		});

		DqkyyeTV = (TextView) findViewById(R.id.TextView02);
		JrsyTV = (TextView) findViewById(R.id.textView_jrsy);
		JjhdsyTV = (TextView) findViewById(R.id.TextView01);

		pager = (RotateImageView) findViewById(R.id.RotateImageView);
		// Offline, a bundled image is used. Online, the cached All.bannerinfo list is reused if it
		// has entries, and otherwise HttpGetBanner fetches it and fills the pager when the reply
		// arrives.
		if (!Util.isNetworkAvailable(this)) {
			pager.addDrawable(R.drawable.banner123);
		} else {
			if (All.bannerinfo != null && All.bannerinfo.size() > 0) {
				pager.addModeList(All.bannerinfo);
			} else {
				HttpGetBanner(this);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check keeps a destroy without a prior resume from unregistering a receiver that
		// was never registered. Clearing fr stops a later call from unregistering it twice.
		if (fr != null) {
			unregisterReceiver(fr);
			fr = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 避免每次恢复时重复注册
		if (fr != null) {
			unregisterReceiver(fr);
		}
		fr = new UpdateReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("UPDATE_WYH");
		registerReceiver(fr, filter);
		initTitle("沃用户", 4);
		// The figures are fetched again on every resume, so returning from a detail screen shows
		// current amounts.
		HttpGetHomeData(this);
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.i("TAG", "receiver。。" + intent.getAction() + "---" + getResultCode()
					+ "---" + getResultData());
			Toast.makeText(Wyh_Activity.this, "邀请成功",	Toast.LENGTH_LONG).show();
		}
	};

	// 微信分享
	private void wechatShare(int flag) {
		// Returns before building the message when WeChat is not installed, and only a toast is
		// shown.
		if (!wxApi.isWXAppInstalled()) {
			Toast.makeText(Wyh_Activity.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
			return;
		}
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = "沃划算(安卓版)";
		msg.description = All.share_info;
		Bitmap thumb = BitmapFactory.decodeResource(getResources(),
				R.drawable.iconbmp);
		msg.setThumbImage(thumb);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds is used as the transaction id of the request.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;
		wxApi.sendReq(req);
	}

	/**
	 * Turns QQ SDK callbacks into toasts. A new instance is passed to both shareToQQ and
	 * onActivityResultData.
	 */
	private class BaseUiListener implements IUiListener {
		@Override
		public void onCancel() {
			Toast.makeText(Wyh_Activity.this, "您以取消分享", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onComplete(Object arg0) {
			Toast.makeText(Wyh_Activity.this, "分享成功", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(UiError arg0) {
			Toast.makeText(Wyh_Activity.this, "分享失败, 请检查是否安装了QQ软件",
					Toast.LENGTH_SHORT).show();
		}
	}

	// QQ分享
	private void onClickShare() {
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", "沃划算(安卓版)");
		params.putString("summary", All.share_info);
		params.putString("targetUrl", url);
		params.putString("imageUrl", All.share_iconurl);
		params.putString("appName", "沃划算");
		// The share result comes back through onActivityResult, which hands it to the Tencent SDK.
		mTencent.shareToQQ(this, params, new BaseUiListener());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes every activity result to the Tencent SDK so that it can report the QQ share
		// outcome to a BaseUiListener.
		Tencent.onActivityResultData(requestCode, resultCode, data,
				new BaseUiListener());
	}

	// 实时余额和活动任务数量
	public void HttpGetHomeData(Context context) {
		HttpTask myTask = new HttpTask(context, false) {
			@Override
			public void onPostResult() {
				HomeParser temp = new HomeParser();
				Log.e("HOME", result_content.toString());
				temp.parse(result_content) ;
				// A code of 1 means success. Any other code shows the server's message.
				// finishRefresh runs in both branches, so the pull-to-refresh indicator always
				// stops once a reply has been parsed.
				if (temp.code != 1) {
					Toast.makeText(Wyh_Activity.this, temp.message, Toast.LENGTH_SHORT).show();
					mRefreshableView.finishRefresh();
				} else {
					UpDataView(temp.Homeinfo);
					mRefreshableView.finishRefresh();
				}
			}
		};

		myTask.Url = "http://203.0.113.10:9000/webMember/exhibition.action";
		myTask.addParam("userId", MyApplication.getInstance().getLoginUserId());
		myTask.addParam("deviceCode", MyApplication.PHONE_DEVICEID);
		myTask.addParam("deviceType", MyApplication.PHONE_MODEL);

		// Every call creates a new cached thread pool to run the task.
		myTask.executeOnExecutor(Executors.newCachedThreadPool());
	}

	private void sendSMS(String smsBody) {
		// "smsto:" with no number opens the SMS composer with the body filled in, and the user
		// picks the recipient.
		Uri smsToUri = Uri.parse("smsto:");
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		intent.putExtra("sms_body", smsBody);
		startActivity(intent);
	}

	private void UpDataView(HomeMode home) {
		// All three amounts pass through StringUtils.fentoyuan3 before display.
		DqkyyeTV.setText(StringUtils.fentoyuan3(home.getBalance()));
		JrsyTV.setText(StringUtils.fentoyuan3(home.getToday()));
		JjhdsyTV.setText(StringUtils.fentoyuan3(home.getMytask()));
	}

	/** 更新接收广播 **/
	class UpdateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the "UPDATE_WYH" action, the one the filter in onResume registers, triggers a
			// reload of the home figures.
			if (intent.getAction().equals("UPDATE_WYH")) {
				HttpGetHomeData(Wyh_Activity.this);
			}
		}
	}

	// 签到
	public void httpSign(Context context, long nowTime) {
		HttpTask myTask = new HttpTask(context, true) {
			@Override
			public void onPostResult() {
				// The parser's parseData is empty, so only the code and message fields filled by
				// JsonParser.parse are read.
				JsonParser temp = new JsonParser() {
					@Override
					protected void parseData(JSONObject json) throws Exception {

					}
				};
				Log.e("httpSign", result_content.toString());
				temp.parse(result_content);
				// Both branches show the server's message, so success and failure differ only in
				// the text returned.
				if (temp.code != 1) {
					Toast.makeText(Wyh_Activity.this, temp.message, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(Wyh_Activity.this, temp.message, Toast.LENGTH_SHORT).show();
				}
			}
		};

		myTask.Url = "http://203.0.113.10:9000/webMember/sign.action";
		myTask.addParam("userId", MyApplication.getInstance().getLoginUserId());
		myTask.addParam("deviceCode", MyApplication.PHONE_DEVICEID);
		myTask.addParam("deviceType", MyApplication.PHONE_MODEL);

		myTask.executeOnExecutor(Executors.newCachedThreadPool());
	}

	// 取得Banner
	public void HttpGetBanner(Context context) {
		HttpTask myTask = new HttpTask(context, false) {
			@Override
			public void onPostResult() {
				// On success the pager receives the shared All.bannerinfo list, the same list
				// onCreate checks before deciding to fetch.
				BannerParser temp = new BannerParser();
				Log.e("HOME", result_content.toString());
				temp.parse(result_content);
				if (temp.code != 1) {
					Toast.makeText(Wyh_Activity.this, temp.message, Toast.LENGTH_SHORT).show();
				} else {
					pager.addModeList(All.bannerinfo);
				}
			}
		};

		myTask.Url = "http://203.0.113.10:9000/webMember/banner.action";
		myTask.addParam("userId", MyApplication.getInstance().getLoginUserId());
		myTask.addParam("deviceCode", MyApplication.PHONE_DEVICEID);
		myTask.addParam("deviceType", MyApplication.PHONE_MODEL);

		myTask.executeOnExecutor(Executors.newCachedThreadPool());
	}

	@Override
	public void onRefresh(RefreshableView view) {
		// Reuses the home-data request. Its callback calls finishRefresh, which ends the pull-down
		// state.
		HttpGetHomeData(this);
	}

}
