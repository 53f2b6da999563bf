/*
 * Shows one community topic's posts as a paged, pull-to-refresh list under an auto-scrolling
 * banner header, and handles each post's actions: opening details or images, liking, following,
 * hiding and reporting. initViews builds the adapter, header and banner, initData connects the
 * refresh, load-more and click listeners to that adapter, and initListener starts the first post
 * and banner loads. Each server call takes the common parameters, adds a signature over them last,
 * and enqueues an ApiCallback. Post loads share pageIndex and loadGeneration, so a refresh makes
 * replies from older requests be ignored. Banner looping stops in onPause and restarts in
 * onResume.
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
import com.renvovio.sport.adapter.CommunityBannerAdapter;
import com.renvovio.sport.adapter.CommunityBannerViewHolder;
import com.renvovio.sport.adapter.CommunityTopicPostListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.BlockPostParams;
import com.renvovio.sport.bean.CommunityBannerBean;
import com.renvovio.sport.bean.CommunityFollowUserInfo;
import com.renvovio.sport.bean.CommunityMessageCountInfo;
import com.renvovio.sport.bean.CommunitySquarePostListInfo;
import com.renvovio.sport.bean.LikeArticleInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.common.CommonWebViewActivity;
import com.renvovio.sport.common.ImageBrowserActivity;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.module.mall.MallProductDetailActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renvovio.sport.R;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommunityHotFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    // 分页加载
    private int pageIndex;
    /**
     * Raised by every refresh, while pageIndex is the next page to request: reset to 1 on refresh
     * and advanced in updatePosts. Each post request captures the generation and its reply is
     * dropped if a newer refresh began since. Example: a refresh (generation 1) is in flight and
     * the user refreshes again (generation 2); the generation 1 reply arrives and is ignored.
     */
    private int loadGeneration;
    /**
     * A page holding fewer posts than this tells updatePosts there is nothing more to load.
     */
    private int pageSize = 20;
    private CommunityTopicPostListAdapter adapter;
    private View emptyView;
    /**
     * Sits inside the recycler's header view, so it scrolls with the list.
     */
    BannerViewPager<CommunityBannerBean, CommunityBannerViewHolder> bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_hot;
    }

    /**
     * Calls methods on adapter, which initViews creates, so adapter must already be set when this
     * runs.
     */
    @Override
    protected void initData() {
        // Pull-to-refresh reloads the banners, the first page of posts and the unread message
        // count together.
        swipeLayout.setOnRefreshListener(this::refreshPosts);
        // Load-more asks for the page at pageIndex and appends it to the list.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMorePosts);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            this.handleItemClick(adapter, view, position);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            this.handleChildClick(adapter, view, position);
        });
    }

    @Override
    protected void initViews(View view) {
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.lightorange));
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));

        // 顶部横幅
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_community_recycler_view, null);
        // The header is inflated without a parent and then handed to the adapter as its header, so
        // banner and posts share one scrolling list.
        bannerView = headerView.findViewById(R.id.banner_view);
        // Row divider built from an 8 dp size converted to pixels and the gray_f5 color.
        recyclerView.addItemDecoration(new DividerItemDecoration(getSafeContext(), 0, ConvertUtils.dp2px(8), ColorUtils.getColor(R.color.gray_f5)));
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        emptyView = LayoutInflater.from(getSafeContext()).inflate(R.layout.empty_view, null);
        adapter = new CommunityTopicPostListAdapter();
        // Only views registered here reach handleChildClick; a new clickable view in the item
        // layout must be added both here and to the switch there.
        adapter.addChildClickViewIds(R.id.tv_user_name, R.id.iv_avatar, R.id.tv_comment_count, R.id.tv_like_count, R.id.iv_more, R.id.tv_focus, R.id.iv_article_1, R.id.tv_article_cover);
        adapter.setHeaderView(headerView);
        // Load-more fires once 8 or fewer items remain past the visible end, so the next page is
        // usually already loading before the user reaches the bottom.
        adapter.getLoadMoreModule().setPreLoadNumber(8);
        // Shown by the adapter while its data list is empty.
        adapter.setEmptyView(emptyView);
        adapter.setMode(1);
        recyclerView.setAdapter(adapter);

        // 横幅广告
        bannerView.setIndicatorStyle(0);
        bannerView.setIndicatorGravity(2);
        bannerView.setRoundCorner(com.zhpan.bannerview.utils.BannerUtils.dp2px(0));
        bannerView.setPageMargin(0);
        // Advances every 3000 ms, and each page change animates over 700 ms (setScrollDuration
        // below).
        bannerView.setInterval(3000);
        bannerView.setAutoPlay(true);
        bannerView.setCanLoop(true);
        bannerView.setIndicatorSliderColor(ColorUtils.getColor(R.color.primary), ColorUtils.getColor(R.color.white));
        bannerView.setIndicatorSliderGap(4);
        bannerView.setIndicatorMargin(0, 0,
                ConvertUtils.dp2px(20),
                ConvertUtils.dp2px(8));
        bannerView.setScrollDuration(700);
        // Page clicks go to handleBannerClick; create() builds the pager from these settings, so
        // it comes after all the setters above.
        bannerView.setOnPageClickListener(this::handleBannerClick)
                .setAdapter(new CommunityBannerAdapter())
                .create();
    }

    @Override
    protected void initListener() {
        // Only posts and banners load here; the unread count is requested only on pull-to-refresh.
        loadPosts(true);
        loadBanners();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a lifecycle call that arrives before initViews has assigned
        // bannerView.
        if (bannerView != null) {
            bannerView.stopLoop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null) {
            bannerView.startLoop();
        }
    }

    /**
     * Three separate enqueued requests, so a failure in one does not stop the others.
     */
    private void refreshPosts() {
        loadBanners();
        loadPosts(true);
        loadUnreadCount();
    }

    // 处理子控件点击事件
    private void handleChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks up the tapped post in the adapter's data list by the position the listener
        // received.
        CommunitySquarePostListInfo.PostsBean info = (CommunitySquarePostListInfo.PostsBean) adapter.getData().get(position);
        switch (view.getId()) {
            // Avatar and name both open the author's profile page, passing the author id as
            // authorUserId.
            case R.id.iv_avatar:
            case R.id.tv_user_name:
                Bundle bundle = new Bundle();
                bundle.putLong("authorUserId", info.getAuthorUid());
                openActivityWithBundle(CommunityUserDetailActivity.class, bundle);
                break;
            case R.id.iv_article_1:
            case R.id.tv_article_cover:
                // Without a video first frame, the cover opens the first picture alone in the
                // image browser. Video posts and posts without a picture open the detail page.
                if (StringUtils.isTrimEmpty(info.getVideoFirstFrame()) && info.getPictures() != null && !info.getPictures().isEmpty()) {
                    // 大图
                    Bundle mBundle = new Bundle();
                    // The browser gets a one-element list, so 0 is the only valid position.
                    mBundle.putInt("position", 0);
                    // Wrapped in an ArrayList because putStringArrayList takes an ArrayList and
                    // singletonList returns an immutable list.
                    mBundle.putStringArrayList("imagePaths", new ArrayList<>(Collections.singletonList(info.getPictures().get(0))));
                    openActivityWithBundle(ImageBrowserActivity.class, mBundle);
                } else {
                    CommunityPostDetailActivity.start(getSafeContext(), info.getPostId());
                }

                break;
            case R.id.tv_comment_count:
                CommunityPostDetailActivity.start(getSafeContext(), info.getPostId());
                break;
            case R.id.tv_like_count:
                // The like is sent to the server and the local item changes only after a
                // successful reply.
                toggleLike(position);
                break;
            case R.id.iv_more:
                // Bottom sheet with hide, report, more-reasons and cancel; each handler gets this
                // dialog so it can dismiss it.
                View dialogView = LayoutInflater.from(getSafeContext()).inflate(R.layout.select_moreactions_for_article_layout, null);
                BottomSheetDialog dialog = new BottomSheetDialog(getSafeContext(), R.style.dialog_full_width);
                dialog.setContentView(dialogView);
                dialog.setCancelable(true);                             //手机上点击返回键时dialog是否消失
                dialog.setCanceledOnTouchOutside(true);                 //手机上点击弹框之外的区域dialog是否消失
                dialog.setDismissWithAnimation(true);
                // The position captured when the sheet opens is the index hidePost and reportPost
                // remove on success.
                dialogView.findViewById(R.id.action_hide_post).setOnClickListener(v -> this.hidePost(info, adapter, position, dialog, v));
                dialogView.findViewById(R.id.action_report_post).setOnClickListener(v -> this.reportPost(info, adapter, position, dialog, v));
                dialogView.findViewById(R.id.action_more_reason).setOnClickListener(v -> this.showMoreMenu(info, dialog, v));
                dialogView.findViewById(R.id.action_cancel).setOnClickListener((v) -> dialog.dismiss());
                dialog.show();
                break;
            case R.id.tv_focus:
                // A status of 0 means not followed, so the tap follows; any other value unfollows.
                int followStatus = info.getFollowStatus();
                if (followStatus == 0) {
                    followAuthor(position);
                } else {
                    unfollowAuthor(position);
                }
                break;
        }
    }

    // 加载更多帖子
    private void loadMorePosts() {
        loadPosts(false);
    }

    // 帖子点击
    private void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommunitySquarePostListInfo.PostsBean info = (CommunitySquarePostListInfo.PostsBean) adapter.getData().get(position);
        CommunityPostDetailActivity.start(getSafeContext(), info.getPostId());
    }

    // 更多理由
    private void showMoreMenu(CommunitySquarePostListInfo.PostsBean item, BottomSheetDialog dialog, View v) {
        // Second sheet listing report reasons; each reason handler closes both this sheet and the
        // first one.
        View dialogView = LayoutInflater.from(getSafeContext()).inflate(R.layout.select_another_reason_layout, null);
        BottomSheetDialog anotherDialog = new BottomSheetDialog(getSafeContext(), R.style.dialog_full_width_big_shade);
        anotherDialog.setContentView(dialogView);
        anotherDialog.setCancelable(true);                             //手机上点击返回键时dialog是否消失
        anotherDialog.setCanceledOnTouchOutside(true);                 //手机上点击弹框之外的区域dialog是否消失
        anotherDialog.setDismissWithAnimation(true);
        dialogView.findViewById(R.id.action_spam).setOnClickListener(v1 -> this.reportSpam(item, anotherDialog, dialog, v1));
        dialogView.findViewById(R.id.action_assault).setOnClickListener(v1 -> this.reportAbuse(item, anotherDialog, dialog, v1));
        dialogView.findViewById(R.id.action_no_like).setOnClickListener(v1 -> this.reportOther(item, anotherDialog, dialog, v1));
        // Looked up through the dialog, which finds the view because setContentView above already
        // attached dialogView.
        anotherDialog.findViewById(R.id.action_cancel).setOnClickListener((v1) -> anotherDialog.dismiss());
        anotherDialog.show();
    }

    // 隐藏帖子
    private void hidePost(CommunitySquarePostListInfo.PostsBean item, BaseQuickAdapter adapter, int position, BottomSheetDialog dialog, View v) {
        // Sends type 0 with an empty reason; on success the row at the captured position is
        // removed. The sheet is dismissed at once, before the reply comes.
        blockPost(item.getPostId(), 0, "", new ApiCallback() {
            @Override
            public void onSuccess(String msg, Object data) {
                adapter.remove(position);
            }

            @Override
            public void onFail(long errnu, String errmsg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                ToastUtils.showToast(errmsg);
                handleErrorCode(errnu);
            }
        });
        dialog.dismiss();
    }

    // 举报帖子
    private void reportPost(CommunitySquarePostListInfo.PostsBean item, BaseQuickAdapter adapter, int position, BottomSheetDialog dialog, View v) {
        // Same flow as hidePost, with type 1.
        blockPost(item.getPostId(), 1, "", new ApiCallback() {
            @Override
            public void onSuccess(String msg, Object data) {
                adapter.remove(position);
            }

            @Override
            public void onFail(long errnu, String errmsg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                ToastUtils.showToast(errmsg);
                handleErrorCode(errnu);
            }
        });
        dialog.dismiss();
    }

    // 广告骚扰
    private void reportSpam(CommunitySquarePostListInfo.PostsBean item, BottomSheetDialog anotherDialog, BottomSheetDialog dialog, View v1) {
        // Spam, abuse and other reasons all send type 2 with the chosen reason text through
        // submitBlock, which only shows a toast and leaves the row in the list.
        String reason = StringUtils.getString(R.string.ad_spamming);
        submitBlock(item.getPostId(), 2, reason);
        // Both sheets close at once; the reply later arrives as a toast.
        anotherDialog.dismiss();
        dialog.dismiss();
    }

    // 涉嫌谩骂
    private void reportAbuse(CommunitySquarePostListInfo.PostsBean item, BottomSheetDialog anotherDialog, BottomSheetDialog dialog, View v1) {
        String reason = StringUtils.getString(R.string.insult);
        submitBlock(item.getPostId(), 2, reason);
        anotherDialog.dismiss();
        dialog.dismiss();
    }

    // 其他原因
    private void reportOther(CommunitySquarePostListInfo.PostsBean item, BottomSheetDialog anotherDialog, BottomSheetDialog dialog, View v1) {
        String reason = StringUtils.getString(2131821485);
        submitBlock(item.getPostId(), 2, reason);
        anotherDialog.dismiss();
        dialog.dismiss();
    }

    // 更新点赞状态
    private void toggleLike(int position) {
        // Reads the post at position now; the reply handler finds it again with indexOf because
        // the list may have changed meanwhile.
        CommunitySquarePostListInfo.PostsBean info = (CommunitySquarePostListInfo.PostsBean) adapter.getData().get(position);
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("postId", "" + info.getPostId());
        // Sends the opposite of the current state: isLiked 1 sends 0, any other value sends 1.
        params.put("likeStatus", "" + (info.getIsLiked() == 1 ? 0 : 1));
        // The signature covers the parameters added so far, so sign is always the last entry put,
        // here and in every other request.
        params.put("sign", SignUtils.sign("/community/post/like/post/", params));
        service.likeCommunityPost(params).enqueue(new ApiCallback<LikeArticleInfo>() {
            @Override
            public void onSuccess(String msg, LikeArticleInfo data) {
                if (data == null || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Flips the local flag the same way as the request did and takes the like count
                // from the server instead of adding or subtracting one.
                info.setIsLiked(info.getIsLiked() == 1 ? 0 : 1);
                info.setLikeCount(data.getLikeCount());
                // -1 means the post is no longer in the adapter's data, and then no row is
                // redrawn.
                int currentPosition = adapter.getData().indexOf(info);
                if (currentPosition >= 0) {
                    adapter.setData(currentPosition, info);
                }
            }

            @Override
            public void onFail(long errnu, String errmsg) {
                ToastUtils.showToast(errmsg);
                handleErrorCode(errnu);
            }
        });
    }

    // 加载帖子
    private void loadPosts(boolean isRefresh) {
        // A refresh restarts at page 1, makes older replies stale, and turns load-more off until
        // this request returns so the two cannot overlap.
        if (isRefresh) {
            pageIndex = 1;
            loadGeneration++;
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // Topic id comes from shared preferences, falling back to 6 when none is stored.
        params.put("topicId", "" + SpUtils.getLong("community_hot_default_topic_id", 6));
        params.put("type", "" + 1);
        params.put("page", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        params.put("sign", SignUtils.sign("/community/topic/post/", params));
        // Captured for this request and compared with loadGeneration in both callbacks.
        final int generation = loadGeneration;
        service.getCommunityTopicPosts(params).enqueue(new ApiCallback<CommunitySquarePostListInfo>() {
            @Override
            public void onSuccess(String msg, CommunitySquarePostListInfo data) {
                // A stale reply returns without touching the list, the load-more state or the
                // spinner; the newer request sets those.
                if (generation != loadGeneration) {
                    return;
                }
                updatePosts(isRefresh, data.getPosts());
                // Turns load-more back on after a refresh had turned it off; updatePosts has
                // already set the complete or end state.
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onFail(long errnu, String errmsg) {
                if (generation != loadGeneration) {
                    return;
                }
                ToastUtils.showToast(errmsg);
                // A failed refresh keeps the current list and stops the spinner; a failed
                // load-more shows the adapter's retry state and leaves pageIndex unchanged, so the
                // retry asks for the same page.
                if (isRefresh) {
                    adapter.getLoadMoreModule().setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                } else {
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    // 更新帖子列表
    private void updatePosts(boolean isRefresh, List<CommunitySquarePostListInfo.PostsBean> list) {
        // pageIndex advances even for an empty page; the end state set below stops further
        // load-more.
        pageIndex++;
        int size;
        if (list == null) {
            size = 0;
        } else {
            size = list.size();
        }
        if (isRefresh) {
            // A refresh replaces the whole list, which may be null or empty, and the empty view
            // then shows.
            adapter.setNewInstance(list);
        } else if (size > 0) {
            adapter.addData(list);
        }
        // Example with pageSize 20: a refresh returning 20 posts sets pageIndex to 2 and
        // completes; a later page of 7 posts is appended and ends loading, so scrolling stops
        // asking.
        if (size < pageSize) {
            // isRefresh is the gone flag, so a short first page hides the no-more footer while a
            // short later page shows it.
            adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    // 刷新进行关注
    private void followAuthor(int position) {
        CommunitySquarePostListInfo.PostsBean info = (CommunitySquarePostListInfo.PostsBean) adapter.getData().get(position);
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // Signed against the path template, while the concrete author id goes to the call as its
        // own argument.
        params.put("sign", SignUtils.sign("/community/user/follow/{followUserId}/", params));
        service.followCommunityUser(info.getAuthorUid(), params).enqueue(new ApiCallback<CommunityFollowUserInfo>() {
            @Override
            public void onSuccess(String msg, CommunityFollowUserInfo data) {
                if (data == null || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Status comes from the server reply rather than being flipped locally, and the
                // row at the originally tapped position is redrawn.
                info.setFollowStatus(data.getFollowStatus());
                adapter.setData(position, info);
            }

            @Override
            public void onFail(long errnu, String errmsg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                ToastUtils.showToast(errmsg);
                handleErrorCode(errnu);
            }
        });
    }

    // 刷新取消关注
    private void unfollowAuthor(int position) {
        CommunitySquarePostListInfo.PostsBean info = (CommunitySquarePostListInfo.PostsBean) adapter.getData().get(position);
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // Same flow as followAuthor, against the unfollow path; a failure only shows a toast.
        params.put("sign", SignUtils.sign("/community/user/unfollow/{followUserId}/", params));
        service.unfollowCommunityUser(info.getAuthorUid(), params).enqueue(new ApiCallback<CommunityFollowUserInfo>() {
            @Override
            public void onSuccess(String msg, CommunityFollowUserInfo data) {
                if (data == null || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                info.setFollowStatus(data.getFollowStatus());
                adapter.setData(position, info);
            }

            @Override
            public void onFail(long errnu, String errmsg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                ToastUtils.showToast(errmsg);
            }
        });
    }

    // 加载横幅点击
    private void handleBannerClick(int position) {
        // The position indexes the banner's own data, not the recycler list.
        CommunityBannerBean bannerBean = bannerView.getData().get(position);
        // 统计点击加载
        statisticBannerClicks(bannerBean.getId());
        // The click is recorded before navigating. content holds a product id (type 1), post id
        // (2), URL (3) or topic id (4); types 1, 2 and 4 run it through Long.parseLong, which
        // throws NumberFormatException on non-numeric text, and any other type does nothing.
        switch (bannerBean.getType()) {
            case 1:
                // 商城产品
                Bundle bundle = new Bundle();
                bundle.putLong("productId", Long.parseLong(bannerBean.getContent()));
                openActivityWithBundle(MallProductDetailActivity.class, bundle);
                break;
            case 2:
                // 社区帖子
                CommunityPostDetailActivity.start(getSafeContext(), Long.parseLong(bannerBean.getContent()));
                break;
            case 3:
                // H5
                CommonWebViewActivity.start(getSafeContext(), bannerBean.getContent(), StringUtils.getString(R.string.app_name));
                break;
            case 4:
                // 社区话题
                Bundle topicBundle = new Bundle();
                topicBundle.putLong("topicId", Long.parseLong(bannerBean.getContent()));
                openActivityWithBundle(CommunityTopicDetailActivity.class, topicBundle);
                break;
            default:
                break;
        }
    }

    // 加载 BANNER
    private void loadBanners() {
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("field", "" + 1);
        params.put("sign", SignUtils.sign("/community/banner/", params));
        service.getCommunityBanners(params).enqueue(new ApiCallback<List<CommunityBannerBean>>() {
            @Override
            public void onSuccess(String msg, List<CommunityBannerBean> data) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A null or empty reply hides the banner area instead of showing an empty pager; a
                // failed request leaves the banner as it was.
                if (data != null && data.size() > 0) {
                    bannerView.refreshData(data);
                    bannerView.setVisibility(View.VISIBLE);
                } else {
                    bannerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(long errnu, String errmsg) {
            }
        });
    }


    // 提交拉黑内容
    private void submitBlock(long postId, int type, String reason) {
        // Unlike hidePost and reportPost, the row stays in the list, and the server's message is
        // shown as a toast.
        blockPost(postId, type, reason, new ApiCallback() {
            @Override
            public void onSuccess(String msg, Object data) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                ToastUtils.showToast(msg);
            }

            @Override
            public void onFail(long errnu, String errmsg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                ToastUtils.showToast(errmsg);
                handleErrorCode(errnu);
            }
        });
    }

    // 拉黑
    private void blockPost(long postId, int type, String reason, ApiCallback callback) {
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The signature covers only the common parameters; post id, type and reason go in the
        // separate body object.
        params.put("sign", SignUtils.sign("/block/post", params));
        BlockPostParams blockPostParams = new BlockPostParams();
        blockPostParams.setPostId(postId);
        blockPostParams.setType(type);
        blockPostParams.setReason(reason);
        // The caller's callback receives the reply directly.
        service.blockPost(params, blockPostParams).enqueue(callback);
    }

    // 统计加载横幅点击
    private void statisticBannerClicks(String id) {
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("sign", SignUtils.sign("/community/banners/" + id + "}/hits/", params));
        // The result is ignored either way, so recording a click never affects navigation.
        service.statisticCommunityBannerClicks(id, params).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(String msg, Object data) {
            }

            @Override
            public void onFail(long errnu, String errmsg) {
            }
        });
    }

    // 加载未读数量
    private void loadUnreadCount() {
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("sign", SignUtils.sign("/community/message/count/unread/", params));
        service.getCommunityUnreadMessageCount(params).enqueue(new ApiCallback<CommunityMessageCountInfo>() {
            @Override
            public void onSuccess(String msg, CommunityMessageCountInfo data) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (data != null) {
                    // The count is posted on the default EventBus for whatever subscriber displays
                    // it; nothing in this fragment reads it.
                    EventBus.getDefault().post(data);
                }
            }

            @Override
            public void onFail(long errnu, String errmsg) {

            }
        });
    }
}
