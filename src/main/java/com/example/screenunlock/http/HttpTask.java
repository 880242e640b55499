/*
 * Runs one HTTP request off the UI thread: either a UTF-8 form POST of request_params to Url,
 * whose body is kept as text, or a download of Url into filePath. The caller sets Url (plus
 * isDownLoad and filePath for downloads), adds parameters with addParam, then calls execute.
 * doInBackground maps the outcome to an EC_ code, and onPostExecute calls the subclass's
 * onPostResult only for success. An optional wait dialog is shown in onPreExecute and dismissed by
 * lastDo on completion or cancellation, and cancelling it can cancel the task.
 */
package com.example.screenunlock.http;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.example.screenunlock.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;

public abstract class HttpTask extends AsyncTask<Object, Integer, Integer> {

	public static final int EC_SUCC = 1;
	public static final int EC_FAIL = 0;
	public static final int EC_SYS_ERR = -1;// 系统错误
	public static final int EC_NET_ERR = -2;// 网络异常

	public String Url;
	public String result_content;// 返回结果

	/**
	 * Set once by the constructor from netWorkCheck, so a network that appears or drops before
	 * execute is not noticed.
	 */
	public boolean isConnect = false;

	private LoadDialog dialog = null;
	private Context context;
	/**
	 * Read when the dialog is built and again in onPreExecute, so a change made before execute
	 * decides whether cancelling the dialog cancels the task.
	 */
	public boolean cancel = true;// 取消对话框时是否同时取消任务
	public boolean isDownLoad = false;
	public String filePath;// 如果是下载文件的时候FilePath才有用
	/**
	 * addParam appends here; entries with the same name are all kept and sent in insertion order.
	 */
	public List<NameValuePair> request_params = new ArrayList<NameValuePair>();

	public HttpTask(Context context, boolean isShowDownLoadDlg) {
		this.context = context;
		isConnect = netWorkCheck(context);
		if (isShowDownLoadDlg)
			dialog = new LoadDialog(context);
	}

	public HttpTask(Context context) {
		this(context, false);// false 不显示dialog
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (dialog != null) {
			dialog.setCanceledOnTouchOutside(false);
			dialog.canCanceled(cancel);
			dialog.show();
		}
	}

