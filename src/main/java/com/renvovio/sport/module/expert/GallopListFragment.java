/*
 * Shows one page of the expert prize ranking for a fixed rank type, loaded in pages of 50 with
 * pull-to-refresh and load-more. initViews reads the rank and match type set by newInstance and
 * builds the adapter, and initData wires the listeners. loadData or a match-type event then starts
 * a refresh. loadExpertList sends the signed request, and appendExperts merges the rows and
 * advances page. Tapping a row opens the expert's home page, and tapping its follow view follows
 * or unfollows the expert when logged in, redrawing that row on success.
 */
package com.renvovio.sport.module.expert;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.ExpertRankListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.ExpertRankInfo;
import com.renvovio.sport.bean.GallopListMatchTypeChangeBean;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.LazyLoadFragment;
import com.renvovio.sport.module.my.LoginActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GallopListFragment extends LazyLoadFragment {

    private int rankType;
    /**
     * Starting value sent as the field parameter. It is replaced by the argument and later by
     * match-type events.
     */
    private int matchType = 1;

    /**
     * 下拉刷新
     */
    private void onRefresh() {
        loadExpertList(true);
    }

    /**
     * 加载更多
     */
    private void onLoadMore() {
        loadExpertList(false);
    }


    /**
     * RecyclerView item点击事件
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter passed in, so position indexes the current list, appended pages
        // included.
        ExpertRankInfo.ExpertListBean item = (ExpertRankInfo.ExpertListBean) adapter.getData().get(position);

        Map<String, Object> map = new HashMap<>();
        // Analytics event tagged with a fixed source label for this list.
        map.put("source", "飞驰榜");
        MobclickAgent.onEventObject(getSafeContext(), "expert9", map);
        Bundle bundle = new Bundle();
        bundle.putString("expertId", item.getExpertId() + "");
        openActivityWithBundle(ExpertHomePageActivity.class, bundle);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Logger.d("position: " + position);
        // Follow and unfollow need a logged-in user. Otherwise the login screen opens and nothing
        // else happens.
        if (SpUtils.isLogin()) {
            ExpertRankInfo.ExpertListBean item = (ExpertRankInfo.ExpertListBean) adapter.getData().get(position);

            // The row's current followed flag picks the action, so the one button toggles.
            if (item.isFollowed()) {
                unfollowExpert(position, item);
            } else {
                followExpert(position, item);
            }
        } else {
            openActivity(LoginActivity.class);
        }
    }

    /**
     * which becomes rankType and matchType the field filter. Both are read back in initViews,
     * falling back to 1 when absent.
     */
    public static GallopListFragment newInstance(int which, int matchType) {
        GallopListFragment fragment = new GallopListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("rankType", which);
        bundle.putInt("matchType", matchType);
        fragment.setArguments(bundle);
        return fragment;

    }

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Next page number to request. A refresh resets it to 1, and appendExperts advances it after
     * each successful response.
     */
    private int page;
    private ExpertRankListAdapter adapter;

    private void loadExpertList(final boolean refresh) {
        // A refresh restarts at page 1 and turns load-more off while it runs, so a
        // scroll-triggered load-more cannot start while the first page is in flight.
        if (refresh) {
            page = 1;
            adapter.setTabType(rankType);
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("rank", rankType + "");
        params.put("field", matchType + "");
        params.put("page", page + "");
        // 50 must match the threshold in appendExperts, which treats any shorter page as the last.
        params.put("pageSize", 50 + "");
        // The signature covers every entry added so far, so it must be the last entry. A parameter
        // added after this line would not be signed.
        params.put("sign", SignUtils.sign("/expert/prize/rank/", params));
        apiService.getExpertPrizeRank(params).enqueue(new ApiCallback<ExpertRankInfo>() {
            @Override
            public void onSuccess(String msg, ExpertRankInfo data) {

                // Skips all view updates once the host activity is gone or finishing, since the
                // response can arrive after the user leaves.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    appendExperts(refresh, data.getExpertList());
                    // appendExperts has already advanced page, so this compares the next page to
                    // request with the page count. For example, after page 1 of 1, page is 2 and 2
                    // <= 1 turns load-more off.
                    adapter.getLoadMoreModule().setEnableLoadMore(page <= data.getPageCount());
                    swipeLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFail(long code, String msg) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    ToastUtils.showToast(msg);
                    // A failed refresh stops the spinner and turns load-more back on. A failed
                    // load-more marks the footer failed and leaves page as it was, so a retry asks
                    // for the same page.
                    if (refresh) {
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                        swipeLayout.setRefreshing(false);
                    } else {
                        adapter.getLoadMoreModule().loadMoreFail();
                    }
                }
            }
        });
    }

    private void appendExperts(boolean refresh, List<ExpertRankInfo.ExpertListBean> data) {
        // Advanced before the size check, so even an empty page moves page on.
        page++;

        // A null list counts as zero rows.
        int size = data == null ? 0 : data.size();
        if (refresh) {
            // A refresh replaces the whole list, while a load-more appends only non-empty pages.
            adapter.setNewInstance(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }

        // Fewer than 50 rows marks the last page; for example, 30 rows end loading. Passing
        // refresh hides the end footer after a short first page, and only a load-more shows the
        // no-more-data toast.
        if (size < 50) {
            adapter.getLoadMoreModule().loadMoreEnd(refresh);
            if (!refresh) {
                ToastUtils.showToast(R.string.no_more_data);
            }
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    private void followExpert(final int position, ExpertRankInfo.ExpertListBean info) {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("expertId", info.getExpertId() + "");
        params.put("sign", SignUtils.sign("/subscribe/expert/", params));
        apiService.subscribeExpert(params).enqueue(new ApiCallback() {
            @Override
            public void onFail(long code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String msg, Object o) {
                // The bean is updated in place and the row at the captured position is redrawn.
                info.setFollowed(true);
                adapter.setData(position, info);
            }
        });
    }

    /**
     * Mirrors followExpert with the cancel endpoint and signature path, clearing the followed flag
     * on success.
     */
    private void unfollowExpert(final int position, ExpertRankInfo.ExpertListBean info) {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("expertId", info.getExpertId() + "");
        params.put("sign", SignUtils.sign("/cancel/subscribe/expert/", params));
        apiService.cancelSubscribeExpert(params).enqueue(new ApiCallback() {
            @Override
            public void onFail(long code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String msg, Object o) {
                info.setFollowed(false);
                adapter.setData(position, info);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gallop_list;
    }

    @Override
    protected void initData() {
        // Uses the adapter built in initViews, so initViews must run before this.
        swipeLayout.setOnRefreshListener(this::onRefresh);

        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);

        recyclerView.setAdapter(adapter);
        // Layout shown in place of rows when the list is empty.
        adapter.setEmptyView(R.layout.layout_common_recyclerview_empty);

        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    @Override
    protected void initViews(View v) {
        // Paired with unregister in onDestroyView, so events arrive only while the view exists.
        // EventBus throws if the same object is registered twice without unregistering.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            rankType = bundle.getInt("rankType", 1);
            matchType = bundle.getInt("matchType", 1);
        }
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.select_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getSafeContext(), 0, ConvertUtils.dp2px(1), ColorUtils.getColor(R.color.module_view_graye9), false));

        adapter = new ExpertRankListAdapter();
        // Taps on the follow view inside a row go to onItemChildClick instead of onItemClick.
        adapter.addChildClickViewIds(R.id.fl_follow);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GallopListMatchTypeChangeBean bean) {
        Logger.d("onMatchTypeChange");
        if (bean != null) {
            matchType = bean.getMatchType();
            loadExpertList(true);
        }
    }

    /**
     * Lazy-load entry point, and it is always a full refresh.
     */
    @Override
    public void loadData() {
        loadExpertList(true);
    }
}
