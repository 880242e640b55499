/*
 * Shows the user agreement screen by inflating its layout and setting the header title through the
 * base activity's initTitle with mode 1.
 */
package com.example.screenunlock.activity.main;

import android.os.Bundle;

import com.example.screenunlock.R;

/**
 * 约定用户协议
 */
public class Agreement_Activity extends BaseActivity {
	 
     @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_agreement);
		initTitle("用户协议", 1);
	}
}
