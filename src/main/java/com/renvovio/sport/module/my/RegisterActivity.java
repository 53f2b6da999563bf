/*
 * Runs the first step of phone registration: the user enters a phone number, requests a captcha,
 * types it in, and once the server accepts it, RegisterCompleteInformationActivity opens with the
 * phone number. Each request sends the common parameters plus phone, captcha type and a signature
 * made from the endpoint path and the map. A sixty-second countdown, started only when the captcha
 * request succeeds, relabels the request button with the remaining seconds and keeps it
 * unclickable until the countdown ends. The timer is cancelled when the activity is destroyed.
 */
package com.renvovio.sport.module.my;

import android.os.Bundle;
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
import com.renvovio.sport.common.CommonWebViewActivity;
import com.renvovio.sport.common.UrlConfig;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.utils.CommonParams;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity {

  /**
   * Created once in initView and reused for every captcha request; the request callback checks it
   * for null before starting it.
   */
  private CaptchaCountDownTimer countDownTimer;
  @BindView(R.id.phone_input)
  EditText phoneInput;
  @BindView(R.id.captcha_input)
  EditText captchaInput;
  @BindView(R.id.get_captcha_tv)
  TextView getCaptchaTv;
  @BindView(R.id.next_btn)
  Button nextBtn;
  @BindView(R.id.registerAgreementTv)
  TextView registerAgreementTv;
  @BindView(R.id.privacy_policy_tv)
  TextView privacyPolicyTv;

  @Override
  protected void initData() {

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_register;
  }

  @Override
  public void initView() {
    // Sixty seconds in total with a tick every second, so the label counts down in whole seconds.
    countDownTimer = new CaptchaCountDownTimer(60*1000, 1000);
  }

  @Override
  public void initListener() {

  }

  @Override
  protected void onDestroy() {
    // Cancelling stops pending ticks, so the timer no longer posts updates to the views of a
    // destroyed activity.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    super.onDestroy();
  }

  /**
   * 计时器
   */
  class CaptchaCountDownTimer extends CountDownTimer {

    /**
     * @param millisInFuture    倒计时总计时，如60*1000,即为1分钟 ，单位毫秒
     * @param countDownInterval 计时时间间隔，如1000即为1秒
     **/
    public CaptchaCountDownTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
      // The view field is null once the binding has been cleared, so each callback checks it
      // before touching it.
      if (getCaptchaTv != null) {
        getCaptchaTv.setText(2131821565);
        getCaptchaTv.setTextColor(context.getResources().getColor(2131099863));
        getCaptchaTv.setClickable(true);
      }
    }

    @Override
    public void onTick(long millisUntilFinished) {
      if (getCaptchaTv != null) {
        getCaptchaTv.setClickable(false);
        // Integer division truncates, so 45800 ms remaining shows 45.
        getCaptchaTv.setText("重新获取(" + millisUntilFinished / 1000 + ")");
      }
    }
  }

  /**
   * Only blankness and length are checked, the length on the untrimmed text, so eleven spaces fail
   * the first test while any eleven letters pass.
   */
  private boolean isPhoneValid() {
    if (StringUtils.isTrimEmpty(phoneInput.getText().toString())) {
      ToastUtils.showToast(2131821206);
      return false;
    }
    if (phoneInput.getText().toString().length() < 11) {
      ToastUtils.showToast(2131820927);
      return false;
    }
    return true;
  }

  private boolean isCaptchaValid() {
    // The first test fails whenever the button's current label equals this resource string,
    // regardless of what was typed.
    if (StringUtils.getString(2131821102).equals(getCaptchaTv.getText().toString())) {
      ToastUtils.showToast(2131821103);
      return false;
    }
    if (StringUtils.isTrimEmpty(captchaInput.getText().toString())) {
      ToastUtils.showToast(2131821198);
      return false;
    }
    // At least six characters are required; longer input passes.
    if (captchaInput.getText().toString().length() < 6) {
      ToastUtils.showToast(2131820918);
      return false;
    }
    return true;
  }

  @OnClick({R.id.get_captcha_tv, R.id.back_btn, R.id.next_btn, R.id.registerAgreementTv, R.id.privacy_policy_tv})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back_btn:
        finish();
        break;
      case R.id.get_captcha_tv:
        // 获取验证码
        if (isPhoneValid()) {
          sendCaptcha();
        }
        break;
      case R.id.next_btn:
        // 下一步，验证验证码，如果正确，进入信息补充页面
        if (isPhoneValid() && isCaptchaValid()) {
          submitCaptchaAndRegister();
        }
        break;
      case R.id.registerAgreementTv:
        CommonWebViewActivity.start(context, UrlConfig.userServiceUrl, StringUtils.getString(R.string.app_name));
        break;
      case R.id.privacy_policy_tv:
        CommonWebViewActivity.start(context, UrlConfig.privacyUrl, StringUtils.getString(R.string.app_name));
        break;
    }
  }

  private void sendCaptcha() {
    showLoading();
    ApiService service = ApiClient.getInstance().create(ApiService.class);
    HashMap params = CommonParams.getCommonParams();
    params.put("phone", phoneInput.getText().toString());
    params.put("captchaType", "1");
    // sign receives the map after phone and captchaType have been added; moving a put below this
    // line changes what it is given.
    params.put("sign", SignUtils.sign("/get/captcha/", params));
    service.getCaptcha(params)
        .enqueue(new ApiCallback() {
          @Override
          public void onFail(long errCode, String msg) {
            dismissLoading();
            ToastUtils.showToast(msg);
          }

          @Override
          public void onSuccess(String msg, Object data) {
            dismissLoading();
            if (countDownTimer != null) {
              // The countdown starts only on success, so a failed request leaves the button
              // clickable for another try.
              countDownTimer.start();
              getCaptchaTv.setTextColor(context.getResources().getColor(2131099811));
            }
          }
        });
  }

  private void submitCaptchaAndRegister() {
    showLoading();
    ApiService service = ApiClient.getInstance().create(ApiService.class);
    HashMap params = CommonParams.getCommonParams();
    params.put("phone", phoneInput.getText().toString());
    params.put("captchaType", "1");
    params.put("captcha", captchaInput.getText().toString());
    params.put("sign", SignUtils.sign("/check/captcha/", params));
    service.checkCaptcha(params)
        .enqueue(new ApiCallback() {
          @Override
          public void onFail(long errCode, String msg) {
            dismissLoading();
            ToastUtils.showToast(msg);
          }

          @Override
          public void onSuccess(String msg, Object data) {
            // The phone number travels in a bundle under the key phone, and this screen then
            // finishes, so going back does not return to it.
            Bundle bundle = new Bundle();
            bundle.putString("phone", phoneInput.getText().toString());
            openActivityWithBundle(RegisterCompleteInformationActivity.class, bundle);
            finish();
          }
        });
  }
}
