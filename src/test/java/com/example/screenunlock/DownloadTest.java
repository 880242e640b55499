/*
 * Runs DownLoadApkService under Robolectric and reads its results from the application's recorded
 * broadcasts. The service sends progress broadcasts, then a success or fail broadcast carrying the
 * app id and, on success, the file path. download() starts the service with the appId and
 * downloadUrl extras, then polls until the newest broadcast is not a progress one. The tests check
 * the file saved under Constant.WHS_APK_CAHE, a server balance rise of 50 for user 1002 after
 * success and no change after failure. They also cover downloading a kept file again, a null
 * address, and four downloads started back to back.
 */
package com.example.screenunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.screenunlock.service.DownLoadApkService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** DownLoadApkService downloads an apk for seed user 1002, as AppInfoActivity starts it. */
public class DownloadTest extends AppTest {

	/** Starts the service with the extras AppInfoActivity gives it; returns its last broadcast once the download ends. */
	static Intent download(String appId, String url) {
		loggedIn(USERS[1]);
		Intent start = new Intent().putExtra("appId", appId).putExtra("downloadUrl", url);
		// Flags 0 and start id 1, the values a single start would pass.
		Robolectric.buildService(DownLoadApkService.class, start).create().startCommand(0, 1);
		final Intent[] last = new Intent[1];
		waitFor(() -> {
			// Each pass overwrites last[0], leaving it as the newest broadcast; recordings pile up
			// across calls until cleared, which is why the third test clears them between
			// downloads.
			for (Intent b : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
				last[0] = b;
			return last[0] != null && !last[0].getAction().equals("DOWNLOAD_ACTION_PROGRESS");
		});
		assertEquals(appId, last[0].getStringExtra("appId"));
		return last[0];
	}

	static int balance() throws Exception {
		// The balance is read from the server directly, not through the app's screens.
		return server("/webMember/exhibition.action", "1002").getInt("balance");
	}

	@Test
	public void successKeepsTheApkAndRecordsTheInstall() throws Exception {
		final int before = balance();
		Intent done = download("7", "http://203.0.113.10:9000/apk/app7.apk");
		assertEquals("DOWNLOAD_ACTION_SUCCESS", done.getAction());
		// The first recorded broadcast is one progress report already at 100.
		Intent progress = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("DOWNLOAD_ACTION_PROGRESS", progress.getAction());
		assertEquals(100, progress.getIntExtra("progress", -1));
		File apk = new File(Constant.WHS_APK_CAHE, "app7.apk");
		assertEquals(apk.getPath(), done.getStringExtra("filePath"));
		assertEquals("PK stand-in apk /apk/app7.apk", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
		waitFor(() -> balance() == before + 50); // changeState appState 1: the reward of app 7
	}

	@Test
	public void failureBroadcastsAndRecordsNothing() throws Exception {
		int before = balance();
		Intent done = download("6", "http://203.0.113.10:9000/gone/app6.apk");
		assertEquals("DOWNLOAD_ACTION_FAIL", done.getAction());
		assertFalse(new File(Constant.WHS_APK_CAHE, "app6.apk").exists());
		Thread.sleep(500); // time for a changeState the service must not send
		waitFor(() -> true);
		assertEquals(before, balance());
	}

	@Test
	public void anApkAlreadyThereOrNoAddressStillAnswers() {
		String url = "http://203.0.113.10:9000/apk/app3.apk";
		download("3", url);
		shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
		assertEquals("DOWNLOAD_ACTION_SUCCESS", download("3", url).getAction()); // kept from the first time
		shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
		assertEquals("DOWNLOAD_ACTION_FAIL", download("2", null).getAction());
	}

	@Test
	public void fourDownloadsAtOnceAllFinish() throws Exception {
		final Thread main = Thread.currentThread();
		// If the loop below blocks longer than 10 seconds, the main thread is interrupted so the
		// test fails rather than hangs; interrupting the watchdog after the loop ends its sleep
		// quietly.
		Thread watchdog = new Thread(() -> {
			try {
				Thread.sleep(10000);
				main.interrupt(); // ends a wait that would never end
			} catch (InterruptedException e) {
			}
		});
		watchdog.start();
		loggedIn(USERS[1]);
		DownLoadApkService service = Robolectric.buildService(DownLoadApkService.class).create().get();
		final String[] apps = { "2", "3", "4", "5" };
		for (int i = 0; i < apps.length; i++) {
			// Deleting first makes each download fetch the file, since a kept file would be
			// answered without a fetch.
			new File(Constant.WHS_APK_CAHE, "app" + apps[i] + ".apk").delete();
			// One service instance receives all four starts, with start ids 1 to 4.
			service.onStartCommand(new Intent().putExtra("appId", apps[i]).putExtra("downloadUrl", "http://203.0.113.10:9000/apk/app" + apps[i] + ".apk"), 0, i + 1);
			Thread.sleep(300); // its fetch ends; its answers wait for the main thread
		}
		watchdog.interrupt();
		// Only distinct app ids are counted, so two success broadcasts for one app still fall
		// short of four.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(b -> b.getAction().equals("DOWNLOAD_ACTION_SUCCESS")).map(b -> b.getStringExtra("appId")).distinct().count() == apps.length);
	}
}