	@Override
	protected Integer doInBackground(Object... params) {
		// No request is made when offline; onPostExecute then logs EC_NET_ERR and skips
		// onPostResult.
		if (!isConnect) {
			return EC_NET_ERR;
		}
		if (isDownLoad) {
			result_content = downFile(filePath, Url);
		} else {
			result_content = post(Url, request_params);
		}
		// Both helpers report failure as null, so any exception, non-200 status or failed download
		// becomes EC_SYS_ERR. A successful download returns "1", which makes result_content
		// non-null.
		return result_content != null ? EC_SUCC : EC_SYS_ERR;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		lastDo();
		System.out.println("httptask_result:" + result + " content:"
				+ (result_content != null ? result_content : "-null-"));
		// With the doInBackground here, the default branch means EC_SUCC, and result_content holds
		// the response body, or "1" after a download.
		switch (result) {
		case EC_NET_ERR:
			Log.e("HttpTask","EC_NET_ERR");
			break;

		case EC_SYS_ERR:
			Log.e("HttpTask","EC_SYS_ERR");
			break;
		default:
			onPostResult();
			break;
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		// A cancelled task gets this call instead of onPostExecute, so the dialog has to be
		// dismissed here as well.
		lastDo();
	}

	private void lastDo() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public abstract void onPostResult();

	/**
	 * Returns this so calls chain, e.g. addParam("a","1").addParam("b","2") and then execute()
	 * posts a=1&b=2.
	 */
	public HttpTask addParam(String paramName, String value) {
		request_params.add(new BasicNameValuePair(paramName, value));
		return this;
	}

	// 启动http线程
	public void execute() {
		// Passes a single 0 as the AsyncTask parameter; doInBackground does not read its params.
		this.execute(0);
	}

	/**
	 * local util
	 * */

	private final String post(String url, List<NameValuePair> nvps) {
		DefaultHttpClient httpclient = new DefaultHttpClient();
		try {
			HttpPost httpRequest = null;
			// With a null selector the planner uses the JVM default ProxySelector, so requests
			// follow the system proxy settings.
			httpclient.setRoutePlanner(new ProxySelectorRoutePlanner(httpclient.getConnectionManager().getSchemeRegistry(), null));
			// Timeouts are in milliseconds: 5 s waiting for data on the socket and 2 s to open the
			// connection.
			httpclient.getParams().setIntParameter(
					CoreConnectionPNames.SO_TIMEOUT, 5000);
			httpclient.getParams().setIntParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 2000);
			httpRequest = new HttpPost(url);
			if (nvps != null)
				httpRequest.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
			HttpResponse response = httpclient.execute(httpRequest);
			System.out.println("HttpTask:" + url + " result:"
					+ response.getStatusLine().getStatusCode() + " info:"
					+ response.getStatusLine().getReasonPhrase());
			// Any status but 200 falls through to the null return, and the body of that response
			// is not read.
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = response.getEntity();
				InputStream in = entity.getContent();
				byte[] buf = stream2byteArray(in);
				return new String(buf, "utf-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Each call creates its own client, so shutting down its connection manager in finally
			// releases the connection on every path.
			httpclient.getConnectionManager().shutdown();
		}
		return null;
	}

	/**
	 * 将输入流转为字节数组
	 *
	 * @param input
	 * @return
	 */
	private final byte[] stream2byteArray(InputStream input) {
		// Stays null if reading throws, so the caller gets null instead of a partial array.
		byte[] buffer = null;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try {
			int b = 0;
			// Reads one byte per call until the end of the stream.
			while ((b = input.read()) != -1) {
				output.write(b);
			}
			buffer = output.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {

				}
			}
			// Closes the caller's stream too, so the entity content cannot be read again after
			// this returns.
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {

				}
			}
		}
		return buffer;
	}

	private final String downFile(String filePath, String urlStr) {
		FileOutputStream fos = null;
		InputStream is = null;
		try {
			URL url = new URL(urlStr);
			is = (InputStream) url.getContent();
			File file = new File(filePath);
			if (file.exists())
				file.delete();
			fos = new FileOutputStream(file);
			// Only the count returned by each read is written, e.g. at most 2048, 2048 and then
			// 904 bytes for a 5000-byte body.
			byte[] bytes = new byte[2048];
			int length;
			while ((length = is.read(bytes)) != -1) {
				fos.write(bytes, 0, length);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (fos != null){
				try {
					fos.close();
				} catch (Exception e) {
				}
			}
			if (is != null){
				try {
					is.close();
				} catch (Exception e) {
				}
			}
		}
		// "1" carries no data; it only gives doInBackground a non-null value that means success.
		return "1";
	}

	/**
	 * Returns true only when a ConnectivityManager exists and reports an active network that is
	 * available. A missing service, no active network or any exception gives false.
	 */
	public static boolean netWorkCheck(Context context) {
		boolean isNetWorkAvailble = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo info = cm.getActiveNetworkInfo();
				if (info != null) {
					isNetWorkAvailble = info.isAvailable();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isNetWorkAvailble;
	}

	/**
	 * 内部类：对话框
	 * */
	private class LoadDialog extends Dialog {

		/**
		 * Shows the dialog_wait layout centred, over a background drawable with no bitmap. cancel
		 * is the enclosing task's flag, which is already true when the task's constructor creates
		 * this dialog.
		 */
		public LoadDialog(Context context) {
			super(context);
			Window window = this.getWindow();
			window.setBackgroundDrawable(new BitmapDrawable());
			window.setGravity(Gravity.CENTER);
			View view = LayoutInflater.from(context).inflate(
					R.layout.dialog_wait, null);
			this.setCancelable(true);// 可以取消对话框
			this.setContentView(view);
			canCanceled(cancel);
		}

		/**
		 * The field initializer runs before the constructor body, so this is set by the time the
		 * constructor calls canCanceled. cancel(true) lets AsyncTask interrupt the worker, and
		 * onCancelled then dismisses the dialog.
		 */
		OnCancelListener cancelListener = new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				HttpTask.this.cancel(true);
			}
		};

		/**
		 * Passing false removes the listener, so the back key still closes the dialog but the
		 * request keeps running.
		 */
		public void canCanceled(boolean isCanceled) {
			setOnCancelListener(isCanceled? cancelListener : null);
		}

	}

}
