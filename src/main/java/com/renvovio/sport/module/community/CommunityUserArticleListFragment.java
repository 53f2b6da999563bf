/*
 * Lists one user's posts or articles in pages of 20, with pull-to-refresh and load-more, using the
 * same page and generation scheme as the topic post list. The type from the arguments is sent to
 * the server, passed to the adapter and decides where a tap leads: 0 opens the community post
 * detail by post id, and 1 opens the platform article by text id. While its view exists, the
 * fragment is registered on the default EventBus and reloads from page 1 when a post-deletion
 * refresh event arrives.
 */
package com.renvovio.sport.module.community;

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
import com.renvovio.sport.adapter.CommunityUserArticleListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.CommunityPostDeleteRefreshMessageBean;
import com.renvovio.sport.bean.CommunitySquarePostListInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.module.discover.PlatformArticleDetailActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;

import java.util.HashMap;
import java.util.List;

import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityUserArticleListFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    private CommunityUserArticleListAdapter adapter;
    private long authorUserId = 0L;
    /**
     * Stays 0 without arguments. onItemClick handles only 0 and 1, so with any other value a row
     * tap does nothing.
     */
    private int type = 0;
    /**
     * Next page to ask for: set to 1 by a refresh and advanced by onPostsLoaded after each
     * successful answer.
     */
    private int page;
    /**
     * Incremented by each refresh, so the callbacks of older requests return early.
     */
    private int loadGeneration;
    private View emptyView;

    private void loadMore() {
        loadPosts(false);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (type) {
            case 0: {
                CommunitySquarePostListInfo.PostsBean bean = (CommunitySquarePostListInfo.PostsBean) adapter.getData().get(position);
                CommunityPostDetailActivity.start(getSafeContext(), bean.getPostId());
            }
            break;

            case 1: {
                CommunitySquarePostListInfo.PostsBean bean = (CommunitySquarePostListInfo.PostsBean) adapter.getData().get(position);
                PlatformArticleDetailActivity.start(getSafeContext(), bean.getTextId());
            }
            break;
        }
    }

    public static CommunityUserArticleListFragment newInstance(long authorUserId, int type) {
        CommunityUserArticleListFragment fragment = new CommunityUserArticleListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("authorUserId", authorUserId);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same paging rules as the topic list: a page of fewer than 20 ends load-more, with the end
     * footer hidden when that page was the first.
     */
    private void onPostsLoaded(boolean isRefresh, List<CommunitySquarePostListInfo.PostsBean> posts) {
        int count = 0;
        page++;
        count = posts == null ? 0 : posts.size();
        if (isRefresh) {
            adapter.setNewInstance(posts);
        } else if (count > 0) {
            adapter.addData(posts);
        }

        if (count < 20) {
            adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * A refresh turns load-more off and shows the spinner until its answer. That answer is dropped
     * if another refresh started in the meantime, including one started by the deletion event.
     */
    private void loadPosts(boolean isRefresh) {
        if (isRefresh) {
            loadGeneration++;
            page = 1;
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }

        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("homeUserId", "" + authorUserId);
        params.put("type", "" + type);
        params.put("page", "" + page);
        params.put("pageSize", "" + 20);
        // Signed over the user id, type and paging values put above; the signature itself is added
        // last.
        params.put("sign", SignUtils.sign("/community/user/post/", params));
        final int generation = loadGeneration;
        service.getCommunityUserPosts(params).enqueue(new ApiCallback<CommunitySquarePostListInfo>() {
            @Override
            public void onSuccess(String message, CommunitySquarePostListInfo result) {
                if (generation != loadGeneration) {
                    return;
                }
                onPostsLoaded(isRefresh, result.getPosts());
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onFail(long errCode, String message) {
                if (generation != loadGeneration) {
                    return;
                }
                ToastUtils.showToast(message);
                // A failed refresh keeps the old list. A failed load-more leaves page as it is, so
                // the next attempt asks for the same page.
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
        loadPosts(true);
    }

    @Override
    protected void initData() {
        swipeLayout.setOnRefreshListener(() -> refresh());
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    @Override
    protected void initViews(View view) {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);

        if (getArguments() != null) {
            authorUserId = getArguments().getLong("authorUserId");
            type = getArguments().getInt("type");
        }

        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.common_bar_bg_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getSafeContext(), 0, ConvertUtils.dp2px(1f), ColorUtils.getColor(R.color.common_divider_color)));
        emptyView = LayoutInflater.from(getSafeContext()).inflate(R.layout.layout_common_empty_view, null);

        adapter = new CommunityUserArticleListAdapter();
        adapter.setType(type);
    }

    @Override
    protected void initListener() {
        loadPosts(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so it can touch the views. It reloads from page 1 and makes
     * any request still running stale.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommunityPostDeleteRefreshMessageBean bean) {
        Logger.i("onEvent: " + bean);
        loadPosts(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_user_article_list_layout;
    }
}
