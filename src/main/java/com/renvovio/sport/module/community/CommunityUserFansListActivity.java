/*
 * Shows a paged, pull-to-refresh list of the fans of the user whose id arrives in the intent extra
 * "homeUserId", with a follow toggle on each row. initView reads that extra and builds the adapter
 * and the empty view. initData then wires refresh, load-more and click listeners onto them, so
 * initView has to run first, and initListener starts the first refresh. Refresh and load-more both
 * go through loadFans, which shares the page counter and a generation number with renderFans and
 * the callbacks. Follow and unfollow send one request each and write the server's returned follow
 * status back into the tapped row.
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
 * 社区（用户社区档案）-TA的粉丝列表
 */
public class CommunityUserFansListActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    private CommunityUserFansListAdapter adapter;

    /**
     * User whose fans are listed; stays 0 when the intent has no extras or no such key.
     */
    private long homeUserId;
    private View emptyView;

    /**
     * Next page to request, counted from 1. It is reset on refresh and raised only in renderFans
     * after a successful reply, so a failed load-more asks for the same page again.
     */
    private int page;
    /**
     * Raised on every refresh. Each request remembers the value it started with, and its callbacks
     * do nothing once the value has moved on, so a late reply cannot touch the newer list.
     */
    private int listGeneration;
    /**
     * Rows asked for per page; the end of the list comes from the server's isLast flag, not from
     * comparing the row count with this value.
     */
    private int pageSize = 10;

    /**
     * Sends a follow request for the user in the given row. The bean and position are captured
     * before the call and reused in the callback, which copies the returned follow status into the
     * bean and redraws that row.
     */
    private void followUser(int position) {
        CommunityUserFansListInfo.ContentBean contentBean = adapter.getData().get(position);

        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The signature covers the common parameters and the path template; the user id is passed
        // to the service call separately and is not in the signed map.
        params.put("sign", SignUtils.sign("/community/user/follow/{followUserId}/", params));

        apiService.followCommunityUser(contentBean.getUserId(), params).enqueue(new ApiCallback<CommunityFollowUserInfo>() {
            @Override
            public void onSuccess(String errMsg, CommunityFollowUserInfo data) {
                if (data == null || isFinishing()) {
                    return;
                }

                contentBean.setFollowStatus(data.getFollowStatus());
                // setData replaces the item at position and redraws only that row. Change
                // animations are off (see initView), so the button swaps state without a
                // cross-fade.
                adapter.setData(position, contentBean);
            }

            @Override
            public void onFail(long errCode, String errMsg) {
                if (isFinishing()) {
                    return;
                }

                ToastUtils.showToast(errMsg);
                handleErrorCode(errCode);
            }
        });
    }

    /**
     * Loads one page of fans. With isRefresh it restarts at page 1, moves to a new generation, and
     * disables load-more while the spinner shows, so a scroll cannot start a second request
     * meanwhile. Example: a refresh asks for page 1 and renderFans raises page to 2, so the next
     * load-more asks for page 2.
     */
    private void loadFans(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            listGeneration++;
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }

        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();

        params.put("homeUserId", "" + homeUserId);
        params.put("page", "" + page);
        params.put("pageSize", "" + pageSize);
        // Signed last, so every entry put above is part of the signed input.
        params.put("sign", SignUtils.sign("/community/user/fans/", params));

        final int generation = listGeneration;
        apiService.getCommunityUserFans(params).enqueue(new ApiCallback<CommunityUserFansListInfo>() {
            @Override
            public void onSuccess(String errMsg, CommunityUserFansListInfo data) {
                if (generation != listGeneration) {
                    return;
                }
                if (data != null) {
                    renderFans(isRefresh, data);
                }

                // Runs even when data is null, so a finished refresh always turns load-more back
                // on and stops the spinner.
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onFail(long errCode, String errMsg) {
                if (generation != listGeneration) {
                    return;
                }
                ToastUtils.showToast(errMsg);

                // A failed refresh keeps the list as it was and only restores the controls. A
                // failed load-more marks the footer as failed so the user can retry the same page.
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
        loadFans(true);
    }

    private void loadMore() {
        loadFans(false);
    }

    private void onItemClick(BaseQuickAdapter ad, View view, int position) {
        CommunityUserFansListInfo.ContentBean contentBean = (CommunityUserFansListInfo.ContentBean) ad.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putLong("authorUserId", contentBean.getUserId());
        openActivityWithBundle(CommunityUserDetailActivity.class, bundle);
    }

    /**
     * Only image_view_follow is registered as a clickable child in initView, so a child click here
     * is the follow button. A follow status of 0 sends a follow; any other value sends an
     * unfollow.
     */
    private void onItemChildClick(BaseQuickAdapter ad, View view, int position) {
        CommunityUserFansListInfo.ContentBean contentBean = (CommunityUserFansListInfo.ContentBean) ad.getData().get(position);
        if (contentBean.getFollowStatus() == 0) {
            // 关注
            followUser(position);
        } else {
            // 取消关注
            unfollowUser(position);
        }
    }

    /**
     * Applies a successful page. page is raised first; a refresh replaces the list and a load-more
     * appends to it. When the server marks the page as last, loadMoreEnd gets isRefresh, which
     * hides the end footer when the whole list came in the refresh page.
     */
    private void renderFans(boolean isRefresh, CommunityUserFansListInfo data) {
        page++;

        if (isRefresh) {
            adapter.setNewInstance(data.getContent());
        } else {
            adapter.addData(data.getContent());
        }

        if (data.isLast()) {
            adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * Same flow as followUser against the unfollow endpoint, but a failure only shows the message.
     */
    private void unfollowUser(int position) {
        CommunityUserFansListInfo.ContentBean contentBean = adapter.getData().get(position);

        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("sign", SignUtils.sign("/community/user/unfollow/{followUserId}/", params));

        apiService.unfollowCommunityUser(contentBean.getUserId(), params).enqueue(new ApiCallback<CommunityFollowUserInfo>() {
            @Override
            public void onSuccess(String errMsg, CommunityFollowUserInfo data) {
                if (data == null || isFinishing()) {
                    return;
                }

                contentBean.setFollowStatus(data.getFollowStatus());
                adapter.setData(position, contentBean);
            }

            @Override
            public void onFail(long errCode, String errMsg) {
                if (isFinishing()) {
                    return;
                }

                ToastUtils.showToast(errMsg);
            }
        });
    }

    @Override
    protected void initData() {
        swipeLayout.setOnRefreshListener(() -> refresh());
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_user_fans_list;
    }

    @Override
    public void initView() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            homeUserId = bundle.getLong("homeUserId");
        }

        header.setTitle(R.string.community_user_fans_list_header_title);

        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, ConvertUtils.dp2px(2), ColorUtils.getColor(R.color.color_f0f0f0)));

        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_table_empty, null);
        ((TextView) emptyView.findViewById(R.id.text_view)).setText(R.string.community_empty_text_1);

        adapter = new CommunityUserFansListAdapter();
        adapter.addChildClickViewIds(R.id.image_view_follow);
    }

    @Override
    public void initListener() {
        loadFans(true);
    }

}
