/*
 * Receives WeChat's reply to an authorization request. handleIntent hands the intent to onReq or
 * onResp, and onResp posts the auth code on the default EventBus. The activity finishes right
 * after, so it shows no screen of its own.
 */
package com.renvovio.sport.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.renvovio.sport.bean.WeChatLoginParams;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录、绑定微信的结果：微信打开这个页面交回授权结果，授权 code 以 WeChatLoginParams
 * 发给 LoginActivity / PersonalDataActivity（取消或拒绝时 code 为空）。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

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
        if (resp instanceof SendAuth.Resp) {
            WeChatLoginParams params = new WeChatLoginParams();
            params.setCode(((SendAuth.Resp) resp).code);
            // A plain post reaches only subscribers registered at this moment; responses of any
            // other type are dropped.
            EventBus.getDefault().post(params);
        }
    }
}
