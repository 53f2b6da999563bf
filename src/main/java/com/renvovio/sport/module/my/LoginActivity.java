/*
 * Drives the login screen, where the user signs in with phone and password, phone and SMS captcha,
 * or WeChat authorization. Clicks reach onViewClicked, which validates the form and then calls
 * requestLoginCaptcha or login. The WeChat path starts with an SDK request and resumes in onEvent,
 * which calls loginWithWeChat. Each successful path stores the user id, token, role and logged-in
 * flag through SpUtils, runs uploadDeviceToken, and finishes the activity whether or not that
 * upload succeeds. loginMode is shared state read by the form checks, by request building and by
 * the response handlers.
 */
package com.renvovio.sport.module.my;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.LoginInfo;
import com.renvovio.sport.bean.LoginSuccessBean;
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
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.renvovio.sport.R;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.phone_input)
    EditText phoneInput;
    @BindView(R.id.password_input)
    EditText passwordInput;
    @BindView(R.id.foget_password_tv)
    TextView fogetPasswordTv;
    @BindView(R.id.register_tv)
    TextView registerTv;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.change_login_type_tv)
    TextView changeLoginTypeTv;
    @BindView(R.id.password_layout)
    LinearLayout passwordLayout;
    @BindView(R.id.captcha_layout)
    LinearLayout captchaLayout;
    @BindView(R.id.captcha_input)
    EditText captchaInput;
    @BindView(R.id.get_captcha_tv)
    TextView getCaptchaTv;
    @BindView(R.id.wei_chat_iv)
    ImageView weChatIv;

    /**
     * Created once in initView with a 60-second span and 1-second ticks. It is started only after
     * a captcha request succeeds and is cancelled in onDestroy.
     */
    private CaptchaCountDownTimer countDownTimer;
    // 登录方式：1 密码登录，2 验证码登录
    private int loginMode = 2;
    /**
     * WeChat SDK handle created in initView. It decides whether the WeChat button is shown and
     * sends the authorization request.
     */
    private IWXAPI wxApi;

    // 验证码倒计时
    class CaptchaCountDownTimer extends CountDownTimer {

        public CaptchaCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The field is nulled when the view bindings are released, so a finish arriving after
            // that leaves the views alone.
            if (getCaptchaTv != null) {
                getCaptchaTv.setText(R.string.register_captcha);
                // Restores the theme color, undoing the gray that requestLoginCaptcha applies when
                // the countdown starts.
                getCaptchaTv.setTextColor(context.getResources().getColor(R.color.color_theme));
                getCaptchaTv.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (getCaptchaTv != null) {
                // Clicks stay blocked on every tick, so a second captcha request cannot start
                // mid-countdown.
                getCaptchaTv.setClickable(false);
                // Integer division truncates, so with 45300 ms left the label reads 重新获取(45).
                getCaptchaTv.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; between the two, WeChatLoginParams events reach
        // onEvent on the main thread.
        EventBus.getDefault().register(this);
        // Stored preferences are cleared each time this screen is set up, before any login
        // response writes new session values.
        SpUtils.clear();
        // 清除文件缓存
        CleanUtils.cleanExternalCache();
        // 初始化倒计时
        countDownTimer = new CaptchaCountDownTimer(60 * 1000, 1000);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // The WeChat entry point is shown only when the WeChat app is installed.
        boolean isInstalled = wxApi.isWXAppInstalled();
        if (!isInstalled) {
            weChatIv.setVisibility(View.GONE);
        } else {
            weChatIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and the finish callback once the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeChatLoginParams event) {
        // Events with no code, or a code of only whitespace, are ignored and send no request.
        if (event != null && !StringUtils.isTrimEmpty(event.getCode())) {
            loginWithWeChat(event);
        }
    }

    @OnClick({R.id.foget_password_tv, R.id.register_tv, R.id.login_btn, R.id.change_login_type_tv, R.id.get_captcha_tv, R.id.user_agreement, R.id.privacy_policy, R.id.back, R.id.wei_chat_iv})
    public void onViewClicked(View view) {
        // Single handler for every bound click; the view id picks the branch.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.foget_password_tv:
                openActivity(FogetPasswordActivity.class);
                break;
            case R.id.register_tv:
                openActivity(RegisterActivity.class);
                break;
            case R.id.login_btn:
                // Mode 1 runs the password checks. Mode 2 checks the phone, then the captcha, and
                // stops at the first failure with its toast.
                if (loginMode == 1) {
                    if (checkPasswordForm()) {
                        login();
                    }
                } else {
                    if (checkPhoneForm()) {
                        if (checkCaptchaForm()) {
                            login();
                        }
                    }
                }
                break;
            case R.id.change_login_type_tv:
                // Toggles between 1 and 2 and swaps which input row is visible; the label then
                // offers the other mode.
                loginMode = loginMode == 1 ? 2 : 1;
                if (loginMode == 1) {
                    passwordLayout.setVisibility(View.VISIBLE);
                    captchaLayout.setVisibility(View.GONE);
                    changeLoginTypeTv.setText(R.string.use_captcha);
                } else {
                    passwordLayout.setVisibility(View.GONE);
                    captchaLayout.setVisibility(View.VISIBLE);
                    changeLoginTypeTv.setText(R.string.use_password);
                }
                break;
            case R.id.get_captcha_tv:
                // A captcha is requested only for a phone that passes the same checks as login.
                if (checkPhoneForm()) {
                    requestLoginCaptcha();
                }
                break;
            case R.id.user_agreement:
                CommonWebViewActivity.start(context, UrlConfig.userServiceUrl, StringUtils.getString(R.string.app_name));
                break;
            case R.id.privacy_policy:
                CommonWebViewActivity.start(context, UrlConfig.privacyUrl, StringUtils.getString(R.string.app_name));
                break;
            case R.id.wei_chat_iv:
                // Only starts authorization through the SDK. The login continues when onEvent
                // receives a WeChatLoginParams with a code.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                wxApi.sendReq(req);
                break;
        }
    }

    // 校验手机号表单
    private boolean checkPhoneForm() {
        // Only a minimum length is enforced: a 10-character entry such as 1234567890 fails here,
        // while 11 or more characters pass.
        if (StringUtils.isTrimEmpty(phoneInput.getText().toString())) {
            ToastUtils.showToast(R.string.phone_empty_tip);
            return false;
        }
        if (phoneInput.getText().toString().length() < 11) {
            ToastUtils.showToast(R.string.phone_length_tip);
            return false;
        }
        return true;
    }

    // 校验登录密码表单
    private boolean checkPasswordForm() {
        // Checks run in this order: phone empty, password empty, phone too short. A user missing
        // both fields sees the phone tip first.
        if (StringUtils.isTrimEmpty(phoneInput.getText().toString())) {
            ToastUtils.showToast(R.string.phone_empty_tip);
            return false;
        }
        if (StringUtils.isTrimEmpty(passwordInput.getText().toString())) {
            ToastUtils.showToast(R.string.password_empty_tip);
            return false;
        }
        if (phoneInput.getText().toString().length() < 11) {
            ToastUtils.showToast(R.string.phone_length_tip);
            return false;
        }
        return true;
    }

    // 校验验证码登录表单
    private boolean checkCaptchaForm() {
        // While the label still equals the get_captcha text, no captcha has been requested yet.
        // Once a countdown has started or finished the label differs and this check passes.
        if (StringUtils.getString(R.string.get_captcha).equals(getCaptchaTv.getText().toString())) {
            ToastUtils.showToast(R.string.captcha_tip);
            return false;
        }
        if (StringUtils.isTrimEmpty(captchaInput.getText().toString())) {
            ToastUtils.showToast(R.string.captcha_empty_tip);
            return false;
        }
        // Captchas shorter than 6 characters, such as 12345, are refused; longer ones pass.
        if (captchaInput.getText().toString().length() < 6) {
            ToastUtils.showToast(R.string.captcha_length_tip);
            return false;
        }
        return true;
    }

    // 获取验证码
    private void requestLoginCaptcha() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        // The common parameters plus the phone are signed against the captcha path. The sign is
        // added last, so it covers every other entry.
        HashMap map = CommonParams.getCommonParams();
        map.put("phone", phoneInput.getText().toString());
        map.put("sign", SignUtils.sign("/get/captcha/login/", map));
        apiService.getLoginCaptcha(map).enqueue(new ApiCallback<Object>() {
            @Override
            public void onSuccess(String message, Object data) {
                dismissLoading();
                // 重新倒计时
                if (countDownTimer != null) {
                    // The countdown starts only after the server accepts the request. The label is
                    // then grayed until onFinish restores it.
                    countDownTimer.start();
                    getCaptchaTv.setTextColor(context.getResources().getColor(R.color.color_ffd4d4d4));
                }
            }

            @Override
            public void onFail(long code, String message) {
                dismissLoading();
                // On failure no countdown starts, so the button stays clickable for another
                // attempt.
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * Builds the signed login request for the current loginMode and handles the response. Loading
     * stays visible until uploadDeviceToken reports back or the login fails.
     */
    private void login() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap map = CommonParams.getCommonParams();
        map.put("phone", phoneInput.getText().toString());
        if (loginMode == 1) {
            map.put("loginType", "1");
            // 签名使用加密后的密码
            map.put("password", SignUtils.encryptPassword(passwordInput.getText().toString(), (String) map.get("time")));
            map.put("sign", SignUtils.sign("/login/", map));
            // 签名后再对密码做 URL 编码
            map.put("password", EncodeUtils.urlEncode((String) map.get("password")));
        } else {
            map.put("loginType", "2");
            map.put("captcha", captchaInput.getText().toString());
            // In captcha mode the captcha is signed as typed, with no encryption step.
            map.put("sign", SignUtils.sign("/login/", map));
        }
        apiService.login(map).enqueue(new ApiCallback<LoginInfo>() {
            @Override
            public void onSuccess(String message, LoginInfo loginResultBean) {
                // loginMode is read when the response arrives, not when the request was built. The
                // login-success event below is posted as soon as this branch has started the
                // upload, before the upload finishes.
                if (loginMode == 1) {
                    // Session values are saved before uploadDeviceToken starts, so they stay set
                    // even if the upload fails.
                    SpUtils.setUserId(String.valueOf(loginResultBean.getUserId()));
                    SpUtils.setToken(loginResultBean.getToken());
                    SpUtils.setRole(loginResultBean.getRole());
                    SpUtils.setLoggedIn(true);
                    uploadDeviceToken(new ApiCallback() {
                        @Override
                        public void onSuccess(String message, Object data) {
                            dismissLoading();
                            // 设置更新token标记
                            if (!StringUtils.isEmpty(SpUtils.getString("device_token", ""))) {
                                // The flag is raised only when a device token is stored; an empty
                                // token leaves it unchanged.
                                SpUtils.putBoolean("update_device_token_flag", true);
                            }
                            // MainActivity opens only when the launching intent set goMain to
                            // true. Otherwise finishing returns to the screen that started login.
                            if (getIntent().getBooleanExtra("goMain", false)) {
                                openActivity(MainActivity.class);
                            }
                            finish();
                        }

                        @Override
                        public void onFail(long code, String message) {
                            // A failed upload does not block login: the same navigation runs, just
                            // without the flag.
                            dismissLoading();
                            if (getIntent().getBooleanExtra("goMain", false)) {
                                openActivity(MainActivity.class);
                            }
                            finish();
                        }
                    });
                } else if (loginMode == 2) {
                    if (loginResultBean != null) {
                        // 用户未补充信息
                        if (loginResultBean.getNeedSupplyInfo() == 1) {
                            // Only needSupplyInfo values 1 and 0 are handled. Value 1 leads to the
                            // profile-completion screen; value 0 follows the same goMain rule as
                            // password login.
                            SpUtils.setUserId(String.valueOf(loginResultBean.getUserId()));
                            SpUtils.setToken(loginResultBean.getToken());
                            SpUtils.setRole(loginResultBean.getRole());
                            SpUtils.setLoggedIn(true);
                            uploadDeviceToken(new ApiCallback() {
                                @Override
                                public void onSuccess(String message, Object data) {
                                    dismissLoading();
                                    // 设置更新token标记
                                    if (!StringUtils.isEmpty(SpUtils.getString("device_token", ""))) {
                                        SpUtils.putBoolean("update_device_token_flag", true);
                                    }
                                    // The profile screen opens whether or not the upload succeeds.
                                    openActivity(CaptchaLoginCompleteInformationActivity.class);
                                    finish();
                                }

                                @Override
                                public void onFail(long code, String message) {
                                    dismissLoading();
                                    openActivity(CaptchaLoginCompleteInformationActivity.class);
                                    finish();
                                }
                            });
                        } else if (loginResultBean.getNeedSupplyInfo() == 0) {  // 用户补充过信息
                            SpUtils.setUserId(String.valueOf(loginResultBean.getUserId()));
                            SpUtils.setToken(loginResultBean.getToken());
                            SpUtils.setRole(loginResultBean.getRole());
                            SpUtils.setLoggedIn(true);
                            uploadDeviceToken(new ApiCallback() {
                                @Override
                                public void onSuccess(String message, Object data) {
                                    dismissLoading();
                                    // 设置更新token标记
                                    if (!StringUtils.isEmpty(SpUtils.getString("device_token", ""))) {
                                        SpUtils.putBoolean("update_device_token_flag", true);
                                    }
                                    if (getIntent().getBooleanExtra("goMain", false)) {
                                        openActivity(MainActivity.class);
                                    }
                                    finish();
                                }

                                @Override
                                public void onFail(long code, String message) {
                                    dismissLoading();
                                    if (getIntent().getBooleanExtra("goMain", false)) {
                                        openActivity(MainActivity.class);
                                    }
                                    finish();
                                }
                            });
                        }
                    }
                }
                // 发送登录成功事件
                EventBus.getDefault().post(new LoginSuccessBean());
            }

            @Override
            public void onFail(long code, String message) {
                dismissLoading();
                // In captcha mode, code 100300001 opens RegisterCompleteInformationActivity with
                // the typed phone instead of showing a toast. This activity is not finished.
                if (loginMode == 2 && code == 100300001) {
                    // 验证码登录返回该错误码时，跳转注册补充信息界面
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", phoneInput.getText().toString());
                    openActivityWithBundle(RegisterCompleteInformationActivity.class, bundle);
                } else {
                    ToastUtils.showToast(message);
                }
            }
        });
    }

    /**
     * Signs the stored device token (empty if none) with the common parameters and passes the
     * caller's callback straight to the request. Each caller therefore decides navigation for both
     * outcomes.
     */
    private void uploadDeviceToken(ApiCallback callback) {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap map = CommonParams.getCommonParams();
        map.put("deviceToken", SpUtils.getString("device_token", ""));
        map.put("sign", SignUtils.sign("/set/token/", map));
        apiService.setToken(map).enqueue(callback);
    }

    private void loginWithWeChat(WeChatLoginParams params) {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap map = CommonParams.getCommonParams();
        // Only the common parameters are signed; the authorization code travels in the params
        // object passed beside the map.
        map.put("sign", SignUtils.sign("/login/weChat", map));
        apiService.loginByWeChat(map, params).enqueue(new ApiCallback<WechatLoginInfo>() {
            @Override
            public void onSuccess(String message, WechatLoginInfo wechatLoginInfo) {
                // Responses arriving after the screen has started finishing are dropped, so no
                // session is stored and no navigation runs.
                if (!isFinishing()) {
                    dismissLoading();
                    SpUtils.setUserId(String.valueOf(wechatLoginInfo.getUserId()));
                    SpUtils.setToken(wechatLoginInfo.getToken());
                    SpUtils.setRole(wechatLoginInfo.getRole());
                    SpUtils.setLoggedIn(true);
                    uploadDeviceToken(new ApiCallback() {
                        @Override
                        public void onSuccess(String message, Object data) {
                            dismissLoading();
                            // 设置更新token标记
                            if (!StringUtils.isEmpty(SpUtils.getString("device_token", ""))) {
                                SpUtils.putBoolean("update_device_token_flag", true);
                            }
                            if (getIntent().getBooleanExtra("goMain", false)) {
                                openActivity(MainActivity.class);
                            }
                            finish();
                        }

                        @Override
                        public void onFail(long code, String message) {
                            dismissLoading();
                            if (getIntent().getBooleanExtra("goMain", false)) {
                                openActivity(MainActivity.class);
                            }
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFail(long code, String message) {
                if (!isFinishing()) {
                    dismissLoading();
                    ToastUtils.showToast(message);
                    // Code 10023000 still shows the toast, then opens VerifyPhoneActivity carrying
                    // the authorization code.
                    if (code == 10023000) {
                        Bundle bundle = new Bundle();
                        bundle.putString("code", params.getCode());
                        openActivityWithBundle(VerifyPhoneActivity.class, bundle);
                    }
                }
            }
        });
    }
}
