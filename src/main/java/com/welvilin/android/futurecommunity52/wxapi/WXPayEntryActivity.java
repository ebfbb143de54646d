/*
 * Receives WeChat Pay results and turns each one into an app event. onCreate and onNewIntent hand
 * the incoming intent to the WeChat API object, which calls back onReq or onResp on this activity.
 * Both callbacks finish the activity, so it lives only for one delivery. onResp reads the
 * payment's extData tag to choose between an OrderDetailsEvent and an OrderPayEvent. It sets
 * status 1 for errCode 0 and 0 otherwise, shows a matching toast, and posts the event on the
 * default EventBus.
 */
package com.welvilin.android.futurecommunity52.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.banner.model.OrderDetailsEvent;
import app.banner.model.OrderPayEvent;
import org.greenrobot.eventbus.EventBus;


public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in onCreate; onNewIntent relies on it already being set, since a reused activity
     * skips onCreate.
     */
    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery; otherwise a reused activity
        // would still return its first intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq baseReq) {
        Log.d("WXPayEntryActivity", "onReq: " + baseReq.getType());
        switch (baseReq.getType()) {
        }
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The cast holds because the type check above admits only the pay command.
            PayResp resp1 = (PayResp) resp;
            String desString = resp1.extData;
            // Only the exact tag "OrderDetails" goes to the order-details listener. A null or any
            // other tag falls to the OrderPayEvent branch.
            if (desString != null && desString.equals("OrderDetails")) {
                OrderDetailsEvent event = new OrderDetailsEvent();
                // errCode 0 is success, and every other code is reported as status 0.
                if (resp.errCode == 0) {
                    ToastUtils.showShort("支付成功");
                    event.setStatus(1);
                } else {
                    ToastUtils.showShort("支付失败");
                    event.setStatus(0);
                }
                EventBus.getDefault().post(event);
            } else {
                OrderPayEvent event = new OrderPayEvent();
                if (resp.errCode == 0) {
                    ToastUtils.showShort("支付成功");
                    event.setStatus(1);
                } else {
                    ToastUtils.showShort("支付失败");
                    event.setStatus(0);
                }
                EventBus.getDefault().post(event);
            }
        }
        finish();
    }
}
