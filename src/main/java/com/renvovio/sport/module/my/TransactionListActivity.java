/*
 * Lists the user's account transactions page by page with pull-to-refresh and load-more, and shows
 * a goal dialog whenever a GoalInformBean is posted on the default EventBus. initView registers
 * with the bus and builds the adapter and empty view; initData then attaches them, so initView
 * must run first. loadData signs and enqueues a request for the current page of 30 rows, and
 * showResult replaces or appends those rows and decides whether paging has ended. A generation
 * counter discards replies made stale by a newer refresh, and onDestroy undoes the bus
 * registration.
 */
package com.renvovio.sport.module.my;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.TransactionListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.GoalInformBean;
import com.renvovio.sport.bean.TransactionListInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.renvovio.sport.widget.GoalInformDialog;
import com.renvovio.sport.widget.HeaderView;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransactionListActivity extends BaseActivity {
    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    private View emptyView;
    private TransactionListAdapter adapter;
    /**
     * Next page to fetch. It starts at 0, but the first loadData(true) sets it to 1 before any
     * request is sent.
     */
    private int pageNo;
    /** Raised on each refresh so that replies to earlier requests are ignored. */
    private int generation;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering releases the bus's reference to this activity, so later events no longer
        // reach a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread whatever thread posts the event, so the dialog can be built and
     * shown here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoalInformBean data) {
        Logger.d("onEvent: " + data);
        informDialog = new GoalInformDialog(context, data);
        informDialog.show();
    }

    @Override
    protected void initData() {
        swipeLayout.setOnRefreshListener(this::refresh);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // The empty view is set before the adapter is attached; the adapter shows it while its
        // data list is empty.
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy. EventBus rejects a second register of the same
        // instance, so this must run once per activity.
        EventBus.getDefault().register(this);
        header.setTitle(R.string.transaction_list);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.blue_light));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 0));
        // Inflated with no parent, so it stays detached until the adapter hosts it as the empty
        // view.
        emptyView = LayoutInflater.from(context).inflate(R.layout.view_empty, null);

        adapter = new TransactionListAdapter();
    }

    @Override
    public void initListener() {
        loadData(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_list;
    }


    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
            // Together with the page reset, raising generation invalidates replies to any request
            // still in flight. Load-more stays off until this refresh answers.
            generation++;
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }

        // Example: a load-more request captures 3; a refresh then raises generation to 4, so the
        // load-more reply returns early and no stale rows are appended.
        final int requestGeneration = generation;
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("page", pageNo + "");
        // Page size sent to the server. showResult compares the reply count with the same literal
        // 30, so the two values must change together.
        params.put("pageSize", "30");
        // Signed after page and pageSize are put, because the signature covers only the params
        // present at this point.
        params.put("sign", SignUtils.sign("/user/account/list/", params));
        apiService.getAccountTransactionList(params).enqueue(new ApiCallback<TransactionListInfo>() {
            @Override
            public void onSuccess(String msg, TransactionListInfo data) {
                if (requestGeneration != generation) {
                    return;
                }
                // The account list is handed over as is; showResult counts a null list as zero
                // rows.
                showResult(isRefresh, data.getMyAccountList());
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onFail(long errorCode, String msg) {
                if (requestGeneration != generation) {
                    return;
                }
                ToastUtils.showToast(msg);
                // A failed refresh keeps the current rows and re-enables load-more. A failed
                // load-more marks the footer failed and leaves pageNo unchanged for the next
                // attempt.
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
        loadData(true);
    }

    private void loadMore() {
        loadData(false);
    }

    private void showResult(boolean isRefresh, List<TransactionListInfo.MyAccountListBean> dataList) {
        // Advanced before the rows are counted, so a short page still moves pageNo on.
        pageNo++;
        int count = dataList == null ? 0 : dataList.size();
        if (isRefresh) {
            adapter.setNewInstance(dataList);
        } else {
            if (count > 0) {
                adapter.addData(dataList);
            }
        }
        // Example: a load-more reply of 30 rows calls loadMoreComplete and the next page can
        // follow. A reply of 17 calls loadMoreEnd(false) and shows the loadmore_error toast. A
        // short first page calls loadMoreEnd(true) with no toast.
        if (count < 30) {
            adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
            if (!isRefresh) {
                ToastUtils.showToast(R.string.loadmore_error);
            }
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }
}
