/*
 * Shows one expert's plan statistics per league in a paged list that supports pull-to-refresh and
 * load-more. loadData builds a signed request for the expert id and match type taken from the
 * intent extras, then enqueues it. Its callbacks hand each page to showResult, which appends or
 * replaces rows and advances the page counter. Refresh and load-more share the page and
 * loadGeneration fields, so only the callbacks of the newest refresh touch the list. initView must
 * create the adapter before initListener and initData use it.
 */
package com.renvovio.sport.module.expert;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.renvovio.sport.R;
import com.renvovio.sport.adapter.ExpertLeagueStatisticDetailListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.ExpertPlanLeagueStatisticInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.renvovio.sport.widget.HeaderView;

import java.util.HashMap;
import java.util.List;

public class ExpertLeagueStatisticDetailActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.header_view)
    HeaderView header;

    /**
     * Created in initView; initListener and loadData dereference it, so they would throw
     * NullPointerException if they ran first.
     */
    private ExpertLeagueStatisticDetailListAdapter adapter;
    /**
     * Next page number to request. showResult increments it after every successful response.
     */
    private int page;
    /**
     * Raised by each refresh so that callbacks of requests sent before it are ignored.
     */
    private int loadGeneration;
    private String expertId = "";
    private int matchType = 1;

    /**
     * A refresh always asks for page 1, and a load-more asks for the current value of page. For
     * example, a refresh succeeds, page is set to 1 and showResult raises it to 2, so the next
     * load-more requests page 2.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            loadGeneration++;
            // Load-more stays off while a refresh is in flight, so the footer cannot start a
            // second request for a page the refresh is about to replace.
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }
        final int generation = loadGeneration;
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("expertId", expertId);
        params.put("field", matchType + "");
        params.put("page", (isRefresh ? 1 : page) + "");
        params.put("pageSize", 50 + "");
        // The signature is computed from the map once every other parameter is in it, and only
        // then stored under "sign".
        params.put("sign", SignUtils.sign("/plan/expert/league/", params));
        service.getExpertPlanLeagueStatistic(params).enqueue(new ApiCallback<ExpertPlanLeagueStatisticInfo>() {
            @Override
            public void onSuccess(String msg, ExpertPlanLeagueStatisticInfo response) {
                if (generation != loadGeneration) return;
                // The page is reset only on success, so a failed refresh keeps the old rows and
                // the old page position.
                if (isRefresh) page = 1;
                showResult(isRefresh, response.getExpertLeagueList());
                // After showResult, page is the next page to fetch, so load-more stays on only
                // while that page exists. With pageCount 3, loading page 3 leaves page at 4, and 4
                // <= 3 turns it off. This runs after showResult and can override its
                // loadMoreComplete.
                adapter.getLoadMoreModule().setEnableLoadMore(page <= response.getPageCount());
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onFail(long errCode, String errMsg) {
                if (generation != loadGeneration) return;
                ToastUtils.showToast(errMsg);
                if (isRefresh) {
                    // A failed refresh turns load-more back on, so the list already shown can keep
                    // paging from where it was.
                    adapter.getLoadMoreModule().setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                } else {
                    // Marks the footer as failed so the user can tap it to retry the same page,
                    // since page was not advanced.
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

    // A page shorter than the page size marks the end of the list.
    private void showResult(boolean isRefresh, List<ExpertPlanLeagueStatisticInfo.ExpertLeagueListBean> data) {
        page++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // A refresh replaces the rows even when data is null or empty, which lets the empty
            // view appear.
            adapter.setNewInstance(data);
        } else if (size > 0) adapter.addData(data);
        // isRefresh is passed as the gone flag, so a short first page hides the end footer, while
        // a short later page shows it.
        if (size < 50)
            adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        else adapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void initListener() {
        swipeLayout.setOnRefreshListener(this::refresh);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_league_statistic_detail;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                expertId = bundle.getString("expertId", "");
                matchType = bundle.getInt("matchType", 1);
            }
        }
        header.setTitle(R.string.expert_plan_match_league_title);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryDPT));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 0));
        adapter = new ExpertLeagueStatisticDetailListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.rv_empty_view);
    }

    @Override
    public void initData() {
        // The first load goes through the refresh path, so it also shows the swipe spinner and
        // starts a new generation.
        loadData(true);
    }
}
