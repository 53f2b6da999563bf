/*
 * Shows one article comment (the host, id from the hostCommentId extra) in a list header above its
 * replies, fetched 20 per page in the chosen sort order. Every page response also rebinds the host
 * header. Users can like the host or a reply, change the sort, reply through
 * ArticleCommentInputDialog (optionally via FullScreenInputActivity and back through
 * onActivityResult), and share the article or a reply. Callbacks share replyListInfo (the last
 * page response, needed by host-user clicks and sharing), the cached shareInfo, pageNum/sortType,
 * and currentReplyId/replyTarget, which link the dialog to the full-screen editor's result.
 * Liking, sharing and replying each open LoginActivity first when the user is not logged in.
 */
package com.renvovio.sport.module.discover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.renvovio.sport.module.community.CommunityUserDetailActivity;
import com.renvovio.sport.module.my.LoginActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.DateUtils;
import com.renvovio.sport.utils.ImageLoader;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.ArticleCommentInputDialog;
import com.renvovio.sport.widget.HeaderView;
import com.renvovio.sport.widget.ListPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.List;

/**
 * 平台文章评论详情：主评论 + 回复列表，点赞、回复、分享（由 PlatformArticleDetailActivity 打开，extra hostCommentId）
 */
public class PlatformArticleCommentDetailActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_comment)
    RecyclerView replyRecyclerView;
    @BindView(R.id.input_layout)
    LinearLayout inputLayout;
    @BindView(R.id.input_tv)
    TextView inputCommentTv;

    // 主评论头部
    ImageView avatarIv;
    TextView nameTv;
    TextView timeTv;
    TextView contentTv;
    TextView titleTv;
    TextView likeCountTv;
    ImageView likeIv;
    TextView totalReplyTv;
    TextView sortTypeTv;

    private ArticleCommentReplyListAdapter replyAdapter;
    /**
     * The last successful reply-list response; it stays null until the first page arrives, and
     * until then host-user clicks and both share paths do nothing.
     */
    private ArticleCommentReplyListInfo replyListInfo;
    /**
     * Cached forward info for the article; reply shares take articleUrl from it, so that key is
     * left out when the article has not been shared yet on this screen.
     */
    private ShareInfo shareInfo;
    private ListPopup sortPopup;
    private ArticleCommentInputDialog commentInputDialog;

    private long hostCommentId;
    /**
     * Matches the hot label set on sortTypeTv in initView; onSortSelected switches it among 2, 3
     * and 4.
     */
    private int sortType = 3;
    /**
     * The next page to request: reset to 1 on refresh and advanced by appendReplies after each
     * successful page.
     */
    private int pageNum = 1;
    // 0 = reply to the host comment; kept with its bean for the full-screen editor's result
    private long currentReplyId;
    private ArticleCommentReplyListInfo.ReplyListBean replyTarget;

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showToast(throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showToast("分享取消");
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_reply_or_comment_detail;
    }

    @Override
    public void initView() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Without the extra, hostCommentId stays 0 and every request is sent with that value.
            hostCommentId = getIntent().getExtras().getLong("hostCommentId", 0);
        }
        header.setTitle(R.string.community_comment_detail_activity_title);
        header.setLeftClickListener(v -> finish());

        // The header is inflated with no parent because the adapter, not the activity layout,
        // holds it; its views are therefore looked up by hand here.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_article_comment_reply, null);
        avatarIv = headerView.findViewById(R.id.user_avatar_iv);
        nameTv = headerView.findViewById(R.id.user_name_tv);
        timeTv = headerView.findViewById(R.id.time_tv);
        contentTv = headerView.findViewById(R.id.content_tv);
        titleTv = headerView.findViewById(R.id.title_tv);
        likeCountTv = headerView.findViewById(R.id.like_count_tv);
        likeIv = headerView.findViewById(R.id.like_iv);
        totalReplyTv = headerView.findViewById(R.id.comment_count_tv);
        sortTypeTv = headerView.findViewById(R.id.sort_type_tv);
        sortTypeTv.setText(R.string.sort_type_hot);
        // The header also holds the one reply a message thread points at; a comment detail has none.
        headerView.findViewById(R.id.reply_comment_layout).setVisibility(View.GONE);
        headerView.findViewById(R.id.like_layout).setOnClickListener(this::onHostLikeClick);
        headerView.findViewById(R.id.sort_layout).setOnClickListener(this::onSortClick);
        avatarIv.setOnClickListener(this::onHostUserClick);
        nameTv.setOnClickListener(this::onHostUserClick);

        replyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((DefaultItemAnimator) replyRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        replyAdapter = new ArticleCommentReplyListAdapter();
        // Only these child ids reach onReplyChildClick; a view id missing here never gets to its
        // switch.
        replyAdapter.addChildClickViewIds(R.id.comment_iv, R.id.like_layout, R.id.expand_tv, R.id.share_iv, R.id.user_avatar_iv, R.id.user_name_tv);
        replyAdapter.addHeaderView(headerView);
        replyRecyclerView.setAdapter(replyAdapter);
    }

    @Override
    protected void initData() {
        loadReplies(true);
    }

    @Override
    public void initListener() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> loadReplies(true));
        replyAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadReplies(false));
        replyAdapter.setOnItemChildClickListener(this::onReplyChildClick);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with request code 10000 and a data intent is handled.
        if (resultCode != Activity.RESULT_OK || requestCode != 10000 || data == null) {
            return;
        }
        // Result of FullScreenInputActivity: send now, or hand the edited text back to the dialog.
        if (data.getBooleanExtra("publishNow", false)) {
            // The result carries only text, so the send uses the currentReplyId and replyTarget
            // stored by showInputDialog; the dialog must exist, since the editor is opened from
            // it.
            commentInputDialog.setCommentText("");
            commentInputDialog.dismiss();
            sendReply(currentReplyId, data.getStringExtra("content"), replyTarget);
        } else {
            commentInputDialog.setCommentText(data.getStringExtra("content"));
            commentInputDialog.setCommentSelection(data.getStringExtra("content"));
        }
    }

    /**
     * 回复列表（20 条一页）
     */
    private void loadReplies(boolean isRefresh) {
        if (isRefresh) {
            // A refresh restarts at page 1 and disables load-more while it runs, so a load-more
            // cannot fire against the page being reset.
            pageNum = 1;
            replyAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("hostCommentId", hostCommentId + "");
        params.put("sortType", sortType + "");
        params.put("page", pageNum + "");
        params.put("pageSize", "20");
        params.put("sign", SignUtils.sign("/background/text/reply/list/", params));
        apiService.getArticleReplyList(params).enqueue(new ApiCallback<ArticleCommentReplyListInfo>() {
            @Override
            public void onSuccess(String msg, ArticleCommentReplyListInfo data) {
                // The refresh indicator is stopped before the null/finishing check, so it ends
                // even when the response is dropped.
                smartRefreshLayout.finishRefresh();
                if (data == null || isFinishing()) {
                    return;
                }
                replyListInfo = data;
                // Every page, not just the first, rebinds the host comment from fields carried in
                // the reply-list response.
                bindHostComment(data);
                appendReplies(isRefresh, data.getReplyList());
                // Re-enables load-more, which a refresh turned off.
                replyAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // An empty first page shows the no-comment text; otherwise the server total is
                // shown, e.g. totalCount 35 gives "35条".
                if (isRefresh && (data.getReplyList() == null || data.getReplyList().isEmpty())) {
                    totalReplyTv.setText(R.string.no_comment);
                } else {
                    totalReplyTv.setText(data.getTotalCount() + "条");
                }
            }

            @Override
            public void onFail(long errCode, String errMsg) {
                smartRefreshLayout.finishRefresh();
                ToastUtils.showToast(errMsg);
                // A failed refresh just re-enables load-more; a failed load-more marks its footer
                // failed, and pageNum is unchanged, so a retry asks for the same page.
                if (isRefresh) {
                    replyAdapter.getLoadMoreModule().setEnableLoadMore(true);
                } else {
                    replyAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    private void bindHostComment(ArticleCommentReplyListInfo data) {
        nameTv.setText(data.getUserName());
        ImageLoader.loadAvatar(context, data.getAvatar(), avatarIv);
        contentTv.setText(data.getContent());
        timeTv.setText(DateUtils.formatTime(data.getCreateTime()));
        titleTv.setText(data.getTextTitle());
        // likeCountTv's selection holds the host comment's like state for the next tap
        likeCountTv.setSelected(data.getLiked() == 1);
        // The like icon comes from SpUtils, with a matching placeholder, chosen by the liked flag.
        if (data.getLiked() == 1) {
            ImageLoader.loadImage(activity, SpUtils.getLikedIcon(), ImageLoader.getLikedPlaceholder(), likeIv);
        } else {
            ImageLoader.loadImage(activity, SpUtils.getUnlikedIcon(), ImageLoader.getUnlikedPlaceholder(), likeIv);
        }
        showLikeCount(data.getLikeCount());
        // Only commentStatus 1 allows replying.
        inputLayout.setVisibility(data.getCommentStatus() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * A positive count is appended in parentheses, e.g. 12 gives the like text plus "(12)"; 0 or
     * less shows the like text alone.
     */
    private void showLikeCount(int likeCount) {
        if (likeCount > 0) {
            likeCountTv.setText(SpUtils.getLikeText() + "(" + likeCount + ")");
        } else {
            likeCountTv.setText(SpUtils.getLikeText());
        }
    }

    private void appendReplies(boolean isRefresh, List<ArticleCommentReplyListInfo.ReplyListBean> data) {
        // Advanced on every successful page, even an empty one. E.g. a refresh returning 20 rows
        // leaves pageNum 2 and load-more open; a next page of 7 leaves 3 and ends loading.
        pageNum++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // A refresh replaces the whole list with the new page; a load-more appends only when
            // the page has rows.
            replyAdapter.setNewInstance(data);
        } else if (size > 0) {
            replyAdapter.addData(data);
        }
        // Fewer than 20 rows means the last page. On a refresh, passing true to loadMoreEnd hides
        // the end footer when everything fits in one page.
        if (size < 20) {
            replyAdapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            replyAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    private void onHostUserClick(View view) {
        if (replyListInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("authorUserId", replyListInfo.getUserId());
            openActivityWithBundle(CommunityUserDetailActivity.class, bundle);
        }
    }

    private void onHostLikeClick(View view) {
        if (!SpUtils.isLogin()) {
            openActivity(LoginActivity.class);
            return;
        }
        // The requested state comes from likeCountTv's selection: selected sends 0 to unlike,
        // otherwise 1 to like.
        requestLikeComment(hostCommentId, likeCountTv.isSelected() ? 0 : 1, new ApiCallback<LikeArticleInfo>() {
            @Override
            public void onSuccess(String msg, LikeArticleInfo data) {
                if (data != null && !isFinishing()) {
                    // The selection flips only after the server accepts, and the shown count is
                    // the server's likeCount, not a local increment.
                    likeCountTv.setSelected(!likeCountTv.isSelected());
                    if (likeCountTv.isSelected()) {
                        ImageLoader.loadImage(activity, SpUtils.getLikedIcon(), ImageLoader.getLikedPlaceholder(), likeIv);
                    } else {
                        ImageLoader.loadImage(activity, SpUtils.getUnlikedIcon(), ImageLoader.getUnlikedPlaceholder(), likeIv);
                    }
                    showLikeCount(data.getLikeCount());
                }
            }

            @Override
            public void onFail(long errCode, String errMsg) {
                ToastUtils.showToast(errMsg);
                handleErrorCode(errCode);
            }
        });
    }

    private void onSortClick(View view) {
        if (sortPopup == null) {
            // item keys are the sortType values sent to the server
            ListPopup.Builder builder = new ListPopup.Builder(activity);
            builder.addItem(2, StringUtils.getString(R.string.sort_type_time));
            builder.addItem(3, StringUtils.getString(R.string.sort_type_hot));
            builder.addItem(4, StringUtils.getString(R.string.sort_type_agree));
            sortPopup = builder.build();
            sortPopup.setOnListPopupItemClickListener(this::onSortSelected);
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Opens above the anchor when the popup is taller than the space from the anchor's top to
        // the screen bottom. E.g. screen 2000, anchor y 1700 and popup 400: 400 > 300, so TOP.
        sortPopup.setPopupGravity(sortPopup.getHeight() > ScreenUtils.getAppScreenHeight() - location[1] ? Gravity.TOP : Gravity.BOTTOM);
        sortPopup.showPopupWindow(view);
    }

    private void onSortSelected(int sort) {
        switch (sort) {
            case 2:
                sortType = 2;
                sortTypeTv.setText(R.string.sort_type_time);
                break;
            case 3:
                sortType = 3;
                sortTypeTv.setText(R.string.sort_type_hot);
                break;
            case 4:
                sortType = 4;
                sortTypeTv.setText(R.string.sort_type_agree);
                break;
        }
        // Every selection reloads from page 1, even picking the current order again.
        loadReplies(true);
        sortPopup.dismiss();
    }

    private void onReplyChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean is taken from the adapter's data at the clicked position and changed in place
        // by the branches below.
        ArticleCommentReplyListInfo.ReplyListBean bean = (ArticleCommentReplyListInfo.ReplyListBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.user_avatar_iv:
            case R.id.user_name_tv:
                Bundle bundle = new Bundle();
                bundle.putLong("authorUserId", bean.getUserId());
                openActivityWithBundle(CommunityUserDetailActivity.class, bundle);
                break;
            case R.id.expand_tv:
                // Toggles the bean's expand flag, then rebinds that row so the adapter redraws it.
                bean.setExpandState(!bean.isExpandState());
                replyAdapter.setData(position, bean);
                break;
            case R.id.like_layout:
                if (!SpUtils.isLogin()) {
                    openActivity(LoginActivity.class);
                    return;
                }
                showLoading();
                // The requested state is the inverse of the bean's liked flag; the loading
                // indicator is dismissed in both callbacks.
                requestLikeComment(bean.getCommentId(), bean.getLiked() == 0 ? 1 : 0, new ApiCallback<LikeArticleInfo>() {
                    @Override
                    public void onSuccess(String msg, LikeArticleInfo data) {
                        if (data != null && !isFinishing()) {
                            // The liked flag flips locally only after success, and the count is
                            // replaced by the server's value.
                            bean.setLiked(bean.getLiked() == 0 ? 1 : 0);
                            bean.setLikeCount(data.getLikeCount());
                            replyAdapter.setData(position, bean);
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onFail(long errCode, String errMsg) {
                        ToastUtils.showToast(errMsg);
                        handleErrorCode(errCode);
                        dismissLoading();
                    }
                });
                break;
            case R.id.share_iv:
                if (!SpUtils.isLogin()) {
                    openActivity(LoginActivity.class);
                    return;
                }
                // Only hideShow 1 may be shared.
                if (bean.getHideShow() != 1) {
                    ToastUtils.showToast(R.string.share_deny);
                } else if (replyListInfo != null) {
                    Bundle share = new Bundle();
                    share.putString("title", replyListInfo.getTextTitle());
                    share.putString("authorName", bean.getUserName());
                    share.putString("authorAvatar", bean.getAvatar());
                    share.putString("commentContent", bean.getContent());
                    if (shareInfo != null) {
                        share.putString("articleUrl", shareInfo.getLink());
                    }
                    share.putLong("textId", replyListInfo.getTextId());
                    // When this reply quotes another comment, the share carries the quoted author
                    // and text as a beforeComment line.
                    if (bean.getOtherCommentId() != 0) {
                        share.putString("beforeComment", "引用@" + bean.getOtherCommentUserName() + "说“" + bean.getOtherCommentContent() + "”");
                    }
                    openActivityWithBundle(ArticleCommentShareActivity.class, share);
                }
                break;
            case R.id.comment_iv:
                if (!SpUtils.isLogin()) {
                    openActivity(LoginActivity.class);
                } else if (inputLayout.getVisibility() == View.VISIBLE) {
                    showInputDialog(bean.getCommentId(), "回复[" + bean.getUserName() + "]:" + bean.getContent(), bean);
                }
                break;
        }
    }

    @OnClick({R.id.input_tv, R.id.share_layout})
    public void onViewClicked(View view) {
        if (!SpUtils.isLogin()) {
            openActivity(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.input_tv:
                // Id 0 with a null target means the text is sent as a reply to the host comment.
                showInputDialog(0, StringUtils.getString(R.string.input_hint_comment), null);
                break;
            case R.id.share_layout:
                // Sharing needs replyListInfo for the textId, so it does nothing until a page has
                // loaded.
                if (replyListInfo == null) {
                    return;
                }
                // Share info is fetched once, then reused (also as the link of shared replies).
                if (shareInfo != null) {
                    shareArticle(shareInfo);
                    return;
                }
                showLoading();
                ApiService apiService = ApiClient.getInstance().create(ApiService.class);
                HashMap<String, String> params = CommonParams.getCommonParams();
                params.put("textId", replyListInfo.getTextId() + "");
                params.put("sign", SignUtils.sign("/background/text/forward/info/", params));
                apiService.getArticleForwardInfo(params).enqueue(new ApiCallback<ShareInfo>() {
                    @Override
                    public void onSuccess(String msg, ShareInfo data) {
                        dismissLoading();
                        if (data != null && !isFinishing()) {
                            shareInfo = data;
                            shareArticle(data);
                        }
                    }

                    @Override
                    public void onFail(long errCode, String errMsg) {
                        dismissLoading();
                        ToastUtils.showToast(errMsg);
                    }
                });
                break;
        }
    }

    private void shareArticle(ShareInfo info) {
        // Falls back to the launcher logo when the share info has no icon; the panel offers WeChat
        // and WeChat Moments.
        UMImage thumb = StringUtils.isEmpty(info.getIcon()) ? new UMImage(activity, R.drawable.ic_launcher_logo) : new UMImage(activity, info.getIcon());
        UMWeb web = new UMWeb(info.getLink());
        web.setTitle(info.getTitle());
        web.setThumb(thumb);
        web.setDescription(info.getContent());
        new ShareAction(activity).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).open();
    }

    private void showInputDialog(long id, String hint, ArticleCommentReplyListInfo.ReplyListBean target) {
        // A new target gets a new dialog, so one comment's draft is not carried to another.
        if (commentInputDialog == null || currentReplyId != id) {
            commentInputDialog = new ArticleCommentInputDialog(context, hint);
        }
        // Stored so a publishNow result from the full-screen editor goes to this same target.
        currentReplyId = id;
        replyTarget = target;
        // The listener is reset on every show so it captures the current id, target and hint, even
        // when the dialog itself is reused.
        commentInputDialog.setOnClickListener((v, content) -> onInputDialogAction(id, target, hint, v, content));
        commentInputDialog.show();
    }

    private void onInputDialogAction(long replyId, ArticleCommentReplyListInfo.ReplyListBean target, String hint, View view, String content) {
        switch (view.getId()) {
            case R.id.public_comment_btn:
                sendReply(replyId, content, target);
                break;
            case R.id.full_screen_iv:
                Bundle bundle = new Bundle();
                // isReply is true only when the target is another reply rather than the host
                // comment.
                bundle.putBoolean("isReply", replyId != 0);
                bundle.putString("hint", hint);
                bundle.putString("content", content);
                openActivityForResultWithBundle(FullScreenInputActivity.class, bundle);
                break;
        }
    }

    /**
     * likeStatus 1 likes and 0 unlikes, as the callers choose; the caller's callback receives the
     * server response.
     */
    private void requestLikeComment(long commentId, int likeStatus, ApiCallback<LikeArticleInfo> callback) {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("commentId", commentId + "");
        params.put("likeStatus", likeStatus + "");
        params.put("sign", SignUtils.sign("/background/text/like/comment/", params));
        apiService.likeArticleComment(params).enqueue(callback);
    }

    /**
     * replyId 0 replies to the host comment; otherwise to that reply, which is quoted in the new row.
     */
    private void sendReply(long replyId, String content, ArticleCommentReplyListInfo.ReplyListBean target) {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("hostCommentId", hostCommentId + "");
        // otherCommentId 0 addresses the host comment; any other value is the reply being
        // answered.
        params.put("otherCommentId", replyId + "");
        params.put("content", content);
        params.put("sign", SignUtils.sign("/background/text/reply/comment/", params));
        apiService.replyArticleComment(params).enqueue(new ApiCallback<ReplyCommentInfo>() {
            @Override
            public void onSuccess(String msg, ReplyCommentInfo data) {
                if (data == null || isFinishing()) {
                    return;
                }
                ToastUtils.showToast("评论成功");
                // The shown total is taken from the server's commentCount after the send.
                totalReplyTv.setText(data.getCommentCount() + "条");
                // The new row is built from the response and the typed content instead of
                // reloading, and is inserted at the top whatever the sort order.
                ArticleCommentReplyListInfo.ReplyListBean reply = new ArticleCommentReplyListInfo.ReplyListBean();
                reply.setCommentId(data.getCommentId());
                reply.setUserName(data.getUserName());
                reply.setUserId(data.getUserId());
                reply.setAvatar(data.getAvatar());
                reply.setContent(content);
                reply.setHideShow(1);
                reply.setLikeCount(0);
                reply.setLiked(0);
                // Quote fields are copied only when answering a reply whose bean is known;
                // otherwise otherCommentId 0 marks a plain reply.
                if (replyId != 0 && target != null) {
                    reply.setOtherCommentId(target.getCommentId());
                    reply.setOtherCommentContent(target.getContent());
                    reply.setOtherCommentUserName(target.getUserName());
                } else {
                    reply.setOtherCommentId(0);
                }
                // The creation time is the device clock at the moment the response arrives.
                reply.setCreateTime(System.currentTimeMillis());
                replyAdapter.addData(0, reply);
                replyRecyclerView.scrollToPosition(0);
            }

            @Override
            public void onFail(long errCode, String errMsg) {
                ToastUtils.showToast(errMsg);
                handleErrorCode(errCode);
            }
        });
    }
}
