/*
 * Runs the app's lock-screen environment as a service. While it is running it turns off the system
 * keyguard and hands screen on/off broadcasts to LockScreenReceiver. A timer sets All.isOpenLock
 * every second from the current hour. A phone-state listener keeps All.isCalling current.
 * onDestroy undoes each of these, and sendNotification posts a notification that opens
 * MainActivity with a "state" extra.
 */
package com.example.screenunlock.service;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.example.screenunlock.All;
import com.example.screenunlock.R;
import com.example.screenunlock.activity.main.LockScreenReceiver;
import com.example.screenunlock.activity.main.MainActivity;
import com.example.screenunlock.utils.TimeUtils;

import java.util.Timer;
import java.util.TimerTask;

public class LockScreenService extends Service {

    KeyguardManager.KeyguardLock keyguardLock;

    BroadcastReceiver mReceiver;

    private Timer timer = null;
    /**
     * Fixed id, so each new notification replaces the previous one instead of stacking.
     */
    private int notifyId = 1123445;
    private exPhoneCallListener myPhoneCallListener = new exPhoneCallListener();
 
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {

        // Disabling this keyguard lock turns off the system lock screen until reenableKeyguard is
        // called in onDestroy.
        this.keyguardLock = ((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("IN");
        this.keyguardLock.disableKeyguard();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        mReceiver = new LockScreenReceiver();
        registerReceiver(mReceiver, filter);

        timer = new Timer();
        // Starts after one second and repeats every second on the timer's own thread.
        timer.schedule(new TimerTask() {

            @SuppressLint("NewApi")
            @Override
            public void run() {
                int NowTime = TimeUtils.GetHour();
                // Hours are a half-open window [BeginHour, EndHour), which may wrap past midnight:
                // with 8 and 18 the hours 8 to 17 match; with 22 and 6 the hours 23 and 5 match
                // but 12 does not; equal bounds never match.
                if (All.BeginHour <= All.EndHour ? NowTime >= All.BeginHour && NowTime < All.EndHour
                        : NowTime >= All.BeginHour || NowTime < All.EndHour)
                    All.isOpenLock = true;
                else {
                    All.isOpenLock = false;
                }
            }
        }, 1000, 1000);
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        TelephonyManager telephonyManager =
                (TelephonyManager)getSystemService(Service.TELEPHONY_SERVICE);
        // Registered on each start, and cleared with LISTEN_NONE in onDestroy.
        telephonyManager.listen(myPhoneCallListener, PhoneStateListener.LISTEN_CALL_STATE);
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.keyguardLock.reenableKeyguard();
        unregisterReceiver(mReceiver);
        timer.cancel();
        ((TelephonyManager)getSystemService(Service.TELEPHONY_SERVICE)).listen(myPhoneCallListener, PhoneStateListener.LISTEN_NONE);
    }

    /***
     * 发送锁屏的提示；
     * 
     * @param TickerHint
     *            通知栏的提示；
     * @param NoticeTxt
     *            通知的内容；
     * @param type
     *            跳转的状态；
     */
    @SuppressLint("InlinedApi")
    private void sendNotification(String TickerHint, String NoticeTxt, String type) {
        NotificationManager mNotificationManager =
                (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this);
        mBuilder.setContentTitle(TickerHint)
                .setContentText(NoticeTxt)
                .setContentIntent(getDefaultIntent(Notification.FLAG_AUTO_CANCEL, type))
                .setTicker(TickerHint)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(
                        R.drawable.iconbmp_small);
        Notification notify2 = mBuilder.build();
        mNotificationManager.notify(notifyId, notify2);
    }

    private PendingIntent getDefaultIntent(int flags, String type) {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        intent.putExtra("state", type);
        // Request code 1 is fixed, and type reaches MainActivity as the "state" extra.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent, flags);
        return pendingIntent;
    }

    public class exPhoneCallListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Ringing and off-hook both mark a call in progress; only a return to idle clears it.
            switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                if (All.isCalling)
                    All.isCalling = false;
                break;
            // 刚把电话打出之后
            case TelephonyManager.CALL_STATE_OFFHOOK:
                All.isCalling = true;
                break;
            // 电话正在响，接听后挂断等都是0
            case TelephonyManager.CALL_STATE_RINGING:
                All.isCalling = true;
                break;
            default:
                break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }

    }
}
