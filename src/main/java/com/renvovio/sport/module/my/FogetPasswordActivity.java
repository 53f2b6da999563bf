/*
 * Verifies a phone number by SMS captcha before the user may set a new password. Both the
 * get-captcha entry and Next first validate the phone input. Next also checks the captcha length,
 * asks the server to check the code and, on success, opens SetNewPasswordActivity with the phone
 * in a bundle and closes itself. A 60-second CountDownTimer, started only after a captcha is sent,
 * makes the get-captcha text unclickable and shows the seconds left; it is cancelled in onDestroy.
 */
package com.renvovio.sport.module.my;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.HeaderView;

import java.util.HashMap;

/**
 * 忘记密码：手机号 + 验证码校验通过后，带着 phone 进入设置新密码页
 */
public class FogetPasswordActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.phone_input)
    EditText phoneInput;
    @BindView(R.id.captcha_input)
    EditText captchaInput;
    @BindView(R.id.get_captcha_tv)
    TextView getCaptchaTv;

    private CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_foget_password;
    }

    @Override
    public void initView() {
        header.setTitle(R.string.my_foget_password);
        // Runs for 60 seconds with a tick every second; it is built here but not started until a
        // send succeeds.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Guards each update in case the bound view reference has been cleared while ticks
                // are still arriving.
                if (getCaptchaTv != null) {
                    getCaptchaTv.setClickable(false);
                    // Integer division shows whole seconds, so 45300 ms left displays 45.
                    getCaptchaTv.setText("重新获取(" + millisUntilFinished / 1000 + ")");
                }
            }

            @Override
            public void onFinish() {
                if (getCaptchaTv != null) {
                    getCaptchaTv.setText(R.string.my_get_captcha);
                    // The text becomes clickable again only when the countdown ends, so no new
                    // code can be requested during those 60 seconds.
                    getCaptchaTv.setClickable(true);
                }
            }
        };
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps pending ticks from firing after the page is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    private boolean isPhoneValid() {
        // Blank or whitespace-only input is reported as missing.
        if (StringUtils.isTrimEmpty(phoneInput.getText().toString())) {
            ToastUtils.showToast(R.string.my_input_phone);
            return false;
        }
        // Only the length of the untrimmed text is checked: ten characters fail, and eleven or
        // more pass whatever they contain.
        if (phoneInput.getText().toString().length() < 11) {
            ToastUtils.showToast(R.string.my_phone_invalid);
            return false;
        }
        return true;
    }

    private boolean isCaptchaValid() {
        // The trimmed code must have at least six characters; longer codes pass and are left for
        // the server to judge.
        if (captchaInput.getText().toString().trim().length() < 6) {
            ToastUtils.showToast(R.string.my_captcha_invalid);
            return false;
        }
        return true;
    }

    @OnClick({R.id.get_captcha_tv, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_captcha_tv:
                if (isPhoneValid()) {
                    sendCaptcha();
                }
                break;
            case R.id.next_btn:
                // Short-circuit evaluation shows at most one toast, because the captcha is checked
                // only once the phone is valid.
                if (isPhoneValid() && isCaptchaValid()) {
                    checkCaptcha();
                }
                break;
        }
    }

    private void sendCaptcha() {
        showLoading();
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("phone", phoneInput.getText().toString());
        // The same captchaType of 2 is sent here and in checkCaptcha, so the two requests have to
        // keep matching values.
        params.put("captchaType", "2");
        params.put("sign", SignUtils.sign("/get/captcha/", params));
        ApiClient.getInstance().create(ApiService.class).getCaptcha(params).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(String msg, Object data) {
                dismissLoading();
                // The countdown starts only after the server accepts the send; after a failure the
                // entry stays usable.
                countDownTimer.start();
            }

            @Override
            public void onFail(long code, String msg) {
                dismissLoading();
                ToastUtils.showToast(msg);
            }
        });
    }

    private void checkCaptcha() {
        showLoading();
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("phone", phoneInput.getText().toString());
        params.put("captchaType", "2");
        params.put("captcha", captchaInput.getText().toString());
        params.put("sign", SignUtils.sign("/check/captcha/", params));
        ApiClient.getInstance().create(ApiService.class).checkCaptcha(params).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(String msg, Object data) {
                dismissLoading();
                Bundle bundle = new Bundle();
                // The next page receives the phone text as the bundle's only value, under the key
                // phone.
                bundle.putString("phone", phoneInput.getText().toString());
                openActivityWithBundle(SetNewPasswordActivity.class, bundle);
                // Finishing removes this step from the back stack, so pressing Back on the next
                // page does not return here.
                finish();
            }

            @Override
            public void onFail(long code, String msg) {
                dismissLoading();
                ToastUtils.showToast(msg);
            }
        });
    }
}
