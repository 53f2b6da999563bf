/*
 * Lists one author's posts or articles in pages of 20 with pull-to-refresh, and lets rows be
 * opened, liked, or have their media viewed. newInstance stores the author id and type as
 * arguments, and initViews reads them and builds the adapter. initData then wires the listeners,
 * and initListener fires the first refresh. loadPosts and handlePostList share page and
 * loadGeneration, so a refresh restarts paging and discards older replies. A post-delete event
 * from EventBus also triggers a refresh.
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
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.CommunityUserPostListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.CommunityPostDeleteRefreshMessageBean;
import com.renvovio.sport.bean.CommunitySquarePostListInfo;
import com.renvovio.sport.bean.LikeArticleInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.common.ImageBrowserActivity;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.module.discover.PlatformArticleDetailActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户动态列表页面
 */
public class CommunityUserPostListFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private long authorUserId = 0;
    /**
     * Also handed to the adapter and used to pick the detail screen on tap; stays 0 when no
     * arguments are set.
     */
    private int postType = 0; //0=广场帖子 1=文章
    private CommunityUserPostListAdapter adapter;
    private View emptyView;
    /**
     * Next page to request. It is reset to 1 on refresh and advanced by handlePostList on each
     * successful reply.
     */
    private int page;
    /**
     * Incremented on each refresh. Every request remembers the value it was sent under, and its
     * callbacks do nothing once the field has moved on.
     */
    private int loadGeneration;

    private void loadMore() {
        loadPosts(false);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Type 0 opens the post detail by postId and type 1 opens the article detail by textId;
        // any other type does nothing.
        if (postType == 0) {
            CommunitySquarePostListInfo.PostsBean postsBean = (CommunitySquarePostListInfo.PostsBean) adapter.getData().get(position);
            CommunityPostDetailActivity.start(getSafeContext(), postsBean.getPostId());
        } else if (postType == 1) {
            CommunitySquarePostListInfo.PostsBean postsBean = (CommunitySquarePostListInfo.PostsBean) adapter.getData().get(position);
            PlatformArticleDetailActivity.start(getSafeContext(), postsBean.getTextId());
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CommunitySquarePostListInfo.PostsBean postsBean = (CommunitySquarePostListInfo.PostsBean) adapter.getData().get(position);
        // Avatar and name open the author's profile, like toggles the like, and comment opens the
        // post detail.
        switch (view.getId()) {
            case R.id.ivUserAvata:
            case R.id.tvUserName:
                Bundle bundle = new Bundle();
                bundle.putLong("authorUserId", postsBean.getAuthorUid());
                openActivityWithBundle(CommunityUserDetailActivity.class, bundle);
                break;
            case R.id.tvLike:
                toggleLike(position);
                break;
            case R.id.ivPostImage1:
            case R.id.ivPlayVideo:
                // With a blank video first frame, the post is treated as an image post and its
                // first picture opens alone in the browser at index 0; otherwise the post detail
                // opens.
                if (StringUtils.isTrimEmpty(postsBean.getVideoFirstFrame())) {
                    Bundle openImageBundle = new Bundle();
                    openImageBundle.putInt("position", 0);
                    openImageBundle.putStringArrayList("imagePaths", new ArrayList<>(Collections.singletonList(postsBean.getPictures().get(0))));
                    openActivityWithBundle(ImageBrowserActivity.class, openImageBundle);
                } else {
                    CommunityPostDetailActivity.start(getSafeContext(), postsBean.getPostId());
                }
                break;
            case R.id.tvComment:
                CommunityPostDetailActivity.start(getSafeContext(), postsBean.getPostId());
                break;
        }
    }

    private void toggleLike(int position) {
        CommunitySquarePostListInfo.PostsBean post = adapter.getData().get(position);
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap commonParams = CommonParams.getCommonParams();
        commonParams.put("postId", post.getPostId() + "");
        // The requested likeStatus is the opposite of the current isLiked: 1 becomes 0, and any
        // other value becomes 1.
        commonParams.put("likeStatus", post.getIsLiked() == 1 ? "0" : "1");
        commonParams.put("sign", SignUtils.sign("/community/post/like/post/", commonParams));
        apiService.likeCommunityPost(commonParams).enqueue(new ApiCallback<LikeArticleInfo>() {
            @Override
            public void onSuccess(String msg, LikeArticleInfo result) {
                if (result == null || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // isLiked is flipped locally, while likeCount is taken from the reply.
                post.setIsLiked(post.getIsLiked() == 1 ? 0 : 1);
                post.setLikeCount(result.getLikeCount());
                // The post is looked up again because a refresh may have replaced or moved rows
                // while the request was pending. If it is no longer found (-1), no row is redrawn.
                int currentPosition = adapter.getData().indexOf(post);
                if (currentPosition >= 0) {
                    adapter.setData(currentPosition, post);
                }
            }

            @Override
            public void onFail(long code, String msg) {
                ToastUtils.showToast(msg);
                handleErrorCode(code);
            }
        });
    }

    /**
     * The keys authorUserId and type are the ones initViews reads back.
     */
    public static CommunityUserPostListFragment newInstance(long authorUserId, int postType) {
        CommunityUserPostListFragment fragment = new CommunityUserPostListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("authorUserId", authorUserId);
        bundle.putInt("type", postType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void handlePostList(boolean isRefresh, List<CommunitySquarePostListInfo.PostsBean> posts) {
        page += 1;
        // A null list counts as 0 items. On refresh it still replaces the data; on load-more
        // nothing is appended.
        int pageItemCount = posts == null ? 0 : posts.size();
        if (isRefresh) {
            adapter.setNewInstance(posts);
        } else if (pageItemCount > 0) {
            adapter.addData(posts);
        }
        // Fewer than the 20 requested ends paging. Example: 20 items call loadMoreComplete and
        // allow another request, while 7 end it. A last page of exactly 20 triggers one more
        // request, whose empty reply ends it.
        if (pageItemCount < 20) {
            adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    private void loadPosts(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            loadGeneration++;
            // Load-more is disabled while page 1 is pending and is re-enabled by either callback.
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }

        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap commonParams = CommonParams.getCommonParams();
        commonParams.put("homeUserId", authorUserId + "");
        commonParams.put("type", postType + "");
        commonParams.put("page", page + "");
        // Must stay equal to the 20 that handlePostList compares against.
        commonParams.put("pageSize", "20");
        commonParams.put("sign", SignUtils.sign("/community/user/post/", commonParams));
        // Captured after the request is built. A refresh or delete event before the reply makes
        // this value stale, and both callbacks then return early.
        final int generation = loadGeneration;
        apiService.getCommunityUserPosts(commonParams).enqueue(new ApiCallback<CommunitySquarePostListInfo>() {
            @Override
            public void onSuccess(String msg, CommunitySquarePostListInfo result) {
                if (generation != loadGeneration) {
                    return;
                }
                handlePostList(isRefresh, result.getPosts());
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onFail(long code, String msg) {
                if (generation != loadGeneration) {
                    return;
                }
                ToastUtils.showToast(msg);
                // A failed load-more marks the footer as failed and leaves page unchanged, so a
                // retry requests the same page.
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
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    @Override
    protected void initViews(View view) {
        // Registered here and unregistered in onDestroyView. EventBus throws if the same
        // subscriber registers twice, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            authorUserId = getArguments().getLong("authorUserId");
            postType = getArguments().getInt("type");
        }

        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.green3FB97B));
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getSafeContext(), 0, ConvertUtils.dp2px(1), ColorUtils.getColor(R.color.grayF2F2F2)));

        // Inflated without a parent and attached to the adapter in initData.
        emptyView = LayoutInflater.from(getSafeContext()).inflate(R.layout.layout_empty_view, null);

        adapter = new CommunityUserPostListAdapter();
        // Only these ids trigger onItemChildClick through the adapter.
        adapter.addChildClickViewIds(R.id.tvComment, R.id.tvLike, R.id.ivPostImage1, R.id.ivPlayVideo);
        adapter.setPostType(postType);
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_user_post_list;
    }

    /**
     * Delivered on the main thread, so the refresh can touch the adapter and swipe layout
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommunityPostDeleteRefreshMessageBean event) {
        Logger.d("onEvent: " + event);
        loadPosts(true);
    }
}
