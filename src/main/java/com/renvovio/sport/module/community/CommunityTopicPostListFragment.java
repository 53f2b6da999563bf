/*
 * Shows one topic's posts in pages of 20, with pull-to-refresh and load-more. loadPosts builds a
 * signed request, and onPostsLoaded either replaces the list or appends to it and advances page.
 * page and loadGeneration are shared by every load, so a refresh restarts at page 1 and ignores
 * answers to older requests. Taps on row children go through onItemChildClick to the profile, an
 * image, the detail, like, follow, or a bottom-sheet menu whose delete, hide and report actions
 * all go through blockPost. initViews must build the adapter before initData and initListener use
 * it.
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
import com.renvovio.sport.adapter.CommunityTopicPostListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.BlockPostParams;
import com.renvovio.sport.bean.CommunityFollowUserInfo;
import com.renvovio.sport.bean.CommunitySquarePostListInfo;
import com.renvovio.sport.bean.LikeArticleInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.common.ImageBrowserActivity;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CommunityTopicPostListFragment extends BaseFragment {

    /**
     * Filled by CommunityTopicPostListFragment_ViewBinding from the inflated layout, and set back
     * to null by its unbind.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    private CommunityTopicPostListAdapter adapter;
    /**
     * Topic whose posts are listed, read from the arguments in initViews; stays 0 when the
     * fragment has no arguments.
     */
    private long topicId = 0L;
    /**
     * Sent as the type request parameter and handed to the adapter; stays 1 when there are no
     * arguments.
     */
    private int type = 1;
    /**
     * Next page to request. A refresh sets it to 1, and onPostsLoaded advances it only after a
     * successful answer, so a failed load-more asks for the same page again.
     */
    private int page;
    /**
     * Each refresh increments this. Every request captures the value, and its callbacks do nothing
     * if it has changed since, so a late answer cannot overwrite a newer list.
     */
    private int loadGeneration;
    /**
     * Inflated once in initViews and given to the adapter as the view shown while its data is
     * empty.
     */
    private View emptyView;

    /**
     * A refresh resets page, starts a new generation and turns load-more off while the spinner
     * shows, so scrolling cannot start a load-more against the list being replaced. A load-more
     * keeps the current generation and page. Example: a refresh returns 20 posts and page becomes
     * 2. A load-more then asks for page 2. If the user pulls to refresh before it answers, the
     * generation moves from 1 to 2 and the page-2 answer is dropped.
     */
    private void loadPosts(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            loadGeneration++;
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }

        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("topicId", "" + topicId);
        params.put("type", "" + type);
        params.put("page", "" + page);
        params.put("pageSize", "" + 20);
        // The signature covers every parameter put above and is added last, so it is not part of
        // its own input; a parameter put after this line would not be in the map when it is
        // signed.
        params.put("sign", SignUtils.sign("/community/topic/post/", params));
        final int generation = loadGeneration;
        service.getCommunityTopicPosts(params).enqueue(new ApiCallback<CommunitySquarePostListInfo>() {
            @Override
            public void onSuccess(String message, CommunitySquarePostListInfo result) {
                // An answer from before a newer refresh leaves page, the list and the spinner
                // untouched.
                if (generation != loadGeneration) {
                    return;
                }
                onPostsLoaded(isRefresh, result.getPosts());
                // Turns load-more back on after a refresh turned it off; for a load-more it is
                // already on.
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onFail(long errCode, String message) {
                if (generation != loadGeneration) {
                    return;
                }
                ToastUtils.showToast(message);
                // A failed refresh keeps the current list, restores load-more and stops the
                // spinner. A failed load-more puts the module into its failed state, and page
                // stays unchanged.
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

    private void loadMore() {
        loadPosts(false);
    }

    /**
     * The post is looked up by the adapter position of the tapped row. The adapter parameter hides
     * the field of the same name; it is the adapter that reported the click.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CommunitySquarePostListInfo.PostsBean postSInfo = (CommunitySquarePostListInfo.PostsBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.v_avatar:
            case R.id.tv_nickname: {
                Bundle bundle = new Bundle();
                bundle.putLong("authorUserId", postSInfo.getAuthorUid());
                openActivityWithBundle(CommunityUserDetailActivity.class, bundle);
            }
            break;

            case R.id.tv_content:
            case R.id.iv_img: {
                // With no video frame, the first picture opens in the image browser. With no
                // picture either, the post detail opens.
                if (StringUtils.isTrimEmpty(postSInfo.getVideoFirstFrame()) && postSInfo.getPictures() != null && !postSInfo.getPictures().isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 0);
                    // Only the first picture is passed, so the browser opens a one-image list at
                    // index 0 even when the post has several pictures.
                    bundle.putStringArrayList("imagePaths", new ArrayList<>(Collections.singletonList(postSInfo.getPictures().get(0))));
                    openActivityWithBundle(ImageBrowserActivity.class, bundle);
                    return;
                }
                // Reached when the post has a video frame or has no pictures.
                CommunityPostDetailActivity.start(getSafeContext(), postSInfo.getPostId());
            }
            break;

            case R.id.ll_item: {
                CommunityPostDetailActivity.start(getSafeContext(), postSInfo.getPostId());
            }
            break;

            case R.id.tv_opinion: {
                toggleLike(position);
            }
            break;

            case R.id.iv_follow: {
                // A follow status of 0 leads to followAuthor; any other value leads to
                // unfollowAuthor.
                if (postSInfo.getFollowStatus() == 0) {
                    followAuthor(position);
                    return;
                }
                unfollowAuthor(position);
            }
            break;

            case R.id.iv_more: {
                // A new sheet is built on every tap. Its handlers capture this post and the
                // position as they are now.
                View contentView = LayoutInflater.from(getSafeContext()).inflate(R.layout.dialog_community_my_post_menu_layout, null);
                final BottomSheetDialog dialog = new BottomSheetDialog(getSafeContext(), R.style.BottomSheetDialog);
                dialog.setContentView(contentView);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setDismissWithAnimation(true);
                // Delete and hide close this sheet at once. Report leaves it open under the second
                // sheet until a reason is picked.
                contentView.findViewById(R.id.tv_delete).setOnClickListener(v -> deletePost(postSInfo, adapter, position, dialog, v));
                contentView.findViewById(R.id.tv_hide).setOnClickListener(v -> hidePost(postSInfo, adapter, position, dialog, v));
                contentView.findViewById(R.id.tv_report).setOnClickListener(v -> showMoreMenu(postSInfo, dialog, v));
                contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
                dialog.show();
            }
            break;
        }
    }

    /**
     * A tap on the row itself opens the post detail by post id.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommunitySquarePostListInfo.PostsBean postSInfo = (CommunitySquarePostListInfo.PostsBean) adapter.getData().get(position);
        CommunityPostDetailActivity.start(getSafeContext(), postSInfo.getPostId());
    }

    /**
     * Calls blockPost with type 0 and an empty reason, then closes the sheet without waiting for
     * the answer. On success the row at the captured position is removed. A failure is shown and
     * passed to handleErrorCode only while the activity is alive and not finishing.
     */
    private void deletePost(CommunitySquarePostListInfo.PostsBean bean, BaseQuickAdapter adapter, int position, BottomSheetDialog dialog, View v) {
        blockPost(bean.getPostId(), 0, "", new ApiCallback() {
            @Override
            public void onFail(long errCode, String message) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                ToastUtils.showToast(message);
                handleErrorCode(errCode);
            }

            @Override
            public void onSuccess(String message, Object result) {
                adapter.remove(position);
            }
        });
        dialog.dismiss();
    }

    /**
     * Same flow as deletePost but with type 1, so a hidden post also leaves this list on success.
     */
    private void hidePost(CommunitySquarePostListInfo.PostsBean bean, BaseQuickAdapter adapter, int position, BottomSheetDialog dialog, View v) {
        blockPost(bean.getPostId(), 1, "", new ApiCallback() {
            @Override
            public void onFail(long errCode, String message) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                ToastUtils.showToast(message);
                handleErrorCode(errCode);
            }

            @Override
            public void onSuccess(String message, Object result) {
                adapter.remove(position);
            }
        });
        dialog.dismiss();
    }

    /**
     * Reports with type 2 and the first option's string as the reason, then closes both the report
     * sheet and the menu under it. The two sibling methods differ only in the string resource.
     */
    private void reportPostOptionOne(CommunitySquarePostListInfo.PostsBean postSInfo, final BottomSheetDialog dialogReportMenu, BottomSheetDialog dialogMoreMenu, View v) {
        reportPost(postSInfo.getPostId(), 2, StringUtils.getString(R.string.report_option_1));
        dialogReportMenu.dismiss();
        dialogMoreMenu.dismiss();
    }

    private void reportPostOptionTwo(CommunitySquarePostListInfo.PostsBean postSInfo, final BottomSheetDialog dialogReportMenu, BottomSheetDialog dialogMoreMenu, View v) {
        reportPost(postSInfo.getPostId(), 2, StringUtils.getString(R.string.report_option_2));
        dialogReportMenu.dismiss();
        dialogMoreMenu.dismiss();
    }

    private void reportPostOptionThree(CommunitySquarePostListInfo.PostsBean postSInfo, final BottomSheetDialog dialogReportMenu, BottomSheetDialog dialogMoreMenu, View v) {
        reportPost(postSInfo.getPostId(), 2, StringUtils.getString(R.string.report_option_3));
        dialogReportMenu.dismiss();
        dialogMoreMenu.dismiss();
    }

    /**
     * Opens a second sheet of report reasons on top of the action sheet. dialog is kept so that
     * picking a reason can close both sheets, while this sheet's cancel closes only itself.
     */
    private void showMoreMenu(CommunitySquarePostListInfo.PostsBean postSInfo, final BottomSheetDialog dialog, View v) {
        View contentView = LayoutInflater.from(getSafeContext()).inflate(R.layout.dialog_report_menu_layout, null);
        final BottomSheetDialog dialog2 = new BottomSheetDialog(getSafeContext(), R.style.ReportMenuBottomSheetDialog);
        dialog2.setContentView(contentView);
        dialog2.setCancelable(true);
        dialog2.setCanceledOnTouchOutside(true);
        dialog2.setDismissWithAnimation(true);

        contentView.findViewById(R.id.tv_report_option_1).setOnClickListener(v1 -> reportPostOptionOne(postSInfo, dialog2, dialog, v1));
        contentView.findViewById(R.id.tv_report_option_2).setOnClickListener(v1 -> reportPostOptionTwo(postSInfo, dialog2, dialog, v1));
        contentView.findViewById(R.id.tv_report_option_3).setOnClickListener(v1 -> reportPostOptionThree(postSInfo, dialog2, dialog, v1));
        // Looked up through the dialog instead of contentView; this works because setContentView
        // has already attached the layout.
        dialog2.findViewById(R.id.tv_cancel).setOnClickListener(v12 -> dialog2.dismiss());
        dialog2.show();
    }

    /**
     * Sends the opposite of the post's current like flag. On success it flips the flag locally and
     * takes the like count from the answer. Example: isLiked 1 sends likeStatus "0", and the post
     * ends with isLiked 0 and the server's count.
     */
    private void toggleLike(int position) {
        CommunitySquarePostListInfo.PostsBean bean = (CommunitySquarePostListInfo.PostsBean) adapter.getData().get(position);

        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("postId", bean.getPostId() + "");
        params.put("likeStatus", bean.getIsLiked() == 1 ? "0" : "1");
        params.put("sign", SignUtils.sign("/community/post/like/post/", params));
        service.likeCommunityPost(params).enqueue(new ApiCallback<LikeArticleInfo>() {
            @Override
            public void onSuccess(String message, LikeArticleInfo result) {
                if (result == null || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                bean.setIsLiked(bean.getIsLiked() == 1 ? 0 : 1);
                bean.setLikeCount(result.getLikeCount());
                // The list may have changed while the request ran, so the row is found again by
                // object. If a refresh replaced the data, the bean is no longer present and no row
                // is redrawn.
                int currentPosition = adapter.getData().indexOf(bean);
                if (currentPosition >= 0) {
                    adapter.setData(currentPosition, bean);
                }
            }

            @Override
            public void onFail(long errCode, String message) {
                ToastUtils.showToast(message);
                handleErrorCode(errCode);
            }
        });
    }

    /**
     * Puts topicId and type in the fragment arguments, which the framework keeps when it recreates
     * the fragment; initViews reads them back.
     */
    public static CommunityTopicPostListFragment newInstance(long topicId, int type) {
        CommunityTopicPostListFragment fragment = new CommunityTopicPostListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("topicId", topicId);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * page advances even for an empty page. A refresh replaces the data with the new list, while a
     * load-more appends only a non-empty page. A page with fewer than 20 posts ends paging, and
     * passing isRefresh to loadMoreEnd hides the end footer when that page was the first one.
     * Example: a refresh returns 20 posts, so loadMoreComplete runs and page becomes 2; the next
     * page returns 5, so loadMoreEnd(false) runs and page becomes 3.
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
     * The author id goes into the call as a separate argument, while the signature covers only the
     * common parameters and the path template. On success the follow status from the answer is
     * stored on the post and its row is redrawn. A failure only shows the message.
     */
    private void unfollowAuthor(int position) {
        CommunitySquarePostListInfo.PostsBean bean = (CommunitySquarePostListInfo.PostsBean) adapter.getData().get(position);

        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("sign", SignUtils.sign("/community/user/unfollow/{followUserId}/", params));
        service.unfollowCommunityUser(bean.getAuthorUid(), params).enqueue(new ApiCallback<CommunityFollowUserInfo>() {
            @Override
            public void onSuccess(String message, CommunityFollowUserInfo result) {
                if (result == null || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // Only this post changes; other rows by the same author keep their status until
                // the next refresh.
                bean.setFollowStatus(result.getFollowStatus());
                adapter.setData(position, bean);
            }

            @Override
            public void onFail(long errCode, String message) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * Goes through blockPost and, on success, shows the server's message; the post stays in the
     * list.
     */
    private void reportPost(long postId, int type, String reason) {
        blockPost(postId, type, reason, new ApiCallback() {
            @Override
            public void onFail(long errCode, String message) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                ToastUtils.showToast(message);
                handleErrorCode(errCode);
            }

            @Override
            public void onSuccess(String message, Object result) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * Shared by delete, hide and report. Only the common parameters are signed and sent as the
     * parameter map, while post id, type and reason travel in the BlockPostParams body. The
     * callback is passed straight through, so each caller decides what success and failure do.
     */
    private void blockPost(long postId, int type, String reason, ApiCallback apiCallback) {
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("sign", SignUtils.sign("/block/post", params));
        BlockPostParams blockPostParams = new BlockPostParams();
        blockPostParams.setPostId(postId);
        blockPostParams.setType(type);
        blockPostParams.setReason(reason);
        service.blockPost(params, blockPostParams).enqueue(apiCallback);
    }

    /**
     * Same flow as unfollowAuthor but for following; failures here are also passed to
     * handleErrorCode.
     */
    private void followAuthor(int position) {
        CommunitySquarePostListInfo.PostsBean bean = (CommunitySquarePostListInfo.PostsBean) adapter.getData().get(position);

        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("sign", SignUtils.sign("/community/user/follow/{followUserId}/", params));
        service.followCommunityUser(bean.getAuthorUid(), params).enqueue(new ApiCallback<CommunityFollowUserInfo>() {
            @Override
            public void onSuccess(String message, CommunityFollowUserInfo result) {
                if (result == null || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                bean.setFollowStatus(result.getFollowStatus());
                adapter.setData(position, bean);
            }

            @Override
            public void onFail(long errCode, String message) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                ToastUtils.showToast(message);
                handleErrorCode(errCode);
            }
        });
    }

    /**
     * Connects refresh, load-more and click handling to the adapter built in initViews, so it
     * needs that method to have run first.
     */
    @Override
    protected void initData() {
        swipeLayout.setOnRefreshListener(() -> refresh());
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    /**
     * When the fragment was made without arguments, topicId and type keep their field defaults.
     */
    @Override
    protected void initViews(View view) {
        if (getArguments() != null) {
            topicId = getArguments().getLong("topicId");
            type = getArguments().getInt("type");
        }

        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.common_bar_bg_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getSafeContext(), 0, ConvertUtils.dp2px(1f), ColorUtils.getColor(R.color.common_divider_color)));
        emptyView = LayoutInflater.from(getSafeContext()).inflate(R.layout.layout_common_empty_view, null);

        adapter = new CommunityTopicPostListAdapter();
        // Only these child views reach onItemChildClick; a new clickable view in the row layout
        // must be added here too.
        adapter.addChildClickViewIds(R.id.v_avatar, R.id.tv_nickname, R.id.tv_opinion, R.id.tv_content, R.id.iv_more, R.id.iv_follow, R.id.iv_img, R.id.ll_item);
        // The adapter gets the same type value that is sent to the server.
        adapter.setType(type);
        //修复列表闪烁问题
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * The first load runs as a refresh, so page and the generation are set before any load-more
     * can start.
     */
    @Override
    protected void initListener() {
        loadPosts(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_topic_post_list_layout;
    }
}
