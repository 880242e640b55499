/*
 * Books an appointment at a business hall, using the hall id and the begin and end times passed in
 * the starting intent. httpGetWdyy posts these with the logged-in user and device identifiers to
 * addMent.action. When WdyyParser reports success, it fills the time, hall name and number views
 * and adds fixed confirmation and reminder text.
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
import com.example.screenunlock.json.WdyyParser;

import java.util.concurrent.Executors;

/**
 * 我的预约
 */
public class Wdyy_Activity extends BaseActivity {
	
	private TextView yyTime,/** 预约时间*/ yytName,/** 营业厅名称*/
	numId;/** 号码*/
	private TextView yycgTv;
	private TextView wxtsTv;
	private TextView wxtsInfo;
	
	// 开始时间
	private String beginTime;
	// 结束时间
	private String endTime;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wdyy);
		initTitle("我的预约", 1);
		initRes();
		
		// The request is sent only for a non-empty yytId. The two times are kept in fields so
		// httpGetWdyy can add them to the request.
		String yytid = getIntent().getStringExtra("yytId");
		beginTime = getIntent().getStringExtra("yyTimebegin");
		endTime = getIntent().getStringExtra("yyTimeend");
		if(yytid!=null&&yytid.length()>0){
			httpGetWdyy(this,yytid);
		}	
	}
	
	private void initRes(){
		yyTime = (TextView)findViewById(R.id.textView_time);
		yytName = (TextView)findViewById(R.id.textView_name);
		numId = (TextView)findViewById(R.id.textView_id);
		
		yycgTv = (TextView)findViewById(R.id.textView_yycg);
		wxtsTv = (TextView)findViewById(R.id.textView_wxts);
		wxtsInfo = (TextView)findViewById(R.id.textView_wxts_info);
	}
	
	public void httpGetWdyy(Context context,String yytId) {
		HttpTask myTesk = new HttpTask(context,true) {
			@Override
			public void onPostResult() {
				WdyyParser temp = new WdyyParser();
				// A null reply shows a generic error toast instead of being parsed.
				if(result_content!=null){
					Log.e("HOME", this.result_content.toString());
					temp.parse(result_content);
					if (temp.code != 1) {
						Toast.makeText(Wdyy_Activity.this, temp.message, Toast.LENGTH_SHORT).show();
					} else {
						// ":00" is appended to each hour, so a begin time of 9 and an end time of
						// 10 show as "<date> 9:00至10:00".
						yyTime.setText(temp.wdyyinfo.getYyTime()+" "+temp.wdyyinfo.getBeginTime()+":00至"+temp.wdyyinfo.getEndTime()+":00");
						yytName.setText(temp.wdyyinfo.getYytName());
						numId.setText(temp.wdyyinfo.getNumId());
						yycgTv.setText("预约成功");
						wxtsTv.setText("温馨提示:");
						wxtsInfo.setText("  此预约号码仅限当日当次有效。到指定营业厅点击“查看我的预约”出示预约记录即可。");
					}
				}else{
					Toast.makeText(Wdyy_Activity.this, "出错啦！", Toast.LENGTH_SHORT).show();
				}

			}
		};
		// The booking request carries the hall id, the logged-in user, the time range from the
		// intent and the device identifiers.
		String Userid = MyApplication.getInstance().getLoginUserId();
		myTesk.Url = "http://203.0.113.10:9000/appment/addMent.action";
		myTesk.addParam("yytId", yytId);
		myTesk.addParam("userId", Userid);
		myTesk.addParam("beginTime", beginTime);
		myTesk.addParam("endTime", endTime);
		myTesk.addParam("deviceCode", MyApplication.PHONE_DEVICEID);
		myTesk.addParam("deviceType", MyApplication.PHONE_MODEL);
		myTesk.executeOnExecutor(Executors.newCachedThreadPool());
	}
}
