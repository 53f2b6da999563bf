/*
 * Shows the confirmation screen after a paid plan is bought. initView copies five string extras
 * from the launching intent into fields, each defaulting to an empty string, and writes them into
 * the bound header, avatar, title, name and price views. Clicks on the two buttons arrive in
 * onViewClicked: one asks ActivityStack to finish its activities and then opens MainActivity, the
 * other closes this screen when a plan id was supplied.
 */
package com.renvovio.sport.module.expert;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.module.base.ActivityStack;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.home.MainActivity;
import com.renvovio.sport.utils.ImageLoader;
import com.renvovio.sport.widget.HeaderView;

/**
 * Describe:付费方案成功
 */
public class PlanPaySuccessActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.avatarIv)
    ImageView avatarIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.moneyTv)
    TextView moneyTv;
    @BindView(R.id.backToMainBtn)
    Button backToMainBtn;
    @BindView(R.id.watchRightNowBtn)
    Button watchRightNowBtn;
    /**
     * These are filled only in initView from the intent extras, and they stay null when
     * getIntent() returns null.
     */
    private String planId, expertName, title, price, expertAvatar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_pay_success;
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // The empty-string defaults mean a missing extra shows as blank text rather than the
            // text null.
            planId = bundle.getString("planId", "");
            expertName = bundle.getString("expertName", "");
            title = bundle.getString("title", "");
            price = bundle.getString("price","");
            expertAvatar = bundle.getString("expertAvatar","");
        }
        header.setTitle(2131821426);
        ImageLoader.loadAvatar(context, expertAvatar, avatarIv);
        titleTv.setText(title);
        nameTv.setText("专家：" + expertName);
        // The price gets a fixed currency suffix, so a price extra of "30" displays as "30飞驰币".
        moneyTv.setText(price + "飞驰币");
    }

    @Override
    protected void initData() {

    }


    @Override
    public void initListener() {

    }

    @OnClick({R.id.backToMainBtn, R.id.watchRightNowBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backToMainBtn:
                ActivityStack.getInstance().finishAll();
                openActivity(MainActivity.class);
                break;
            case R.id.watchRightNowBtn:
                // With no planId extra, the empty default makes this button do nothing; otherwise
                // it only closes this screen.
                if(!StringUtils.isEmpty(planId)) {
                    finish();

                }
                break;
        }
    }
}
