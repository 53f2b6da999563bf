/*
 * A settings screen that opens the account security and about screens, clears the app's caches,
 * and logs out through a signed request. While it is open, it also listens on the default EventBus
 * for GoalInformBean events and shows each one in a dialog. Registration happens in initView and
 * is paired with unregistering in onDestroy.
 */
package com.renvovio.sport.module.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CleanUtils;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.GoalInformBean;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.ActivityStack;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.home.MainActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.GoalInformDialog;
import com.renvovio.sport.widget.HeaderView;
import com.renvovio.sport.R;

import com.orhanobut.logger.Logger;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppSettingActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.about_us_layout)
    LinearLayout aboutUsLayout;
    @BindView(R.id.clean_cache_layout)
    LinearLayout cleanCacheLayout;
    @BindView(R.id.please_score_layout)
    LinearLayout pleaseScoreLayout;
    @BindView(R.id.log_out_tv)
    TextView logOutTv;

    /**
     * Shows a loading indicator until the reply arrives. On success, it clears the stored login,
     * finishes the existing MainActivity in the activity stack, opens a fresh one, and closes this
     * screen. On failure, it only shows the message and stays here.
     */
    private void logOut() {
        showLoading();
        ApiService mApiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> map = CommonParams.getCommonParams();
        // Only the common parameters are signed, because the request carries no extra fields.
        map.put("sign", SignUtils.sign("/login/out/", map));
        mApiService.logout(map).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(String msg, Object data) {
                dismissLoading();
                SpUtils.logout();
                ActivityStack.getInstance().finishActivity(MainActivity.class);
                openActivity(MainActivity.class);
                finish();
            }

            @Override
            public void onFail(long code, String msg) {
                dismissLoading();
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_setting;
    }

    @Override
    public void initView() {
        header.setTitle(R.string.app_setting);
        // This registration must be matched by the unregister in onDestroy; otherwise the bus
        // keeps delivering events to, and referencing, a destroyed activity.
        EventBus.getDefault().register(this);

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which showing a dialog requires. Each
     * event creates and shows a new dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoalInformBean bean) {
        Logger.d("onEvent: " + bean);
        informDialog = new GoalInformDialog(context, bean);
        informDialog.show();
    }

    @OnClick({R.id.about_us_layout, R.id.clean_cache_layout, R.id.please_score_layout, R.id.log_out_tv, R.id.account_security})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_security:
                openActivity(AccountSecurityActivity.class);
                break;
            case R.id.about_us_layout:
                openActivity(AboutUsActivity.class);
                break;
            case R.id.clean_cache_layout:
                // Clears both the internal and the external cache directories before showing the
                // confirmation toast.
                CleanUtils.cleanInternalCache();
                CleanUtils.cleanExternalCache();
                ToastUtils.showToast(R.string.has_cleared);
                break;
            case R.id.log_out_tv:
                logOut();
                break;
        }
    }
}
