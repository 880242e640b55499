/*
 * Hosts four tab activities in a TabHost and switches between them from a bottom RadioGroup. Each
 * tab is registered under a short tag, and onCheckedChanged maps each radio id to the same tag, so
 * the tag strings in both places must match.
 */
package com.example.screenunlock.activity.main;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.example.screenunlock.R;

/**
 * 主页面：沃会赚、沃会花、沃活动、沃用户，由底部单选按钮切换
 */
public class MainActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener {

	private TabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		tabHost = getTabHost();
		addTab("whz", "沃会赚", Whz_Activity.class);
		addTab("whh", "沃会花", Whh_Activity.class);
		addTab("whd", "沃活动", Whd_Activity.class);
		addTab("wyh", "沃用户", Wyh_Activity.class);
		((RadioGroup) findViewById(R.id.radioGroup)).setOnCheckedChangeListener(this);
	}

	/**
	 * Tab content is an Intent for the given activity class; the label is set as the indicator.
	 */
	private void addTab(String tag, String label, Class<?> cls) {
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(label).setContent(new Intent(this, cls)));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Unknown ids match no case and leave the current tab unchanged.
		switch (checkedId) {
		case R.id.radio_whz:
			tabHost.setCurrentTabByTag("whz");
			break;
		case R.id.radio_whh:
			tabHost.setCurrentTabByTag("whh");
			break;
		case R.id.radio_whd:
			tabHost.setCurrentTabByTag("whd");
			break;
		case R.id.radio_wyh:
			tabHost.setCurrentTabByTag("wyh");
			break;
		}
	}
}
