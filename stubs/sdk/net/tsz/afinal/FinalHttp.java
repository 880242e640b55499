// Stand-in for the afinal library: download() fetches a URL into a file over HttpURLConnection (which follows the proxy properties) and reports on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.HttpHandler;

public class FinalHttp {

	public HttpHandler<File> download(final String url, final String target, final AjaxCallBack<File> callBack) {
		final HttpHandler<File> h = new HttpHandler<File>();
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread() {
			void post(final Runnable r) {
				main.post(() -> {
					if (!h.isStop())
						r.run();
				});
			}

			@Override
			public void run() {
				post(() -> callBack.onStart());
				int code = 0;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					code = conn.getResponseCode();
					if (code >= 300)
						throw new IOException(code + " " + conn.getResponseMessage());
					final long count = conn.getContentLength();
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(target);
					byte[] buf = new byte[8192];
					long current = 0, last = 0;
					int n;
					try {
						while (!h.isStop() && (n = in.read(buf)) != -1) {
							out.write(buf, 0, n);
							current += n;
							long now = System.currentTimeMillis();
							if (now - last >= 1000 || current == count) {
								last = now;
								final long c = current;
								post(() -> callBack.onLoading(count, c));
							}
						}
					} finally {
						out.close();
						in.close();
						conn.disconnect();
					}
					post(() -> callBack.onSuccess(new File(target)));
				} catch (final IOException e) {
					final int no = code;
					post(() -> callBack.onFailure(e, no, e.getMessage()));
				}
			}
		}.start();
		return h;
	}
}
