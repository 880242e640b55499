/*
 * Shows the logged-in user's income summary: five amounts fetched from the server on every resume
 * and written into TextViews bound in onCreate. httpGetTodayData sends the user and device
 * identifiers and parses the reply with DetailsParser. It then either shows the server message or
 * hands the parsed DetailsMode to upDataView.
 */
package com.example.screenunlock.activity.main;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.example.screenunlock.MyApplication;
import com.example.screenunlock.R;
import com.example.screenunlock.http.HttpTask;
import com.example.screenunlock.json.DetailsParser;
import com.example.screenunlock.mode.DetailsMode;
import com.example.screenunlock.utils.StringUtils;

import java.util.concurrent.Executors;

public class Srmx_Activity extends BaseActivity {
	private TextView balanceTv,soon_profitTv,cl_profitTv,cl_expenditureTv,cl_InvitationTv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_srmx);
		initTitle("收入明细", 1);
		 balanceTv =  (TextView) findViewById(R.id.textView_dqkyye);
		 soon_profitTv =  (TextView) findViewById(R.id.textView_jjhdsy);
		 cl_profitTv =  (TextView) findViewById(R.id.textView_ljzsy);
		 cl_expenditureTv =  (TextView) findViewById(R.id.textView_ljzzc);
		 cl_InvitationTv =  (TextView) findViewById(R.id.textView_ljyqsy);
		 
	}
	@Override
	protected void onResume() {
		// Fetching here rather than in onCreate refreshes the figures each time the screen returns
		// to the front.
		httpGetTodayData(this);
		super.onResume();
	}
	private void upDataView(DetailsMode details) {
		// Each amount goes through StringUtils.fentoyuan3 before display. The views already exist,
		// because onCreate runs before onResume starts any request.
		balanceTv.setText(StringUtils.fentoyuan3(details.getBalance()));//当前可用余额
		soon_profitTv.setText(StringUtils.fentoyuan3(details.getSoon_profit()));//即将获得收益
		cl_profitTv.setText(StringUtils.fentoyuan3(details.getCl_profit()));//累计赚收益
		cl_expenditureTv.setText(StringUtils.fentoyuan3(details.getCl_expenditure()));//累计支出
		cl_InvitationTv.setText(StringUtils.fentoyuan3(details.getCl_Invitation()));//累计邀请收益

	}
	//获取收入明细
		 public void httpGetTodayData(Context context) {
				HttpTask myTask = new HttpTask(context, true) {
					@Override
					public void onPostResult() {
						DetailsParser temp = new DetailsParser();
						Log.e("HOME", result_content.toString());
						temp.parse(result_content);
						// A code other than 1 shows the server message and leaves the previously
						// shown figures in place.
						if (temp.code !=1) {
							Toast.makeText(Srmx_Activity.this, temp.message, Toast.LENGTH_SHORT).show();
						} else {
							upDataView(temp.detailsinfo);
						}
					}
				};

				myTask.Url = "http://203.0.113.10:9000/webMember/detail.action";
				myTask.addParam("userId", MyApplication.getInstance().getLoginUserId());
				myTask.addParam("deviceCode", MyApplication.PHONE_DEVICEID);
				myTask.addParam("deviceType", MyApplication.PHONE_MODEL);
				// A new cached thread pool is created for each request.
				myTask.executeOnExecutor(Executors.newCachedThreadPool());
			}
}
