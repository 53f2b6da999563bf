/*
 * Shows the About screen: a header title, the installed app's version name set into a formatted
 * string, and two entries that open the user agreement or the privacy policy in the shared
 * web-view page. It makes no requests, and the two entries are wired by ButterKnife's click
 * binding, which is why initData and initListener stay empty.
 */
package com.renvovio.sport.module.my;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.common.CommonWebViewActivity;
import com.renvovio.sport.common.UrlConfig;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.widget.HeaderView;

/**
 * 关于我们：当前版本、用户协议、隐私政策
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.version_tv)
    TextView versionTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        header.setTitle(R.string.my_about_us);
        // AppUtils reads the version name of the running package, and it is passed as the format
        // argument of the version string resource.
        versionTv.setText(getString(R.string.my_version_name, AppUtils.getAppVersionName()));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Both entries share one handler: the clicked view's id picks the UrlConfig address and the
     * localized page title handed to CommonWebViewActivity.start. Any other id matches no case and
     * does nothing.
     */
    @OnClick({R.id.user_agreement_tv, R.id.privacy_policy_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_agreement_tv:
                CommonWebViewActivity.start(context, UrlConfig.userServiceUrl, StringUtils.getString(R.string.my_user_agreement));
                break;
            case R.id.privacy_policy_tv:
                CommonWebViewActivity.start(context, UrlConfig.privacyUrl, StringUtils.getString(R.string.my_privacy_policy));
                break;
        }
    }
}
