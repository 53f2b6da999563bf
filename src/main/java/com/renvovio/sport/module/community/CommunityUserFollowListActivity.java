/*
 * Shows a paged, pull-to-refresh list of the users a given user follows, and lets each row be
 * followed or unfollowed in place. initView reads homeUserId from the intent and builds the
 * adapter and empty view. initData then wires listeners onto them, and initListener fires the
 * first refresh, so that order must hold. loadFollowList requests a page, and handleFollowList
 * replaces or appends rows and advances page, while listGeneration drops replies to requests sent
 * before the latest refresh. Follow and unfollow calls store the server's followStatus on the
 * tapped row and redraw it.
 */
package com.renvovio.sport.module.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.CommunityUserFansListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.CommunityFollowUserInfo;
import com.renvovio.sport.bean.CommunityUserFansListInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.renvovio.sport.widget.HeaderView;

import java.util.HashMap;

/**
 * 用户关注列表页面
 */
public class CommunityUserFollowListActivity extends BaseActivity {
    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * User whose follow list is shown; stays 0 when the intent carries no extras.
     */
    private long homeUserId;

    private CommunityUserFansListAdapter adapter;
    private View emptyView;
    /**
     * Next page to request. It is reset to 1 on refresh and advanced only by handleFollowList
     * after a successful reply, so a failed load-more retries the same page.
     */
    private int page;
    /**
     * Sent as pageSize. The end of the list is decided by the reply's isLast flag, not by
     * comparing the row count with this value.
     */
    private int pageSize = 10;
    /**
     * Bumped on every refresh so replies to requests sent before it are ignored.
     */
    private int listGeneration;

    private void followUser(int position) {
        // The row object is captured now, and the same position is reused in the callback to
        // redraw that row.
        CommunityUserFansListInfo.ContentBean user = adapter.getData().get(position);
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap commonParams = CommonParams.getCommonParams();
        // The signature is computed from the path template, not the concrete user id, which is
        // passed to the request separately.
        commonParams.put("sign", SignUtils.sign("/community/user/follow/{followUserId}/", commonParams));
        apiService.followCommunityUser(user.getUserId(), commonParams).enqueue(new ApiCallback<CommunityFollowUserInfo>() {
            @Override
            public void onSuccess(String msg, CommunityFollowUserInfo result) {
                // A reply that arrives after the screen has started finishing is dropped, so no
                // view is touched.
                if (result == null || isFinishing()) {
                    return;
                }
                // The server's followStatus is stored rather than flipped locally, so the row
                // shows what the server recorded; setData redraws only that position.
                user.setFollowStatus(result.getFollowStatus());
                adapter.setData(position, user);
            }

            @Override
            public void onFail(long code, String msg) {
                if (isFinishing()) {
                    return;
                }
                ToastUtils.showToast(msg);
                handleErrorCode(code);
            }
        });
    }

