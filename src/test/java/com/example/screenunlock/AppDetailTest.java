/*
 * Exercises the app detail screen and the web task screen as seed user 1002, opening rows of the
 * earn tab's 推荐 list. The detail tests run DownLoadApkService by hand from the intent the screen
 * starts. They then follow the install button through 下载, 安装 and 打开, simulating package installs
 * through Robolectric's package manager shadow. The favourite and share helpers each return one
 * value, so the outcome of a tap can be checked in a single assertion.
 */
package com.example.screenunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.example.screenunlock.activity.main.AppInfoActivity;
import com.example.screenunlock.activity.main.LookWebViewActivity;
import com.example.screenunlock.mode.AppInfoMode;
import com.example.screenunlock.service.DownLoadApkService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The app detail screen and the web task screen (seed user 1002). */
public class AppDetailTest extends AppTest {

	static Activity whz() {
		// Sets 1002's login state directly and returns Main's current tab screen.
		return openMain(USERS[1]).getCurrentActivity();
	}

	/** Opens the row at the position of the 推荐 list. */
	static <T extends Activity> T open(Activity whz, int position, Class<T> screen) {
		// Position 0 is XListView's header, so position 8 is the eighth row.
		tap(earnList(whz, 0), position);
		return follow(whz, screen);
	}

	/** Installs a package as the system would; a launcher activity when it is an app to open. */
	static void install(String pkg) {
		PackageInfo p = new PackageInfo();
		p.packageName = pkg;
		// Registering the PackageInfo makes the package count as installed.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
		ComponentName main = new ComponentName(pkg, pkg + ".Main");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// The MAIN/LAUNCHER filter on pkg.Main gives the package a launchable activity.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, launcher);
	}

	/** Taps the title's star and returns the server's answer. */
	static String favourite(Activity screen) {
		// Reset first, so the wait sees only this click's toast.
		ShadowToast.reset();
		click(screen, R.id.title_right2);
		waitFor(() -> lastToast() != null);
		// Appends the drawable resource id the star's background was created from, so toast and
		// icon are checked together.
		return lastToast() + " " + shadowOf(screen.findViewById(R.id.title_right2).getBackground()).getCreatedFromResId();
	}

	/** Shares through the WeChat stand-in (installed) and returns the app id marked as shared. */
	static String share(Activity screen) {
		// Installs the share target's package, then clears ShareAppId so the wait detects a newly
		// set value.
		install("com.tencent.mm");
		All.ShareAppId = null;
		click(screen, R.id.title_right);
		waitFor(() -> All.ShareAppId != null);
		return All.ShareAppId;
	}

	@Test
	public void detailDownloadsInstallsAndOpens() {
		Activity whz = whz();
		final AppInfoActivity info = open(whz, 8, AppInfoActivity.class);
		assertEquals("沃游戏8 | 0.50 | 1820 | 下载 | 软件首次下载并安装可获得￥0.50元奖励。 | 应用介绍 | 一款轻松的休闲游戏，第8版。 | ",
				screenText(info.findViewById(android.R.id.content)).replace("应用信息 | ", ""));
		assertEquals(2, ((GridView) info.findViewById(R.id.appScreenGv)).getAdapter().getCount());

		click(info, R.id.app_installTv);
		// The click only starts DownLoadApkService; the test creates the service and runs it from
		// that intent.
		Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildService(DownLoadApkService.class, download).create().startCommand(0, 1);
		// The button turns to 安装 once the download completes.
		waitFor(() -> text(info, R.id.app_installTv).equals("安装"));
		assertEquals("100%", text(info, R.id.id_progressTv));

		click(info, R.id.app_installTv);
		Intent installer = shadowOf(info).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", installer.getType());
		// The installer intent points at app8.apk in the APK cache directory.
		assertEquals(new File(Constant.WHS_APK_CAHE, "app8.apk").getPath(), installer.getData().getPath());
		install("com.example.wogame8");
		// The package is installed first, then ACTION_PACKAGE_ADDED announces it, after which the
		// button switches to 打开.
		info.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.wogame8")));
		waitFor(() -> text(info, R.id.app_installTv).equals("打开"));

		click(info, R.id.app_installTv);
		assertEquals("com.example.wogame8", shadowOf(info).getNextStartedActivity().getComponent().getPackageName());
		waitFor(() -> "应用已打开".equals(lastToast()));
		click(info, R.id.title_right);
		// Sharing before the target package is installed only shows a toast.
		assertEquals("您还未安装微信客户端", lastToast());
		assertEquals("8", share(info));

		click(whz, R.id.id_kgLyt); // the read record put it first among the viewed
		// Row 1 of page 1 is the first viewed item.
		assertTrue(row(earnList(whz, 1), 1).startsWith(" 沃游戏8 | "));
	}

