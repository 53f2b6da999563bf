/*
 * Edits the account's user name. initView fills the field from the userName intent extra and puts
 * the cursor at its end. The header's confirm text checks that the name is at least two Chinese
 * characters and sends it to /set/user/name/. On success the screen shows the server's message and
 * closes.
 */
package com.renvovio.sport.module.my;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.blankj.utilcode.util.RegexUtils;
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
 * 修改用户名
 *
 */
public class ChangeUserNameActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.userNameInput)
    EditText userNameInput;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_user_name;
    }

    @Override
    public void initView() {
        header.setTitle(R.string.change_user_name);
        header.setRightText(R.string.confirm, this::onConfirmClicked);
        userNameInput.setText(getIntent().getStringExtra("userName"));
        // Moves the cursor after the prefilled text so that typing appends to it.
        userNameInput.setSelection(userNameInput.getText().toString().length());
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initListener() {

    }

    private void onConfirmClicked(View view) {
        // One message covers all three failures: blank input, non-Chinese characters, or fewer
        // than two characters, such as a single Chinese character.
        if (StringUtils.isTrimEmpty(userNameInput.getText().toString()) || !RegexUtils.isZh(userNameInput.getText().toString()) || userNameInput.getText().toString().length() < 2) {
            ToastUtils.showToast(R.string.user_name_error);
            return;
        }

        submitUserName();
    }

    private void submitUserName() {
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("userName", userNameInput.getText().toString());
        // The sign is computed from the map once userName has been added to it.
        params.put("sign", SignUtils.sign("/set/user/name/", params));

        service.setUserName(params)
                .enqueue(new ApiCallback() {
                    @Override
                    public void onFail(long code, String message) {
                        ToastUtils.showToast(message);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String message, Object data) {
                        ToastUtils.showToast(message);
                        dismissLoading();
                        // The screen closes only on success; on failure the user stays here to
                        // edit the name.
                        finish();
                    }
                });
    }
}
