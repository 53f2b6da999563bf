/*
 * Shows the account security screen, whose one action opens the account-closing web page in the
 * shared web-view activity under a localized title; apart from setting the header title it does no
 * setup and sends no requests.
 */
package com.renvovio.sport.module.my;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.common.CommonWebViewActivity;
import com.renvovio.sport.common.UrlConfig;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.widget.HeaderView;

/**
 * 账号安全：注销账号（H5 页面，页面里的 cancelAccount 退出登录）
 */
public class AccountSecurityActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    public void initView() {
        header.setTitle(R.string.my_account_security);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Bound to the single close-account entry, so it takes no view argument and needs no id
     * switch.
     */
    @OnClick(R.id.close_account_tv)
    public void onViewClicked() {
        CommonWebViewActivity.start(context, UrlConfig.closeAccountUrl, StringUtils.getString(R.string.my_close_account));
    }
}