	@Test
	public void stateOneDownloadsAndAFailedDownloadCanBeTriedAgain() {
		AppInfoMode app = (AppInfoMode) earnList(whz(), 0).getAdapter().getItem(5);
		// State "1" must still offer 下载.
		app.setState("1"); // as the server may mark an app
		// The download from this URL is expected to fail.
		app.setAppDownUrl("http://203.0.113.10:9000/gone/app5.apk");
		final AppInfoActivity info = start(AppInfoActivity.class, new Intent().putExtra("appInfo", app));
		assertEquals("下载", text(info, R.id.app_installTv));
		click(info, R.id.app_installTv);
		Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertNotNull(download);
		Robolectric.buildService(DownLoadApkService.class, download).create().startCommand(0, 1);
		// After the failure the button is visible again and the progress bar is hidden.
		waitFor(() -> info.findViewById(R.id.app_installTv).getVisibility() == View.VISIBLE);
		assertEquals(View.INVISIBLE, info.findViewById(R.id.progressBar).getVisibility());
		click(info, R.id.app_installTv);
		// A second click starts the service again.
		assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	@Test
	public void aDownloadThatEndsWhileAwayShowsInstallOnReturn() {
		AppInfoMode app = (AppInfoMode) earnList(whz(), 0).getAdapter().getItem(4);
		// Removes any cached app4.apk so the screen cannot already offer 安装.
		new File(Constant.WHS_APK_CAHE, "app4.apk").delete();
		ActivityController<AppInfoActivity> info = Robolectric.buildActivity(AppInfoActivity.class, new Intent().putExtra("appInfo", app)).setup();
		click(info.get(), R.id.app_installTv);
		Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// While paused, the screen is away when the success broadcast is sent.
		info.pause(); // the user switches to another app
		Robolectric.buildService(DownLoadApkService.class, download).create().startCommand(0, 1);
		// Waits until the service has broadcast DOWNLOAD_ACTION_SUCCESS.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(b -> b.getAction().equals("DOWNLOAD_ACTION_SUCCESS")));
		info.resume();
		assertEquals("安装", text(info.get(), R.id.app_installTv));
		assertEquals(View.VISIBLE, info.get().findViewById(R.id.app_installTv).getVisibility());
	}

	@Test
	public void favouriteTogglesBothWays() {
		AppInfoActivity info = open(whz(), 3, AppInfoActivity.class);
		// The first tap favourites and the second cancels, each with its own icon.
		assertEquals("收藏成功 " + R.drawable.fav, favourite(info));
		assertEquals("已取消收藏 " + R.drawable.unfav, favourite(info));
	}

	@Test
	public void webTaskLoadsPageRecordsReadFavouritesAndShares() {
		final LookWebViewActivity look = open(whz(), 10, LookWebViewActivity.class);
		// The page URL is built per app id.
		assertEquals("http://203.0.113.10:9000/page/app10.html", shadowOf((WebView) look.findViewById(R.id.look_webView)).getLastLoadedUrl());
		final NotificationManager nm = (NotificationManager) look.getSystemService(Context.NOTIFICATION_SERVICE);
		// Viewing the page earns a reward, which is announced in a notification.
		waitFor(() -> shadowOf(nm).size() > 0);
		Notification read = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("浏览任务完成，获得0.10元", String.valueOf(shadowOf(read).getContentText()));
		assertEquals("收藏成功 " + R.drawable.fav, favourite(look));
		assertEquals("已取消收藏 " + R.drawable.unfav, favourite(look));
		assertEquals("10", share(look));
	}
}
