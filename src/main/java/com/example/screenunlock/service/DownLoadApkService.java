/*
 * Downloads APK files in a started service and reports each download's progress and outcome as
 * broadcasts. Each start intent spawns a thread that takes one of three semaphore permits and then
 * calls downLoadApk. A cached copy is reported at once; otherwise the file is fetched into a temp
 * file and moved into the cache. The download callbacks post messages to mHandler, which turns
 * each into a broadcast, returns the permit on success or failure, and on success reports state
 * "1" to the server through httpChangeAppState. Every message carries "filePath@appId" in obj.
 */
package com.example.screenunlock.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.example.screenunlock.Constant;
import com.example.screenunlock.MyApplication;
import com.example.screenunlock.http.HttpTask;
import com.example.screenunlock.json.JsonParser;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.HttpHandler;

import org.json.JSONObject;

/**
 * 下载app
 */
public class DownLoadApkService extends Service {

    public static final String ACTION_DOWNLOAD = "com.exam.downloadservice";
    /**
     * Static and overwritten by every download, so it holds only the most recently started
     * transfer.
     */
    static HttpHandler<File> downloadHandle;
    /**
     * Set on destroy so that mHandler drops any download messages that still arrive.
     */
    private boolean stop = false;
    /**
     * Caps concurrent downloads at three; a permit is taken in onStartCommand's worker thread and
     * returned by mHandler on a 4097 or 4099 message.
     */
    private Semaphore semaphore = new Semaphore(3);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        stop = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stop = true;
        mHandler.removeMessages(0);

