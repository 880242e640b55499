// Stand-in for the Baidu app-union ad SDK: showAppList() shows nothing.
package com.baidu.ops.appunion.sdk;

import android.content.Context;

public class AppUnionSDK {

	private static AppUnionSDK instance = new AppUnionSDK();

	public static AppUnionSDK getInstance(Context context) {
		return instance;
	}

	public void showAppList() {
	}
}
