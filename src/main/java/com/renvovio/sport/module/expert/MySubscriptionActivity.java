/*
 * Lists the experts the logged-in user subscribes to, thirty per page, with pull-to-refresh,
 * load-more, a subscribe toggle on each row and a row click that opens the expert's home page.
 * loadExperts fetches a signed page and hands it to showExperts, which advances the shared page
 * counter and tells the load-more module whether more remains. The list is refetched from page 1
 * on every resume while the user is logged in. subscribe and cancelSubscription flip a row's flag
 * only after the server confirms. GoalInformBean events delivered while the activity is registered
 * open a dialog.
 */
package com.renvovio.sport.module.expert;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.renvovio.sport.R;
import com.renvovio.sport.adapter.SubscribeExpertListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.GoalInformBean;
import com.renvovio.sport.bean.SubscribeExpertListInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.GoalInformDialog;
import com.renvovio.sport.widget.HeaderView;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MySubscriptionActivity extends BaseActivity {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private SubscribeExpertListAdapter adapter;
    private View emptyView;
    /**
     * Next page to request; reset to 1 on refresh and advanced by showExperts after each
     * successful load.
     */
    private int page;

    @Override
    public void initListener() {
        // Relies on adapter having been created in initView; the listeners are attached here and
        // the adapter is then set on the list.
        swipeLayout.setOnRefreshListener(() -> loadExperts(true));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadExperts(false));
        adapter.setAnimationWithDefault(com.chad.library.adapter.base.BaseQuickAdapter.AnimationType.AlphaIn);
        // A tap on a row's child view toggles the subscription: a subscribed expert is cancelled,
        // and any other is subscribed.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            SubscribeExpertListInfo.ExpertListBean bean = (SubscribeExpertListInfo.ExpertListBean) adapter.getData().get(position);
            if (bean.isSubscribed()) {
                cancelSubscription(position, bean);
            } else {
                subscribe(position, bean);
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("source", "我的订阅");
            // Logs an analytics event tagged with this screen as its source before opening the
            // expert page.
            MobclickAgent.onEventObject(context, "expert9", map);
            SubscribeExpertListInfo.ExpertListBean bean = (SubscribeExpertListInfo.ExpertListBean) adapter.getData().get(position);
            Bundle bundle = new Bundle();
            // The id is sent as a string, e.g. expert 42 becomes "42".
            bundle.putString("expertId", "" + bean.getExpertId());
            openActivityWithBundle(ExpertHomePageActivity.class, bundle);
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return 2131492970;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        headerView.setTitle(2131755768);
        swipeLayout.setColorSchemeColors(getResources().getColor(2131099847));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 0));
        // Inflated without a parent; the adapter shows it when its data is empty, such as after a
        // refresh that returns no experts.
        emptyView = LayoutInflater.from(context).inflate(2131493045, null);
        adapter = new SubscribeExpertListAdapter();
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void initData() {
        reportOperation("005001");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoalInformBean bean) {
        Logger.d((Object) ("onEvent: " + bean));
        informDialog = new GoalInformDialog(context, bean);
        informDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only logged-in users trigger a load; otherwise nothing is fetched on resume.
        if (SpUtils.isLogin()) {
            loadExperts(true);
        }
    }

    private void loadExperts(boolean refresh) {
        if (refresh) {
            // A refresh restarts from page 1 and turns load-more off, so a scroll-triggered load
            // cannot run alongside it.
            page = 1;
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap map = CommonParams.getCommonParams();
        map.put("page", "" + page);
        map.put("pageSize", "30");
        // The signature is computed from the path and the map after page and pageSize are in it,
        // so those values are part of what is signed.
        map.put("sign", SignUtils.sign("/my/subscribe/expert/", map));
        apiService.getMySubscribedExperts(map).enqueue(new ApiCallback<SubscribeExpertListInfo>() {
            @Override
            public void onSuccess(String message, SubscribeExpertListInfo data) {
                // Load-more is re-enabled and the spinner stopped only after showExperts has
                // updated page and the end state.
                showExperts(refresh, data.getExpertList());
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onFail(long errorCode, String message) {
                ToastUtils.showToast(message);
                // A failed refresh just restores load-more and stops the spinner. A failed
                // load-more marks the footer as failed and leaves page unchanged, so a retry asks
                // for the same page.
                if (refresh) {
                    adapter.getLoadMoreModule().setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                } else {
                    adapter.getLoadMoreModule().loadMoreFail();
                }
                handleErrorCode(errorCode);
            }
        });
    }

    private void showExperts(boolean refresh, List<SubscribeExpertListInfo.ExpertListBean> experts) {
        // page moves forward even when the response is empty. Trace: a refresh returning 30 items
        // moves page from 1 to 2 and completes load-more; a later load of 12 items moves it to 3,
        // appends them, ends load-more and shows a toast.
        page++;
        // A null list counts as zero items and is treated as the last page.
        int total = experts == null ? 0 : experts.size();
        if (refresh) {
            adapter.setNewData(experts);
        } else {
            if (total > 0) {
                adapter.addData(experts);
            }
        }
        // Fewer than 30 items means the last page; the end toast appears only for load-more, not
        // for a refresh.
        if (total < 30) {
            adapter.getLoadMoreModule().loadMoreEnd(refresh);
            if (!refresh) {
                ToastUtils.showToast(2131755786);
            }
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    private void subscribe(final int position, final SubscribeExpertListInfo.ExpertListBean bean) {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap map = CommonParams.getCommonParams();
        map.put("expertId", "" + bean.getExpertId());
        map.put("sign", SignUtils.sign("/subscribe/expert/", map));
        apiService.subscribeExpert(map).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                // The flag changes only after the server confirms, and setData redraws that row;
                // the loading dialog is dismissed on both paths.
                bean.setSubscribed(true);
                adapter.setData(position, bean);
                dismissLoading();
            }

            @Override
            public void onFail(long errorCode, String message) {
                dismissLoading();
                ToastUtils.showToast(message);
            }
        });
    }

    private void cancelSubscription(final int position, final SubscribeExpertListInfo.ExpertListBean bean) {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap map = CommonParams.getCommonParams();
        map.put("expertId", "" + bean.getExpertId());
        map.put("sign", SignUtils.sign("/cancel/subscribe/expert/", map));
        apiService.cancelSubscribeExpert(map).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                // Mirrors subscribe: the row switches back to unsubscribed only on success.
                bean.setSubscribed(false);
                adapter.setData(position, bean);
                dismissLoading();
            }

            @Override
            public void onFail(long errorCode, String message) {
                dismissLoading();
                ToastUtils.showToast(message);
            }
        });
    }
}
