/*
 * Static helpers for screens and views, mostly around images. An image URL is downloaded once into
 * a cache file named from its MD5 hash, and later calls reuse that file. Image files and resources
 * are decoded in two passes at a reduced sample size, then cropped to the exact size asked for.
 * The remaining helpers are small stateless conversions and lookups over a Context, phone numbers,
 * hall lists and cached APK files. Nothing is kept between calls except the files written into the
 * cache directory.
 */
package com.example.screenunlock.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.example.screenunlock.activity.main.FindPassActivity;
import com.example.screenunlock.mode.WfwItemMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class Util {

	/** 异步加载图片到ImageView */
	public static void asyncloadImage(ImageView iv, String url, int width, int height, boolean round, File cache) {
		// Each call creates a new task, because an AsyncTask instance can be executed only once.
		new AsyncImageTask(iv, width, height, round, cache).execute(url);
	}

	/** 异步加载图片作为View的背景 */
	public static void asyncloadImage(View v, String url, int width, int height, boolean round, File cache) {
		new AsyncImageTask2(v, width, height, round, cache).execute(url);
	}

	/** 下载图片到缓存目录（文件名为url的MD5），已缓存则直接返回 */
	public static Uri getImageURI(String path, File cache) throws Exception {
		if (!cache.exists())
			cache.mkdirs();
		// The cache name is the MD5 of the UTF-8 URL written as unsigned hex. BigInteger drops
		// leading zeros, so a name can be shorter than 32 characters.
		byte[] md5 = MessageDigest.getInstance("MD5").digest(path.getBytes("UTF-8"));
		File file = new File(cache, new BigInteger(1, md5).toString(16));
		// A cache hit returns without opening any connection.
		if (file.exists())
			return Uri.fromFile(file);
		HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
		conn.setConnectTimeout(5000);
		// Any final status other than 200 returns null, and no cache file is created for it.
		if (conn.getResponseCode() != 200)
			return null;
		InputStream is = conn.getInputStream();
		FileOutputStream fos = new FileOutputStream(file);
		byte[] buffer = new byte[1024];
		int len;
		// Copies the body in 1 KB chunks until read returns -1 at the end of the stream.
		while ((len = is.read(buffer)) != -1)
			fos.write(buffer, 0, len);
		is.close();
		fos.close();
		return Uri.fromFile(file);
	}

	/** 按宽高缩小解码图片文件 */
	public static Bitmap getImageThumbnail(String imagePath, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass decodes only the bounds into outWidth and outHeight, without allocating
		// any pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);
		options.inSampleSize = sampleSize(options, width, height);
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
		// extractThumbnail scales and centre-crops the decoded bitmap to exactly width x height.
		return ThumbnailUtils.extractThumbnail(bitmap, width, height);
	}

	/** 按宽高缩小解码图片资源 */
	public static Bitmap getImageThumbnail(Context context, int resId, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), resId, options);
		options.inSampleSize = sampleSize(options, width, height);
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
		return ThumbnailUtils.extractThumbnail(bitmap, width, height);
	}

	/**
	 * Must run between the two decode passes, because it also switches off the bounds-only flag so
	 * that the second decode yields pixels.
	 */
	private static int sampleSize(BitmapFactory.Options options, int width, int height) {
		options.inJustDecodeBounds = false;
		// The smaller ratio keeps both sides at least as large as requested. For example, 1000x600
		// asked at 200x200 gives min(5, 3) = 3, and the decoder may round that down to a power of
		// two. A width or height of 0 throws ArithmeticException.
		return Math.max(1, Math.min(options.outWidth / width, options.outHeight / height));
	}

	/** 圆角图片 */
	public static Bitmap roundCorners(Bitmap source) {
		Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// The corner radius is one eighth of the width, for example 16 px for a 128 px image.
		float r = source.getWidth() / 8f;
		canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), r, r, paint);
		// SRC_IN keeps source pixels only where the rounded rectangle was drawn, so the corners
		// outside it stay transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(source, 0, 0, paint);
		return out;
	}

	/** dp转px */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel. For example, 60 dp at density
		// 1.5 gives 90.5, which becomes 90.
		return (int) (dpValue * scale + 0.5f);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network at all counts as unavailable.
		return info != null && info.isConnected();
	}

	/** 联通号码返回"1"，其他返回"0" */
	public static String getPhoneType(String phone) {
		return FindPassActivity.checkPhone(phone) ? "1" : "0";
	}

	/** 名字包含text的营业厅 */
	public static List<WfwItemMode> match(String text, List<WfwItemMode> halls) {
		List<WfwItemMode> list = new ArrayList<WfwItemMode>();
		for (WfwItemMode hall : halls) {
			// The match is case-sensitive. An empty text matches every hall, and a hall whose name
			// is null throws NullPointerException.
			if (hall.getYytName().contains(text))
				list.add(hall);
		}
		return list;
	}

	/** 本地已下载的安装包（以url最后一段命名），不存在返回null */
	public static Uri decideLocalApk(String apkUrl, File cache) {
		// The substring starts at the last slash, so the child name keeps that slash. A URL with
		// no slash gives index -1 and throws StringIndexOutOfBoundsException.
		File file = new File(cache, apkUrl.substring(apkUrl.lastIndexOf("/")));
		return file.exists() ? Uri.fromFile(file) : null;
	}
}
