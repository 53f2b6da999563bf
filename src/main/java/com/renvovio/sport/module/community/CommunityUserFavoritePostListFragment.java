/*
 * Shows a paged, pull-to-refresh list of posts for the user and type passed in as arguments by
 * newInstance. From a row the reader can open a post, its author or its first picture, like the
 * post, or follow or unfollow its author. Refresh and load-more share loadPosts, which asks for 20
 * posts per page; appendPosts treats any shorter page as the last one. A generation counter raised
 * on each refresh makes replies to older requests do nothing. The fragment registers on the
 * default EventBus in initViews and unregisters in onDestroyView, and a post-delete message
 * received in between reloads the list from page 1.
 */
package com.renvovio.sport.module.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.CommunityUserFavoritePostListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.CommunityFollowUserInfo;
import com.renvovio.sport.bean.CommunityPostDeleteRefreshMessageBean;
import com.renvovio.sport.bean.CommunitySquarePostListInfo;
import com.renvovio.sport.bean.LikeArticleInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.common.ImageBrowserActivity;
import com.renvovio.sport.module.base.BaseFragment;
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
 * （社区-用户社区档案]收藏列表
 */
public class CommunityUserFavoritePostListFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    private CommunityUserFavoritePostListAdapter adapter;

    /**
     * Both come from the arguments set in newInstance and stay 0 if none were supplied. Both are
     * sent to the server, and type is also handed to the adapter.
     */
    private long authorUserId = 0;
    private int type = 0;
    /**
     * Next page to request, counted from 1. It is raised only in appendPosts, so a failed
     * load-more retries the same page.
     */
    private int page;
    /**
     * Raised on each refresh; callbacks that captured an older value return without touching the
     * list.
     */
    private int loadGeneration;
    private View emptyView;

    private void loadMore() {
        loadPosts(false);
    }

    private void onItemClick(BaseQuickAdapter ad, View view, int position) {
        CommunitySquarePostListInfo.PostsBean postsBean = (CommunitySquarePostListInfo.PostsBean) ad.getData().get(position);
        CommunityPostDetailActivity.start(getSafeContext(), postsBean.getPostId());
    }

    /**
     * Dispatches on the id of the tapped child view; ids not listed below are ignored.
     */
    private void onItemChildClick(BaseQuickAdapter ad, View view, int position) {
        CommunitySquarePostListInfo.PostsBean postsBean = (CommunitySquarePostListInfo.PostsBean) ad.getData().get(position);

        switch (view.getId()) {
            case R.id.avatar_view:
            case R.id.text_user_name:
                Bundle bundle1 = new Bundle();
                bundle1.putLong("authorUserId", postsBean.getAuthorUid());
                openActivityWithBundle(CommunityUserDetailActivity.class, bundle1);
                break;
            case R.id.text_follow:
                if (postsBean.getFollowStatus() == 0) {
                    // 关注
                    followUser(position);
                } else {
                    // 取消关注
                    unfollowUser(position);
                }
                break;
            case R.id.text_like:
                likePost(position);
                break;
            case R.id.text_comment:
                CommunityPostDetailActivity.start(getSafeContext(), postsBean.getPostId());
                break;
            case R.id.image_view_1:
            case R.id.video_player:
                // A post with a non-blank video first frame opens in the detail screen. Any other
                // post opens its first picture alone in the image browser, which needs at least
                // one entry in its picture list.
                if (!StringUtils.isTrimEmpty(postsBean.getVideoFirstFrame())) {
                    CommunityPostDetailActivity.start(getSafeContext(), postsBean.getPostId());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 0);
                    bundle.putStringArrayList("imagePaths", new ArrayList<>(Collections.singletonList(postsBean.getPictures().get(0))));
                    openActivityWithBundle(ImageBrowserActivity.class, bundle);
                }

                break;
        }
    }

    /**
     * Toggles the like on the post in this row. The request asks for the opposite of the current
     * state, e.g. isLiked 1 sends likeStatus "0". On success the local flag is flipped the same
     * way and the like count is taken from the reply.
     */
    private void likePost(int position) {
        CommunitySquarePostListInfo.PostsBean post = adapter.getData().get(position);

        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();

        params.put("postId", "" + post.getPostId());
        params.put("likeStatus", post.getIsLiked() == 1 ? "0" : "1");
        params.put("sign", SignUtils.sign("/community/post/like/post/", params));

        apiService.likeCommunityPost(params).enqueue(new ApiCallback<LikeArticleInfo>() {
            @Override
            public void onSuccess(String errMsg, LikeArticleInfo data) {
                if (data != null && getActivity() != null && !getActivity().isFinishing()) {
                    post.setIsLiked(post.getIsLiked() == 1 ? 0 : 1);
                    post.setLikeCount(data.getLikeCount());

                    // The row is found again by the post object rather than by the captured
                    // position. If the list changed meanwhile the matching row is still redrawn,
                    // and nothing is redrawn if the post is gone.
                    int currentPosition = adapter.getData().indexOf(post);
                    if (currentPosition >= 0) {
                        adapter.setData(currentPosition, post);
                    }
                }
            }

            @Override
            public void onFail(long errCode, String errMsg) {
                ToastUtils.showToast(errMsg);

                handleErrorCode(errCode);
            }
        });
    }

    /**
     * Stores the user id and type as fragment arguments so they come back with the fragment;
     * initViews reads them under the same keys.
     */
    public static CommunityUserFavoritePostListFragment newInstance(long authorUserId, int type) {
        CommunityUserFavoritePostListFragment fragment = new CommunityUserFavoritePostListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("authorUserId", authorUserId);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Applies a successful page, raising page first. A null list counts as size 0: a refresh
     * passes it to setNewInstance as is, while an empty load-more appends nothing.
     */
    private void appendPosts(boolean isRefresh, List<CommunitySquarePostListInfo.PostsBean> results) {
        page++;

        int size;
        if (results == null) {
            size = 0;
        } else {
            size = results.size();
        }

        if (isRefresh) {
            adapter.setNewInstance(results);
        } else {
            if (size > 0) {
                adapter.addData(results);
            }
        }

        // 20 matches the pageSize sent by loadPosts, and a shorter page means there are no more
        // posts. Example: a page of 20 rows keeps load-more ready for the next page, and a page of
        // 7 ends it. After a refresh, loadMoreEnd(true) hides the end footer.
        if (size < 20) {
            adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * Unfollows the author of the post in this row and writes the returned follow status back into
     * that post. It reuses the position captured at tap time, and a failure only shows a toast.
     */
    private void unfollowUser(int position) {
        CommunitySquarePostListInfo.PostsBean post = adapter.getData().get(position);

        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("sign", SignUtils.sign("/community/user/unfollow/{followUserId}/", params));

        apiService.unfollowCommunityUser(post.getAuthorUid(), params).enqueue(new ApiCallback<CommunityFollowUserInfo>() {
            @Override
            public void onSuccess(String errMsg, CommunityFollowUserInfo data) {
                if (data != null && getActivity() != null && !getActivity().isFinishing()) {
                    post.setFollowStatus(data.getFollowStatus());

                    adapter.setData(position, post);
                }
            }

            @Override
            public void onFail(long errCode, String errMsg) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    ToastUtils.showToast(errMsg);
                }
            }
        });
    }

    /**
     * Follow counterpart of unfollowUser; on failure it also passes the code to handleErrorCode.
     */
    private void followUser(int position) {
        CommunitySquarePostListInfo.PostsBean post = adapter.getData().get(position);

        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("sign", SignUtils.sign("/community/user/follow/{followUserId}/", params));

        apiService.followCommunityUser(post.getAuthorUid(), params).enqueue(new ApiCallback<CommunityFollowUserInfo>() {
            @Override
            public void onSuccess(String errMsg, CommunityFollowUserInfo data) {
                if (data != null && getActivity() != null && !getActivity().isFinishing()) {
                    post.setFollowStatus(data.getFollowStatus());

                    adapter.setData(position, post);
                }
            }

            @Override
            public void onFail(long errCode, String errMsg) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    ToastUtils.showToast(errMsg);
                    handleErrorCode(errCode);
                }
            }
        });
    }

    /**
     * Loads one page of posts. A refresh restarts at page 1, moves to a new generation, and
     * disables load-more under the spinner so the two cannot overlap.
     */
    private void loadPosts(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            loadGeneration++;
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }

        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();

        params.put("homeUserId", "" + authorUserId);
        params.put("type", "" + type);
        params.put("page", "" + page);
        // Must stay equal to the short-page threshold in appendPosts; otherwise the list would
        // stop too early or keep asking for more.
        params.put("pageSize", "20");
        // Signed after all other entries are in the map, so each of them is covered by the
        // signature.
        params.put("sign", SignUtils.sign("/community/user/post/", params));

        final int generation = loadGeneration;
        apiService.getCommunityUserPosts(params).enqueue(new ApiCallback<CommunitySquarePostListInfo>() {
            @Override
            public void onSuccess(String errMsg, CommunitySquarePostListInfo data) {
                // A later refresh made this reply stale.
                if (generation != loadGeneration) {
                    return;
                }
                // The list and spinner are touched only while the hosting activity exists and is
                // not finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    appendPosts(isRefresh, data.getPosts());

                    adapter.getLoadMoreModule().setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFail(long errCode, String errMsg) {
                if (generation != loadGeneration) {
                    return;
                }
                if (getActivity() != null && !getActivity().isFinishing()) {
                    ToastUtils.showToast(errMsg);
                    // A failed refresh keeps the current rows and only restores the controls. A
                    // failed load-more shows the retry footer for the same page.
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

    private void refresh() {
        loadPosts(true);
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
    protected int getLayoutId() {
        return R.layout.community_user_favorite_post_list_fragment;
    }

    /**
     * Registers for events, then reads the arguments and builds the list, the empty view and the
     * adapter; initData attaches these, so it needs this method to have run first.
     */
    @Override
    protected void initViews(View view) {
        EventBus.getDefault().register(this);

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            authorUserId = bundle.getLong("authorUserId");
            type = bundle.getInt("type");
        }

        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getSafeContext(), 0, ConvertUtils.dp2px(1), ColorUtils.getColor(R.color.color_f0f0f0)));

        emptyView = LayoutInflater.from(getSafeContext()).inflate(R.layout.layout_table_empty, null);

        adapter = new CommunityUserFavoritePostListAdapter();
        adapter.addChildClickViewIds(R.id.text_comment, R.id.text_like, R.id.text_follow, R.id.image_view_1, R.id.video_player);
        adapter.setType(type);

        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected void initListener() {
        loadPosts(true);
    }

    /**
     * Balances the register call in initViews; without it the EventBus would keep delivering to
     * this fragment after its view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so loadPosts can touch views directly. Each such message
     * reloads from page 1, and the generation bump makes any reply still in flight do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommunityPostDeleteRefreshMessageBean messageBean) {
        Logger.d("onEvent: " + messageBean);
        loadPosts(true);
    }

}
