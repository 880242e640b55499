/*
 * Checks whether the release in All.thisversion is newer than All.versionCode, asks the user, then
 * downloads the apk on a worker thread and hands it to the system installer. The worker thread
 * writes progress and apkFile and posts DOWNLOAD or DOWNLOAD_FINISH to mHandler, which updates the
 * bar or starts AutoInstall. cancelUpdate, set by the download dialog's cancel button, is polled
 * between reads to stop the loop. Calls go checkUpdate, then the notice dialog, then the download
 * dialog, because mProgress exists only after showDownloadDialog inflates it.
 */
package com.example.screenunlock;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.example.screenunlock.utils.AutoInstall;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 软件更新：比较服务器版本（All.thisversion）与本地版本（All.versionCode），下载并安装新版本
 */
public class UpdateManager {

	/**
	 * Message codes for mHandler: a progress tick and a completed download.
	 */
	private static final int DOWNLOAD = 1;
	private static final int DOWNLOAD_FINISH = 2;

	private Context mContext;
	/**
	 * Percent written by the download thread and read by mHandler on each DOWNLOAD message.
	 */
	private int progress;
	private boolean cancelUpdate = false;
	private ProgressBar mProgress;
	private Dialog mDownloadDialog;
	/**
	 * Set by the download thread before it posts DOWNLOAD_FINISH, so the handler finds it set when
	 * installing.
	 */
	private File apkFile;

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD:
				mProgress.setProgress(progress);
				break;
			case DOWNLOAD_FINISH:
				// AutoInstall keeps the path in a static field, so setUrl has to come before
				// install.
				AutoInstall.setUrl(apkFile.getPath());
				AutoInstall.install(mContext);
				break;
			}
		}
	};

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	public void checkUpdate() {
		// A null release counts as no update; otherwise the version string is parsed as a double,
		// e.g. "2.1" against a local 2.0 shows the notice.
		if (All.thisversion != null
				&& Double.parseDouble(All.thisversion.getVersion()) > All.versionCode) {
			showNoticeDialog();
		} else {
			Toast.makeText(mContext, R.string.soft_update_no, Toast.LENGTH_LONG).show();
		}
	}

	private void showNoticeDialog() {
		// For a forced update the dialog cannot be dismissed with back and has no later button, so
		// the update button is the only way out.
		boolean must = All.thisversion.isMustUpdate();
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.soft_update_title);
		builder.setMessage(mContext.getString(must ? R.string.soft_qzupdate_info : R.string.soft_update_info)
				+ "\n" + All.thisversion.getBBinfo());
		builder.setCancelable(!must);
		builder.setPositiveButton(R.string.soft_update_updatebtn, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showDownloadDialog();
			}
		});
		if (!must)
			builder.setNegativeButton(R.string.soft_update_later, null);
		builder.create().show();
	}

	private void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.soft_updating);
		View v = LayoutInflater.from(mContext).inflate(R.layout.softupdate_progress, null);
		mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
		builder.setView(v);
		builder.setNegativeButton(R.string.soft_update_cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				cancelUpdate = true;
			}
		});
		mDownloadDialog = builder.create();
		mDownloadDialog.show();
		// Started after show, so mProgress and mDownloadDialog are set before the thread posts
		// anything.
		new downloadApkThread().start();
	}

	private class downloadApkThread extends Thread {
		@Override
		public void run() {
			try {
				File dir = new File(MyApplication.SDCARD_DOWNLOAD_PATH);
				if (!dir.exists())
					dir.mkdirs();
				// Saved as fileName plus ".apk" in the download directory, which is created first
				// if absent.
				apkFile = new File(dir, All.thisversion.getFileName() + ".apk");
				HttpURLConnection conn = (HttpURLConnection) new URL(All.thisversion.getFilePath()).openConnection();
				conn.connect();
				int length = conn.getContentLength();
				InputStream is = conn.getInputStream();
				FileOutputStream fos = new FileOutputStream(apkFile);
				int count = 0;
				byte buf[] = new byte[1024];
				int numread;
				// cancelUpdate is checked before each read, so a cancel stops after the current 1
				// KB block; a read returning 0 or -1 also ends the loop.
				while (!cancelUpdate && (numread = is.read(buf)) > 0) {
					fos.write(buf, 0, numread);
					count += numread;
					// Percent of bytes read so far, e.g. 512000 of 1024000 gives 50; the float
					// cast keeps integer division from truncating to 0.
					progress = (int) (((float) count / length) * 100);
					mHandler.sendEmptyMessage(DOWNLOAD);
				}
				fos.close();
				is.close();
				// A cancelled download posts nothing, so no install starts and the partial file
				// stays on disk.
				if (!cancelUpdate)
					mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached after success, cancel or an exception alike, since the catch falls through
			// to here.
			mDownloadDialog.dismiss();
		}
	}
}
