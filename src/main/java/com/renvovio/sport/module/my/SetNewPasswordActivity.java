/*
 * Sets a new password for the account identified by the phone number from the intent extras. After
 * local checks, the password is encrypted, the request is signed, and the password is URL-encoded
 * before being sent as a find-password request. On success the login screen opens with a goMain
 * flag set to true and this screen finishes. On failure the server message is shown and the screen
 * stays open.
 */
package com.renvovio.sport.module.my;

import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.HeaderView;
import com.renvovio.sport.R;

import java.util.HashMap;

public class SetNewPasswordActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.et_password_input)
    EditText passwordInput;
    @BindView(R.id.et_confirm_password_input)
    EditText confirmPasswordInput;
    @BindView(R.id.btn_finish)
    Button finishBtn;
    /**
     * Holds the phone number read from the "phone" extra in initView; it identifies the account in
     * the request.
     */
    private String phone;

    /**
     * 输入验证
     */
    private boolean isInputValid() {
        // Both fields are checked for emptiness before any format check, so an empty confirmation
        // is reported even when the first password is malformed.
        if (StringUtils.isTrimEmpty(passwordInput.getText().toString())) {
            ToastUtils.showToast(R.string.input_new_password);
            return false;
        }
        if (StringUtils.isTrimEmpty(confirmPasswordInput.getText().toString())) {
            ToastUtils.showToast(R.string.confirm_password);
            return false;
        }
        // At least six ASCII letters or digits: "pass1" fails on length, and "pass12#" fails on
        // the pattern.
        if (passwordInput.getText().toString().length() < 6 || !RegexUtils.isMatch("^[a-zA-Z0-9]+$", passwordInput.getText().toString())) {
            ToastUtils.showToast(R.string.toast_password_length);
            return false;
        }
        // A malformed confirmation and a mismatch share one message. For example, "abc123" against
        // "abc124" passes the format test but fails the equality test.
        if (confirmPasswordInput.getText().toString().length() < 6 || !RegexUtils.isMatch("^[a-zA-Z0-9]+$", confirmPasswordInput.getText().toString())
                || !passwordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
            ToastUtils.showToast(R.string.toast_password_not_consistent);
            return false;
        }
        return true;
    }

    private void submitNewPassword() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> paramMap = CommonParams.getCommonParams();
        {
            paramMap.put("phone", phone);
            // Encryption uses the "time" value that getCommonParams put in the map, so the map
            // must exist first.
            paramMap.put("password", SignUtils.encryptPassword(passwordInput.getText().toString(), paramMap.get("time")));
            // Signs the phone, the encrypted password and the common parameters; any field put
            // after this line is not covered by the signature.
            paramMap.put("sign", SignUtils.sign("/find/password/", paramMap));
            // URL-encoding follows signing, so the signature matches the encrypted password before
            // encoding.
            paramMap.put("password", EncodeUtils.urlEncode(paramMap.get("password")));
        }
        apiService.findPassword(paramMap).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                dismissLoading();
                ToastUtils.showToast(R.string.set_password_success);
                // Passes a boolean extra "goMain" set to true to LoginActivity; this screen then
                // finishes.
                openActivityWithBoolean(LoginActivity.class, "goMain", true);
                finish();
            }

            @Override
            public void onFail(long code, String message) {
                ToastUtils.showToast(message);
                dismissLoading();
            }
        });
    }



    @Override
    public int getLayoutId() {
        return R.layout.set_new_password_activity;
    }

    @Override
    public void initView() {
        header.setTitle(R.string.set_password);

        // Requires the intent to carry extras with the "phone" key.
        phone = getIntent().getExtras().getString("phone");
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initData() {


    }


    /**
     * Bound to the finish button without a View argument; the request is sent only when
     * isInputValid returns true.
     */
    @OnClick(R.id.btn_finish)
    public void onViewClicked() {
        if (isInputValid()) {
            submitNewPassword();
        }
    }

}
