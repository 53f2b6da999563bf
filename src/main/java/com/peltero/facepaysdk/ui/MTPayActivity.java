/*
 * Activity that starts a WeChat payment, either by launching a mini program cashier or by sending
 * an app payment request, and finishes with RESULT_OK when WeChat answers or when the user comes
 * back to it. The app id and original id come from the intent extras, with EnvironmentManager
 * values used when they are empty. A non-empty original id selects the mini program route;
 * otherwise the orderInfo JSON supplies the PayReq fields. WeChat responses reach onResp through
 * handleIntent, called from onCreate and onNewIntent.
 */
package com.peltero.facepaysdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.peltero.auth.IpUtil;
import com.peltero.facepaysdk.R;
import com.peltero.facepaysdk.manager.EnvironmentManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class MTPayActivity extends Activity implements IWXAPIEventHandler {
    final String TAG = "#MTPayActivity";
    private IWXAPI api;
    private String wxAppId = "";
    private String wxOriginalId = "";

    private void setResultAndFinish() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mt_pay);

        wxAppId = getIntent().getStringExtra("wxAppId");
        wxOriginalId = getIntent().getStringExtra("wxOriginalId");
        if (TextUtils.isEmpty(wxAppId)) {
            wxAppId = EnvironmentManager.getInstance().getWxAppid();
        }
        if (TextUtils.isEmpty(wxOriginalId)) {
            wxOriginalId = EnvironmentManager.getInstance().getWxOriginalId();
        }
        // The same api instance is used again in onNewIntent, where later intents from WeChat are
        // passed to handleIntent.
        api = WXAPIFactory.createWXAPI(this, wxAppId, true);
        api.handleIntent(getIntent(), this);
        api.registerApp(wxAppId);
        if (!TextUtils.isEmpty(wxOriginalId)) {
            String requestNo = getIntent().getStringExtra("requestNo");
            String parentMerchantNo = getIntent().getStringExtra("parentMerchantNo");
            WXLaunchMiniProgram.Req request = new WXLaunchMiniProgram.Req();
            request.userName = wxOriginalId;
            // The cashier path carries the order number, the parent merchant number and the device
            // IP as query values.
            request.path = "/pages/pay/cashier?requestNo=" + requestNo + "&parentMerchantNo=" + parentMerchantNo + "&ip=" + IpUtil.getIp(this);
            // Test mode opens the preview build of the mini program instead of the released one.
            if (EnvironmentManager.getInstance().isMiniProgramTypeTest()) {
                request.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
            } else {
                request.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            }
            api.sendReq(request);
        } else {
            String orderinfo = getIntent().getStringExtra("orderInfo");
            JSONObject dataJson = null;
            try {
                // A null or unparsable orderInfo, or any missing field, throws into the catch,
                // which only logs, so no payment request is sent.
                dataJson = new JSONObject(orderinfo);
                PayReq request = new PayReq();
                request.appId = wxAppId;
                request.partnerId = dataJson.getString("partnerId");
                request.prepayId = dataJson.getString("prepayId");
                request.packageValue = dataJson.getString("packageValue");
                request.nonceStr = dataJson.getString("nonceStr");
                request.timeStamp = dataJson.getString("timeStamp");
                request.sign = dataJson.getString("sign");
                api.sendReq(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at this newer intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * BaseResp.getType() == 19 is ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // Only launch-mini-program and app-pay responses finish the activity; their error codes
        // are not checked.
        if (ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM == baseResp.getType()
                || ConstantsAPI.COMMAND_PAY_BY_WX == baseResp.getType()) {
            setResultAndFinish();
        }
    }

    @Override
    public void onReq(BaseReq arg0) {
    }

    /**
     * False until the first onResume. The request is sent in onCreate before that, so a second
     * resume, e.g. after returning from WeChat, finishes with RESULT_OK even if no response
     * arrived.
     */
    boolean firstResume = false;

    @Override
    protected void onResume() {
        if (firstResume) {
            setResultAndFinish();
        } else {
            firstResume = true;
        }
        super.onResume();
    }
}
