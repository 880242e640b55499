/*
 * Downloads an ini file over HTTP on a background thread into a WHS folder on external storage,
 * reads four values from one section, and stores them as a ClientVersion in All.thisversion.
 * onPostExecute then runs on the UI thread and passes control to UpdateManager.checkUpdate. Every
 * path that returns from doInBackground yields 1, so the update check runs whether or not the
 * download succeeded. UpdateManager therefore has to cope with All.thisversion being null, stale
 * or fresh.
 */
package com.example.screenunlock;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.example.screenunlock.utils.IniReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class CheckUpDataTask extends AsyncTask<Integer, Integer, Long>
{
	/**
	 * Kept from the constructor so onPostExecute can build the UpdateManager with it.
	 */
	private Context context;
	private File  cache;
	 
	public CheckUpDataTask(Context context)
	{
		this.context = context;
	}
	
	@Override
	protected Long doInBackground(Integer... params) {
		
		String path = "http://203.0.113.10:8000//updata/UpdataFIle.ini";
		cache = new File(Environment.getExternalStorageDirectory(), "WHS");
		if (!cache.exists())
			cache.mkdirs();

		// 创建文件名,并设置它在缓存路径下
		String iniFileName = path.substring(path.lastIndexOf("/") + 1);
		// The file name is the text after the last slash, here "UpdataFIle.ini", so each run
		// overwrites the same file in the cache folder.
		File file = new File(cache, iniFileName);
		HttpURLConnection conn;
		try {
			conn = (HttpURLConnection) (new URL(path)).openConnection();

			conn.setConnectTimeout(5000);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			// Only a 200 response saves the file; any other code logs and returns early, leaving
			// All.thisversion as it was.
			if (conn.getResponseCode() == 200) {
				InputStream is = conn.getInputStream();
				FileOutputStream fos = new FileOutputStream(file.getPath());
				byte[] buffer = new byte[1024];
				int len;
				while ((len = is.read(buffer)) != -1)
					fos.write(buffer, 0, len);
				is.close();
				fos.close();
			} else {
				Log.e("TAG", "download updatafile error!");
				return 1L;
			}

			IniReader inireader = new IniReader(file.getPath());
			String Must   = inireader.getValue("Database connection Info","IsMustUpData");
			String Code   = inireader.getValue("Database connection Info","versionCode");
			String surl      = inireader.getValue("Database connection Info","Url");
			String Info   = inireader.getValue("Database connection Info","InFo");
			Log.v("TAG","IsMustUpData" + Must+ "versionCode = "+ Code +"Url = " +surl);
			
			All.thisversion = new ClientVersion();
	    	All.thisversion.setFileName("WHS");
			// "0" marks the update as optional and any other integer marks it as mandatory; a
			// missing or non-numeric value throws NumberFormatException, which is caught below.
			if(Integer.parseInt(Must) == 0)
				All.thisversion.setMustUpdate(false);
			else
				All.thisversion.setMustUpdate(true);
			
			All.thisversion.setVersion(Code);
			All.thisversion.setFilePath(surl);
			All.thisversion.setBBinfo(Info);
				

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
			// Drops the ClientVersion created above, which is only partly filled, so later code
			// sees null rather than partial data.
			All.thisversion = null;
		}
		return 1L;
	}
	
	@Override
	protected void onPostExecute(Long result) {
		
		// Runs after doInBackground finishes, so the fields it reads from All have already been
		// written on the background thread.
		UpdateManager manager = new UpdateManager(context);
		manager.checkUpdate();		
	}


}
