/*
 * Lets the user replace the password by giving the old one and the new one twice. The header's
 * confirm text calls onSubmitClicked, which runs validateInputs and, on a pass, calls
 * submitNewPassword. That method encrypts both passwords with the same time value, signs the map,
 * URL-encodes both values and posts the reset request. On success it clears all stored preferences
 * and opens LoginActivity with goMain set to true before closing this screen.
 */
package com.renvovio.sport.module.my;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.HeaderView;

import java.util.HashMap;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.oldPasswordInput)
    EditText oldPasswordInput;
    @BindView(R.id.newPasswordInput)
    EditText newPasswordInput;
    @BindView(R.id.confirmNewPasswordInput)
    EditText confirmNewPasswordInput;


    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initView() {
        header.setTitle(R.string.change_password);
        // The header's right-hand text acts as the submit control, since this screen binds no
        // separate submit button.
        header.setRightText(R.string.confirm, this::onSubmitClicked);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initListener() {

    }

    /**
     * Stops at the first failing rule and shows its toast. The old password gets one combined
     * check with one message, while the new password reports empty and badly formed input
     * separately.
     */
    private boolean validateInputs() {
        if (StringUtils.isTrimEmpty(oldPasswordInput.getText().toString())
                || oldPasswordInput.getText().toString().length() < 6
                || !RegexUtils.isMatch("^[a-zA-Z0-9]+$", oldPasswordInput.getText().toString())) {
            ToastUtils.showToast(R.string.old_password_tips);
            return false;
        }

        if (StringUtils.isTrimEmpty(newPasswordInput.getText().toString())) {
            ToastUtils.showToast(R.string.new_password_tips);
            return false;
        }

        // Uses the same format as elsewhere, at least six ASCII letters or digits: pass1234 passes
        // and pass12! fails.
        if (newPasswordInput.getText().toString().length() < 6 || !RegexUtils.isMatch("^[a-zA-Z0-9]+$", newPasswordInput.getText().toString())) {
            ToastUtils.showToast(R.string.password_error);
            return false;
        }

        if (StringUtils.isTrimEmpty(confirmNewPasswordInput.getText().toString())) {
            ToastUtils.showToast(R.string.confirm_password_tips);
            return false;
        }

        // Format and mismatch problems share one message, so a well-formed confirmation that
        // differs from the new password shows the same toast as a malformed one.
        if (confirmNewPasswordInput.getText().toString().length() < 6 || !RegexUtils.isMatch("^[a-zA-Z0-9]+$", confirmNewPasswordInput.getText().toString())
                || !newPasswordInput.getText().toString().equals(confirmNewPasswordInput.getText().toString())) {
            ToastUtils.showToast(R.string.confirm_password_error);
            return false;
        }

        return true;
    }

    private void onSubmitClicked(View view) {
        if (validateInputs()) {
            submitNewPassword();
        }
    }

    private void submitNewPassword() {
        showLoading();
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("newPassword", SignUtils.encryptPassword(newPasswordInput.getText().toString(), params.get("time")));
        // Both passwords use params.get("time") from the same map, so they are encrypted against
        // one time value.
        params.put("oldPassword", SignUtils.encryptPassword(oldPasswordInput.getText().toString(), params.get("time")));
        // The sign covers the encrypted passwords before they are URL-encoded
        params.put("sign", SignUtils.sign("/reset/password/", params));
        // Each encrypted value is replaced by its encoded form only after the sign was built from
        // it. Swapping these lines with the sign line would change what is signed.
        params.put("newPassword", EncodeUtils.urlEncode(params.get("newPassword")));
        params.put("oldPassword", EncodeUtils.urlEncode(params.get("oldPassword")));

        service.resetPassword(params)
                .enqueue(new ApiCallback() {
                    @Override
                    public void onFail(long code, String message) {
                        dismissLoading();
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void onSuccess(String message, Object data) {
                        dismissLoading();
                        ToastUtils.showToast(R.string.modify_password_success);
                        // Clears every stored preference before LoginActivity is opened.
                        SpUtils.clear();
                        openActivityWithBoolean(LoginActivity.class, "goMain", true);
                        finish();
                    }
                });
    }
}
