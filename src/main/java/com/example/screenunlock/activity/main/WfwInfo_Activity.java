/*
 * Loads one service hall by the YYTID extra, shows its name, address and photo, and offers hourly
 * booking slots. httpGetYytInfo fetches the record; on code 1 upDataView fills the views and
 * builds the slot list, otherwise the server message is shown. The booking button turns the chosen
 * slot back into start and end hours and passes them with the hall id to Wdyy_Activity.
 */
package com.example.screenunlock.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.screenunlock.Constant;
import com.example.screenunlock.MyApplication;
import com.example.screenunlock.R;
import com.example.screenunlock.http.HttpTask;
import com.example.screenunlock.json.WfwInfoParser;
import com.example.screenunlock.mode.WfwInfoMode;
import com.example.screenunlock.utils.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 营业厅详情与预约
 */
public class WfwInfo_Activity extends BaseActivity {

	private TextView nameTv, addressTv, timeTv;
	private ImageView picIv;
	private Spinner timeSp;
	private String yytId;
	/**
	 * Opening hour, kept so a spinner position can be turned back into an hour.
	 */
	private int begin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wfw_info2);
		initTitle("营业厅详情", 1);
		nameTv = (TextView) findViewById(R.id.textView_name);
		addressTv = (TextView) findViewById(R.id.textView_dizhi);
		timeTv = (TextView) findViewById(R.id.textView_time);
		picIv = (ImageView) findViewById(R.id.imageView_pic);
		timeSp = (Spinner) findViewById(R.id.spinner1);
		yytId = getIntent().getStringExtra("YYTID");
		httpGetYytInfo(this);
	}

	private void upDataView(WfwInfoMode info) {
		nameTv.setText(info.getName());
		addressTv.setText(info.getAddress());
		// The image path is appended to Constant.URL and loaded into the shared photo cache.
		Util.asyncloadImage(picIv, Constant.URL + info.getImgUrl(), -1, -1, false, new File(Constant.PHOTO_CAHE));
		// Without a begin time, the hours text, slot list and booking button are all left unset.
		if (info.getBeginTime() == null) {
			return;
		}
		timeTv.setText(info.getBeginTime() + ":00-" + info.getEndTime() + ":00");
		// 营业时间内每小时一个预约时段
		begin = Integer.parseInt(info.getBeginTime());
		int end = Integer.parseInt(info.getEndTime());
		List<String> slots = new ArrayList<String>();
		for (int h = begin; h < end; h++) {
			slots.add(h + ":00-" + (h + 1) + ":00");
		}
		timeSp.setAdapter(new ArrayAdapter<String>(this, R.layout.my_spinner, slots));
		findViewById(R.id.Btn_yuyue3).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The slot index maps back to its start hour: position 2 with begin 9 gives 11,
				// sent as begin 11 and end 12.
				int h = begin + timeSp.getSelectedItemPosition();
				Intent intent = new Intent(WfwInfo_Activity.this, Wdyy_Activity.class);
				intent.putExtra("yytId", yytId);
				intent.putExtra("yyTimebegin", String.valueOf(h));
				intent.putExtra("yyTimeend", String.valueOf(h + 1));
				startActivity(intent);
			}
		});
	}

	public void httpGetYytInfo(Context context) {
		HttpTask myTesk = new HttpTask(context, true) {
			@Override
			public void onPostResult() {
				WfwInfoParser temp = new WfwInfoParser();
				Log.e("HOME", result_content.toString());
				temp.parse(result_content);
				// Any code other than 1 shows the server message and leaves the views unfilled.
				if (temp.code != 1) {
					Toast.makeText(WfwInfo_Activity.this, temp.message, Toast.LENGTH_SHORT).show();
				} else {
					upDataView(temp.wfwInfoMode);
				}
			}
		};
		myTesk.Url = Constant.GETYYTINFO_URL;
		myTesk.addParam("yytId", yytId);
		myTesk.addParam("deviceCode", MyApplication.PHONE_DEVICEID);
		myTesk.addParam("deviceType", MyApplication.PHONE_MODEL);
		myTesk.executeOnExecutor(Executors.newCachedThreadPool());
	}
}
