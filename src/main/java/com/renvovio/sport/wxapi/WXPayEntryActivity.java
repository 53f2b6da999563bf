/*
 * Receives WeChat's reply to a payment. handleIntent passes it to onResp, which turns the error
 * code into a status and posts it on the default EventBus. The activity then finishes without
 * showing anything.
 */
package com.renvovio.sport.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.renvovio.sport.bean.MallOrderWechatPayMessageBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付的结果：微信打开这个页面交回支付结果，以 MallOrderWechatPayMessageBean 发给商城收银台
 * （支付成功 status 为 1，取消或失败为 0）。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof PayResp) {
            MallOrderWechatPayMessageBean message = new MallOrderWechatPayMessageBean();
            // Only ERR_OK counts as paid; a user cancel, a failure and every other code map to 0.
            message.setStatus(resp.errCode == BaseResp.ErrCode.ERR_OK ? 1 : 0);
            EventBus.getDefault().post(message);
        }
    }
}
