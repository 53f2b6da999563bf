/*
 * Edits the user's signature text. The save action in the header rejects blank input and otherwise
 * posts a signed set-signature request; success shows a toast and closes the screen, while failure
 * shows the server message. The field is pre-filled from the "signature" extra, or with a default
 * string resource when that extra is blank.
 */
package com.renvovio.sport.module.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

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

public class SetSignatureActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.et_signature)
    EditText signatureInput;

    private void onSaveClick(View v){
        // Blank means empty or whitespace only; anything else is sent exactly as typed, including
        // surrounding spaces.
        if (StringUtils.isTrimEmpty(signatureInput.getText().toString())) {
            ToastUtils.showToast(R.string.input_signature);
        } else {
            submitSignature();
        }
    }

    private void submitSignature() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> paramMap = CommonParams.getCommonParams();
        {
            paramMap.put("signature", signatureInput.getText().toString());
            // The signature parameter is computed after the text is put in the map, so the text is
            // part of what is signed.
            paramMap.put("sign", SignUtils.sign("/set/signature/", paramMap));
        }
        apiService.setSignature(paramMap).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                dismissLoading();
                ToastUtils.showToast(R.string.modify_signature_success);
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
        return R.layout.set_signature_activity;
    }

    @Override
    public void initView() {
        header.setTitle(R.string.edit_signature);
        header.setRightText(R.string.save, this::onSaveClick);

        // Both the intent and its extras are checked, so without extras the field keeps its layout
        // default.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // A missing, empty or whitespace-only signature pre-fills the default text, and the
            // cursor is not moved in that case.
            if (StringUtils.isTrimEmpty(bundle.getString("signature", ""))) {
                signatureInput.setText(R.string.sportmanship_of_champions);
            } else {
                signatureInput.setText(bundle.getString("signature", ""));
                // Places the cursor after the passed signature; for "Go" it lands at 2.
                signatureInput.setSelection(bundle.getString("signature", "").length());
            }
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initData() {


    }


}
