/*
 * Lets the user pick one of three lock-screen hour ranges and save it. The preset buttons only
 * highlight themselves and store begin and end hours in fields. The save button copies those
 * fields into All.BeginHour and All.EndHour, persists them in MyApplication.sp and closes the
 * screen. The cancel button closes it without saving.
 */
package com.example.screenunlock.activity.main;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.screenunlock.All;
import com.example.screenunlock.MyApplication;
import com.example.screenunlock.R;

public class TimeSet_Activity extends BaseActivity {
	Button qt, gzsj, xxsj, baocun,quxiao;
	TextView title;
	/**
	 * The defaults match the first preset, 0 to 24, so saving without choosing a preset stores
	 * that range.
	 */
	int begin = 0, end = 24;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_timeset);
		initTitle("锁屏开启时间设置", 1);
		baocun = (Button) findViewById(R.id.button_baocun);
		baocun.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				All.BeginHour = begin;
				All.EndHour = end;
				// commit writes the preferences synchronously before finish; TimeBegin and EndTime
				// are the keys the hours are stored under.
				SharedPreferences.Editor editor = MyApplication.sp.edit();
				editor.putInt("TimeBegin", begin);
				editor.putInt("EndTime", end);
				editor.commit();
				TimeSet_Activity.this.finish();
			}
		});
		quxiao = (Button) findViewById(R.id.button_quxiao);
		quxiao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TimeSet_Activity.this.finish();
			}
		});
		qt = (Button) findViewById(R.id.button_qt);
		qt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				qt.setBackgroundResource(R.drawable.timeset_on);
				// gzsj and xxsj are assigned further down; this works because the click can only
				// run after onCreate has finished.
				gzsj.setBackgroundResource(R.drawable.timeset_off);
				xxsj.setBackgroundResource(R.drawable.timeset_off);
				begin = 0;
				end = 24;
			}
		});
		gzsj = (Button) findViewById(R.id.button_gzsj);
		gzsj.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				qt.setBackgroundResource(R.drawable.timeset_off);
				gzsj.setBackgroundResource(R.drawable.timeset_on);
				xxsj.setBackgroundResource(R.drawable.timeset_off);
				begin = 8;
				end = 17;
			}
		});
		xxsj = (Button) findViewById(R.id.button_xxsj);
		xxsj.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				qt.setBackgroundResource(R.drawable.timeset_off);
				gzsj.setBackgroundResource(R.drawable.timeset_off);
				xxsj.setBackgroundResource(R.drawable.timeset_on);
				// Only this preset has begin greater than end, 17 against 8.
				begin = 17;
				end = 8;
			}
		});
	}
}
