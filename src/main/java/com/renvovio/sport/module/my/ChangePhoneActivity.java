/*
 * Changes the account's phone number using a captcha. Tapping getCaptchaTv validates the number
 * and requests a captcha. A successful request starts CaptchaTimer, which disables the button and
 * shows a seconds countdown for 60 seconds, then re-enables it. The header's confirm text
 * validates the phone and the captcha, posts the change, and closes the screen on success. Whether
 * a captcha was requested is read back from the button's text, so the timer's text changes are
 * what allow validateCaptcha to pass.
 */
package com.renvovio.sport.module.my;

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
 * 更换手机号
 *
 */
public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.phoneInput)
    EditText phoneInput;
    @BindView(R.id.captchaInput)
    EditText captchaInput;
    @BindView(R.id.getCaptchaTv)
    TextView getCaptchaTv;

    /**
     * Created once in initView and reused for every request; onDestroy cancels it and sets it to
     * null.
     */
    private CaptchaTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void initView() {
        header.setTitle(R.string.change_phone);
        header.setRightText(R.string.confirm, this::onConfirmClicked);
        // Runs for 60000 ms with a tick every 1000 ms, which gives a countdown in whole seconds.
        countDownTimer = new CaptchaTimer(60000, 1000);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from touching the views of a destroyed activity. Setting
        // the field to null lets late network callbacks see that the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    private boolean validatePhone() {
        if (StringUtils.isTrimEmpty(phoneInput.getText().toString())) {
            ToastUtils.showToast(R.string.phone_num_tips);
            return false;
        }

        // Only the length is checked, so any input of 11 or more characters passes this step.
        if (phoneInput.getText().toString().length() < 11) {
            ToastUtils.showToast(R.string.phone_num_error);
            return false;
        }

        return true;
    }

    private boolean validateCaptcha() {
        // The button still shows its initial text when no captcha was requested yet
        if (StringUtils.getString(R.string.get_captcha).equals(getCaptchaTv.getText().toString())) {
            ToastUtils.showToast(R.string.request_captcha_tips);
            return false;
        }

        if (StringUtils.isTrimEmpty(captchaInput.getText().toString())) {
            ToastUtils.showToast(R.string.captcha_input_tips);
            return false;
        }

        // Six characters is the minimum; longer input is not rejected here.
        if (captchaInput.getText().toString().length() < 6) {
            ToastUtils.showToast(R.string.captcha_error);
            return false;
        }

        return true;
    }

    private void requestCaptcha() {
        showLoading();
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("phone", phoneInput.getText().toString());
        params.put("captchaType", "3");

        // The sign is computed from the map once phone and captchaType are in it.
        params.put("sign", SignUtils.sign("/get/captcha/", params));

        service.getCaptcha(params)
                .enqueue(new ApiCallback() {
                    @Override
                    public void onFail(long code, String message) {
                        dismissLoading();
                        ToastUtils.showToast(message);
                    }
                    @Override
                    public void onSuccess(String message, Object data) {
                        dismissLoading();
                        // The timer is null once onDestroy has run, so a response that arrives
                        // after the screen has closed starts nothing.
                        if (countDownTimer != null) {
                            countDownTimer.start();
                            getCaptchaTv.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                        }
                    }
                });
    }

    private void onConfirmClicked(View view) {
        // The captcha is checked only after the phone passes, so only one toast is shown at a
        // time.
        if (validatePhone() && validateCaptcha()) {
            submitPhoneChange();
        }
    }

    private void submitPhoneChange() {
        showLoading();
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("phone", phoneInput.getText().toString());
        params.put("captcha", captchaInput.getText().toString());
        params.put("sign", SignUtils.sign("/change/phone/", params));

        service.changePhone(params)
                .enqueue(new ApiCallback() {
                    @Override
                    public void onFail(long code, String message) {
                        dismissLoading();
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void onSuccess(String message, Object data) {
                        dismissLoading();
                        ToastUtils.showToast(R.string.change_phone_num_tips);
                        finish();
                    }
                });
    }

    /**
     * Moves the captcha button between its countdown state and its retry state.
     */
    class CaptchaTimer extends CountDownTimer {

        public CaptchaTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The views may already have been cleared by unbind, hence the null checks.
            if (getCaptchaTv != null) {
                getCaptchaTv.setText(R.string.re_get_captcha);
                getCaptchaTv.setTextColor(context.getResources().getColor(R.color.orange_ff8800));
                // Re-enables the button that onTick disabled. Its new text also differs from the
                // initial text, which lets validateCaptcha pass.
                getCaptchaTv.setClickable(true);
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (getCaptchaTv != null) {
                getCaptchaTv.setClickable(false);
                // Integer division truncates, so 59400 ms remaining shows as 59.
                getCaptchaTv.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            }
        }
    }

    /**
     * Bound to getCaptchaTv. Because onTick makes the view unclickable, no new request can start
     * while the countdown runs.
     */
    @OnClick(R.id.getCaptchaTv)
    public void onViewClicked() {
        if (validatePhone()) {
            requestCaptcha();
        }
    }
}