    private void loadFollowList(boolean isRefresh) {
        // A refresh restarts at page 1 and bumps listGeneration so any in-flight load-more reply
        // is ignored. Load-more stays disabled until a reply re-enables it, so no second page is
        // requested while page 1 is pending.
        if (isRefresh) {
            page = 1;
            listGeneration++;
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }
        // Captured for the callbacks. Example: a page-3 load-more is in flight at generation 4
        // when the user pulls to refresh. Generation becomes 5 and page becomes 1, and the late
        // page-3 reply is dropped instead of appending old rows and moving page to 2.
        int generation = listGeneration;

        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap commonParams = CommonParams.getCommonParams();
        commonParams.put("homeUserId", homeUserId + "");
        commonParams.put("page", page + "");
        commonParams.put("pageSize", pageSize + "");
        // Added after homeUserId, page and pageSize, so those entries are already in the map when
        // the signature is computed.
        commonParams.put("sign", SignUtils.sign("/community/user/follow/", commonParams));
        apiService.getCommunityUserFollows(commonParams).enqueue(new ApiCallback<CommunityUserFansListInfo>() {
            @Override
            public void onSuccess(String msg, CommunityUserFansListInfo result) {
                if (generation != listGeneration) {
                    return;
                }
                // With a null body the rows and page stay as they were, but the spinner and
                // load-more are still released below.
                if (result != null) {
                    handleFollowList(isRefresh, result);
                }
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onFail(long code, String msg) {
                if (generation != listGeneration) {
                    return;
                }
                ToastUtils.showToast(msg);
                // A failed refresh only releases the spinner and load-more. A failed load-more
                // marks the footer as failed and leaves page unchanged.
                if (isRefresh) {
                    adapter.getLoadMoreModule().setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                } else {
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    private void refreshList() {
        loadFollowList(true);
    }

    private void loadMore() {
        loadFollowList(false);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommunityUserFansListInfo.ContentBean user = (CommunityUserFansListInfo.ContentBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putLong("authorUserId", user.getUserId());
        openActivityWithBundle(CommunityUserDetailActivity.class, bundle);
    }

    private void onFollowClick(BaseQuickAdapter adapter, View view, int position) {
        CommunityUserFansListInfo.ContentBean user = (CommunityUserFansListInfo.ContentBean) adapter.getData().get(position);
        // A followStatus of 0 sends a follow request; any other value sends an unfollow request.
        if (user.getFollowStatus() == 0) {
            followUser(position);
        } else {
            unfollowUser(position);
        }
    }

    private void handleFollowList(boolean isRefresh, CommunityUserFansListInfo result) {
        // page advances on every handled reply. Example: a refresh sets page to 1 and its reply
        // moves page to 2, so the next load-more asks for page 2.
        page += 1;
        if (isRefresh) {
            adapter.setNewInstance(result.getContent());
        } else {
            adapter.addData(result.getContent());
        }
        // isLast stops further load-more, and the refresh flag is passed through to loadMoreEnd.
        if (result.isLast()) {
            adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * Mirrors followUser against the unfollow endpoint, except that its failure path only shows
     * the message.
     */
    private void unfollowUser(int position) {
        CommunityUserFansListInfo.ContentBean user = adapter.getData().get(position);
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap commonParams = CommonParams.getCommonParams();
        commonParams.put("sign", SignUtils.sign("/community/user/unfollow/{followUserId}/", commonParams));
        apiService.unfollowCommunityUser(user.getUserId(), commonParams).enqueue(new ApiCallback<CommunityFollowUserInfo>() {
            @Override
            public void onSuccess(String msg, CommunityFollowUserInfo result) {
                if (result == null || isFinishing()) {
                    return;
                }
                user.setFollowStatus(result.getFollowStatus());
                adapter.setData(position, user);
            }

            @Override
            public void onFail(long code, String msg) {
                if (isFinishing()) {
                    return;
                }
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    protected void initData() {
        // Dereferences adapter and emptyView, which are created in initView, so initView must run
        // before this.
        swipeLayout.setOnRefreshListener(() -> refreshList());
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // Only views registered with addChildClickViewIds fire this listener, so taps on the
        // follow button reach onFollowClick.
        adapter.setOnItemChildClickListener((adapter, view, position) -> onFollowClick(adapter, view, position));
    }

    @Override
    public void initView() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            homeUserId = getIntent().getExtras().getLong("homeUserId");
        }

        header.setTitle(R.string.str_user_follow_list);

        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.green3FB97B));
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, ConvertUtils.dp2px(1), ColorUtils.getColor(R.color.grayF2F2F2)));

        // Inflated without a parent and handed to the adapter in initData, which shows it when the
        // list has no rows.
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null);
        TextView emptyMsgText = (TextView) emptyView.findViewById(R.id.tvEmpty);
        emptyMsgText.setText(R.string.str_empty_community_fans_list);

        adapter = new CommunityUserFansListAdapter();
        adapter.addChildClickViewIds(R.id.tvFollow);
    }

    @Override
    public void initListener() {
        // The first load is a refresh, so page and listGeneration are set before any load-more can
        // run.
        loadFollowList(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_follow_list;
    }
}
