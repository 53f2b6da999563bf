/*
 * Lets the user pick male or female through two checkboxes toggled by their surrounding rows, then
 * saves the choice with a signed set-gender request. The request sends the checkboxes' selected
 * state; the gender extra only decides which box starts selected. Success shows a toast and closes
 * the screen, and failure shows the server message.
 */
package com.renvovio.sport.module.my;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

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

public class SetGenderActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.cb_male)
    AppCompatCheckBox maleCheckbox;
    @BindView(R.id.cb_female)
    AppCompatCheckBox femaleCheckbox;

    /**
     * Holds the starting gender read from the extras: 1 preselects male, while 0 or any other
     * value preselects female.
     */
    private int gender = 0;

    private void onSaveClick(View v){
        submitGender();
    }

    private void submitGender() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> paramMap = CommonParams.getCommonParams();
        // Sends "1" when the male box is selected and "0" otherwise. It reads isSelected, the
        // state that initView and onViewClicked set, not the checked state.
        paramMap.put("gender", maleCheckbox.isSelected() ? "1" : "0");
        paramMap.put("sign", SignUtils.sign("/set/gender/", paramMap));
        apiService.setGender(paramMap).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                dismissLoading();
                ToastUtils.showToast(R.string.modify_gender_success);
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
        return R.layout.set_gender_activity;
    }

    @Override
    public void initView() {
        header.setTitle(R.string.select_gender);
        header.setRightText(R.string.save, this::onSaveClick);

        // Only the intent itself is null-checked, so the extras still have to be present; a
        // missing "gender" key gives 0.
        if (getIntent() != null) {
            gender = getIntent().getExtras().getInt("gender", 0);
        }
        // Exactly one box is selected after this switch. For example, a gender value of 2 falls to
        // default and selects female.
        switch (gender) {
            case 0:
                femaleCheckbox.setSelected(true);
                break;
            case 1:
                maleCheckbox.setSelected(true);
                break;
            default:
                femaleCheckbox.setSelected(true);
                break;
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initData() {

    }


    /**
     * The two rows act like a radio pair: tapping an unselected row selects its box and clears the
     * other, and tapping the row already selected changes nothing.
     */
    @OnClick({R.id.ll_male, R.id.ll_female})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_male:
                if (!maleCheckbox.isSelected()) {
                    maleCheckbox.setSelected(true);
                    femaleCheckbox.setSelected(false);
                }
                break;
            case R.id.ll_female:
                if (!femaleCheckbox.isSelected()) {
                    femaleCheckbox.setSelected(true);
                    maleCheckbox.setSelected(false);
                }
                break;
        }
    }
}
