/*
 * Shows the same url-driven web page as Wdd_Activity under a different title.
 */
package com.example.screenunlock.activity.main;

import android.os.Bundle;

/**
 * 活动详情：与 Wdd_Activity 相同的网页，标题不同
 */
public class WhdInfo_Actvity extends Wdd_Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate so this title replaces the one the parent set.
		initTitle("沃活动", 1);
	}
}
