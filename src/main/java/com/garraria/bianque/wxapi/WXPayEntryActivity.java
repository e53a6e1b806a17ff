/*
 * Receives WeChat's payment result and passes it on as an event. onCreate builds the WeChat API
 * with the app id that WXPay.pay stored for the last payment. It lets that API dispatch the
 * launching intent to onReq or onResp, then finishes the screen. onResp turns a pay response into
 * a paySuccess or payFail PayEvent on the default EventBus.
 */
package com.garraria.bianque.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.garraria.bianque.event.PayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat opens this screen with the result of a payment; it is passed on as a PayEvent and the
 * screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // WXPay.appId is static and is set only in WXPay.pay, so it is null if this screen opens
        // in a process that never sent a payment.
        WXAPIFactory.createWXAPI(this, WXPay.appId).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types post nothing; for a pay response, any error code other than
        // ERR_OK, cancelling included, becomes payFail.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new PayEvent(resp.errCode == BaseResp.ErrCode.ERR_OK ? "paySuccess" : "payFail"));
        }
    }
}
