/*
 * Shows one comment thread of a community post: a list header with the host comment and one
 * specific reply, then the replies under the host comment, loaded 20 per page with
 * pull-to-refresh, load-more and a sort popup. The intent supplies the host comment id, the
 * current comment id and the post id. initListener starts two independent requests: loadComments
 * fills articleInfo, the host-comment header and the list, and loadCurrentReply fills currentReply
 * and the reply section. Most actions first check articleInfo and its post status.
 * pendingCommentId and pendingReplyBean link the input dialog to the full-screen editor result
 * handled in onActivityResult.
 */
package com.renvovio.sport.module.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.ArticleCommentReplyListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.ArticleCommentReplyListInfo;
import com.renvovio.sport.bean.LikeArticleInfo;
import com.renvovio.sport.bean.ReplyCommentInfo;
import com.renvovio.sport.bean.ShareInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.discover.FullScreenInputActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.DateUtils;
import com.renvovio.sport.utils.ImageLoader;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.ArticleCommentInputDialog;
import com.renvovio.sport.widget.HeaderView;
import com.renvovio.sport.widget.ListPopup;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommunityMessageCommentReplyDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.header)
    HeaderView header;
    ImageView authorAvatarIv;
    TextView authorNameTv;
    TextView likeCountTv;
    ImageView likeIv;
    LinearLayout likeLayout;
    TextView timeTv;
    TextView postTitleTv;
    TextView contentTv;
    TextView commentCountTv;
    LinearLayout sortLayout;
    TextView sortTypeTv;
    TextView replyAuthorNameTv;
    ImageView replyAuthorAvatarIv;
    @BindView(R.id.replyRecyclerView)
    RecyclerView replyRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    FrameLayout postContainer;
    /**
     * Kept so that onFail in loadComments can swap its image and text for the server's message.
     */
    View emptyView;
    LinearLayout beforeCommentLayout;
    TextView beforeCommentTv;
    TextView expandTv;
    TextView replyContentTv;
    LinearLayout replyLayout;
    TextView replyTimeTv;
    LinearLayout replyLikeLayout;
    ImageView replyLikeIv;
    TextView replyLikeCountTv;
    ImageView replyMoreIv;

    @BindView(R.id.inputCommentTv)
    TextView inputCommentTv;
    @BindView(R.id.inputLayout)
    LinearLayout inputLayout;
    @BindView(R.id.shareIv)
    ImageView shareIv;
    @BindView(R.id.shareCountTv)
    TextView shareCountTv;
    @BindView(R.id.shareLayout)
    LinearLayout shareLayout;

    // 上一个页面传递过来的
    // 一级评论id
    private long hostCommentId;
    // 当前评论id
    private long currentCommentId;
    // 文章id
    private long postId = 0;
    /**
     * Holds the reply rows under a header view; it is created in initView, so initData and every
     * load path depend on initView having run first.
     */
    private ArticleCommentReplyListAdapter adapter;
    /**
     * Next page number to request. A refresh resets it to 1 and each successful load raises it by
     * one in handleReplyList, so after the first page it is 2 and the next load-more asks for page
     * 2.
     */
    private int page = 1;
    /**
     * Sent as sortType with each list request; only onSortSelected changes it, to 2, 3 or 4, the
     * ids the sort popup pairs with its time, hot and reply labels. The default 3 is the id paired
     * with the hot label.
     */
    private int sortType = 3;
    /**
     * Built on the first tap of the sort control and reused after that.
     */
    private ListPopup listPopup;
    /**
     * Recreated whenever the target comment changes; onActivityResult writes into it or dismisses
     * it, and this works because the full-screen editor is only opened from this dialog.
     */
    private ArticleCommentInputDialog inputDialog;
    /**
     * The target of the open input dialog, where 0 means a direct reply to the host comment.
     * onActivityResult reads it together with pendingReplyBean, because the full-screen editor's
     * text comes back outside the dialog's own callback.
     */
    private long pendingCommentId;
    private ArticleCommentReplyListInfo.ReplyListBean pendingReplyBean;
    /**
     * The last successful reply-list response. Most actions check it for null and check its post
     * status, so until the first page loads they only show a toast.
     */
    private ArticleCommentReplyListInfo articleInfo;
    /**
     * Cached share data, fetched on the first tap of the share bar. It also supplies articleUrl to
     * comment shares, which leave that key out until this has been loaded.
     */
    private ShareInfo shareInfo;
    /**
     * The single comment shown in the header, set by loadCurrentReply; the handlers of the reply
     * section do nothing while it is null.
     */
    private ArticleCommentReplyListInfo.ReplyListBean currentReply;

    /**
     * Wires click handlers on the header views and the adapter's callbacks. It reads views and the
     * adapter that initView assigns, so it must run after initView, or these calls hit null
     * fields.
     */
    @Override
    protected void initData() {
        replyAuthorAvatarIv.setOnClickListener(this);
        replyAuthorNameTv.setOnClickListener(this);
        authorAvatarIv.setOnClickListener(this);
        authorNameTv.setOnClickListener(this);
        replyMoreIv.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        postContainer.setOnClickListener(this);
        sortLayout.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMore());
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    /**
     * Reads the three ids from the intent extras, each 0 when absent, then inflates the header
     * layout, copies its views into fields, sets up the pull-to-refresh header and builds the
     * adapter with its header and empty views.
     */
    @Override
    public void initView() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            hostCommentId = bundle.getLong("hostCommentId", 0);
            currentCommentId = bundle.getLong("currentCommentId", 0);
            postId = bundle.getLong("postId", 0);
        }
        header.setTitle(R.string.title_community_message_reply_detail);

        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_community_comment_reply_header, null);
        authorAvatarIv = headerView.findViewById(R.id.authorAvatarIv);
        authorNameTv = headerView.findViewById(R.id.authorNameTv);
        likeCountTv = headerView.findViewById(R.id.likeCountTv);
        likeIv = headerView.findViewById(R.id.likeIv);
        likeLayout = headerView.findViewById(R.id.likeLayout);
        timeTv = headerView.findViewById(R.id.timeTv);
        postTitleTv = headerView.findViewById(R.id.postTitleTv);
        contentTv = headerView.findViewById(R.id.contentTv);
        commentCountTv = headerView.findViewById(R.id.commentCountTv);
        postContainer = headerView.findViewById(R.id.postContainer);
        sortTypeTv = headerView.findViewById(R.id.sortTypeTv);
        sortLayout = headerView.findViewById(R.id.sortLayout);
        replyAuthorNameTv = headerView.findViewById(R.id.replyAuthorNameTv);
        replyAuthorAvatarIv = headerView.findViewById(R.id.replyAuthorAvatarIv);
        replyTimeTv = headerView.findViewById(R.id.replyTimeTv);
        replyContentTv = headerView.findViewById(R.id.replyContentTv);
        replyLayout = headerView.findViewById(R.id.replyLayout);
        replyLikeLayout = headerView.findViewById(R.id.replyLikeLayout);
        expandTv = headerView.findViewById(R.id.replyExpandTv);
        replyMoreIv = headerView.findViewById(R.id.replyMoreIv);
        beforeCommentTv = headerView.findViewById(R.id.beforeCommentTv);
        beforeCommentLayout = headerView.findViewById(R.id.beforeCommentLayout);
        ImageView replyAvatarIv = headerView.findViewById(R.id.replyAvatarIv);
        TextView replyNameTv = headerView.findViewById(R.id.replyNameTv);
        replyLikeIv = headerView.findViewById(R.id.replyLikeIv);
        replyLikeCountTv = headerView.findViewById(R.id.replyLikeCountTv);
        ImageView replyReplyIv = headerView.findViewById(R.id.replyReplyIv);

        smartRefreshLayout.setEnableHeaderTranslationContent(true);
        MaterialHeader header = new MaterialHeader(this);
        header.setShowBezierWave(false);
        header.setColorSchemeResources(R.color.colorSecondaryBg);
        smartRefreshLayout.setRefreshHeader(header);
        // The header can be dragged to five times its own height, and releasing past 0.8 of its
        // height starts a refresh.
        smartRefreshLayout.setHeaderMaxDragRate(5);
        smartRefreshLayout.setHeaderTriggerRate(0.8f);

        // Change animations are turned off on the next line so that setData on one row, used by
        // the like and expand toggles, redraws it in place instead of cross-fading. The cast
        // assumes the list still has its default animator.
        replyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((DefaultItemAnimator) replyRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new ArticleCommentReplyListAdapter();
        // Only these child view ids are routed to onItemChildClick; any other view inside a row
        // sends no click to the activity.
        adapter.addChildClickViewIds(R.id.commentLayout, R.id.likeLayout, R.id.expandTv, R.id.shareIv, R.id.authorAvatarIv, R.id.authorNameTv);
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_community_post_comment_empty, null);
        adapter.setEmptyView(emptyView);
        // The host comment and current reply sit in an adapter header, so they scroll together
        // with the replies.
        adapter.addHeaderView(headerView);
        replyRecyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_comment_reply_detail;
    }

    /**
     * Starts both network loads. They may finish in either order, because each one binds a
     * different part of the header.
     */
    @Override
    public void initListener() {
        loadComments(true);
        loadCurrentReply();
    }

    /**
     * Requests one page of 20 replies to the host comment. A refresh resets page to 1 and turns
     * load-more off until the response arrives, so reaching the bottom cannot request a page in
     * the meantime; success and failure both turn it back on.
     */
    private void loadComments(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        Map<String, String> params = CommonParams.getCommonParams();
        params.put("hostCommentId", hostCommentId + "");
        params.put("sortType", sortType + "");
        params.put("page", page + "");
        params.put("pageSize", "20");
        // The signature is computed from the path and the map only after every other parameter is
        // in the map, and is then added to it.
        params.put("sign", SignUtils.sign("/community/post/reply/list/", params));
        apiService.getCommunityPostReplyList(params)
                .enqueue(new ApiCallback<ArticleCommentReplyListInfo>() {
                    @Override
                    public void onSuccess(String message, ArticleCommentReplyListInfo data) {
                        if (data != null) {
                            // Each success replaces articleInfo and rebinds the host comment, so a
                            // refresh or load-more also updates header data such as likes and
                            // comment status.
                            articleInfo = data;
                            bindArticleInfo(data);
                            handleReplyList(isRefresh, data.getReplyList());
                            adapter.getLoadMoreModule().setEnableLoadMore(true);
                            int replyCount = data.getReplyList() == null ? 0 : data.getReplyList().size();
                            Logger.d("isRefresh: " + isRefresh + "   size: " + replyCount);
                            // An empty first page opens the input dialog right away when the input
                            // bar is shown, and replaces the count with a hint. Later empty pages
                            // keep the "N条" count.
                            if (isRefresh && replyCount <= 0) {
                                // performClick goes through onViewClicked. articleInfo and the
                                // input bar's visibility were both set just above by
                                // bindArticleInfo, so the dialog opens only when this response
                                // allows commenting.
                                if (inputLayout.getVisibility() == View.VISIBLE) {
                                    inputCommentTv.performClick();
                                }
                                commentCountTv.setText(R.string.hint_empty_post_comment);
                            } else {
                                commentCountTv.setText(data.getTotalCount() + "条");
                            }
                            smartRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onFail(long resultCode, String result) {
                        ToastUtils.showToast(result);
                        // A failed refresh only re-enables load-more and keeps the rows already
                        // shown; a failed load-more marks the load-more footer as failed.
                        if (isRefresh) {
                            adapter.getLoadMoreModule().setEnableLoadMore(true);
                        } else {
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                        smartRefreshLayout.finishRefresh();
                        // For these two result codes the list is emptied, which brings up the
                        // empty view, now showing the server's message with a different image, and
                        // the input bar is hidden. Any other code only shows the toast.
                        if (resultCode == 101200001L) {
                            adapter.setNewInstance(new ArrayList<>());
                            ((ImageView) emptyView.findViewById(R.id.emptyImg)).setImageResource(R.mipmap.ic_empty_auth);
                            ((TextView) emptyView.findViewById(R.id.emptyTv)).setText(result);
                            inputLayout.setVisibility(View.GONE);
                        } else if (resultCode == 101200002L) {
                            adapter.setNewInstance(new ArrayList<>());
                            ((ImageView) emptyView.findViewById(R.id.emptyImg)).setImageResource(R.mipmap.ic_empty_auth);
                            ((TextView) emptyView.findViewById(R.id.emptyTv)).setText(result);
                            inputLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Fetches the comment identified by currentCommentId, which is the one shown in the header's
     * reply section, and binds it. A failure does nothing, which leaves that section unbound and
     * currentReply null.
     */
    private void loadCurrentReply() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        Map<String, String> params = CommonParams.getCommonParams();
        params.put("commentId", currentCommentId + "");
        params.put("messageType", "2");
        params.put("sign", SignUtils.sign("/community/reply/message/comment/", params));
        apiService.getCommunityReplyMessageComment(params)
                .enqueue(new ApiCallback<ArticleCommentReplyListInfo.ReplyListBean>() {
                    @Override
                    public void onSuccess(String message, ArticleCommentReplyListInfo.ReplyListBean data) {
                        // The response can arrive after the activity has begun finishing; binding
                        // is then skipped.
                        if (isFinishing()) {
                            return;
                        }
                        if (data != null) {
                            currentReply = data;
                            bindReplyInfo(data);
                        }
                    }

                    @Override
                    public void onFail(long resultCode, String result) {

                    }
                });
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadComments(true);
    }

    private void onLoadMore() {
        loadComments(false);
    }


    /**
     * Handles taps on the registered child views of a reply row. bean is the row's item read from
     * the adapter data at position; the like and expand branches write it back with setData at the
     * same position to redraw the row.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final ArticleCommentReplyListAdapter rootAdapter = (ArticleCommentReplyListAdapter) adapter;
        final ArticleCommentReplyListInfo.ReplyListBean bean = (ArticleCommentReplyListInfo.ReplyListBean) rootAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.authorAvatarIv:
            case R.id.authorNameTv:
                // 跳转到用户中心页
                Bundle bundle = new Bundle();
                bundle.putLong("authorUserId", bean.getUserId());
                openActivityWithBundle(CommunityUserDetailActivity.class, bundle);
                break;
            case R.id.shareIv:
                // Sharing a row opens PostCommentShareActivity with the post title and the row's
                // author, avatar and text. A row whose hideShow is not 1 only gets a toast.
                if (articleInfo != null && articleInfo.getPostStatus() != 3) {
                    if (bean.getHideShow() == 1) {
                        if (articleInfo == null) {
                            return;
                        }
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("title", articleInfo.getPostTitle());
                        bundle1.putString("authorName", bean.getUserName());
                        bundle1.putString("authorAvatar", bean.getAvatar());
                        bundle1.putString("commentContent", bean.getContent());
                        if (shareInfo != null) {
                            bundle1.putString("articleUrl", shareInfo.getLink());
                        }
                        bundle1.putLong("postId", articleInfo.getPostId());
                        // Example: a row quoting user A, who wrote "hi", passes beforeComment as
                        // 引用@A说“hi”.
                        if (bean.getOtherCommentId() != 0) {
                            String beforeComment = "引用@" + bean.getOtherCommentUserName() + "说“" + bean.getOtherCommentContent() + "”";
                            bundle1.putString("beforeComment", beforeComment);
                        }
                        openActivityWithBundle(PostCommentShareActivity.class, bundle1);
                    } else {
                        ToastUtils.showToast(R.string.tips_no_auth_share);
                    }
                } else {
                    // 帖子已被删除或未加载
                    ToastUtils.showToast(R.string.tips_share_deleted_post);
                }
                break;
            case R.id.likeLayout:
                // likeStatus is the opposite of the row's liked flag: 0 sends 1, and any other
                // value sends 0. The row changes only after the server confirms, and the like
                // count comes from the response rather than being added to locally.
                if (articleInfo != null && articleInfo.getPostStatus() != 3) {
                    showLoading();
                    int likeStatus;
                    if (bean.getLiked() == 0) {
                        likeStatus = 1;
                    } else {
                        likeStatus = 0;
                    }
                    likeComment(bean.getCommentId(), likeStatus, new ApiCallback<LikeArticleInfo>() {
                        @Override
                        public void onSuccess(String message, LikeArticleInfo data) {
                            if (data != null) {
                                // Row updates are skipped while the activity is finishing, but
                                // dismissLoading still runs in both outcomes, closing the
                                // indicator shown above.
                                if (!activity.isFinishing()) {
                                    bean.setLiked(bean.getLiked() == 0 ? 1 : 0);
                                    bean.setLikeCount(data.getLikeCount());
                                    rootAdapter.setData(position, bean);
                                }
                            }
                            dismissLoading();
                        }

                        @Override
                        public void onFail(long resultCode, String result) {
                            ToastUtils.showToast(result);
                            handleErrorCode(resultCode);
                            dismissLoading();
                        }
                    });
                } else {
                    // 帖子已被删除或未加载
                    ToastUtils.showToast(R.string.tips_like_deleted_post);
                }
                break;
            case R.id.commentLayout:
                // Tapping a row opens the input dialog aimed at that row's comment id, with a hint
                // quoting its author and text; while the input bar is hidden the tap does nothing.
                if (articleInfo != null && articleInfo.getPostStatus() != 3) {
                    if (inputLayout.getVisibility() == View.VISIBLE) {
                        Logger.d("commentId: " + bean.getCommentId());
                        showInputDialog(bean.getCommentId(), "回复[" + bean.getUserName() + "]:" + bean.getContent(), bean);
                    }
                } else {
                    // 帖子已被删除或未加载
                    ToastUtils.showToast(R.string.tips_reply_deleted_post);
                }
                break;
            // Only the row's expand flag is flipped and the row rebound; how many quote lines show
            // is decided by the adapter's binding.
            case R.id.expandTv:
                Logger.d("lineCount: " + bean.getBeforeCommentLineCount());
                if (bean.isExpandState()) {
                    bean.setExpandState(false);
                } else {
                    bean.setExpandState(true);
                }
                rootAdapter.setData(position, bean);
                break;
        }
    }

    /**
     * Handles the two bottom-bar views bound through ButterKnife. The comment box opens the dialog
     * with id 0, a direct reply to the host comment.
     */
    @OnClick({R.id.inputCommentTv, R.id.shareLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.inputCommentTv:
                if (articleInfo != null && articleInfo.getPostStatus() != 3) {
                    showInputDialog(0, StringUtils.getString(R.string.hint_post_comment), null);
                } else {
                    // 帖子已被删除或未加载
                    ToastUtils.showToast(R.string.tips_reply_deleted_post);
                }
                break;
            case R.id.shareLayout:
                if (articleInfo != null && articleInfo.getPostStatus() != 3) {
                    // Share data is fetched only on the first tap and then kept in shareInfo; a
                    // failed fetch leaves it null, so the next tap fetches again.
                    if (shareInfo == null) {
                        // 加载分享信息
                        loadShareInfo(new ApiCallback<ShareInfo>() {
                            @Override
                            public void onSuccess(String message, ShareInfo data) {
                                if (data != null) {
                                    shareInfo = data;
                                    shareArticle(data);
                                }
                                dismissLoading();
                            }

                            @Override
                            public void onFail(long resultCode, String result) {
                                dismissLoading();
                            }
                        });
                    } else {
                        shareArticle(shareInfo);
                    }
                } else {
                    // 帖子已被删除或未加载
                    ToastUtils.showToast(R.string.tips_share_deleted_post);
                }
                break;
        }
    }

    /**
     * Smooth-scrolls so that the item at position lines up with the top of the list, since -1 is
     * LinearSmoothScroller.SNAP_TO_START. postComment calls it with 0 before it inserts a new
     * reply at the head.
     */
    public void scrollToPosition(int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return -1;
            }
        };
        smoothScroller.setTargetPosition(position);
        replyRecyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    /**
     * Handles the views found by hand in the list header, plus shareIv, which bindReplyInfo also
     * points here and which is forwarded as a click on shareLayout.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the profile of the host comment's author taken from articleInfo, so it does
            // nothing before the first page has loaded.
            case R.id.authorAvatarIv:
            case R.id.authorNameTv:
                // 跳转到用户中心页
                if (articleInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("authorUserId", articleInfo.getUserId());
                    openActivityWithBundle(CommunityUserDetailActivity.class, bundle);
                }
                break;
            // Uses postId from the intent, so it works even before articleInfo arrives.
            case R.id.postContainer:
                // 跳转到帖子详情页
                CommunityPostDetailActivity.start(context, postId);
                break;
            case R.id.sortLayout:
                initSortPopup();
                // The control's window-relative y decides where the popup goes; location1 is only
                // used in the log line. Example: with an app screen 2000 px high, the control at y
                // = 1700 and a popup 400 px tall, 400 > 300 and the popup opens above; at y = 1000
                // it opens below.
                int[] location = new int[2];
                v.getLocationInWindow(location);
                int height1 = location[1];
                int[] location1 = new int[2];
                v.getLocationOnScreen(location1);
                int height2 = location1[1];
                Logger.d("popup.height: " + listPopup.getHeight() + "   screen.height: " + ScreenUtils.getAppScreenHeight() + "   sortType.height1: " + height1 + "   height2: " + height2);
                // 下方空间不足时弹窗显示在按钮上方
                if (listPopup.getHeight() > ScreenUtils.getAppScreenHeight() - height1) {
                    listPopup.setPopupGravity(Gravity.TOP);
                    listPopup.showPopupWindow(v);
                } else {
                    listPopup.setPopupGravity(Gravity.BOTTOM);
                    listPopup.showPopupWindow(v);
                }
                break;
            case R.id.likeLayout:
                if (articleInfo != null && articleInfo.getPostStatus() != 3) {
                    // 一级评论点赞
                    int likeStatus;
                    // The host comment's like state is read from likeCountTv's selected flag,
                    // which bindArticleInfo sets from liked; success flips that flag and the icon
                    // and shows the server's count, e.g. the like text followed by (4), or the
                    // bare like text at 0.
                    if (likeCountTv.isSelected()) {
                        likeStatus = 0;
                    } else {
                        likeStatus = 1;
                    }
                    likeComment(hostCommentId, likeStatus, new ApiCallback<LikeArticleInfo>() {
                        @Override
                        public void onSuccess(String message, LikeArticleInfo data) {
                            if (data != null) {
                                if (!activity.isFinishing()) {
                                    if (likeCountTv.isSelected()) {
                                        likeCountTv.setSelected(false);
                                        ImageLoader.loadImage(
                                                activity,
                                                SpUtils.getUnlikedIcon(),
                                                ImageLoader.getUnlikedPlaceholder(),
                                                likeIv
                                        );
                                    } else {
                                        likeCountTv.setSelected(true);
                                        ImageLoader.loadImage(
                                                activity,
                                                SpUtils.getLikedIcon(),
                                                ImageLoader.getLikedPlaceholder(),
                                                likeIv
                                        );
                                    }
                                    if (data.getLikeCount() > 0) {
                                        likeCountTv.setText(SpUtils.getLikeText() + "(" + data.getLikeCount() + ")");
                                    } else {
                                        likeCountTv.setText(SpUtils.getLikeText());
                                    }
                                }
                            }
                            dismissLoading();
                        }

                        @Override
                        public void onFail(long resultCode, String result) {
                            dismissLoading();
                        }
                    });
                } else {
                    // 帖子已被删除或未加载
                    ToastUtils.showToast(R.string.tips_like_deleted_post);
                }
                break;
            case R.id.replyAuthorAvatarIv:
            case R.id.replyAuthorNameTv:
                // 跳转到用户中心页
                if (currentReply != null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("authorUserId", currentReply.getUserId());
                    openActivityWithBundle(CommunityUserDetailActivity.class, bundle);
                }
                break;
            case R.id.replyMoreIv:
                // The current reply's more button shares it the same way a row's share button
                // does, using currentReply in place of the row's item.
                if (articleInfo != null && articleInfo.getPostStatus() != 3) {
                    if (currentReply != null) {
                        if (currentReply.getHideShow() == 1) {
                            if (articleInfo == null) {
                                return;
                            }
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("title", articleInfo.getPostTitle());
                            bundle1.putString("authorName", currentReply.getUserName());
                            bundle1.putString("authorAvatar", currentReply.getAvatar());
                            bundle1.putString("commentContent", currentReply.getContent());
                            if (shareInfo != null) {
                                bundle1.putString("articleUrl", shareInfo.getLink());
                            }
                            bundle1.putLong("postId", articleInfo.getPostId());
                            if (currentReply.getOtherCommentId() != 0) {
                                String beforeComment = "引用@" + currentReply.getOtherCommentUserName() + "说“" + currentReply.getOtherCommentContent() + "”";
                                bundle1.putString("beforeComment", beforeComment);
                            }
                            openActivityWithBundle(PostCommentShareActivity.class, bundle1);
                        } else {
                            ToastUtils.showToast(R.string.tips_no_auth_share);
                        }
                    }
                } else {
                    // 帖子已被删除或未加载
                    ToastUtils.showToast(R.string.tips_share_deleted_post);
                }
                break;
            case R.id.replyLikeLayout:
                if (articleInfo != null && articleInfo.getPostStatus() != 3) {
                    if (currentReply != null) {
                        showLoading();
                        int likeStatus;
                        // Any non-zero liked value counts as liked and sends 0.
                        if (currentReply.getLiked() != 0) {
                            likeStatus = 0;
                        } else {
                            likeStatus = 1;
                        }
                        likeComment(currentReply.getCommentId(), likeStatus, new ApiCallback<LikeArticleInfo>() {
                            @Override
                            public void onSuccess(String message, LikeArticleInfo data) {
                                if (data != null) {
                                    if (!activity.isFinishing()) {
                                        // The icon is chosen from the liked flag as it was before
                                        // the request, and the flag is flipped only afterwards;
                                        // flipping first would show the old icon again.
                                        if (currentReply.getLiked() == 0) {
                                            ImageLoader.loadImage(
                                                    activity,
                                                    SpUtils.getLikedIcon(),
                                                    ImageLoader.getLikedPlaceholder(),
                                                    replyLikeIv
                                            );
                                        } else {
                                            ImageLoader.loadImage(
                                                    activity,
                                                    SpUtils.getUnlikedIcon(),
                                                    ImageLoader.getUnlikedPlaceholder(),
                                                    replyLikeIv
                                            );
                                        }
                                        // A count of 0 shows the bare like text, and any other
                                        // count is appended in parentheses.
                                        if (data.getLikeCount() != 0) {
                                            replyLikeCountTv.setText(SpUtils.getLikeText() + "(" + data.getLikeCount() + ")");
                                        } else {
                                            replyLikeCountTv.setText(SpUtils.getLikeText());
                                        }
                                        currentReply.setLiked(currentReply.getLiked() == 0 ? 1 : 0);
                                    }
                                }
                                dismissLoading();
                            }

                            @Override
                            public void onFail(long resultCode, String result) {
                                ToastUtils.showToast(result);
                                handleErrorCode(resultCode);
                                dismissLoading();
                            }
                        });
                    }
                } else {
                    // 帖子已被删除或未加载
                    ToastUtils.showToast(R.string.tips_like_deleted_post);
                }
                break;
            case R.id.replyLayout:
                if (articleInfo != null && articleInfo.getPostStatus() != 3) {
                    if (currentReply != null) {
                        // Opens the input dialog aimed at the current reply, provided the input
                        // bar is visible.
                        if (inputLayout.getVisibility() == View.VISIBLE) {
                            Logger.d("commentId: " + currentReply.getCommentId());
                            showInputDialog(currentReply.getCommentId(), "回复[" + currentReply.getUserName() + "]:" + currentReply.getContent(), currentReply);
                        }
                    }
                } else {
                    // 帖子已被删除或未加载
                    ToastUtils.showToast(R.string.tips_reply_deleted_post);
                }
                break;
            case R.id.replyExpandTv:
                if (currentReply != null) {
                    // Flipping the flag and calling bindReplyInfo again recomputes the line
                    // estimate and applies either 3 lines or the full estimate.
                    currentReply.setExpandState(!currentReply.isExpandState());
                    bindReplyInfo(currentReply);
                }
                break;
            case R.id.shareIv:
                // Forwards to the share bar, so the icon and the bar run the same share flow.
                shareLayout.performClick();
                break;
            default:
        }
    }

    /**
     * Builds the popup once, with items whose ids 2, 3 and 4 are the sortType values that
     * onSortSelected receives.
     */
    private void initSortPopup() {
        if (listPopup == null) {
            ListPopup.Builder builder = new ListPopup.Builder(activity);
            builder.addItem(2, StringUtils.getString(R.string.post_comment_sort_by_time));
            builder.addItem(3, StringUtils.getString(R.string.post_comment_sort_by_hot));
            builder.addItem(4, StringUtils.getString(R.string.post_comment_sort_by_reply));
            listPopup = builder.build();
            listPopup.setOnListPopupItemClickListener(which -> onSortSelected(which));
        }
    }

    /**
     * Sets sortType and its label from the chosen item id, then reloads from page 1. An id outside
     * 2 to 4 changes nothing but still triggers the reload.
     */
    private void onSortSelected(int pos) {
        switch (pos) {
            case 2:
                sortType = 2;
                sortTypeTv.setText(R.string.post_comment_sort_by_time);
                break;
            case 3:
                sortType = 3;
                sortTypeTv.setText(R.string.post_comment_sort_by_hot);
                break;
            case 4:
                sortType = 4;
                sortTypeTv.setText(R.string.post_comment_sort_by_reply);
                break;
        }
        loadComments(true);
        listPopup.dismiss();
    }

    /**
     * Called by the input dialog with the tapped view and the typed text. The publish button posts
     * at once; the full-screen button opens FullScreenInputActivity with the hint and the draft,
     * setting isReply when commentId is non-zero, and its result returns through onActivityResult.
     */
    private void onInputResult(long commentId, ArticleCommentReplyListInfo.ReplyListBean replyBean, String hint, View v, String content) {
        switch (v.getId()) {
            case R.id.public_comment_btn:
                postComment(commentId, content, replyBean);
                break;
            case R.id.full_screen_iv:
                Bundle bundle = new Bundle();
                if (commentId == 0L) {
                    bundle.putBoolean("isReply", false);
                } else {
                    bundle.putBoolean("isReply", true);
                }
                bundle.putString("hint", hint);
                bundle.putString("content", content);
                openActivityForResultWithBundle(FullScreenInputActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the host-comment part of the header from a reply-list response and sets the input
     * bar's visibility from commentStatus: 1 shows it, 0 and 2 hide it, and any other value leaves
     * it as it was.
     */
    private void bindArticleInfo(ArticleCommentReplyListInfo bean) {
        authorNameTv.setText(bean.getUserName());
        ImageLoader.loadAvatar(
                context,
                bean.getAvatar(),
                authorAvatarIv
        );
        contentTv.setText(bean.getContent());
        timeTv.setText(
                DateUtils.formatTime(
                        bean.getCreateTime()
                )
        );
        // The liked state is stored in likeCountTv's selected flag as well as in the icon, because
        // the host-comment like handler in onClick reads it back from there.
        if (bean.getLiked() == 1) {
            likeCountTv.setSelected(true);
            ImageLoader.loadImage(
                    activity,
                    SpUtils.getLikedIcon(),
                    ImageLoader.getLikedPlaceholder(),
                    likeIv
            );
        } else {
            likeCountTv.setSelected(false);
            ImageLoader.loadImage(
                    activity,
                    SpUtils.getUnlikedIcon(),
                    ImageLoader.getUnlikedPlaceholder(),
                    likeIv
            );
        }
        if (bean.getLikeCount() > 0) {
            likeCountTv.setText(SpUtils.getLikeText() + "(" + bean.getLikeCount() + ")");
        } else {
            likeCountTv.setText(SpUtils.getLikeText());
        }
        switch (bean.getCommentStatus()) {
            case 0:
                inputLayout.setVisibility(View.GONE);
                break;
            case 1:
                inputLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                inputLayout.setVisibility(View.GONE);
                break;
            default:
        }
        // The post title is prefixed with a run of spaces that indent its first line.
        postTitleTv.setText("           " + bean.getPostTitle());
    }

    /**
     * Fills the current-reply section of the header, makes this activity the click handler of its
     * tappable views, and lays out the quoted comment. It may be called again for the same bean,
     * as the expand toggle does.
     */
    private void bindReplyInfo(ArticleCommentReplyListInfo.ReplyListBean bean) {
        replyAuthorNameTv.setText(bean.getUserName());
        ImageLoader.loadAvatar(
                activity,
                bean.getAvatar(),
                replyAuthorAvatarIv
        );
        replyTimeTv.setText(DateUtils.formatTime(bean.getCreateTime()));
        replyContentTv.setText(bean.getContent());
        replyLayout.setOnClickListener(this);
        replyLikeLayout.setOnClickListener(this);
        expandTv.setOnClickListener(this);
        shareIv.setOnClickListener(this);

        // otherCommentId 0 means the reply quotes nothing, so the whole quote block is hidden.
        if (bean.getOtherCommentId() == 0) {
            beforeCommentTv.setVisibility(View.GONE);
            expandTv.setVisibility(View.GONE);
            beforeCommentLayout.setVisibility(View.GONE);
        } else {
            beforeCommentLayout.setVisibility(View.VISIBLE);
            beforeCommentTv.setVisibility(View.VISIBLE);
            beforeCommentTv.setText(bean.getOtherCommentUserName() + ":" + bean.getOtherCommentContent());
            // 按每行约 21 个字估算被引用评论的行数
            bean.setBeforeCommentLineCount((beforeCommentTv.getText().toString().length() / 21) + 1);
            // Example: a quote text of 50 characters gives 50 / 21 + 1 = 3 lines, so no expand
            // control appears; 63 characters give 4, so the control shows and the text is cut to 3
            // lines until expanded.
            if (bean.getBeforeCommentLineCount() > 3) {
                expandTv.setVisibility(View.VISIBLE);
                if (bean.isExpandState()) {
                    expandTv.setText(R.string.expand_before_comment);
                    beforeCommentTv.setMaxLines(bean.getBeforeCommentLineCount());
                } else {
                    expandTv.setText(R.string.expand_more_before_comment);
                    beforeCommentTv.setMaxLines(3);
                }
            } else {
                expandTv.setVisibility(View.GONE);
            }
        }
        // A liked value other than 0 or 1 leaves the icon as it was.
        switch (bean.getLiked()) {
            case 0:
                ImageLoader.loadImage(
                        activity,
                        SpUtils.getUnlikedIcon(),
                        ImageLoader.getUnlikedPlaceholder(),
                        replyLikeIv
                );
                break;
            case 1:
                ImageLoader.loadImage(
                        activity,
                        SpUtils.getLikedIcon(),
                        ImageLoader.getLikedPlaceholder(),
                        replyLikeIv
                );
                break;
            default:
        }
        // hideShow 0 dims the text, while 1 and any other value use the normal colour; the same
        // field must be 1 for this reply to be shared.
        switch (bean.getHideShow()) {
            case 0:
                replyContentTv.setTextColor(ColorUtils.getColor(R.color.colorMainTextLight));
                break;
            case 1:
                replyContentTv.setTextColor(ColorUtils.getColor(R.color.colorMainText));
                break;
            default:
                replyContentTv.setTextColor(ColorUtils.getColor(R.color.colorMainText));
                break;
        }
        // Example: a count of 5 shows the like text followed by (5).
        if (bean.getLikeCount() == 0) {
            replyLikeCountTv.setText(SpUtils.getLikeText());
        } else {
            replyLikeCountTv.setText(SpUtils.getLikeText() + "(" + bean.getLikeCount() + ")");
        }
    }

    /**
     * Builds a web share card from the share data, using the launcher icon when the icon URL is
     * empty, and opens the share panel limited to SHARE_MEDIA.WEIXIN and WEIXIN_CIRCLE;
     * shareListener reports the outcome.
     */
    private void shareArticle(ShareInfo data) {
        UMImage image;
        if (StringUtils.isEmpty(data.getIcon())) {
            image = new UMImage(activity, R.mipmap.ic_launcher);
        } else {
            image = new UMImage(activity, data.getIcon());
        }
        UMWeb web = new UMWeb(data.getLink());
        web.setTitle(data.getTitle());
        web.setThumb(image);
        web.setDescription(data.getContent());
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .open();
    }

    /**
     * Requests the share data for postId; the caller's callback receives the result directly.
     */
    private void loadShareInfo(ApiCallback<ShareInfo> callback) {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        Map<String, String> params = CommonParams.getCommonParams();
        params.put("postId", postId + "");
        params.put("sign", SignUtils.sign("/community/post/forward/", params));
        apiService.getCommunityPostForwardInfo(params)
                .enqueue(callback);
    }

    /**
     * Shows a toast for each share outcome; onError shows the throwable's message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享取消");
        }
    };

    /**
     * Only handles a RESULT_OK result with data and request code 10000. With publishNow set, the
     * dialog's draft is cleared, the dialog closed and the returned text posted to the stored
     * pending target; otherwise the text is copied back into the dialog and passed to
     * setCommentSelection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 10000) {
                if (data.getBooleanExtra("publishNow", false)) {
                    // 立即发表评论
                    inputDialog.setCommentText("");
                    inputDialog.dismiss();
                    postComment(pendingCommentId, data.getStringExtra("content"), pendingReplyBean);
                } else {
                    Logger.d("content: " + data.getStringExtra("content"));
                    inputDialog.setCommentText(data.getStringExtra("content"));
                    inputDialog.setCommentSelection(data.getStringExtra("content"));
                }
            }
        }
    }


    /**
     * 显示评论输入框
     *
     * @param commentId   被回复的评论id，0 表示回复一级评论
     * @param hint        输入框提示
     * @param replyToBean 被回复的评论
     */
    private void showInputDialog(final long commentId, String hint, final ArticleCommentReplyListInfo.ReplyListBean replyToBean) {
        // The hint is used when the dialog is created, which happens again whenever the target
        // comment changes. Later calls also pass their hint through the listener below, for the
        // full-screen editor.
        if (inputDialog == null || commentId != pendingCommentId) {
            // A different target gets a new dialog, so a draft typed for one comment does not
            // carry over to another; the same target reuses the dialog and keeps its draft.
            inputDialog = new ArticleCommentInputDialog(context, hint);
        }
        // Updated only after the comparison above, which needs the previous target, and before
        // show, so onActivityResult can post a full-screen draft to the same target.
        pendingCommentId = commentId;
        pendingReplyBean = replyToBean;
        // The listener is set again on every call so that it captures this call's commentId,
        // replyToBean and hint.
        inputDialog.setOnClickListener((view, content) -> onInputResult(commentId, replyToBean, hint, view, content));
        inputDialog.show();
    }

    /**
     * page is raised even when a page comes back empty. A refresh replaces the rows with the
     * response, and a load-more appends only when the response has rows.
     */
    private void handleReplyList(boolean isRefresh, List<ArticleCommentReplyListInfo.ReplyListBean> data) {
        page++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewInstance(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        // Fewer than 20 rows marks the last page: 20 rows and then 7 end loading after the second
        // page. A page of exactly 20 keeps load-more on, so the next request may return nothing
        // and end it then.
        if (size < 20) {
            // 不足一页时结束加载更多
            adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * 评论点赞
     *
     * @param commentId  评论id
     * @param likeStatus 点赞状态 1 点赞  0 取消点赞
     * @param callback   请求回调
     */
    private void likeComment(long commentId, int likeStatus, ApiCallback<LikeArticleInfo> callback) {
        // Only sends the request; each caller updates its own views in its callback after the
        // server answers.
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        Map<String, String> params = CommonParams.getCommonParams();
        params.put("commentId", commentId + "");
        params.put("likeStatus", likeStatus + "");
        params.put("sign", SignUtils.sign("/community/post/like/comment/", params));
        apiService.likeCommunityPostComment(params)
                .enqueue(callback);
    }

    /**
     * 回复评论
     *
     * @param otherCommentId 被回复的评论id
     * @param content        评论内容
     * @param replyToBean    被回复的评论
     */
    private void postComment(final long otherCommentId, String content, final ArticleCommentReplyListInfo.ReplyListBean replyToBean) {
        // Posts a reply under the host comment, where otherCommentId 0 makes it a direct reply. On
        // success the comment count shows the server's number and a row built from the response
        // plus the typed text is put at the top, so it appears without a reload.
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        Map<String, String> params = CommonParams.getCommonParams();
        params.put("hostCommentId", hostCommentId + "");
        params.put("otherCommentId", otherCommentId + "");
        params.put("content", content);
        params.put("sign", SignUtils.sign("/community/post/reply/comment/", params));
        apiService.replyCommunityPostComment(params)
                .enqueue(new ApiCallback<ReplyCommentInfo>() {
                    @Override
                    public void onSuccess(String message, ReplyCommentInfo data) {
                        ToastUtils.showToast("评论成功");
                        commentCountTv.setText(data.getCommentCount() + "");

                        // The list scrolls to the top first, and the new row is then added at
                        // index 0 of the data.
                        scrollToPosition(0);
                        final ArticleCommentReplyListInfo.ReplyListBean bean = new ArticleCommentReplyListInfo.ReplyListBean();
                        bean.setCommentId(data.getCommentId());
                        bean.setUserName(data.getUserName());
                        bean.setUserId(data.getUserId());
                        bean.setAvatar(data.getAvatar());
                        bean.setContent(content);
                        // The new row starts with hideShow 1, so it can be shared, unliked and
                        // with no likes, and its time comes from the device clock.
                        bean.setHideShow(1);
                        bean.setLikeCount(0);
                        bean.setLiked(0);
                        if (otherCommentId == 0) {
                            // 回复一级评论
                            bean.setOtherCommentId(0);
                        } else {
                            // Without a target bean the row is shown as quoting nothing, even
                            // though the reply went to another comment.
                            if (replyToBean != null) {
                                bean.setOtherCommentId(replyToBean.getCommentId());
                                bean.setOtherCommentContent(replyToBean.getContent());
                                bean.setOtherCommentUserName(replyToBean.getUserName());
                            } else {
                                bean.setOtherCommentId(0);
                            }
                        }
                        bean.setCreateTime(System.currentTimeMillis());
                        adapter.addData(0, bean);
                    }

                    @Override
                    public void onFail(long resultCode, String result) {
                        ToastUtils.showToast(result);
                    }
                });
    }
}
