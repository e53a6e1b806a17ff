package com.garraria.bianque.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.garraria.bianque.event.PayEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Pays the server's signed Alipay order string off the main thread and posts the outcome as a
 * PayEvent ("paySuccess" when Alipay answers resultStatus 9000).
 */
public class AlipayUtils {

    private Activity activity;

    public AlipayUtils(Activity activity) {
        this.activity = activity;
    }

    public void pay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                EventBus.getDefault().post(new PayEvent("9000".equals(result.get("resultStatus")) ? "paySuccess" : "payFail"));
            }
        }).start();
    }
}
