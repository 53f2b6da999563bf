/*
 * Base for the app's screens. onCreate inflates the subclass layout, registers the screen in
 * ActivityStack, binds views with ButterKnife and then runs initView, initData and initListener in
 * that order. onDestroy undoes the registration and binding and closes any open dialog. It also
 * holds shared helpers for starting other screens, showing a loading dialog, sending a signed
 * operation report and opening the login screen on two server error codes. Umeng analytics
 * sessions are paired in onResume and onPause.
 */
package com.renvovio.sport.module.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.home.MainActivity;
import com.renvovio.sport.module.my.LoginActivity;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.widget.GoalInformDialog;
import com.renvovio.sport.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.HashMap;

/**
 * 基类activity
 *
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;
    public GoalInformDialog informDialog;
    protected Context context = null;
    protected Activity activity = null;

    private LoadingDialog loadingDialog;

    public void openActivity(Class clazz) {
        Intent intent = new Intent(BaseActivity.this, clazz);
        startActivity(intent);
    }

    public void openActivityWithBundle(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(BaseActivity.this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void openActivityWithInt(Class clazz, String key, int value) {
        Intent intent = new Intent(BaseActivity.this, clazz);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    public void openActivityWithString(Class clazz, String key, String value) {
        Intent intent = new Intent(BaseActivity.this, clazz);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    public void openActivityWithBoolean(Class clazz, String key, boolean value) {
        Intent intent = new Intent(BaseActivity.this, clazz);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    public void openActivityForResult(Class clazz) {
        Intent intent = new Intent(BaseActivity.this, clazz);
        // Results come back to onActivityResult with request code 10000, the same code
        // openActivityForResultWithBundle uses.
        startActivityForResult(intent, 10000);
    }

    public void openActivityForResultWithBundle(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(BaseActivity.this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, 10000);
    }

    public void openMainTab(int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP closes the activities that sit above an existing MainActivity in the task
        // instead of stacking a new one on top; the chosen tab travels as the int extra "tab".
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("tab", tab);
        startActivity(intent);
    }

    public abstract int getLayoutId();

    public abstract void initView();

    protected abstract void initData();

    public abstract void initListener();

    //上报用户操作统计
    public void reportOperation(String value) {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("positionCode", value);
        // Signed after positionCode is added and before sign itself is put in, so the signature
        // covers the common parameters plus positionCode but not sign.
        String sign = SignUtils.sign("/statistic/user/operation/", params);
        params.put("sign", sign);
        // Both callbacks are empty, so neither success nor failure reaches the screen.
        apiService.statisticUserOperation(params).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(String requestId, Object model) {

            }

            @Override
            public void onFail(long errorCode, String msg) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind below, which looks up the bound views in
        // it.
        setContentView(getLayoutId());
        context = this;
        this.activity = this;
        // Built from the context assigned just above.
        this.loadingDialog = new LoadingDialog(context);
        ActivityStack.getInstance().push(this);
        unbinder = ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // These hooks run after binding, so initView can already use bound view fields.
        initView();
        initData();
        initListener();

        PushAgent.getInstance(context).onAppStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup runs after super.onDestroy; removing this screen stops ActivityStack from
        // reporting it as current.
        ActivityStack.getInstance().remove(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (null != informDialog && informDialog.isShowing()) {
            informDialog.dismiss();
        }
        // Dismissing here keeps a showing dialog from outliving its destroyed window.
        dismissLoading();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    // 特定错误码时跳转登录页
    public boolean handleErrorCode(long errorCode) {
        // Only these two codes open the login screen and return true; any other code returns false
        // so the caller handles it.
        if (errorCode == 100000004L || errorCode == 100400004L) {
            openActivity(LoginActivity.class);
            return true;
        }
        return false;
    }

    /**
     * 关闭加载提示框
     */
    public void dismissLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示加载提示框
     */
    public void showLoading() {
        if (null != loadingDialog) {
            // Has no effect until onCreate has created the dialog.
            loadingDialog.show();
        }
    }
}
