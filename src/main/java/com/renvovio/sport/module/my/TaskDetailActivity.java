/*
 * Shows the signed-in user's task detail records as a paged list with pull-to-refresh and
 * load-more. Both gestures go through loadData, which signs the common parameters for the current
 * page and enqueues the request. On success, showResult replaces or appends the rows, advances
 * pageNo and ends paging when a page holds fewer than pageSize rows. The generation counter lets a
 * refresh invalidate replies still in flight. initView has to run before initData, because
 * initData reaches the adapter that initView creates.
 */
package com.renvovio.sport.module.my;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.TaskDetailListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.TaskDetailListInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.renvovio.sport.widget.HeaderView;

import java.util.HashMap;

public class TaskDetailActivity extends BaseActivity {
    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Next page to request. Each refresh resets it to 1, and only showResult advances it, so a
     * failed request asks for the same page again.
     */
    private int pageNo = 1;
    /** Raised on each refresh so that replies to earlier requests are ignored. */
    private int generation;

    private TaskDetailListAdapter adapter;
    /**
     * Row count that a full page is assumed to hold when deciding whether more pages exist; it is
     * not sent with the request.
     */
    private int pageSize = 20;


    @Override
    protected void initData() {
        swipeLayout.setOnRefreshListener(this::refresh);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
    }

    private void refresh() {
        loadData(true);
    }

    private void loadMore() {
        loadData(false);
    }

    @Override
    public void initView() {
        header.setTitle(R.string.task_center_detail);
        swipeLayout.setColorSchemeResources(R.color.blue);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 0, ConvertUtils.dp2px(1f),
                ColorUtils.getColor(R.color.grayE8)));
        adapter = new TaskDetailListAdapter();
        recyclerView.setAdapter(adapter);
        // Shown while the adapter holds no rows, for example after a refresh that returns no
        // content.
        adapter.setEmptyView(R.layout.view_empty);
    }

    @Override
    public void initListener() {
        // The first load runs as a refresh, so the spinner shows and load-more stays off until the
        // reply arrives.
        loadData(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_detail;
    }


    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
            // Raising generation makes replies to every earlier request stale. Load-more is
            // switched off so it cannot fire on the old list while page 1 reloads.
            generation++;
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }

        // Captured for this request and compared in both callbacks. Example: refresh A captures 1,
        // then a second refresh raises generation to 2, so A's late reply returns early and
        // changes nothing.
        final int requestGeneration = generation;
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("pageNo", String.valueOf(pageNo));
        // The signature covers the user-id path plus the params present at this moment, so every
        // other param must be put before this line and sign itself last.
        params.put("sign", SignUtils.sign("/tasks/detail/{" + SpUtils.getUserId() + "}", params));
        apiService.getTaskDetails(SpUtils.getUserId(), params).enqueue(new ApiCallback<TaskDetailListInfo>() {
            @Override
            public void onSuccess(String msg, TaskDetailListInfo data) {
                if (requestGeneration != generation) {
                    return;
                }
                // Skips all UI work once the activity is finishing; the generation check does not
                // cover a closed screen.
                if (!isFinishing()) {
                    showResult(isRefresh, data);
                    adapter.getLoadMoreModule().setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFail(long errorCode, String msg) {
                if (requestGeneration != generation) {
                    return;
                }
                if (!isFinishing()) {
                    ToastUtils.showToast(msg);
                    // A failed refresh keeps the old rows and re-enables load-more. A failed
                    // load-more marks the footer as failed, and pageNo is left unchanged.
                    if (isRefresh) {
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                        swipeLayout.setRefreshing(false);
                    } else {
                        adapter.getLoadMoreModule().loadMoreFail();
                    }
                }
            }
        });
    }

    private void showResult(boolean isRefresh, TaskDetailListInfo info) {
        // Advanced before the rows are counted, so a short or empty page still moves pageNo on;
        // paging is then ended below.
        pageNo++;
        // Null content counts as zero rows.
        int count = info.getContent() == null ? 0 : info.getContent().size();

        if (isRefresh) {
            adapter.setNewInstance(info.getContent());
        } else {
            if (count > 0) {
                adapter.addData(info.getContent());
            }
        }
        // Example with pageSize 20: a reply of 12 rows calls loadMoreEnd, and 20 rows calls
        // loadMoreComplete so the next page can load. Passing isRefresh makes a short first page
        // hide the end footer.
        if (count < pageSize) {
            adapter.getLoadMoreModule().loadMoreEnd(isRefresh);

        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }
}
