/*
 * Checks the update flow started from the settings row against the version the stub server serves.
 * Each test sets All.versionCode below or at the served version. restoreVersion puts back the
 * value held when the test instance was built and clears All.thisversion, which the check fills. A
 * newer version shows a notice, then a download dialog whose progress reaches 100 before an
 * install intent starts. An equal version, or an empty mustUpdate value, ends in the no-update
 * toast. A forced update offers no way to decline.
 */
package com.example.screenunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.example.screenunlock.activity.main.MoreSet_Activity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Update check from settings against the stub server's UpdataFIle.ini (version 2.35). */
public class UpdateTest extends AppTest {

	/**
	 * Read when the test instance is created, before any test changes the version.
	 */
	private final double installed = All.versionCode;

	@After
	public void restoreVersion() {
		All.versionCode = installed;
		All.thisversion = null;
	}

	private static AlertDialog waitForDialog() {
		// The notice appears only after the check's answer, so any alert dialog is awaited.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void newerVersionDownloadsAndInstalls() throws Exception {
		All.versionCode = 2.34;
		MoreSet_Activity set = openSettings();
		click(set, R.id.LinearLayout_jcgx);
		AlertDialog notice = waitForDialog();
		assertTrue(shadowOf(notice).getMessage().toString().contains("新版本2.35"));
		// An optional update shows the negative button as a way to decline.
		assertEquals(View.VISIBLE, notice.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		final AlertDialog download = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		final ProgressBar bar = (ProgressBar) download.findViewById(R.id.update_progress);
		final Intent[] install = new Intent[1];
		// The download finishes asynchronously, so the install intent is polled until it starts,
		// and only then is the dialog state checked.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				install[0] = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
				return install[0] != null;
			}
		});
		assertEquals(100, bar.getProgress());
		// The download dialog closes once the progress has reached 100.
		assertFalse(download.isShowing());
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// The intent's data path points at the saved file, and the file's bytes must match the
		// body served for the APK path.
		assertEquals("PK stand-in apk /apk/WHS_2.35.apk",
				new String(Files.readAllBytes(Paths.get(install[0].getData().getPath())), StandardCharsets.UTF_8));
	}

	@Test
	public void sameVersionIsToldNoUpdate() {
		All.versionCode = 2.35;
		MoreSet_Activity set = openSettings();
		final String none = set.getString(R.string.soft_update_no);
		click(set, R.id.LinearLayout_jcgx);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return none.equals(lastToast());
			}
		});
		// No alert dialog was ever created, not merely dismissed.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void anUnreadableMustUpdateFlagStillEndsTheCheck() {
		All.versionCode = 2.34;
		// An empty mustUpdate value must still end the check with the no-update toast.
		StubServer.shared().set("mustUpdate", "");
		try {
			MoreSet_Activity set = openSettings();
			final String none = set.getString(R.string.soft_update_no);
			click(set, R.id.LinearLayout_jcgx);
			waitFor(() -> none.equals(lastToast()));
		} finally {
			// Restores the shared server value, so later tests see an optional update.
			StubServer.shared().set("mustUpdate", "0");
		}
	}

	@Test
	public void mustUpdateOffersNoLater() {
		MoreSet_Activity set = openSettings();
		// as CheckUpDataTask sets it from an ini with IsMustUpData=1
		All.thisversion = new ClientVersion();
		All.thisversion.setFileName("WHS");
		All.thisversion.setMustUpdate(true);
		All.thisversion.setVersion("2.35");
		All.thisversion.setFilePath("http://203.0.113.10:8000/apk/WHS_2.35.apk");
		All.thisversion.setBBinfo("必须更新");
		// checkUpdate works from All.thisversion as filled in above.
		new UpdateManager(set).checkUpdate();
		AlertDialog must = waitForDialog();
		assertTrue(shadowOf(must).getMessage().toString().startsWith(set.getString(R.string.soft_qzupdate_info)));
		// A forced update cannot be cancelled, and its negative button is hidden.
		assertFalse(shadowOf(must).isCancelable());
		assertEquals(View.VISIBLE, must.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
		assertEquals(View.GONE, must.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
	}
}
