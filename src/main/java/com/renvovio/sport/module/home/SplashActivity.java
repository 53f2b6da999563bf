/*
 * Shows a guide screen in which a foreground banner pages through four local images. Its enter or
 * skip control clears a start flag, opens MainActivity and closes this screen. The background
 * banner is reset to white each time the screen resumes.
 */
package com.renvovio.sport.module.home;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import com.blankj.utilcode.util.BarUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.SpUtils;

public class SplashActivity extends BaseActivity {


    @BindView(R.id.guide_background_banner)
    BGABanner guideBackgroundBanner;
    @BindView(R.id.guide_foreground_banner)
    BGABanner guideForegroundBanner;
    @BindView(R.id.guide_enter_btn)
    Button guideEnterBtn;
    @BindView(R.id.splash_layout)
    RelativeLayout splashLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        // Content runs under a status bar set to a fixed colour with light mode on, while the main
        // tabs turn light mode off.
        BarUtils.subtractMarginTopEqualStatusBarHeight(splashLayout);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100004), false);
        BarUtils.setStatusBarLightMode(this,true);
        // Size bounds the banner uses for the four local images passed just below.
        BGALocalImageSize mBackgroundLocalPageAdapterModel = new BGALocalImageSize(1200, 1980, 320, 640);
        guideForegroundBanner.setData(mBackgroundLocalPageAdapterModel, ImageView.ScaleType.CENTER_CROP, 2131231068, 2131231069, 2131231070, 2131231071);

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        guideBackgroundBanner.setBackgroundResource(android.R.color.white);
    }

    @Override
    protected void initData() {
        // The enter button and the skip view both end in enterMainActivity.
        guideForegroundBanner.setEnterSkipViewIdAndDelegate(R.id.guide_enter_btn, R.id.guide_skip_tv, this::enterMainActivity);
    }

    /**
     * Clears the start flag before leaving, and finish() removes this screen so that pressing back
     * in MainActivity does not return to it.
     */
    private void enterMainActivity() {
        SpUtils.putBoolean("first_start_app_flag", false);
        openActivity(MainActivity.class);
        finish();
    }
}
