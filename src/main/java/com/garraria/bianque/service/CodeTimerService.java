package com.garraria.bianque.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证码倒计时. Started with the screen's action (e.g. "login"); broadcasts an Intent with the same
 * action every second: "is_enable" false and "message" the seconds left, then "is_enable" true
 * and "message" "重新获取" at the end. Each action counts on its own.
 */
public class CodeTimerService extends Service {
    private static final int SECONDS = 60;
    private Map<String, CountDownTimer> timers = new HashMap<>();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return START_NOT_STICKY;
        }
        CountDownTimer old = timers.remove(action);
        if (old != null) {
            old.cancel();
        }
        CountDownTimer timer = new CountDownTimer(SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                send(action, false, (millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                timers.remove(action);
                send(action, true, "重新获取");
            }
        };
        timers.put(action, timer);
        timer.start();
        return START_NOT_STICKY;
    }

    private void send(String action, boolean isEnable, String message) {
        Intent intent = new Intent(action);
        intent.putExtra("is_enable", isEnable);
        intent.putExtra("message", message);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        for (CountDownTimer timer : timers.values()) {
            timer.cancel();
        }
        timers.clear();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
