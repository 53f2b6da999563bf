/*
 * Base for the app's fragments. onCreateView inflates the subclass layout, binds it with
 * ButterKnife, creates the loading dialog and calls initViews, initData and initListener in that
 * order. onDestroyView cancels tracked network calls, closes the loading dialog and unbinds. The
 * context stored in onAttach backs the navigation helpers, and getSafeContext falls back to the
 * host activity. It carries the same login redirect, screen-opening and signed reporting helpers
 * as BaseActivity, and reports Umeng page views named by the subclass's simple class name.
 */
package com.renvovio.sport.module.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.home.MainActivity;
import com.renvovio.sport.module.my.LoginActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 *
 * Fragment 基类，处理通用的初始化和销毁操作
 */
public abstract class BaseFragment extends Fragment {

    private LoadingDialog loadingDialog;

    /**
     * ButterKnife 绑定
     */
    private Unbinder unbinder;

    private Context context;


    //管理网络请求
    private List<Call> requests;


    /**
     * 是否拦截返回键，默认不拦截
     */
    public boolean isBackIntercepted() {
        // Defaults to false; subclasses override it to return true.
        return false;
    }

    /**
     * 处理获取到的布局
     *
     * @param view 根布局
     */
    protected abstract void initViews(View view);

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化监听器
     */
    protected abstract void initListener();

    /**
     * 加载数据，子类按需重写（BasePageFragment 等）
     */
    protected void loadData() {
    }

    /**
     * 获取Context，防止使用getActivity()为空
     */
    public Context getSafeContext() {
        if (context == null) {
            // Used only when onAttach has not stored a context yet; getActivity can itself still
            // return null.
            context = getActivity();
        }
        return context;
    }

    /**
     * 获取布局
     */
    protected abstract int getLayoutId();



    /**
     * 取消所有的网络请求
     */
    private void cancelRequests() {
        // Does nothing when the list is null or empty; calls already cancelled are skipped.
        if (requests != null &&requests.size()>0) {
            for (Call request : requests) {
                if (!request.isCanceled()) {
                    request.cancel(); // 取消该请求
                }
            }
            requests.clear(); // 清空缓存，方便GC。
        }
    }

    // 特定错误码时跳转登录页
    public boolean handleErrorCode(long errorCode) {
        // Same two codes as BaseActivity; true means the login screen was opened, false leaves
        // handling to the caller.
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for openActivity and openActivityWithBundle, which start screens through this
        // context rather than through the fragment.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaced in onCreateView by a dialog built from getSafeContext.
        loadingDialog = new LoadingDialog(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //获取当前界面的布局
        View view = inflater.inflate(getLayoutId(), container, false);
        // 通过 Butterknife 进行绑定
        unbinder = ButterKnife.bind(this, view);
        loadingDialog = new LoadingDialog(getSafeContext());
        // initViews gets the root view and runs after binding, so bound fields are ready; initData
        // and initListener follow in that order.
        initViews(view);
        initData();
        initListener();
        // 返回布局view
        return view;
    }

    @Override
    public void onDestroyView() {
        // 销毁界面时取消请求并解除绑定
        cancelRequests();
        // Requests are cancelled and the dialog closed before super.onDestroyView, while the view
        // is still attached; unbinding comes after.
        dismissLoading();
        super.onDestroyView();
        if (unbinder != null) {
            //重置，清除所有已绑定字段的视图
            unbinder.unbind();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page opened in onResume. Both use the subclass's simple name, so fragments
        // sharing a simple name count as one page.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    /**
     * 显示加载提示框
     */
    public void showLoading() {
        if (null != loadingDialog) {
            loadingDialog.show();
        }
    }

    /**
     * 界面跳转
     *
     * @param clazz
     */
    public void openActivity(Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);
    }

    /**
     * 带 Bundle 界面的跳转
     *
     * @param clazz
     * @param bundle
     */
    public void openActivityWithBundle(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public void openMainTab(int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("tab", tab);
        // Unlike openActivity, this starts through the fragment itself; CLEAR_TOP brings an
        // existing MainActivity forward with the "tab" int extra.
        startActivity(intent);
    }

    //上报用户操作统计
    public void reportOperation(String value) {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("positionCode", value);
        // The signature covers the common parameters and positionCode, since it is computed before
        // sign is added.
        String sign = SignUtils.sign("/statistic/user/operation/", params);
        params.put("sign", sign);
        // Both callbacks are empty, so the result is dropped.
        apiService.statisticUserOperation(params).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(String requestId, Object model) {

            }

            @Override
            public void onFail(long errorCode, String msg) {

            }
        });
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }
}
