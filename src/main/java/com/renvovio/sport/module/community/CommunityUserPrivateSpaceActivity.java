/*
 * Shows a pull-to-refresh, paged list of posts from the community banned-post endpoint, 20 per
 * request, and sends taps to post detail, an author's space, a like toggle or the image browser.
 * loadPosts builds a signed request for the current page, and renderPosts puts the result into the
 * adapter and advances the page. Every request shares the page and loadGeneration fields, so a
 * refresh resets paging and causes replies to earlier requests to be ignored. initData uses the
 * adapter and empty view built in initView, so initView must run first; a post-delete event from
 * the EventBus reloads from page one.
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
import com.renvovio.sport.adapter.CommunityUserPostListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.CommunityPostDeleteRefreshMessageBean;
import com.renvovio.sport.bean.CommunitySquarePostListInfo;
import com.renvovio.sport.bean.LikeArticleInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.common.ImageBrowserActivity;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.renvovio.sport.widget.HeaderView;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.renvovio.sport.R;

public class CommunityUserPrivateSpaceActivity extends BaseActivity {
    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.recyclerView_2)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Next page number to request. A refresh resets it to 1 and each rendered response adds one,
     * so after a successful refresh the first load-more asks for page 2. A failed request leaves
     * it unchanged, so a retry asks for the same page.
     */
    private int page;
    /**
     * Bumped by every refresh and copied into each request, and a callback whose copy no longer
     * matches is dropped. Load-more does not bump it, so if a refresh starts while a load-more is
     * in flight, the load-more reply is ignored rather than appended to the new list.
     */
    private int loadGeneration;
    private View emptyView;

    private CommunityUserPostListAdapter postListAdapter;

    private void loadPosts(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            loadGeneration++;
            // Load-more is off while page 1 is fetched, so scrolling to the bottom cannot request
            // a page of the list being replaced. It is turned back on when the refresh succeeds or
            // fails.
            postListAdapter.getLoadMoreModule().setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> hashMap = CommonParams.getCommonParams();
        hashMap.put("page", page + "");
        hashMap.put("pageSize", "20");
        // Signed after page and pageSize are put, so both are in the map given to SignUtils.sign,
        // and nothing is added after signing.
        hashMap.put("sign", SignUtils.sign("/community/user/banned/post/", hashMap));
        final int generation = loadGeneration;
        apiService.getCommunityUserBannedPosts(hashMap).enqueue(new ApiCallback<CommunitySquarePostListInfo>() {
            @Override
            public void onSuccess(String msg, CommunitySquarePostListInfo communitySquarePostListInfo) {
                // A newer refresh started after this request was sent. Its reply is dropped
                // without touching the spinner or load-more state, which the newer request now
                // controls.
                if (generation != loadGeneration) {
                    return;
                }
                renderPosts(isRefresh, communitySquarePostListInfo.getPosts());
                postListAdapter.getLoadMoreModule().setEnableLoadMore(true);
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onFail(long errorCode, String msg) {
                if (generation != loadGeneration) {
                    return;
                }
                ToastUtils.showToast(msg);
                if (isRefresh) {
                    postListAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                } else {
                    // Only a failed load-more puts the load-more module into its failed state.
                    // page was not advanced, so the next attempt repeats the same page.
                    postListAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    private void refreshPosts() {
        loadPosts(true);
    }

    private void loadMorePosts() {
        loadPosts(false);
    }

    /**
     * A tap on the row opens the detail page of the post found at that position in the adapter's
     * current data.
     */
    private void onPostItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommunitySquarePostListInfo.PostsBean postsBean = (CommunitySquarePostListInfo.PostsBean) adapter.getData().get(position);
        CommunityPostDetailActivity.start(activity, postsBean.getPostId());
    }

    /**
     * Branches on the id of the tapped child view. The post is read from the adapter's data at the
     * given position.
     */
    private void onPostChildClick(BaseQuickAdapter adapter, View view, int position) {
        CommunitySquarePostListInfo.PostsBean postsBean = (CommunitySquarePostListInfo.PostsBean) adapter.getData().get(position);
        switch (view.getId()) {
            case 2131362525: {
                // 详情
                CommunityPostDetailActivity.start(activity, postsBean.getPostId());
                break;
            }
            case R.id.authorAvatarIv:
            case R.id.authorNameTv: {
                // 个人空间
                Bundle bundle = new Bundle();
                bundle.putLong("authorUserId", postsBean.getAuthorUid());
                openActivityWithBundle(CommunityUserDetailActivity.class, bundle);
                break;
            }
            case R.id.likeLayout: {
                // 点赞
                toggleLike(position);
                break;
            }
            case 2131362411:
            case 2131362448: {
                // A post without a video frame opens the image browser on its first picture only,
                // as a one-element list at position 0. A post with a video frame opens the detail
                // page instead.
                if (StringUtils.isTrimEmpty(postsBean.getVideoFirstFrame())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 0);
                    bundle.putStringArrayList("imagePaths", new ArrayList<>(Collections.singletonList(postsBean.getPictures().get(0))));
                    openActivityWithBundle(ImageBrowserActivity.class, bundle);
                } else {
                    CommunityPostDetailActivity.start(activity, postsBean.getPostId());
                }
            }
        }
    }

    /**
     * Sends the opposite of the post's current like state. On success it flips the state locally
     * and takes the like count from the server. The post object is captured at tap time, so the
     * reply updates that object even if the list has changed since.
     */
    private void toggleLike(int position) {
        CommunitySquarePostListInfo.PostsBean post = (CommunitySquarePostListInfo.PostsBean) postListAdapter.getData().get(position);

        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> hashMap = CommonParams.getCommonParams();
        hashMap.put("postId", post.getPostId() + "");
        // isLiked 1 sends "0"; any other value, including 0, sends "1".
        hashMap.put("likeStatus", post.getIsLiked() == 1 ? "0" : "1");
        hashMap.put("sign", SignUtils.sign("/community/post/like/post/", hashMap));
        apiService.likeCommunityPost(hashMap).enqueue(new ApiCallback<LikeArticleInfo>() {
            @Override
            public void onSuccess(String msg, LikeArticleInfo likeArticleInfo) {
                // Nothing changes if the body is null or the activity is closing, so the local
                // like state moves only after a confirmed reply.
                if (likeArticleInfo == null || isFinishing()) {
                    return;
                }
                post.setIsLiked(post.getIsLiked() == 1 ? 0 : 1);
                post.setLikeCount(likeArticleInfo.getLikeCount());
                // Writes back wherever the item sits now; if the list was reloaded without it,
                // nothing is written.
                int currentPosition = postListAdapter.getData().indexOf(post);
                if (currentPosition >= 0) {
                    postListAdapter.setData(currentPosition, post);
                }
            }

            @Override
            public void onFail(long errorCode, String msg) {
                ToastUtils.showToast(msg);
                handleErrorCode(errorCode);
            }
        });
    }

    /**
     * A refresh replaces the list and a load-more appends to it; a null list counts as zero posts.
     * Fewer than 20 posts ends paging. For example, 20 posts calls loadMoreComplete so load-more
     * can fire again, while 7 or 0 calls loadMoreEnd, and on a refresh true is passed so the end
     * footer is hidden.
     */
    private void renderPosts(boolean isRefresh, List<CommunitySquarePostListInfo.PostsBean> posts) {
        // Advanced for every rendered response, whether or not it held any posts.
        page++;
        int length = posts == null ? 0 : posts.size();
        if (isRefresh) {
            postListAdapter.setNewInstance(posts);
        } else {
            if (length > 0) {
                postListAdapter.addData(posts);
            }
        }
        if (length < 20) {
            postListAdapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            postListAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommunityPostDeleteRefreshMessageBean bean) {
        Logger.d("onEvent: " + bean);

        // Any delete event reloads as a refresh, which restarts paging at page 1 and discards
        // replies still in flight through loadGeneration.
        loadPosts(true);
    }

    @Override
    protected void initData() {
        // Pulling down restarts from page 1, and reaching the bottom asks for the next page.
        swipeLayout.setOnRefreshListener(() -> refreshPosts());
        postListAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMorePosts());
        postListAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(postListAdapter);
        postListAdapter.setOnItemClickListener((adapter, view, position) -> onPostItemClick(adapter, view, position));
        postListAdapter.setOnItemChildClickListener((adapter, view, position) -> onPostChildClick(adapter, view, position));
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            getIntent().getExtras().getLong("authorUserId");
        }

        header.setTitle(2131820725);
        swipeLayout.setColorSchemeColors(getResources().getColor(2131099863));
        // recyclerview
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 0, ConvertUtils.dp2px(1), ColorUtils.getColor(2131099856)));
        // empty view
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_community_empty, null);
        // adapter
        postListAdapter = new CommunityUserPostListAdapter();
        // Only views listed here raise child clicks that reach onPostChildClick.
        postListAdapter.addChildClickViewIds(2131362525, R.id.likeLayout, 2131362411, 2131362448);
        postListAdapter.setShowType(1);
    }

    @Override
    public void initListener() {
        // The first load runs as a refresh, so the spinner shows and paging starts at page 1.
        loadPosts(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_user_private_space;
    }
}
