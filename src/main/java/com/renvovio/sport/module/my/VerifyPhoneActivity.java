/*
 * Completes a WeChat login by binding a phone number. The user requests an SMS captcha, enters it,
 * and the activity posts the code extra from the launching intent together with the phone and
 * captcha. Taps arrive in onViewClicked, which validates the input before calling requestCaptcha
 * or loginWithWeChat. A successful login stores the user id, token and role; syncDeviceToken then
 * reports the device token, and MainActivity opens whichever way that call ends. CaptchaCountDown
 * locks the captcha label for 60 seconds after each code is sent and is cancelled in onDestroy.
 */
package com.renvovio.sport.module.my;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.WeChatLoginParams;
import com.renvovio.sport.bean.WechatLoginInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.common.CommonWebViewActivity;
import com.renvovio.sport.common.UrlConfig;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.home.MainActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.HeaderView;

import java.util.HashMap;

public class VerifyPhoneActivity extends BaseActivity {
    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.phone_input)
    EditText phoneInput;
    @BindView(R.id.captcha_input)
    EditText captchaInput;
    @BindView(R.id.get_captcha_tv)
    TextView getCaptchaTv;
    @BindView(R.id.next_btn)
    Button nextBtn;
    @BindView(R.id.register_agreement_tv)
    TextView registerAgreementTv;
    @BindView(R.id.privacy_policy_tv)
    TextView privacyPolicyTv;

    /**
     * The "code" extra of the launching intent. It stays null when the intent has no extras and is
     * sent as is in the login body.
     */
    private String loginCode;


    private CaptchaCountDown countDownTimer;

    @Override
    public void initView() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            loginCode = getIntent().getExtras().getString("code");
        }

        // Runs for 60 000 ms in total and ticks every 1 000 ms. It is created once and restarted
        // by start() after each successful captcha request.
        countDownTimer = new CaptchaCountDown(60 * 1000, 1000);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks or a finish from updating the label after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_phone;
    }

    @Override
    public void initListener() {

    }

    private boolean validateCaptcha() {
        // The label text is compared with the no_code string; on a match the check fails with the
        // captcha_verify toast before the input is read.
        if (StringUtils.getString(R.string.no_code).equals(getCaptchaTv.getText().toString())) {
            ToastUtils.showToast(R.string.captcha_verify);
            return false;
        }
        if (StringUtils.isTrimEmpty(captchaInput.getText().toString())) {
            ToastUtils.showToast(R.string.captcha_input_hint);
            return false;
        }
        // Only a minimum length is checked, on the untrimmed text: five characters fail, while six
        // or more pass, including non-digits.
        if (captchaInput.getText().toString().length() < 6) {
            ToastUtils.showToast(R.string.captcha_len_limit);
            return false;
        }
        return true;
    }

    private boolean validatePhone() {
        if (StringUtils.isTrimEmpty(phoneInput.getText().toString())) {
            ToastUtils.showToast(R.string.phone_is_null);
            return false;
        }
        // An 11-character minimum with no upper bound or digit check; a 10-character entry fails
        // and anything of 11 or more passes.
        if (phoneInput.getText().toString().length() < 11) {
            ToastUtils.showToast(R.string.phone_num_limit);
            return false;
        }
        return true;
    }

    private void requestCaptcha() {
        // The loading indicator is dismissed in both callbacks.
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("phone", phoneInput.getText().toString());
        params.put("sign", SignUtils.sign("/get/captcha/login/", params));
        apiService.getLoginCaptcha(params).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(String msg, Object data) {
                dismissLoading();
                // The countdown starts only after the server accepts the request, so a failed send
                // never locks the label.
                if (countDownTimer != null) {
                    countDownTimer.start();
                    getCaptchaTv.setTextColor(context.getResources().getColor(R.color.black_content_txt));
                }
            }

            @Override
            public void onFail(long errorCode, String msg) {
                dismissLoading();
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Drives the captcha label. Each tick makes it unclickable and shows the whole seconds left;
     * onFinish restores the get_captcha text, its colour and clickability. The null checks cover
     * ticks that arrive after unbinding has cleared the label.
     */
    class CaptchaCountDown extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CaptchaCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (getCaptchaTv != null) {
                getCaptchaTv.setText(R.string.get_captcha);
                getCaptchaTv.setTextColor(context.getResources().getColor(R.color.blue_light));
                getCaptchaTv.setClickable(true);
            }
        }

        @Override
        public void onTick(long time) {
            if (getCaptchaTv != null) {
                getCaptchaTv.setClickable(false);
                // Integer division rounds down. Example: with 59 400 ms left, time / 1000 is 59,
                // so 59 appears in the brackets.
                getCaptchaTv.setText("重新获取(" + (time / 1000) + ")");
            }
        }
    }


    private void loginWithWeChat() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The sign is computed over the query params only, before the body carrying code, phone
        // and captcha is built.
        params.put("sign", SignUtils.sign("/login/weChat", params));
        WeChatLoginParams bean = new WeChatLoginParams();
        bean.setCode(loginCode);
        bean.setPhone(phoneInput.getText().toString());
        bean.setCaptcha(captchaInput.getText().toString());
        apiService.loginByWeChat(params, bean).enqueue(new ApiCallback<WechatLoginInfo>() {
            @Override
            public void onSuccess(String msg, WechatLoginInfo data) {
                // Session values are saved before the device-token call, so MainActivity opens
                // with them in place whichever way that call ends.
                if (!isFinishing()) {
                    dismissLoading();
                    SpUtils.setUserId(String.valueOf(data.getUserId()));
                    SpUtils.setToken(data.getToken());
                    SpUtils.setRole(data.getRole());
                    SpUtils.setLoggedIn(true);
                    syncDeviceToken(new ApiCallback() {
                        @Override
                        public void onSuccess(String msg, Object data) {
                            dismissLoading();
                            // The update flag is set only when a stored device token exists; an
                            // empty token is still sent but leaves the flag unset.
                            if (!StringUtils.isEmpty(SpUtils.getString("device_token", ""))) {
                                SpUtils.putBoolean("update_device_token_flag", true);
                            }
                            openActivity(MainActivity.class);
                            finish();
                        }

                        @Override
                        public void onFail(long errorCode, String msg) {
                            dismissLoading();
                            openActivity(MainActivity.class);
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFail(long errorCode, String msg) {
                if (!isFinishing()) {
                    dismissLoading();
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    private void syncDeviceToken(ApiCallback callback) {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The "" default means an empty token is sent when none is stored.
        params.put("deviceToken", SpUtils.getString("device_token", ""));
        params.put("sign", SignUtils.sign("/set/token/", params));
        apiService.setToken(params).enqueue(callback);
    }


    /**
     * One handler serves four views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.get_captcha_tv, R.id.next_btn, R.id.register_agreement_tv, R.id.privacy_policy_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_captcha_tv:
                boolean verified = validatePhone();
                if (verified) {
                    requestCaptcha();
                }
                break;
            case R.id.next_btn:
                // The && short-circuits, so the captcha is checked only after the phone passes,
                // and at most one toast appears.
                verified = validatePhone() && validateCaptcha();
                if (verified) {
                    loginWithWeChat();
                }
                break;
            case R.id.register_agreement_tv:
                // Both agreement links open in the in-app web view, titled with the app name.
                CommonWebViewActivity.start(context, UrlConfig.userServiceUrl, StringUtils.getString(R.string.app_name));

                break;
            case R.id.privacy_policy_tv:
                CommonWebViewActivity.start(context, UrlConfig.privacyUrl, StringUtils.getString(R.string.app_name));

                break;
            default:
                break;
        }
    }
}
