/*
 * Final registration step: it collects a user name, a password with its confirmation and an invite
 * code, checks them locally, then posts a signed register request that also carries the phone
 * number handed over by the launching screen. On success it stores the returned user id, token and
 * role and marks the user logged in. It may then upload the device token before opening
 * MainActivity and finishing. The loading indicator shown in register stays up across both
 * requests and is dismissed on every way the chain can end. The agreement and privacy links open
 * their pages in a web view.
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
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.LoginInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.common.CommonWebViewActivity;
import com.renvovio.sport.common.UrlConfig;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.home.MainActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.R;

import java.util.HashMap;

public class RegisterCompleteInformationActivity extends BaseActivity {


    @BindView(R.id.et_user_name_input)
    EditText userNameInput;
    @BindView(R.id.et_password_input)
    EditText passwordInput;
    @BindView(R.id.et_confirm_password_input)
    EditText confirmPasswordInput;
    @BindView(R.id.et_invite_code_input)
    EditText inviteCodeInput;
    @BindView(R.id.btn_finish)
    Button finishBtn;

    /**
     * Holds the phone number read from the intent extras in initView and sent unchanged as the
     * "phone" parameter; it is the empty string until initView runs.
     */
    private String phone = "";


    /**
     * 输入验证
     */
    private boolean isInputValid() {
        // Checks run in a fixed order and return at the first failure, so exactly one toast is
        // shown. For example, a one-character name passes this empty check, then fails the length
        // check below.
        if (StringUtils.isTrimEmpty(userNameInput.getText().toString())) {
            ToastUtils.showToast(R.string.input_user_name);
            return false;
        }
        // Length is measured on the untrimmed text, so with "张" (one character) the method stops
        // here with the length message.
        if (userNameInput.getText().toString().length() < 2) {
            ToastUtils.showToast(R.string.toast_username_length);
            return false;
        }
        // RegexUtils.isZh accepts only Chinese characters, so a name such as "张a" fails here even
        // though it is long enough; the same length message is reused.
        if (!RegexUtils.isZh(userNameInput.getText().toString())) {
            ToastUtils.showToast(R.string.toast_username_length);
            return false;
        }
        if (StringUtils.isTrimEmpty(passwordInput.getText().toString())) {
            ToastUtils.showToast(R.string.input_password);
            return false;
        }
        // The password needs six or more characters, all ASCII letters or digits: "abc12" fails on
        // length and "abc12!" fails on the pattern, both with the same toast.
        if (passwordInput.getText().toString().length() < 6 || !RegexUtils.isMatch("^[a-zA-Z0-9]+$", passwordInput.getText().toString())) {
            ToastUtils.showToast(R.string.toast_password_length);
            return false;
        }
        if (StringUtils.isTrimEmpty(confirmPasswordInput.getText().toString())) {
            ToastUtils.showToast(R.string.confirm_password);
            return false;
        }
        // The confirmation gets the same length and pattern test, but a failure reports the "not
        // consistent" message rather than the length message.
        if (confirmPasswordInput.getText().toString().length() < 6 || !RegexUtils.isMatch("^[a-zA-Z0-9]+$", confirmPasswordInput.getText().toString())) {
            ToastUtils.showToast(R.string.toast_password_not_consistent);
            return false;
        }
        // Exact, case-sensitive comparison; it is reached only when both fields have already
        // passed the format checks.
        if (!passwordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
            ToastUtils.showToast(R.string.toast_password_not_consistent);
            return false;
        }

        return true;
    }

    private void register() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> paramMap = CommonParams.getCommonParams();
        {
            paramMap.put("userName", userNameInput.getText().toString());
            // Encryption takes the "time" value that getCommonParams already put in the map, so
            // this line must come after the map is created.
            paramMap.put("password", SignUtils.encryptPassword(passwordInput.getText().toString(), paramMap.get("time")));
            paramMap.put("phone", phone);
            paramMap.put("invitationCode", inviteCodeInput.getText().toString());
            // The signature covers every entry put so far, including the encrypted password before
            // URL-encoding, so all request fields must be in the map before this line.
            paramMap.put("sign", SignUtils.sign("/register/", paramMap));
            // URL-encoding runs only after signing, so the signature is computed over the raw
            // encrypted value while the map that is sent carries the encoded one. Swapping these
            // two lines would sign a different string.
            paramMap.put("password", EncodeUtils.urlEncode(paramMap.get("password")));
        }
        apiService.register(paramMap).enqueue(new ApiCallback<LoginInfo>() {
            @Override
            public void onSuccess(String message, LoginInfo response) {
                // The session is stored before the token upload. Loading is left visible here
                // because uploadDeviceToken dismisses it on each of its paths.
                SpUtils.setUserId(String.valueOf(response.getUserId()));
                SpUtils.setToken(response.getToken());
                SpUtils.setRole(response.getRole());
                SpUtils.setLoggedIn(true);
                ToastUtils.showToast(R.string.register_success);
                uploadDeviceToken();
            }

            @Override
            public void onFail(long code, String message) {
                // On failure only the loading indicator is dismissed and the server message is
                // shown, so the user stays on this screen with the input intact.
                dismissLoading();
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * Uploads the stored device token unless update_device_token_flag is already true. Every
     * outcome (skip, success or failure) dismisses loading, opens MainActivity and finishes this
     * screen.
     */
    private void uploadDeviceToken() {
        if (!SpUtils.getBoolean("update_device_token_flag", false)) {
            ApiService apiService = ApiClient.getInstance().create(ApiService.class);
            HashMap<String, String> paramMap = CommonParams.getCommonParams();
            paramMap.put("deviceToken", SpUtils.getString("device_token", ""));
            paramMap.put("sign", SignUtils.sign("/set/token/", paramMap));
            apiService.setToken(paramMap).enqueue(new ApiCallback() {
                @Override
                public void onSuccess(String message, Object data) {
                    dismissLoading();
                    // The flag is set only when a non-empty token was stored, so an empty token is
                    // sent again on a later call instead of being marked done.
                    if (!StringUtils.isEmpty(SpUtils.getString(
                            "device_token",
                            ""))) {
                        SpUtils.putBoolean("update_device_token_flag", true);
                    }
                    openActivity(MainActivity.class);
                    finish();
                }

                @Override
                public void onFail(long code, String message) {
                    // A failed upload does not block the user: the flow continues to the main
                    // screen just as on success.
                    dismissLoading();
                    openActivity(MainActivity.class);
                    finish();
                }
            });
        } else {
            dismissLoading();
            openActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.register_complete_information_activity;
    }

    @Override
    public void initView() {
        // Requires the launching intent to carry extras; the phone value comes from their "phone"
        // key.
        phone = getIntent().getExtras().getString("phone");
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.btn_finish, R.id.iv_close_btn, R.id.tv_user_agreement, R.id.tv_Privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                // The register request is sent only when every local check passes; otherwise the
                // toast from isInputValid is the only feedback.
                if (isInputValid()) {
                    register();
                }
                break;
            case R.id.iv_close_btn:
                finish();
                break;
            case R.id.tv_user_agreement:
                CommonWebViewActivity.start(
                        context,
                        UrlConfig.userServiceUrl,
                        StringUtils.getString(R.string.app_name));
                break;
            case R.id.tv_Privacy_policy:
                CommonWebViewActivity.start(
                        context,
                        UrlConfig.privacyUrl,
                        StringUtils.getString(R.string.app_name));
                break;
        }
    }


}