        new Thread() {
            @Override
            public void run() {

            }
        }.start();
    }

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // 4097 is failure, 4098 is progress and 4099 is success; only the first and last
            // release a permit, because progress arrives many times per download.
            int what = msg.what;
            if (!stop) {
                // For obj "/sdcard/t/1.apk@42", results[0] is the path and results[1] is "42"; an
                // exception in onStartCommand sends "@42", which gives an empty path.
                String[] results = ((String) msg.obj).split("@");
                switch (what) {
                case 4097:
                    semaphore.release();
                    Intent intent2 = new Intent("DOWNLOAD_ACTION_FAIL");
                    intent2.putExtra("appId", results[1]);
                    intent2.putExtra("filePath", results[0]);
                    sendBroadcast(intent2);
                    break;
                case 4099:
                    Intent intent = new Intent("DOWNLOAD_ACTION_SUCCESS");
                    intent.putExtra("appId", results[1]);
                    intent.putExtra("filePath", results[0]);

                    sendBroadcast(intent);

                    // Only a success reports a state to the server; failures are broadcast but not
                    // reported.
                    httpChangeAppState(DownLoadApkService.this, "1", results[1]);

                    semaphore.release();
                    break;
                case 4098:
                    Intent intent1 = new Intent("DOWNLOAD_ACTION_PROGRESS");
                    intent1.putExtra("appId", results[1]);
                    intent1.putExtra("filePath", results[0]);
                    Log.e("pyc", "progress:" + msg.arg2);
                    intent1.putExtra("progress", msg.arg2);
                    sendBroadcast(intent1);
                    break;
                default:
                    break;
                }

            }
        }
    };

    /***
     * 更改app的下载状态；
     * 
     * @param appState
     *            ：下载状态；
     * @param appId
     *            ：app的id
     */
    public void httpChangeAppState(Context context, final String appState, final String appId) {
        // The request runs in the background, and onPostResult only logs the server's reply.
        HttpTask myTesk = new HttpTask(context, false) {

            @Override
            public void onPostResult() {
                new JsonParser() {

                    @Override
                    protected void parseData(JSONObject jsonObject)
                            throws Exception {
                    }
                };
                Log.e("HOME", result_content.toString());
            }
        };
        myTesk.Url = "http://203.0.113.10:9000/rsApp/changeState.action";
        myTesk.addParam("userId",
                MyApplication.getInstance().getLoginUserId());
        myTesk.addParam("appId", appId);
        myTesk.addParam("appState", appState);
        myTesk.addParam("deviceCode", MyApplication.PHONE_DEVICEID);
        myTesk.addParam("deviceType", MyApplication.PHONE_MODEL);
        myTesk.executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        Log.e("pyc", "onStartCommand.intent=" + intent);
        if (intent != null) {
            final String appId = intent.getStringExtra("appId");
            intent.getStringExtra("appName");
            final String downloadUrl = intent.getStringExtra("downloadUrl");
            intent.getLongExtra("fileSize", 0);
            // This local shadows the field: an intent with "stop" set to true starts no download,
            // while the field only affects message handling.
            boolean stop = intent.getBooleanExtra("stop", false);
            if (!stop) {
                // waits for a free permit off the main thread, where mHandler releases them
                new Thread() {
                    @Override
                    public void run() {
                        Log.e("pyc", "appId" + appId);
                        // Blocks this worker thread until one of the three permits is free, so a
                        // fourth request waits here until an earlier download succeeds or fails.
                        semaphore.acquireUninterruptibly();
                        try {
                            downLoadApk(downloadUrl, new File(Constant.WHS_APK_CAHE),
                                    mHandler, appId);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Releases the permit through the same failure path that a failed
                            // download uses, so an exception does not leak it.
                            mHandler.obtainMessage(4097, "@" + appId).sendToTarget();
                        }
                    }
                }.start();
            }
        }
        // Keeps the base Service restart behavior for this start.
        return super.onStartCommand(intent, flags, startId);
    }

    /** 下载应用 */
    public static Uri downLoadApk(final String path, File cache,
            final Handler handler, final String appId) throws Exception {
        if (path != null && "".equals(path)) {

        }
        // The name keeps its leading slash, e.g. ".../files/app.apk" gives "/app.apk", which
        // File(cache, name) still resolves inside cache; a path with no "/" makes substring throw,
        // and the caller turns that into a failure.
        final String name = path.substring(path.lastIndexOf("/"));
        if (!cache.exists())
            cache.mkdirs();
        File tempcache = new File(Constant.WHS_APK_TEMP_CAHE);
        if (!tempcache.exists())
            tempcache.mkdirs();
        final File file = new File(cache, name);
        // A timestamped temp name keeps parallel downloads from writing into the same partial
        // file.
        final File tempFile = new File(tempcache, System.currentTimeMillis()
                + ".apk");
        Uri uri = null;
        // An APK already in the cache counts as an immediate success, and only this branch returns
        // a non-null Uri because the download itself finishes asynchronously.
        if (file.exists()) {
            uri = Uri.fromFile(file);
            handler.obtainMessage(4099, file.getPath() + "@" + appId).sendToTarget();
        } else {
            // 初始化文件下载器
            FinalHttp http = new FinalHttp();
            Log.e("PYC", "PATH:" + path);
            Log.e("PYC", "LOCALpAHT:" + file.getPath());
            // The callback is built before download() returns its handle, so a one-slot array lets
            // onSuccess reach the handle assigned afterwards.
            final HttpHandler<?>[] own = new HttpHandler<?>[1];
            own[0] = downloadHandle = http.download(path, tempFile.getPath(),
                    new AjaxCallBack<File>() {

                        @Override
                        public void onFailure(Throwable t, int errorNo,
                                String strMsg) {
                            super.onFailure(t, errorNo, strMsg);
                            Message msg = new Message();
                            msg.what = 4097;
                            msg.obj = tempFile.getPath() + "@" + appId;
                            handler.sendMessage(msg);
                        }

                        @Override
                        public void onLoading(long count, long current) {
                            super.onLoading(count, current);
                            Log.e("PYC", "onLoading : " + (int) ((current * 100) / count));
                            Message msg = new Message();
                            msg.what = 4098;
                            // Percent complete, e.g. 512 of 2048 bytes gives 25; the multiply is
                            // done in long before the division.
                            msg.arg2 = (int) ((current * 100) / count);
                            msg.obj = tempFile.getPath() + "@" + appId;
                            handler.sendMessage(msg);
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onSuccess(File t) {
                            super.onSuccess(t);
                            own[0].stop();
                            // Moves the finished temp file into the cache under the final name, so
                            // a later call with the same URL takes the cached branch.
                            tempFile.renameTo(new File(cache, file.getName()));
                            Message msg = new Message();
                            msg.what = 4099;
                            msg.obj = file.getPath() + "@" + appId;
                            handler.sendMessage(msg);
                        }
                    });
        }
        return uri;

    }
}
