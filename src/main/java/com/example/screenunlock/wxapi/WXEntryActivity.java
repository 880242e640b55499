/*
 * Receives results of share requests through the IWXAPI: onCreate and onNewIntent hand the
 * incoming intent to handleIntent, which calls back onResp. Cancel and denial show a toast and
 * close, and unlisted codes close silently. Success either shows a toast and closes or, when the
 * static All.ShareAppFlag is set, reports the share of app All.ShareAppId to the server and closes
 * once that reply is parsed.
 */
package com.example.screenunlock.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.example.screenunlock.All;
import com.example.screenunlock.MyApplication;
import com.example.screenunlock.http.HttpTask;
import com.example.screenunlock.json.JsonParser;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.concurrent.Executors;

import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The api must be created here because onNewIntent reuses it without checking for null.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		api.registerApp("YOUR_WX_APP_ID");
		api.handleIntent(this.getIntent(), this);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onReq(BaseReq req) {
		
	}
	
	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			Toast.makeText(this, "分享取消", Toast.LENGTH_SHORT).show();
			this.finish();
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			Toast.makeText(this, "分享拒绝 ", Toast.LENGTH_SHORT).show();
			this.finish();
			break;
		case BaseResp.ErrCode.ERR_OK:
			// The flag separates an app share, which needs a server report, from an ordinary share
			// that only needs a toast.
			if(All.ShareAppFlag){
				httpShareReq(WXEntryActivity.this, All.ShareAppId);
				// Cleared right after the request starts, so the next successful share counts as
				// an ordinary one even before the server replies.
				All.ShareAppFlag=false;
			}else{
				Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
				this.finish();
			}
			break;
		default:
			this.finish();
			break;
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent rather than the one that first
		// created the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
		}
	
	
	public void httpShareReq(Context context, String AppId) {
		HttpTask myTesk = new HttpTask(context, true) {
			@Override
			public void onPostResult() {
				// parseData is left empty because only the parsed code and message are used.
				JsonParser temp = new JsonParser(){
					@Override
					protected void parseData(JSONObject data) throws Exception {
					}
				};
				Log.e("HOME", result_content.toString());
				temp.parse(result_content);
				// On failure the server's message is shown; in both branches the activity closes
				// after the toast.
				if (temp.code != 1) {
					Toast.makeText(WXEntryActivity.this, temp.message, Toast.LENGTH_SHORT).show();
					WXEntryActivity.this.finish();
				} else {
					All.ShareAppFlag=false;
					Toast.makeText(WXEntryActivity.this,
							"App分享成功", Toast.LENGTH_SHORT).show();
					WXEntryActivity.this.finish();
				}
			}
		};
		myTesk.Url = "http://203.0.113.10:9000/rsApp/share.action";
		// Identifies the sharer by logged-in user ID, device ID and phone model, which come from
		// MyApplication.
		myTesk.addParam("userId", MyApplication.getInstance()
				.getLoginUserId());
		myTesk.addParam("appId", AppId);
		myTesk.addParam("type", "1");
		myTesk.addParam("deviceCode", MyApplication.PHONE_DEVICEID);
		myTesk.addParam("deviceType", MyApplication.PHONE_MODEL);
		myTesk.executeOnExecutor(Executors.newCachedThreadPool());
	}
}
