/*
 * Shows customer service contact details read from stored preferences and reacts to taps on three
 * views. The QQ text is copied to the clipboard, the phone text opens the dialer, and the
 * online-service row opens the feedback screen. The click wiring comes from the matching
 * ButterKnife binding class.
 */
package com.renvovio.sport.module.my;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.renvovio.sport.R;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.HeaderView;

public class CustomerServiceActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;

    @BindView(R.id.service_qq_tv)
    TextView serviceQqTv;

    @BindView(R.id.service_qq_layout)
    LinearLayout serviceQqLayout;

    @BindView(R.id.service_tel_tv)
    TextView serviceTelTv;

    @BindView(R.id.service_tel_layout)
    LinearLayout serviceTelLayout;

    @BindView(R.id.service_work_time_tv)
    TextView serviceWorkTimeTv;

    @BindView(R.id.online_service_tv)
    TextView onlineServiceTv;

    @BindView(R.id.online_service_layout)
    LinearLayout onlineServiceLayout;

    @Override
    protected void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    public void initView() {
        // Each value falls back to an empty string when nothing is stored under its key, leaving
        // that text blank.
        header.setTitle(R.string.mine_customer_service);
        serviceQqTv.setText(SpUtils.getString("customerServiceQQ", ""));
        serviceTelTv.setText(SpUtils.getString("customerServiceTel", ""));
        serviceWorkTimeTv.setText(SpUtils.getString("customerServiceTime", ""));
    }

    @Override
    public void initListener() {

    }

    /**
     * Only these three ids are routed here; the surrounding QQ and phone layouts have no handler.
     */
    @OnClick({R.id.service_qq_tv, R.id.service_tel_tv, R.id.online_service_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.service_qq_tv:
                // Copies whatever text is shown, under the label text. A blank value still
                // produces a clip and the success toast.
                ClipboardManager manager = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
                manager.setPrimaryClip(ClipData.newPlainText("text", serviceQqTv.getText().toString()));
                ToastUtils.showToast(R.string.copy_success);
                break;
            case R.id.service_tel_tv:
                // ACTION_DIAL only fills the number into the dialer and needs no call permission.
                // With nothing stored, the URI is just tel:.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + serviceTelTv.getText().toString());
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.online_service_layout:
                FeedbackAPI.openFeedbackActivity();
                break;
        }
    }
}
