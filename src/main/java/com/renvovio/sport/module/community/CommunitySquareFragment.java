/*
 * Shows community posts in a two-column staggered grid, with pull-to-refresh and paged load-more.
 * Tapping a post opens its detail, and the like icon toggles its like. initViews builds the layout
 * manager, empty view and adapter, so it must run before initData wires the listeners and attaches
 * the adapter, and before initListener starts the first refresh. loadPosts sends a signed page
 * request, and handlePosts then replaces or extends the list and advances page. loadGeneration is
 * shared by all list callbacks, so replies from superseded requests are dropped. A swipe refresh
 * also fetches the unread message count and posts it on the EventBus.
 */
package com.renvovio.sport.module.community;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.CommunitySquarePostListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.CommunityMessageCountInfo;
import com.renvovio.sport.bean.CommunitySquarePostListInfo;
import com.renvovio.sport.bean.LikeArticleInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommunitySquareFragment extends BaseFragment {
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    private StaggeredGridLayoutManager layoutManager;
    private View emptyView;
    private CommunitySquarePostListAdapter adapter;
    /**
     * Next page number to request. A refresh sets it to 1, and it is incremented only after a
     * successful load, so a failed load-more retries the same page.
     */
    private int page;
    /**
     * Bumped on every refresh. Each request captures it, and its callbacks return early if it has
     * changed; this discards replies from earlier refreshes and from load-more requests started
     * before one.
     */
    private int loadGeneration;
    /**
     * Requested page length and the end-of-list threshold: a reply shorter than this stops
     * load-more.
     */
    private int pageSize = 20;

    @Override
    protected void initData() {
        swipeLayout.setOnRefreshListener(this::onRefresh);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        // The only child view registered for clicks is the like icon (see initViews), so every
        // child click is treated as a like toggle.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });
    }

    private void onRefresh() {
        loadPosts(true);
        loadUnreadCount();
    }

    private void onLoadMore() {
        loadPosts(false);
    }


    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The position indexes the adapter's current data, so the cast relies on the list holding
        // only PostsBean items.
        CommunitySquarePostListInfo.PostsBean postsBean = (CommunitySquarePostListInfo.PostsBean) baseQuickAdapter.getData().get(position);
        CommunityPostDetailActivity.start(getSafeContext(), postsBean.getPostId());
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        toggleLike(position);
    }

    private void toggleLike(int position) {
        CommunitySquarePostListInfo.PostsBean postsBean = (CommunitySquarePostListInfo.PostsBean) adapter.getData().get(position);
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> map = CommonParams.getCommonParams();
        map.put("postId", postsBean.getPostId() + "");
        // Sends the opposite of the current state: liked (1) asks for 0, and any other value asks
        // for 1.
        map.put("likeStatus", postsBean.getIsLiked() == 1 ? "0" : "1");
        // The signature is computed from the map as filled so far, so every request parameter is
        // put in before it and the sign is added last.
        String sign = SignUtils.sign("/community/post/like/post/", map);
        map.put("sign", sign);
        api.likeCommunityPost(map).enqueue(new ApiCallback<LikeArticleInfo>() {

            @Override
            public void onSuccess(String msg, LikeArticleInfo bean) {
                // Skips the update once the host activity is gone or finishing.
                if (bean != null && CommunitySquareFragment.this.getActivity() != null
                        && !CommunitySquareFragment.this.getActivity().isFinishing()) {
                    // Flips the flag locally rather than reading it back, and takes the like count
                    // from the server reply.
                    postsBean.setIsLiked(postsBean.getIsLiked() == 1 ? 0 : 1);
                    postsBean.setLikeCount(bean.getLikeCount());
                    // Looks the bean up again because a refresh during the request may have
                    // replaced or shifted the list; -1 means the post is no longer shown and
                    // nothing is redrawn.
                    int currentPosition = adapter.getData().indexOf(postsBean);
                    if (currentPosition >= 0) {
                        adapter.setData(currentPosition, postsBean);
                    }
                }
            }

            @Override
            public void onFail(long code, String msg) {
                ToastUtils.showToast(msg);
                handleErrorCode(code);
            }
        });

    }


    private void handlePosts(boolean isRefresh, List<CommunitySquarePostListInfo.PostsBean> postsBeanList) {
        // Incremented before the data is used, so after a refresh that requested page 1, the next
        // load-more asks for page 2.
        page++;
        int size = postsBeanList == null ? 0 : postsBeanList.size();
        if (isRefresh) {
            // A refresh replaces the whole list, even with an empty or null result, while a
            // load-more only appends non-empty results.
            adapter.setNewInstance(postsBeanList);
        } else {
            if (size > 0) {
                adapter.addData(postsBeanList);
            }
        }
        if (size < pageSize) {  //第一页如果不够一页就不显示没有更多数据布局
            // Example with pageSize 20: a refresh returning 7 posts calls loadMoreEnd(true), and a
            // load-more returning 7 calls loadMoreEnd(false). A full page of 20 calls
            // loadMoreComplete, so further scrolling can request the next page.
            adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
            // Only an empty first page swaps the empty view's icon; the failure path sets a
            // different one.
            if (size == 0 && isRefresh) {
                ((ImageView) emptyView.findViewById(R.id.iv_empty_icon)).setImageResource(2131624004);
            }
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    private void loadUnreadCount() {
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> map = CommonParams.getCommonParams();
        String sign = SignUtils.sign("/community/message/count/unread/", map);
        map.put("sign", sign);
        api.getCommunityUnreadMessageCount(map).enqueue(new ApiCallback<CommunityMessageCountInfo>() {

            @Override
            public void onSuccess(String msg, CommunityMessageCountInfo bean) {
                if (getActivity() != null && !getActivity().isFinishing() && bean != null) {
                    // Delivered to EventBus subscribers of CommunityMessageCountInfo; on failure
                    // nothing is posted.
                    EventBus.getDefault().post(bean);
                }
            }

            @Override
            public void onFail(long code, String msg) {
            }
        });
    }

    private void loadPosts(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            loadGeneration++;
            // Load-more is disabled while a refresh is in flight, so it cannot fire against the
            // page that was just reset to 1. Both callbacks re-enable it.
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> map = CommonParams.getCommonParams();
        map.put("page", "" + page);
        map.put("pageSize", "" + pageSize);
        String sign = SignUtils.sign("/community/post/list/", map);
        map.put("sign", sign);
        // Captured per request so the callbacks can tell whether a newer refresh has started
        // meanwhile.
        final int generation = loadGeneration;
        api.getCommunityPostList(map).enqueue(new ApiCallback<CommunitySquarePostListInfo>() {

            @Override
            public void onSuccess(String msg, CommunitySquarePostListInfo bean) {
                if (generation != loadGeneration) {
                    return;
                }
                if (CommunitySquareFragment.this.getActivity() != null && !CommunitySquareFragment.this.getActivity().isFinishing()) {
                    handlePosts(isRefresh, bean.getPosts());
                    adapter.getLoadMoreModule().setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFail(long code, String msg) {
                if (generation != loadGeneration) {
                    return;
                }
                if (CommunitySquareFragment.this.getActivity() != null && !CommunitySquareFragment.this.getActivity().isFinishing()) {
                    ToastUtils.showToast(msg);
                    if (isRefresh) {
                        ((ImageView) emptyView.findViewById(R.id.iv_empty_icon)).setImageResource(2131624003);
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                        swipeLayout.setRefreshing(false);
                    } else {
                        // A failed load-more leaves page unchanged, so the retry asks for the same
                        // page.
                        adapter.getLoadMoreModule().loadMoreFail();
                    }
                }
            }
        });
    }


    @Override
    protected void initViews(View view) {
        swipeLayout.setColorSchemeColors(getResources().getColor(2131099863));
        // Two columns laid out vertically, so items of different heights stagger.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //加入间距
        recyclerView.addItemDecoration(new DividerItemDecoration(getSafeContext(), 0, ConvertUtils.dp2px(2), ColorUtils.getColor(2131099830)));
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Inflated without a parent; the adapter shows it when its data list is empty.
        emptyView = LayoutInflater.from(getSafeContext()).inflate(R.layout.layout_community_empty, null);
        adapter = new CommunitySquarePostListAdapter();
        // Registers the like icon as the only clickable child, which onItemChildClick relies on.
        adapter.addChildClickViewIds(R.id.iv_like);
    }

    @Override
    protected void initListener() {
        // Starts the first load as a refresh. Unlike a swipe refresh, it does not fetch the unread
        // count.
        loadPosts(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_square;
    }
}
