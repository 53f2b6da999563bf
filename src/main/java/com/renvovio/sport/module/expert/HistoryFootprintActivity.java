/*
 * Lists plan history for a type and match type taken from the intent, loaded in pages of 20 with
 * pull-to-refresh and load-more. initView reads the extras, sets the header title and builds the
 * adapter, and initData wires the listeners and attaches it. onResume starts the first load when
 * the user is logged in and the list is empty. loadHistory sends the signed request, and
 * appendPlans merges the rows and advances page. Tapping a row opens the plan's detail, tapping
 * its right icon opens the author's expert page, and goal events received while the screen is open
 * pop up a dialog.
 */
package com.renvovio.sport.module.expert;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.PlanListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.GoalInformBean;
import com.renvovio.sport.bean.PlanInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.renvovio.sport.widget.GoalInformDialog;
import com.renvovio.sport.widget.HeaderView;
import com.umeng.analytics.MobclickAgent;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryFootprintActivity extends BaseActivity {

    /**
     * Next page to request. A refresh sets it to 1, and appendPlans advances it.
     */
    private int page;
    /**
     * Type filter sent with each request, read from the extras in initView.
     */
    private String type = "1";

    private PlanListAdapter adapter;

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PlanInfo.DataBean data = (PlanInfo.DataBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        // Opens the plan detail keyed by this row's plan id.
        bundle.putString("planId", data.getPlanId() + "");
        openActivityWithBundle(PlanDetailActivity.class, bundle);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        Map<String, Object> map = new HashMap<>();
        // Analytics event with a fixed source label, sent before the expert page opens.
        map.put("source", "历史足迹");
        MobclickAgent.onEventObject(context, "expert9", map);
        PlanInfo.DataBean data = (PlanInfo.DataBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        // The row's user id is passed on as expertId.
        bundle.putString("expertId", data.getUserId() + "");
        openActivityWithBundle(ExpertHomePageActivity.class, bundle);
    }

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Inflated once in initView and given to the adapter as its empty view.
     */
    private View emptyView;

    private int matchType = 1;

    private void loadHistory(boolean refresh) {

        // A refresh restarts at page 1 and turns load-more off until the response arrives.
        if (refresh) {
            page = 1;
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }

        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("field", matchType + "");
        params.put("type", type + "");

        params.put("page", page + "");
        // 20 must match the threshold in appendPlans, which treats any shorter page as the last.
        params.put("pageSize", 20 + "");
        // The signature covers every entry added above, so it must stay the last entry.
        params.put("sign", SignUtils.sign("/plan/history/list/", params));
        apiService.getPlanHistoryList(params).enqueue(new ApiCallback<PlanInfo>() {
            @Override
            public void onSuccess(String msg, PlanInfo data) {

                appendPlans(refresh, data.getData());

                // Logs the server's paging fields, while page itself is tracked locally.
                Logger.d("page:" + data.getPage() + "\tpageCount:" + data.getPageCount() + "\tpageSize:" + data.getPageSize());

                adapter.getLoadMoreModule().setEnableLoadMore(true);
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onFail(long code, String msg) {

                ToastUtils.showToast(msg);

                // A failed refresh stops the spinner and turns load-more back on. A failed
                // load-more marks the footer failed and keeps page, so a retry asks for the same
                // page.
                if (refresh) {
                    adapter.getLoadMoreModule().setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                } else {
                    adapter.getLoadMoreModule().loadMoreFail();
                }

                // The failure code then goes to the base activity's handler.
                handleErrorCode(code);
            }
        });
    }

    private void onRefresh() {
        loadHistory(true);
    }

    private void onLoadMore() {
        loadHistory(false);
    }

    private void appendPlans(boolean refresh, List<PlanInfo.DataBean> data) {
        // Advanced before the size check, so an empty page still moves page on.
        page++;

        int size = data == null ? 0 : data.size();
        if (refresh) {
            adapter.setNewInstance(data);
        } else if (size > 0) {
            adapter.addData(data);
        }

        // Fewer than 20 rows marks the last page; for example, 12 rows end loading. The end footer
        // is hidden after a refresh, and a no-more-data toast appears after a load-more.
        if (size < 20) {
            adapter.getLoadMoreModule().loadMoreEnd(refresh);
            if (!refresh) {
                ToastUtils.showToast(R.string.no_more_data);
            }
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoalInformBean ingInfor) {
        Logger.d("onEvent: " + ingInfor);
        informDialog = new GoalInformDialog(context, ingInfor);
        informDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SpUtils.isLogin()) {
            // Loads only when logged in and nothing is listed yet, so coming back to this screen
            // keeps the loaded rows instead of fetching them again.
            if (null == adapter || adapter.getData().size() <= 0) {
                loadHistory(true);

            }
        }
    }

    @Override
    protected void initData() {
        swipeLayout.setOnRefreshListener(this::onRefresh);

        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);

        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);

        adapter.setOnItemChildClickListener(this::onItemChildClick);

    }

    @Override
    public void initView() {
        // Paired with unregister in onDestroy, so goal events reach this screen for its whole
        // life.
        EventBus.getDefault().register(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            type = bundle.getString("type", "1");
            matchType = bundle.getInt("matchType", 1);
        }
        // Match types other than 1 and 2 leave the header title unchanged.
        if (matchType == 1) {
            headerView.setTitle(R.string.old_recommend);
        } else if (matchType == 2) {
            headerView.setTitle(R.string.expert_recommend);
        }

        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.select_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, ConvertUtils.dp2px(6), ColorUtils.getColor(R.color.bg_white)));

        // Inflated without a parent so the adapter can host it as the empty view.
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_common_recyclerview_empty, null);
        adapter = new PlanListAdapter();
        // Taps on a row's right icon go to onItemChildClick instead of onItemClick.
        adapter.addChildClickViewIds(R.id.right_icon_image_view);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_footprint;
    }
}
