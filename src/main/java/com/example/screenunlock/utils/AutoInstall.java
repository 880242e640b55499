/*
 * Static helpers to hand an apk file to the system installer, launch an installed app by package
 * name and delete a file. The apk path lives in a static field, so setUrl has to run before
 * install and the last path set is the one used.
 */
package com.example.screenunlock.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class AutoInstall {

	private static String mUrl;

	/** 安装包路径 */
	public static void setUrl(String url) {
		mUrl = url;
	}

	/** 打开系统安装界面安装该apk */
	public static void install(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(mUrl)), "application/vnd.android.package-archive");
		// NEW_TASK lets this start from a context that is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** 按包名启动已安装的应用，未安装返回false */
	public static boolean startAppByPackageName(String packageName, Context context) {
		// A null launch intent means the package is not installed or has no launchable activity.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent == null)
			return false;
		context.startActivity(intent);
		return true;
	}

	public static void deleteFiles(String path) {
		// The boolean result of delete is ignored.
		new File(path).delete();
	}
}
