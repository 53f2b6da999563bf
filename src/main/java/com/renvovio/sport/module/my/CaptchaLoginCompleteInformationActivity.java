/*
 * Finishes an account after captcha login by collecting a Chinese user name and a password, then
 * posting them to /user/supply/info/. The finish button runs validateInputs, and only a full pass
 * calls submitCompleteInfo, which encrypts the password, signs the parameter map and sends it
 * asynchronously. On success, updateDeviceTokenAndEnter registers the stored device token until a
 * boolean preference records that this has happened. It then opens MainActivity and closes this
 * screen whether or not that registration worked.
 */
package com.renvovio.sport.module.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.home.MainActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.HeaderView;

import java.util.HashMap;

/**
 * 验证码登录 - 补全资料
 *
 */
public class CaptchaLoginCompleteInformationActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.userNameInput)
    EditText userNameInput;
    @BindView(R.id.passwordInput)
    EditText passwordInput;
    @BindView(R.id.confirmPasswordInput)
    EditText confirmPasswordInput;
    @BindView(R.id.inviteCodeInput)
    EditText inviteCodeInput;
    @BindView(R.id.finishBtn)
    Button finishBtn;


    @Override
    public int getLayoutId() {
        return R.layout.activity_captcha_login_complete_information;
    }

    @Override
    public void initView() {
        header.setTitle(R.string.complete_information);
        // The invite code field is never read on this screen, so it is hidden and takes no space
        // in the layout.
        inviteCodeInput.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initListener() {

    }

    /**
     * Checks the fields in screen order and stops at the first failure, showing that failure's
     * toast. It returns true only when every rule holds.
     */
    private boolean validateInputs() {
        if (StringUtils.isTrimEmpty(userNameInput.getText().toString())) {
            ToastUtils.showToast(R.string.user_name_tips);
            return false;
        }

        // The length check runs before the Chinese check, so a one-character name such as a single
        // Chinese character fails here with the same message the pattern check uses.
        if (userNameInput.getText().toString().length() < 2) {
            ToastUtils.showToast(R.string.user_name_error);
            return false;
        }

        // The whole text must be Chinese characters, so a Chinese name followed by a digit or a
        // letter is rejected.
        if (!RegexUtils.isZh(userNameInput.getText().toString())) {
            ToastUtils.showToast(R.string.user_name_error);
            return false;
        }

        if (StringUtils.isTrimEmpty(passwordInput.getText().toString())) {
            ToastUtils.showToast(R.string.set_password);
            return false;
        }

        // A password needs at least six characters, all ASCII letters or digits: abc123 passes,
        // abc12 fails on length, and abc 123 fails the pattern.
        if (passwordInput.getText().toString().length() < 6 || !RegexUtils.isMatch("^[a-zA-Z0-9]+$", passwordInput.getText().toString())) {
            ToastUtils.showToast(R.string.password_error);
            return false;
        }

        if (StringUtils.isTrimEmpty(confirmPasswordInput.getText().toString())) {
            ToastUtils.showToast(R.string.confirm_password_tips);
            return false;
        }

        // The confirmation gets the same format check first, so a badly formed confirmation is
        // reported before the match test below.
        if (confirmPasswordInput.getText().toString().length() < 6 || !RegexUtils.isMatch("^[a-zA-Z0-9]+$", confirmPasswordInput.getText().toString())) {
            ToastUtils.showToast(R.string.confirm_password_error);
            return false;
        }

        // The comparison is exact and case-sensitive, so Abc123 and abc123 do not match.
        if (!passwordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
            ToastUtils.showToast(R.string.confirm_password_error);
            return false;
        }

        return true;
    }

    /**
     * Bound to the finish button; no network work starts until every field check passes.
     */
    @OnClick(R.id.finishBtn)
    public void onViewClicked() {
        if (validateInputs()) {
            submitCompleteInfo();
        }
    }

    /**
     * The loading indicator shown here is dismissed in both callbacks.
     */
    private void submitCompleteInfo() {
        showLoading();
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("userName", userNameInput.getText().toString());
        // The password is encrypted with the time value taken from the same common parameter map,
        // so the time that is sent and the encrypted password come from one value.
        params.put("password", SignUtils.encryptPassword(passwordInput.getText().toString(), params.get("time")));
        // The sign covers the encrypted password before it is URL-encoded
        params.put("sign", SignUtils.sign("/user/supply/info/", params));
        // This overwrites the same key in place. Moving it above the sign line would change the
        // value that gets signed.
        params.put("password", EncodeUtils.urlEncode(params.get("password")));

        service.submitUserSupplyInfo(params)
                .enqueue(new ApiCallback() {
                    @Override
                    public void onFail(long code, String message) {
                        dismissLoading();
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void onSuccess(String message, Object data) {
                        dismissLoading();
                        ToastUtils.showToast(R.string.complete_information_success);
                        // Navigation happens inside the token step, so the user leaves this screen
                        // only after that step finishes.
                        updateDeviceTokenAndEnter();
                    }
                });
    }

    /**
     * Sends the stored device token to /set/token/ until the flag is set. It opens MainActivity
     * and finishes in every branch, including when the token call fails.
     */
    private void updateDeviceTokenAndEnter() {
        // The flag defaults to false, so the first run always makes the token request.
        boolean updateDeviceTokenFlag = SpUtils.getBoolean("update_device_token_flag", false);
        if (!updateDeviceTokenFlag) {
            ApiService service = ApiClient.getInstance().create(ApiService.class);
            HashMap<String, String> params = CommonParams.getCommonParams();
            // An empty string is sent when no token has been stored.
            params.put("deviceToken", SpUtils.getString("device_token", ""));
            params.put("sign", SignUtils.sign("/set/token/", params));

            service.setToken(params)
                    .enqueue(new ApiCallback() {
                        @Override
                        public void onFail(long code, String message) {
                            dismissLoading();
                            openActivity(MainActivity.class);
                            finish();
                        }

                        @Override
                        public void onSuccess(String message, Object data) {
                            dismissLoading();
                            // The flag is set only when a token actually exists, so an empty token
                            // leaves it false and the request is repeated the next time this
                            // method runs.
                            if (!StringUtils.isEmpty(SpUtils.getString("device_token", ""))) {
                                SpUtils.putBoolean("update_device_token_flag", true);
                            }

                            openActivity(MainActivity.class);
                            finish();
                        }
                    });
        } else {
            // Applies the same non-empty check as the success path before writing the flag.
            if (!StringUtils.isEmpty(SpUtils.getString("device_token", ""))) {
                SpUtils.putBoolean("update_device_token_flag", true);
            }

            openActivity(MainActivity.class);
            finish();
        }
    }
}
