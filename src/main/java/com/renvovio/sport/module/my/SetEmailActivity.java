/*
 * Edits the user's email address. The save action in the header checks the input and, if it is an
 * email address, posts a signed set-email request. Success shows a toast and closes the screen;
 * failure shows the server message and keeps the screen open. The field starts with the email
 * passed in the intent extras, with the cursor placed after it.
 */
package com.renvovio.sport.module.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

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

public class SetEmailActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.et_input)
    EditText emailInput;



    private void onSaveClick(View v){
        // The blank check comes first, so whitespace-only input never reaches RegexUtils.isEmail;
        // both failures share one message.
        if (StringUtils.isTrimEmpty(emailInput.getText().toString())
                || !RegexUtils.isEmail(emailInput.getText().toString())) {
            ToastUtils.showToast(R.string.input_correct_email);
        } else {
            submitEmail();
        }
    }


    private void submitEmail() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> paramMap = CommonParams.getCommonParams();
        {
            paramMap.put("email", emailInput.getText().toString());
            // The signature is computed over the common parameters plus the email, so it must be
            // put last.
            paramMap.put("sign", SignUtils.sign("/set/email/", paramMap));
        }
        apiService.setEmail(paramMap).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                dismissLoading();
                ToastUtils.showToast(R.string.modify_email_success);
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
        return R.layout.set_email_activity;
    }

    @Override
    public void initView() {
        header.setTitle(R.string.complete_email);
        // The save action lives in the header's right-side text and is wired by method reference;
        // the activity has no separate save button.
        header.setRightText(R.string.save, this::onSaveClick);

        // Requires the intent to carry extras; a missing "email" key falls back to "".
        Bundle bundle = getIntent().getExtras();
        emailInput.setText(bundle.getString("email", ""));
        emailInput.setSelection(bundle.getString("email", "").length());
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initData() {


    }


}
