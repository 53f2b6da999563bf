/*
 * Lists the expert plans the user has published, 20 per page, with pull-to-refresh and load-more.
 * loadPublishRecords fetches a page and tags each request with generation so that replies from
 * before a later refresh are dropped. handleRecordList applies the rows and advances page. Tapping
 * a row opens the plan detail; tapping either registered child view posts the row as a sticky
 * EventBus event and opens the sales detail. initView must run before initData and initListener,
 * which use the adapter and empty view it builds.
 */
package com.renvovio.sport.module.my;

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
import com.renvovio.sport.adapter.MyPublishRecordListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.MyPublishPlanListInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.expert.PlanDetailActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.renvovio.sport.widget.HeaderView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyPublishRecordActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private MyPublishRecordListAdapter adapter;
    private View emptyView;
    /**
     * Next page to fetch; reset to 1 on refresh and advanced only on success, so a retry after a
     * failed load-more asks for the same page.
     */
    private int page;
    /** Raised on each refresh so that replies to earlier requests are ignored. */
    private int generation;

    /**
     * A refresh raises generation and turns off load-more while the first page loads; a load-more
     * leaves both unchanged and requests the current page.
     */
    private void loadPublishRecords(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            generation++;
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }

        final int requestGeneration = generation;
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();

        params.put("page", page + "");
        // The page size of 20 pairs with the dataSize < 20 end test in handleRecordList.
        params.put("pageSize", "20");
        // Signed last so that the page keys are already in the map passed to SignUtils.sign.
        params.put("sign", SignUtils.sign("/expert/plan/list/", params));

        apiService.getExpertPlanList(params).enqueue(new ApiCallback<MyPublishPlanListInfo>() {
            @Override
            public void onSuccess(String message, MyPublishPlanListInfo data) {
                // This reply answers a request made before a later refresh, so its rows belong to
                // an old page sequence.
                if (requestGeneration != generation) {
                    return;
                }
                handleRecordList(isRefresh, data.getData());

                adapter.getLoadMoreModule().setEnableLoadMore(true);
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onFail(long code, String error) {
                if (requestGeneration != generation) {
                    return;
                }
                ToastUtils.showToast(error);

                // A failed refresh keeps the current rows and turns load-more back on; a failed
                // load-more marks the footer as failed.
                if (isRefresh) {
                    adapter.getLoadMoreModule().setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                } else {
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    private void refresh() {
        loadPublishRecords(true);
    }

    private void loadMore() {
        loadPublishRecords(false);
    }

    /**
     * Opens PlanDetailActivity with the plan id passed as a string.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyPublishPlanListInfo.DataBean item = (MyPublishPlanListInfo.DataBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("planId", item.getPlanId() + "");
        openActivityWithBundle(PlanDetailActivity.class, bundle);
    }

    /**
     * Reached from item_season_root and tv_season_detail, which initView registers. The row is
     * posted sticky so PlanSalesDetailActivity can still receive it after it starts; the plan id
     * also goes along as a string extra.
     */
    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        MyPublishPlanListInfo.DataBean item = (MyPublishPlanListInfo.DataBean) adapter.getData().get(position);
        EventBus.getDefault().postSticky(item);
        int planId = item.getPlanId();
        openActivityWithString(PlanSalesDetailActivity.class, "planId", planId + "");
    }

    /**
     * Example: a refresh returns 20 rows, page becomes 2 and load-more stays open; the next reply
     * has 7 rows, which are appended, loadMoreEnd runs and the complete toast shows. An empty or
     * null refresh reply clears the list.
     */
    private void handleRecordList(boolean isRefresh, List<MyPublishPlanListInfo.DataBean> data) {
        page++;

        int dataSize = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewInstance(data);
        } else {
            if (dataSize > 0) {
                adapter.addData(data);
            }
        }

        if (dataSize < 20) {
            adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
            if (!isRefresh) {
                ToastUtils.showToast(R.string.tips_load_complete);
            }
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    protected void initData() {
        swipeLayout.setOnRefreshListener(() -> refresh());
        // The empty view and the adapter are attached here, not in initView, so initView must have
        // built both already.
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        adapter.setOnItemChildClickListener((adapter, view, position) -> onChildClick(adapter, view, position));

    }

    @Override
    public void initView() {
        header.setTitle(R.string.mine_publish_records);

        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.blue_1D80FF));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, ConvertUtils.dp2px(6), ColorUtils.getColor(R.color.gray_EEEEEE)));
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_publish_record, null);
        adapter = new MyPublishRecordListAdapter();
        // Clicks on views with these ids go to the child-click listener set in initData.
        adapter.addChildClickViewIds(R.id.item_season_root, R.id.tv_season_detail);
    }

    @Override
    public void initListener() {
        // The first load runs as a refresh, so page starts at 1.
        loadPublishRecords(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_publish_record;
    }
}
