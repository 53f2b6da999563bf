/*
 * Shows the outcome of an expert application. It reads a status code and an HTML description from
 * the launching intent's extras and renders the description as formatted text. The reapply button
 * is shown only for a nonzero status, and it reopens the application form.
 */
package com.renvovio.sport.module.my;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvovio.sport.R;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.widget.HeaderView;

public class ExpertApplyStatusActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.message_tv)
    TextView messageTv;
    @BindView(R.id.reapply_btn)
    Button reapplyBtn;

    private int applyStatus;
    private String applyResultDesc;

    @OnClick(R.id.reapply_btn)
    public void onViewClicked() {
        // Opens the application form with the boolean extra isFromFail set to true. It then
        // finishes, so this status screen is not left beneath the form on the back stack.
        openActivityWithBoolean(ExpertApplyActivity.class, "isFromFail", true);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_apply_status;
    }

    @Override
    public void initView() {
        header.setTitle(R.string.expert_apply);

        Bundle bundle = getIntent().getExtras();
        // A missing applyStatus defaults to 0, which hides the reapply button; any other value,
        // e.g. 2, shows it.
        applyStatus = bundle.getInt("applyStatus", 0);
        applyResultDesc = bundle.getString("applyResultDesc", "");

        if (applyStatus == 0){
            reapplyBtn.setVisibility(View.GONE);
        } else {
            reapplyBtn.setVisibility(View.VISIBLE);
        }
        messageTv.setText(Html.fromHtml(applyResultDesc));
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initData() {

    }
}
