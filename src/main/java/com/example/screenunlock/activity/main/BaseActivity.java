/*
 * Base screen that sets up a shared title bar from a mode number and routes its right-hand
 * buttons. Subclasses call initTitle after setContentView. It looks up the bar's views, sets the
 * title text and, depending on the mode, shows a back button, an app-list button, a settings
 * button, or share and favourite buttons. The share and favourite buttons use this activity as
 * their listener, so their clicks reach onClick. onClick forwards them to the overridable
 * wechatShare and scApp hooks.
 */
package com.example.screenunlock.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.ops.appunion.sdk.AppUnionSDK;
import com.example.screenunlock.MyApplication;
import com.example.screenunlock.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class BaseActivity extends Activity implements View.OnClickListener {

	protected Button right2Btn;
	protected Button rightBtn;
	protected Button title_left_pic;
	protected Button title_left_tj;
	private LinearLayout titleLeftBtn;
	private TextView titleTv;

	public static  String WX_API_ID = "YOUR_WX_APP_ID";

	private boolean scFlag = false;

	/**
	 * Only assigned in mode 3; in every other mode it is still null when onClick hands it to
	 * wechatShare.
	 */
	private IWXAPI wxApi;

	/**
	 * Must run after setContentView, because every lookup uses findViewById on the current layout.
	 * Kind 1 adds a back button that finishes the activity. Kind 4 adds an app-list button and a
	 * settings button. Kind 3 adds a back button plus share and favourite buttons. Any other value
	 * only sets the title.
	 */
	public void initTitle(String title, int Kind) {
		titleTv = (TextView) findViewById(R.id.title_center);
		titleLeftBtn = (LinearLayout) findViewById(R.id.title_left);
		title_left_pic = (Button) findViewById(R.id.title_left_pic);
		title_left_tj = (Button) findViewById(R.id.title_left_tj);

		titleTv.setText(title);

		if (Kind == 1) {
			titleLeftBtn.setVisibility(View.VISIBLE);
			title_left_pic.setVisibility(View.VISIBLE);
			titleLeftBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					finish();
				}
			});
		}
		if (Kind == 4) {
			titleLeftBtn.setVisibility(View.VISIBLE);
			title_left_tj.setVisibility(View.VISIBLE);
			title_left_tj.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppUnionSDK.getInstance(BaseActivity.this).showAppList();

				}
			});

			rightBtn = (Button) findViewById(R.id.title_right);
			rightBtn.setVisibility(View.VISIBLE);
			// The settings icon reflects the application-wide getIsUpdata flag once, when the
			// title is built, and is not refreshed afterwards.
			if (MyApplication.getInstance().getIsUpdata()) {
				rightBtn.setBackgroundResource(R.drawable.setbtn2);
			} else {
				rightBtn.setBackgroundResource(R.drawable.setbtn);
			}

			rightBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					Intent intent = new Intent();
					intent.setClass(BaseActivity.this, MoreSet_Activity.class);
					startActivity(intent);
				}
			});

		} else if (Kind == 3) {

			wxApi = WXAPIFactory.createWXAPI(this, WX_API_ID, true);
			wxApi.registerApp(WX_API_ID);

			titleLeftBtn.setVisibility(View.VISIBLE);
			title_left_pic.setVisibility(View.VISIBLE);
			titleLeftBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					finish();
				}

			});

			rightBtn = (Button) findViewById(R.id.title_right);
			rightBtn.setVisibility(View.VISIBLE);
			rightBtn.setOnClickListener(this);

			right2Btn = (Button) findViewById(R.id.title_right2);
			right2Btn.setBackgroundResource(R.drawable.unfav);
			right2Btn.setVisibility(View.VISIBLE);
			right2Btn.setOnClickListener(this);
		}

	}

	/**
	 * Reached only by views given this activity as their listener, which initTitle does just in
	 * mode 3. Subclasses override wechatShare and scApp to act on these clicks.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_right:
			wechatShare(wxApi);
			break;
		case R.id.title_right2:
			scApp();
			break;

		}
	}

	public void wechatShare(IWXAPI wxApi) {
		

	}

	public void scApp() {
		

	}

}
