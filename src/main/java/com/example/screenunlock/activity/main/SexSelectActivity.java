/*
 * Lets the user pick a gender with a radio group. onCheckedChanged keeps sexTmp in step with the
 * checked button. tvClick returns sexTmp as the "gender" result extra with RESULT_OK only for the
 * save button, and finishes the screen for any clicked view.
 */
package com.example.screenunlock.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.screenunlock.R;

public class SexSelectActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	static final String TAG = "SexSelectActivity";
	RadioButton mButton,fButton;
	/**
	 * Value returned if the user saves without changing the selection.
	 */
	String sexTmp = "女";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sex_select);
		initView();
	}

	private void initView() {
		initTitle("性别修改", 1);
		fButton=(RadioButton)findViewById(R.id.sex_rb_f);
		mButton=(RadioButton)findViewById(R.id.sex_rb_m);

		((RadioGroup) findViewById(R.id.sex_rg)).setOnCheckedChangeListener(this);

	}

	public void tvClick(View v) {
		switch (v.getId()) {

		case R.id.regist_genderSaveBtn:
			// This intent is only handed back as result data; it is not started.
			Intent intent = new Intent(this, RegistActivity.class);
			intent.putExtra("gender", sexTmp);
			setResult(RESULT_OK, intent);
			break;
		}
		// Runs for every view id. A click other than save closes the screen without setting a
		// result, so the caller gets RESULT_CANCELED.
		finish();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
			if (group.getCheckedRadioButtonId() == R.id.sex_rb_m) {
				// Logs the value held before it is overwritten.
				Log.d(TAG, "sexTmp1 = " + sexTmp);
				sexTmp = "男";
			} else if (group.getCheckedRadioButtonId() == R.id.sex_rb_f) {
				Log.d(TAG, "sexTmp2 = " + sexTmp);
				sexTmp = "女";
			}
		

	}

}
