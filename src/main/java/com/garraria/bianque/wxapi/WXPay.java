package com.garraria.bianque.wxapi;

import android.app.Activity;

import com.garraria.bianque.event.PayEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands the server's signed order to WeChat. WeChat answers through WXPayEntryActivity; when the
 * request cannot be sent (no WeChat on the device) the payment ends unpaid at once.
 */
public class WXPay {

    /**
     * The app id of the last payment, for WXPayEntryActivity to read WeChat's answer with.
     */
    static String appId;
    private Activity activity;

    public WXPay(Activity activity) {
        this.activity = activity;
    }

    public void pay(String appid, String partnerid, String prepayid, String noncestr, String timestamp, String sign) {
        appId = appid;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appid);
        api.registerApp(appid);
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        if (!api.sendReq(req)) {
            EventBus.getDefault().post(new PayEvent("payFail"));
        }
    }
}
