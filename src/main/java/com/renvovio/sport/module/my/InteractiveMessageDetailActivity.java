/*
 * Shows one comment thread of an article: a header view with the host comment, its article and one
 * selected reply, above a paged, sortable list of further replies. initView reads the host
 * comment, current comment and article IDs from the intent extras and builds the header by hand;
 * initListener starts the first reply page and the selected-reply request; initData wires the
 * click, refresh and load-more listeners. Every request is a signed parameter map sent through
 * ApiService, and each callback updates the views or beans it was given. Likes and new replies
 * change local beans and views in place rather than reloading the list, and the shared input
 * dialog is reused by onActivityResult when the full-screen editor returns.
 */
package com.renvovio.sport.module.my;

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
import com.renvovio.sport.module.community.CommunityUserDetailActivity;
import com.renvovio.sport.module.discover.ArticleCommentShareActivity;
import com.renvovio.sport.module.discover.FullScreenInputActivity;
import com.renvovio.sport.module.discover.PlatformArticleDetailActivity;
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

import java.util.HashMap;
import java.util.List;

/**
 * Implements View.OnClickListener so all the hand-built header views share onClick, which
 * dispatches on view ID; taps inside list rows go through onItemChildClick instead.
 */
public class InteractiveMessageDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Reply list; the header built in initView is attached to its adapter as a header view, so it
     * scrolls together with the replies.
     */
    @BindView(R.id.rv_comment)
    RecyclerView replyRecyclerView;
    @BindView(R.id.header)
    HeaderView header;
    /**
     * Pull-to-refresh container; its spinner is stopped by finishRefresh in the loadComments
     * callbacks.
     */
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.share_layout)
    LinearLayout shareLayout;
    @BindView(R.id.share_count_tv)
    TextView shareCountTv;

    /**
     * Tapped by the user and also from code through performClick when the first page comes back
     * empty; both routes end in onViewClicked.
     */
    @BindView(R.id.input_tv)
    TextView inputCommentTv;
    /**
     * Its visibility, set from the comment status in bindArticleInfo, also acts as the flag that
     * allows replying: every caller of showCommentInput checks it first.
     */
    @BindView(R.id.input_layout)
    LinearLayout inputLayout;

    /**
     * Read from the intent; sent as hostCommentId by the list and publish requests and liked
     * directly by the like_layout case in onClick.
     */
    private long hostCommentId; // 被回复的ID
    /**
     * Used only by loadCommentDetail to fetch the reply shown in the header's reply area.
     */
    private long currentCommentId; // 当前回复的评论ID
    /**
     * Used for the share-info request and for opening the article page; stays 0 when the extra is
     * absent.
     */
    private long textId = 0; // 文章ID
    /**
     * Latest page response, null until the first page succeeds; the header's reply, share and like
     * handlers treat null the same as a deleted post.
     */
    private ArticleCommentReplyListInfo replyListInfo;
    /**
     * Cached after the first successful share-info request; when present it also supplies the
     * article link for comment share pages.
     */
    private ShareInfo shareInfo;

    /**
     * Next page to request: reset to 1 on refresh and advanced in appendReplies after each
     * successful page.
     */
    private int page = 1;
    /** Raised on each refresh so that replies to earlier requests are ignored. */
    private int generation;
    /**
     * Created in initView; loadComments, appendReplies and publishReply all expect it to exist.
     */
    private ArticleCommentReplyListAdapter commentAdapter;

    /**
     * Comment the input dialog currently replies to, 0 for a top-level reply to the host comment;
     * showCommentInput compares against it to decide whether to rebuild the dialog, and
     * onActivityResult publishes to it.
     */
    private long replyTargetId;
    /**
     * Created lazily by showCommentInput and null until the first call.
     */
    private ArticleCommentInputDialog inputDialog;

    /**
     * Built once by initSortPopup on the first tap of the sort label.
     */
    private ListPopup sortPopup;
    /**
     * Sent to the server as sortType; starts at 3 and afterwards holds 2, 3 or 4 from the popup
     * items.
     */
    private int sortType = 3;
    /**
     * Like label of the host comment in the header, found in initView.
     */
    TextView articleLikeCountTv;
    /**
     * Bean that replyTargetId belongs to, null for a top-level reply; handed to publishReply so
     * the locally built reply can quote it.
     */
    private ArticleCommentReplyListInfo.ReplyListBean replyTargetBean;
    /**
     * Reports the share outcome with a toast; the error case shows the throwable's message.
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
     * Requests one page of 20 replies for the host comment with the current sort. A refresh resets
     * page to 1 and disables load-more so no further page request starts while the refresh is
     * pending; load-more is turned back on by either callback.
     */
    private void loadComments(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            generation++;
            commentAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        final int requestGeneration = generation;
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> map = CommonParams.getCommonParams();
        map.put("hostCommentId", hostCommentId + "");
        map.put("sortType", sortType + "");
        map.put("page", page + "");
        map.put("pageSize", "20");
        // The signature is computed from the map as it stands, so it is put after every other
        // parameter.
        map.put("sign", SignUtils.sign("/background/text/reply/list/", map));
        apiService.getArticleReplyList(map)
                .enqueue(new ApiCallback<ArticleCommentReplyListInfo>() {
                    @Override
                    public void onSuccess(String msg, ArticleCommentReplyListInfo result) {
                        // A response from before the latest refresh is dropped; e.g. a load-more
                        // sent with generation 1 that returns after a sort change raised
                        // generation to 2 is ignored and cannot append rows of the old sort.
                        if (requestGeneration != generation) {
                            return;
                        }
                        if (result != null) {
                            // 评论头像、问题、赞操作
                            replyListInfo = result;
                            // The host comment header is rebound from every successful page,
                            // load-more pages included, since each response carries it.
                            bindArticleInfo(result);

                            // appendReplies advances page and sets the load-more end or complete
                            // state; load-more is enabled again afterwards because a refresh
                            // turned it off.
                            appendReplies(isRefresh, result.getReplyList());
                            commentAdapter.getLoadMoreModule().setEnableLoadMore(true);

                            int replyCount = result.getReplyList() == null ? 0 : result.getReplyList().size();
                            Logger.d("isRefresh: " + isRefresh + "   size: " + replyCount);
                            // 没有评论的情况
                            if (isRefresh && replyCount <= 0) {
                                // Simulates a tap on the input bar so an empty thread opens
                                // straight into the top-level reply dialog.
                                inputCommentTv.performClick();
                                commentCountTv.setText(R.string.no_comment);
                            } else {
                                // Shows the server's total count, not the number of rows loaded so
                                // far.
                                commentCountTv.setText(result.getTotalCount() + "条");
                            }
                            smartRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onFail(long code, String msg) {
                        // A stale failure is dropped the same way as a stale success, so it
                        // neither toasts nor touches load-more.
                        if (requestGeneration != generation) {
                            return;
                        }
                        ToastUtils.showToast(msg);
                        // After a failed refresh load-more is simply re-enabled, while a failed
                        // later page puts the load-more module into its failure state.
                        if (isRefresh) {
                            commentAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        } else {
                            commentAdapter.getLoadMoreModule().loadMoreFail();
                        }
                        smartRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * 加载评论详情
     */
    private void loadCommentDetail() {
        // Fetches the single reply named by currentCommentId and stores it in selectedReplyBean;
        // until it arrives, the header's reply-area handlers in onClick find it null and skip
        // their action.
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> map = CommonParams.getCommonParams();
        map.put("commentId", currentCommentId + "");
        map.put("messageType", "1");
        map.put("sign", SignUtils.sign("/community/reply/message/comment/", map));
        apiService.getCommunityReplyMessageComment(map)
                .enqueue(new ApiCallback<ArticleCommentReplyListInfo.ReplyListBean>() {
                    @Override
                    public void onSuccess(String msg, ArticleCommentReplyListInfo.ReplyListBean bean) {
                        // Skips binding once the activity is finishing, since the header views
                        // belong to it.
                        if (isFinishing()) {
                            return;
                        }
                        if (bean != null) {
                            selectedReplyBean = bean;
                            bindReplyDetail(bean);
                        }
                    }

                    @Override
                    public void onFail(long code, String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
    }

    /**
     * Opens the share panel with a web card for the article, offering only the two WeChat targets;
     * the launcher icon is used as the thumbnail when the share info has no icon URL.
     */
    private void shareArticle(ShareInfo info) {
        UMImage image = null;
        if (StringUtils.isEmpty(info.getIcon())) {
            image = new UMImage(activity, R.mipmap.ic_launcher);
        } else {
            image = new UMImage(activity, info.getIcon());
        }
        UMWeb web = new UMWeb(info.getLink());
        web.setTitle(info.getTitle());
        web.setThumb(image);
        web.setDescription(info.getContent());
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .open();
    }

    /**
     * Builds the sort popup once; the item keys 2, 3 and 4 are exactly the values onSortSelected
     * accepts as sortType.
     */
    private void initSortPopup() {
        if (sortPopup == null) {
            ListPopup.Builder builder = new ListPopup.Builder(activity);

            builder.addItem(2, StringUtils.getString(R.string.host));
            builder.addItem(3, StringUtils.getString(R.string.newPublish));
            builder.addItem(4, StringUtils.getString(R.string.mostLike));
            sortPopup = builder.build();
            sortPopup.setOnListPopupItemClickListener(sort -> onSortSelected(sort));
        }
    }

    /**
     * Pull-to-refresh always reloads from page 1.
     */
    private void onPullRefresh(RefreshLayout refreshLayout) {
        loadComments(true);
    }

    /**
     * Load-more asks for the page that the last successful appendReplies already advanced to.
     */
    private void onLoadMore() {
        loadComments(false);
    }

    /**
     * Handles taps on child views inside reply rows; only IDs registered with addChildClickViewIds
     * in initView arrive here, and the bean is read from the adapter's data at the given position.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ArticleCommentReplyListInfo.ReplyListBean bean = (ArticleCommentReplyListInfo.ReplyListBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.user_avatar_iv:
            case R.id.user_name_tv:
                Bundle b = new Bundle();
                b.putLong("authorUserId", bean.getUserId());
                openActivityWithBundle(CommunityUserDetailActivity.class, b);
                break;
            case R.id.share_iv:
                // A hideShow of 1 allows sharing; any other value shows the deny toast instead.
                if (bean.getHideShow() == 1) {
                    if (replyListInfo != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", replyListInfo.getTextTitle());
                        bundle.putString("authorName", bean.getUserName());
                        bundle.putString("authorAvatar", bean.getAvatar());
                        bundle.putString("commentContent", bean.getContent());
                        if (shareInfo != null) {
                            bundle.putString("articleUrl", shareInfo.getLink());
                        }
                        bundle.putLong("textId", replyListInfo.getTextId());

                        // A nonzero otherCommentId means this reply quotes another comment, whose
                        // author and text become the quoted line on the share page.
                        if (bean.getOtherCommentId() != 0) {
                            bundle.putString("beforeComment", "引用@" + bean.getOtherCommentUserName() + "说“" + bean.getOtherCommentContent() + "”");
                        }
                        openActivityWithBundle(ArticleCommentShareActivity.class, bundle);
                    }
                } else {
                    ToastUtils.showToast(R.string.share_deny);
                }
                break;
            case R.id.comment_iv:
                // Replying to a row is allowed only while the input bar is visible, that is while
                // commenting is on.
                if (inputLayout.getVisibility() == View.VISIBLE) {
                    Logger.d("commentId: " + bean.getCommentId());
                    showCommentInput(bean.getCommentId(), "回复[" + bean.getUserName() + "]:" + bean.getContent(), bean);
                }
                break;
            case R.id.like_layout:
                showLoading();
                // Sends the opposite of the row's liked flag: 0 is sent as 1, and any other value
                // as 0.
                likeComment(bean.getCommentId(), bean.getLiked() == 0 ? 1 : 0, new ApiCallback<LikeArticleInfo>() {
                    @Override
                    public void onSuccess(String msg, LikeArticleInfo resultBean) {
                        if (resultBean != null) {
                            if (activity.isFinishing()) {
                                dismissLoading();
                                return;
                            }
                            // The bean is flipped only after the server accepts, and the count
                            // comes from the response rather than being adjusted locally.
                            bean.setLiked(bean.getLiked() == 0 ? 1 : 0);
                            bean.setLikeCount(resultBean.getLikeCount());
                            ((ArticleCommentReplyListAdapter) adapter).setData(position, bean);
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onFail(long code, String msg) {
                        ToastUtils.showToast(msg);
                        handleErrorCode(code);
                        dismissLoading();
                    }
                });
                break;
            case R.id.expand_tv:
                Logger.d("lineCount: " + bean.getBeforeCommentLineCount());
                // Flips the row's expansion flag and rebinds just that row through setData.
                if (bean.isExpandState()) {
                    bean.setExpandState(false);
                } else {
                    bean.setExpandState(true);
                }
                ((ArticleCommentReplyListAdapter) adapter).setData(position, bean);
                break;

        }
    }

    /**
     * Applies a sort key from the popup, updates the label and reloads from page 1; a key other
     * than 2, 3 or 4 leaves sortType and the label unchanged but still reloads.
     */
    private void onSortSelected(int sort) {
        switch (sort) {
            case 3:
                sortType = 3;
                sortTypeTv.setText(R.string.newPublish);
                break;
            case 4:
                sortType = 4;
                sortTypeTv.setText(R.string.mostLike);
                break;
            case 2:
                sortType = 2;
                sortTypeTv.setText(R.string.host);
                break;
        }
        loadComments(true);
        sortPopup.dismiss();
    }

    /**
     * Receives button taps from the input dialog. Publish sends the text at once to commentId; the
     * full-screen button opens FullScreenInputActivity with the hint and current draft, marking
     * isReply false when commentId is 0, and its result is handled in onActivityResult.
     */
    private void onCommentInputResult(long commentId, ArticleCommentReplyListInfo.ReplyListBean bean, String hint, View v, String text) {
        switch (v.getId()) {
            case R.id.publish_tv:
                publishReply(commentId, text, bean);
                break;
            case R.id.full_screen_input_iv:
                Bundle b = new Bundle();
                if (commentId == 0) {
                    b.putBoolean("isReply", false);
                } else {
                    b.putBoolean("isReply", true);
                }
                b.putString("hint", hint);
                b.putString("content", text);
                openActivityForResultWithBundle(FullScreenInputActivity.class, b);
                break;
        }
    }

    /**
     * Sends one like or unlike for a comment; callers pass 1 to like and 0 to unlike, and the
     * callback they pass owns every UI update and the loading dialog.
     */
    private void likeComment(long cid, int likeStatus, ApiCallback<LikeArticleInfo> callback) {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("commentId", cid + "");
        params.put("likeStatus", likeStatus + "");
        params.put("sign", SignUtils.sign("/background/text/like/comment/", params));
        apiService.likeArticleComment(params)
                .enqueue(callback);
    }

    /**
     * Reply shown in the header's reply area, set by loadCommentDetail; onClick changes its liked
     * and expand flags in place.
     */
    private ArticleCommentReplyListInfo.ReplyListBean selectedReplyBean;

    /**
     * Posts a reply under the host comment; otherCommentId 0 replies to the host itself, any other
     * value to that comment. On success a reply is built locally from the response's IDs and user
     * fields plus the sent text, and inserted at the top of the list instead of reloading.
     */
    private void publishReply(long otherCommentId, String text, ArticleCommentReplyListInfo.ReplyListBean
            lastBean) {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("hostCommentId", hostCommentId + "");
        params.put("otherCommentId", otherCommentId + "");
        params.put("content", text);
        params.put("sign", SignUtils.sign("/background/text/reply/comment/", params));
        apiService.replyArticleComment(params)
                .enqueue(new ApiCallback<ReplyCommentInfo>() {
                    @Override
                    public void onSuccess(String msg, ReplyCommentInfo bean) {
                        ToastUtils.showToast("评论成功");
                        commentCountTv.setText(bean.getCommentCount() + "");

                        // Scrolls to the list's first position so the reply about to be inserted
                        // at the top is in view.
                        scrollToReply(0);
                        ArticleCommentReplyListInfo.ReplyListBean reply = new ArticleCommentReplyListInfo.ReplyListBean();
                        reply.setCommentId(bean.getCommentId());
                        reply.setUserName(bean.getUserName());
                        reply.setUserId(bean.getUserId());
                        reply.setAvatar(bean.getAvatar());
                        reply.setContent(text);
                        // A new reply starts shareable, unliked and with zero likes.
                        reply.setHideShow(1);
                        reply.setLikeCount(0);
                        reply.setLiked(0);
                        // The quote fields come from the target bean; when no bean is at hand the
                        // local reply is stored without a quote.
                        if (otherCommentId == 0) {
                            reply.setOtherCommentId(0);
                        } else {
                            if (lastBean != null) {
                                reply.setOtherCommentId(lastBean.getCommentId());
                                reply.setOtherCommentContent(lastBean.getContent());
                                reply.setOtherCommentUserName(lastBean.getUserName());
                            } else {
                                reply.setOtherCommentId(0);
                            }
                        }
                        // The creation time is the device clock at the moment of success, not a
                        // time from the server.
                        reply.setCreateTime(System.currentTimeMillis());
                        // Inserted at data index 0, directly under the header view.
                        commentAdapter.addData(0, reply);
                    }

                    @Override
                    public void onFail(long code, String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
    }

    /**
     * Advances page and puts the rows into the adapter: a refresh replaces all data, even with a
     * null list, while a later page is appended only when it is non-empty. Fewer than 20 rows ends
     * load-more; e.g. a refresh returning 7 rows calls loadMoreEnd(true), hiding the end view on
     * that first page, while a later page of 7 calls loadMoreEnd(false) and shows it.
     */
    private void appendReplies(boolean isRefresh, List<ArticleCommentReplyListInfo.ReplyListBean> infos) {
        page++;
        int size = infos == null ? 0 : infos.size();
        if (isRefresh) {
            commentAdapter.setNewInstance(infos);
        } else if (size > 0) {
            commentAdapter.addData(infos);
        }

        // 20 matches the pageSize sent in loadComments; changing one without the other would end
        // or continue paging at the wrong point.
        if (size < 20) {
            commentAdapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            commentAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * Fetches share data for the article textId; the caller's callback decides what to cache and
     * show.
     */
    private void requestShareInfo(ApiCallback<ShareInfo> callback) {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> map = CommonParams.getCommonParams();
        map.put("textId", textId + "");
        map.put("sign", SignUtils.sign("/background/text/forward/info/", map));
        apiService.getArticleForwardInfo(map)
                .enqueue(callback);
    }

    /**
     * Opens the reply dialog aimed at commentId, 0 meaning a top-level reply. The target ID and
     * bean are kept in fields so onActivityResult can publish to the same target after full-screen
     * editing.
     */
    private void showCommentInput(long commentId, String hint, ArticleCommentReplyListInfo.ReplyListBean bean) {
        if (inputDialog == null || commentId != replyTargetId) {
            // The dialog is built again with this call's hint whenever the target comment changes.
            // Later hints for the same target reach only the full-screen input, through the
            // listener set below.
            inputDialog = new ArticleCommentInputDialog(context, hint);
        }
        replyTargetId = commentId;
        replyTargetBean = bean;
        // The listener is replaced on every call so its captured commentId, bean and hint match
        // this call, even when the dialog instance is reused.
        inputDialog.setOnClickListener((v, text) -> onCommentInputResult(commentId, bean, hint, v, text));
        inputDialog.show();
    }

    /**
     * Views of the selected reply in the header, found by hand in initView because they live in
     * the separately inflated header layout.
     */
    ImageView replyAuthorAvatarIv;
    TextView replyAuthorNameTv;
    TextView replyTimeTv;
    TextView replyContentTv;
    TextView expandTv;
    ImageView replyShareIv;
    LinearLayout replyAuthorLayout;
    LinearLayout replyLikeLayout;
    ImageView replyLikeIv;
    TextView replyLikeCountTv;

    // 绑定评论的详细内容
    private void bindReplyDetail(ArticleCommentReplyListInfo.ReplyListBean bean) {
        // Fills the header's reply area from the bean; onClick calls it again after each expand
        // toggle, so every step here can safely be repeated.
        replyAuthorNameTv.setText(bean.getUserName());
        ImageLoader.loadAvatar(activity, bean.getAvatar(), replyAuthorAvatarIv);
        replyTimeTv.setText(DateUtils.formatTime(bean.getCreateTime()));
        replyContentTv.setText(bean.getContent());

        // Listeners are set here as well as in initData; setting the same listener again only
        // replaces it.
        replyAuthorLayout.setOnClickListener(this);
        replyLikeLayout.setOnClickListener(this);
        expandTv.setOnClickListener(this);
        replyShareIv.setOnClickListener(this);

        // An otherCommentId of 0 means no quoted comment, so the whole quote block and its toggle
        // are hidden.
        if (bean.getOtherCommentId() == 0) {
            beforeCommentTv.setVisibility(View.GONE);
            expandTv.setVisibility(View.GONE);
            beforeCommentLayout.setVisibility(View.GONE);
        } else {
            beforeCommentLayout.setVisibility(View.VISIBLE);
            beforeCommentTv.setVisibility(View.VISIBLE);
            beforeCommentTv.setText(bean.getOtherCommentUserName() + ":" + bean.getOtherCommentContent());
            // The line count is estimated from characters, about 21 per line, not measured from
            // layout; e.g. a 70-character quote gives 70 / 21 + 1 = 4 lines, more than 3, so the
            // expand toggle appears and the quote is clipped to 3 lines until expanded.
            bean.setBeforeCommentLineCount(beforeCommentTv.getText().toString().length() / 21 + 1);
            if (bean.getBeforeCommentLineCount() > 3) {
                expandTv.setVisibility(View.VISIBLE);
                if (bean.isExpandState()) {
                    expandTv.setText(R.string.recodeIt);
                    beforeCommentTv.setMaxLines(bean.getBeforeCommentLineCount());
                } else {
                    expandTv.setText(R.string.expandIt);
                    beforeCommentTv.setMaxLines(3);
                }
            } else {
                expandTv.setVisibility(View.GONE);
            }
        }

        // A liked value other than 0 or 1 leaves the icon as it was.
        switch (bean.getLiked()) {
            case 0:
                ImageLoader.loadImage(activity, SpUtils.getUnlikedIcon(), ImageLoader.getUnlikedPlaceholder(), replyLikeIv);
                break;
            case 1:
                ImageLoader.loadImage(activity, SpUtils.getLikedIcon(), ImageLoader.getLikedPlaceholder(), replyLikeIv);
                break;
        }

        // hideShow 0 colours the content red; 1 and every other value use the normal dark colour.
        switch (bean.getHideShow()) {
            case 0:
                replyContentTv.setTextColor(ColorUtils.getColor(R.color.red_ff1313));
                break;
            case 1:
                replyContentTv.setTextColor(ColorUtils.getColor(R.color.black_222222));
                break;
            default:
                replyContentTv.setTextColor(ColorUtils.getColor(R.color.black_222222));
                break;
        }

        // The count is shown in parentheses only when it is nonzero, e.g. the like text followed
        // by (5).
        if (bean.getLikeCount() == 0) {
            replyLikeCountTv.setText(SpUtils.getLikeText());
        } else {
            replyLikeCountTv.setText(SpUtils.getLikeText() + "(" + bean.getLikeCount() + ")");
        }
    }

    /**
     * Views of the host comment and its article in the header, looked up in initView and filled by
     * bindArticleInfo.
     */
    TextView authorNameTv;
    TextView titleTv;
    TextView contentTv;
    /**
     * Shows the no-comment text or the server total with a suffix after a page load, and the bare
     * count from the response after a reply is published.
     */
    TextView commentCountTv;
    LinearLayout beforeCommentLayout;
    TextView beforeCommentTv;

    ImageView authorAvatarIv;
    FrameLayout articleLayout;
    TextView timeTv;
    ImageView articleLikeIv;

    /**
     * The like icon and the selected flag used when toggling both follow info.getLiked().
     */
    private void bindArticleInfo(ArticleCommentReplyListInfo info) {
        authorNameTv.setText(info.getUserName());
        ImageLoader.loadAvatar(context, info.getAvatar(), authorAvatarIv);
        contentTv.setText(info.getContent());
        timeTv.setText(DateUtils.formatTime(info.getCreateTime()));

        if (info.getLiked() == 1) {
            articleLikeCountTv.setSelected(true);
            ImageLoader.loadImage(activity, SpUtils.getLikedIcon(), ImageLoader.getLikedPlaceholder(), articleLikeIv);
        } else {
            articleLikeCountTv.setSelected(false);
            ImageLoader.loadImage(activity, SpUtils.getUnlikedIcon(), ImageLoader.getUnlikedPlaceholder(), articleLikeIv);
        }

        // Only a positive count is shown; zero or less shows the plain like text.
        if (info.getLikeCount() > 0) {
            articleLikeCountTv.setText(SpUtils.getLikeText() + "(" + info.getLikeCount() + ")");
        } else {
            articleLikeCountTv.setText(SpUtils.getLikeText());
        }

        // commentStatus 1 shows the input bar, 0 and 2 hide it, and any other value leaves it
        // unchanged; since the reply handlers test that visibility, this switch decides whether
        // replies can be written.
        switch (info.getCommentStatus()) {
            case 0:
                inputLayout.setVisibility(View.GONE);
                break;
            case 1:
                inputLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                inputLayout.setVisibility(View.GONE);
                break;
        }
        // The leading spaces indent the first line of the title.
        titleTv.setText("           " + info.getTextTitle());
    }

    LinearLayout articleLikeLayout;

    /**
     * Label of the current sort, changed only by onSortSelected.
     */
    TextView sortTypeTv;
    /**
     * Tapping it opens the sort popup through onClick.
     */
    LinearLayout sortLayout;

    /**
     * Reads the three IDs from the intent, each defaulting to 0 when extras are missing, inflates
     * the header layout and collects its views, configures the refresh header and creates the
     * adapter with the header attached. The bind methods and initData use these view fields, so
     * they expect this method to have run.
     */
    @Override
    public void initView() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle b = getIntent().getExtras();
            hostCommentId = b.getLong("hostCommentId", 0);
            currentCommentId = b.getLong("currentCommentId", 0);
            textId = b.getLong("textId", 0);
        }
        header.setTitle(R.string.detail);

        // Inflated without a parent; the adapter adds it as its header view further down.
        View contentView = LayoutInflater.from(this).inflate(R.layout.header_article_comment_reply, null);
        authorAvatarIv = contentView.findViewById(R.id.user_avatar_iv);
        authorNameTv = contentView.findViewById(R.id.user_name_tv);

        articleLikeCountTv = contentView.findViewById(R.id.like_count_tv);
        articleLikeIv = contentView.findViewById(R.id.like_iv);
        articleLikeLayout = contentView.findViewById(R.id.like_layout);
        timeTv = contentView.findViewById(R.id.time_tv);

        titleTv = contentView.findViewById(R.id.title_tv);
        contentTv = contentView.findViewById(R.id.content_tv);
        commentCountTv = contentView.findViewById(R.id.comment_count_tv);
        articleLayout = contentView.findViewById(R.id.article_layout);

        sortTypeTv = contentView.findViewById(R.id.sort_type_tv);
        sortLayout = contentView.findViewById(R.id.sort_layout);

        replyAuthorNameTv = contentView.findViewById(R.id.author_name_tv);
        replyAuthorAvatarIv = contentView.findViewById(R.id.author_avatar_iv);
        replyTimeTv = contentView.findViewById(R.id.date_tv);

        replyContentTv = contentView.findViewById(R.id.reply_content_tv);
        replyAuthorLayout = contentView.findViewById(R.id.reply_comment_layout);
        replyLikeLayout = contentView.findViewById(R.id.reply_like_layout);
        expandTv = contentView.findViewById(R.id.reply_expand_tv);
        replyShareIv = contentView.findViewById(R.id.reply_share_iv);
        beforeCommentTv = contentView.findViewById(R.id.before_comment_tv);
        beforeCommentLayout = contentView.findViewById(R.id.before_comment_layout);
        ImageView replyCommentIv = contentView.findViewById(R.id.reply_comment_iv);

        TextView replyDateTv = contentView.findViewById(R.id.reply_date_tv);
        replyLikeIv = contentView.findViewById(R.id.reply_like_iv);
        replyLikeCountTv = contentView.findViewById(R.id.reply_like_count_tv);
        ImageView replyMoreIv = contentView.findViewById(R.id.more_iv);

        smartRefreshLayout.setEnableHeaderTranslationContent(true);
        MaterialHeader materialHeader = new MaterialHeader(this);
        materialHeader.setShowBezierWave(false);
        materialHeader.setColorSchemeResources(R.color.default_color);
        smartRefreshLayout.setRefreshHeader(materialHeader);
        // The header can be dragged to five times its height, and a refresh triggers once 0.8 of
        // its height is reached.
        smartRefreshLayout.setHeaderMaxDragRate(5.0f);
        smartRefreshLayout.setHeaderTriggerRate(0.8f);

        replyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((DefaultItemAnimator) replyRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        commentAdapter = new ArticleCommentReplyListAdapter();
        // Only these child IDs reach onItemChildClick; a new clickable view in a row needs its ID
        // added here.
        commentAdapter.addChildClickViewIds(R.id.comment_iv, R.id.like_layout, R.id.expand_tv, R.id.share_iv, R.id.user_avatar_iv, R.id.user_name_tv);
        commentAdapter.addHeaderView(contentView);
        replyRecyclerView.setAdapter(commentAdapter);
    }

    /**
     * Starts the page request and the selected-reply request at once; they are independent, so the
     * list and the header's reply area fill in whichever order they return.
     */
    @Override
    public void initListener() {
        loadComments(true);
        loadCommentDetail();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_reply_or_comment_detail;
    }

    /**
     * Handles the full-screen editor's return. With publishNow the dialog is cleared and closed
     * and the text is published to the stored reply target; otherwise the edited text goes back
     * into the dialog and is passed to setCommentSelection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored before the request code is even checked.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 10000) {
            if (data != null) {
                if (data.getBooleanExtra("publishNow", false)) {
                    inputDialog.setCommentText("");
                    inputDialog.dismiss();
                    publishReply(replyTargetId, data.getStringExtra("content"), replyTargetBean);
                } else {
                    Logger.d("content: " + data.getStringExtra("content"));
                    inputDialog.setCommentText(data.getStringExtra("content"));
                    inputDialog.setCommentSelection(data.getStringExtra("content"));
                }
            }
        }
    }

    /**
     * Handles the two bottom-bar actions, sharing the article and opening the top-level reply
     * input.
     */
    @OnClick({R.id.input_tv, R.id.share_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_layout:
                // The first share tap fetches and caches share info; later taps share straight
                // from the cache without a request.
                if (shareInfo == null) {
                    requestShareInfo(new ApiCallback<ShareInfo>() {
                        @Override
                        public void onSuccess(String msg, ShareInfo result) {
                            if (result != null) {
                                shareInfo = result;
                                shareArticle(shareInfo);
                            }
                            dismissLoading();
                        }

                        @Override
                        public void onFail(long code, String msg) {
                            dismissLoading();
                        }
                    });
                } else {
                    shareArticle(shareInfo);
                }
                break;
            case R.id.input_tv:
                // The empty first page clicks this too; it opens no input while commenting is off.
                if (inputLayout.getVisibility() == View.VISIBLE) {
                    // Top-level reply: target ID 0 and no bean, so the published reply carries no
                    // quote.
                    showCommentInput(0, StringUtils.getString(R.string.discussNow), null);
                }
                break;
        }
    }

    /**
     * Smoothly scrolls to an adapter position, counting the header view as the first position.
     */
    public void scrollToReply(int position) {
        // 滚动时让目标项与列表顶部对齐
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        replyRecyclerView.getLayoutManager().startSmoothScroll(linearSmoothScroller);
    }

    /**
     * Wires click listeners for the header views plus the refresh, load-more and row-click
     * callbacks; avatar and name taps for the host author and for the selected reply both open the
     * user page through onClick.
     */
    @Override
    protected void initData() {
        replyAuthorAvatarIv.setOnClickListener(this);
        replyAuthorNameTv.setOnClickListener(this);
        authorAvatarIv.setOnClickListener(this);
        authorNameTv.setOnClickListener(this);
        replyShareIv.setOnClickListener(this);
        articleLikeLayout.setOnClickListener(this);
        articleLayout.setOnClickListener(this);
        sortLayout.setOnClickListener(this);

        smartRefreshLayout.setOnRefreshListener(this::onPullRefresh);
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        commentAdapter.setOnItemChildClickListener(this::onItemChildClick);
    }


    /**
     * Dispatches taps on the hand-built header views. The reply, share and like actions in the
     * header first check replyListInfo: if it is null or its postStatus is 3, a deleted-content
     * toast is shown and nothing else happens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.article_layout:
                PlatformArticleDetailActivity.start(context, textId);
                break;
            case R.id.reply_expand_tv:
                if (selectedReplyBean != null) {
                    // Toggles the flag and rebinds so bindReplyDetail reapplies either the
                    // three-line limit or the full estimated height.
                    selectedReplyBean.setExpandState(!selectedReplyBean.isExpandState());
                    bindReplyDetail(selectedReplyBean);
                }
                break;
            case R.id.reply_comment_layout:
                if (replyListInfo == null || replyListInfo.getPostStatus() == 3) {
                    ToastUtils.showToast(R.string.comment_has_del);
                    return;
                }

                if (selectedReplyBean != null && this.inputLayout.getVisibility() == View.VISIBLE) {
                    Logger.d("commentId: " + selectedReplyBean.getCommentId());
                    showCommentInput(selectedReplyBean.getCommentId(), "回复[" + selectedReplyBean.getUserName() + "]:" + selectedReplyBean.getContent(), selectedReplyBean);
                }
                break;
            case R.id.reply_share_iv:
                if (replyListInfo == null || replyListInfo.getPostStatus() == 3) {
                    ToastUtils.showToast(R.string.has_del);
                    return;
                }
                if (selectedReplyBean != null) {
                    if (selectedReplyBean.getHideShow() == 1) {
                        if (replyListInfo != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", replyListInfo.getTextTitle());
                            bundle.putString("authorName", selectedReplyBean.getUserName());
                            bundle.putString("authorAvatar", selectedReplyBean.getAvatar());
                            bundle.putString("commentContent", selectedReplyBean.getContent());
                            if (shareInfo != null) {
                                bundle.putString("articleUrl", shareInfo.getLink());
                            }
                            bundle.putLong("textId", replyListInfo.getTextId());
                            if (selectedReplyBean.getOtherCommentId() != 0) {
                                bundle.putString("beforeComment", "引用@" + selectedReplyBean.getOtherCommentUserName() + "说“" + selectedReplyBean.getOtherCommentContent() + "”");
                            }
                            openActivityWithBundle(ArticleCommentShareActivity.class, bundle);
                        }
                    } else {
                        ToastUtils.showToast(R.string.share_deny);
                    }
                }
                break;
            case R.id.sort_layout:
                initSortPopup();
                // The window position is compared with the app screen height below to pick the
                // direction the popup opens.
                int[] location1 = new int[2];
                v.getLocationInWindow(location1); //获取在当前窗口内的绝对坐标
                int[] location3 = new int[2];
                v.getLocationOnScreen(location3);//获取在整个屏幕内的绝对坐标

                Logger.d("popup.height: " + sortPopup.getHeight() + "   screen.height: " + ScreenUtils.getAppScreenHeight() + "   sortType.height1: " + location1[1] + "   height2: " + location3[1]);
                // If the popup is taller than the space from the sort view's top to the screen
                // bottom it opens upward; e.g. a 600-pixel popup with the view at y 1500 on a
                // 1920-pixel screen has 420 pixels below, so it opens upward.
                if (sortPopup.getHeight() > ScreenUtils.getAppScreenHeight() - location1[1]) {
                    // 向上弹出
                    sortPopup.setPopupGravity(Gravity.TOP);
                    sortPopup.showPopupWindow(v);
                } else {
                    // 向下弹出
                    sortPopup.setPopupGravity(Gravity.BOTTOM);
                    sortPopup.showPopupWindow(v);
                }
                break;
            case R.id.user_avatar_iv:
            case R.id.user_name_tv:
                // In the header these IDs belong to the host comment's author, unlike the same IDs
                // inside a row, which onItemChildClick handles.
                if (replyListInfo != null) {
                    Bundle b = new Bundle();
                    b.putLong("authorUserId", replyListInfo.getUserId());
                    openActivityWithBundle(CommunityUserDetailActivity.class, b);
                }
                break;
            case R.id.author_name_tv:
            case R.id.author_avatar_iv:
                if (selectedReplyBean != null) {
                    Bundle b = new Bundle();
                    b.putLong("authorUserId", selectedReplyBean.getUserId());
                    openActivityWithBundle(CommunityUserDetailActivity.class, b);
                }
                break;
            case R.id.reply_like_layout:
                if (replyListInfo == null || replyListInfo.getPostStatus() == 3) {
                    ToastUtils.showToast(R.string.like_has_del);
                    return;
                }
                if (selectedReplyBean != null) {
                    showLoading();
                    // Sends 0 when the bean is liked and 1 otherwise, the same flip the row
                    // handler makes.
                    likeComment(selectedReplyBean.getCommentId(), selectedReplyBean.getLiked() != 0 ? 0 : 1, new ApiCallback<LikeArticleInfo>() {
                        @Override
                        public void onSuccess(String msg, LikeArticleInfo resultBean) {
                            if (resultBean != null) {
                                if (activity.isFinishing()) {
                                    dismissLoading();
                                    return;
                                }
                                // The icon is chosen from the flag before it is flipped at the
                                // end, so a bean that was 0 now shows the liked icon.
                                if (selectedReplyBean.getLiked() == 0) {
                                    ImageLoader.loadImage(activity, SpUtils.getLikedIcon(), ImageLoader.getLikedPlaceholder(), replyLikeIv);
                                } else {
                                    ImageLoader.loadImage(activity, SpUtils.getUnlikedIcon(), ImageLoader.getUnlikedPlaceholder(), replyLikeIv);
                                }
                                if (resultBean.getLikeCount() != 0) {
                                    replyLikeCountTv.setText(SpUtils.getLikeText() + "(" + resultBean.getLikeCount() + ")");
                                } else {
                                    replyLikeCountTv.setText(SpUtils.getLikeText());
                                }

                                // Flipped last, because the icon choice above depends on the old
                                // value.
                                selectedReplyBean.setLiked(selectedReplyBean.getLiked() == 0 ? 1 : 0);
                            }
                            dismissLoading();
                        }

                        @Override
                        public void onFail(long code, String msg) {
                            ToastUtils.showToast(msg);
                            handleErrorCode(code);
                            dismissLoading();
                        }
                    });
                }
                break;
            case R.id.like_layout:
                if (replyListInfo == null || replyListInfo.getPostStatus() == 3) {
                    ToastUtils.showToast(R.string.like_has_del);
                    return;
                }
                // The host comment's liked state is read from the selected flag of
                // articleLikeCountTv, which bindArticleInfo sets and this handler flips.
                likeComment(hostCommentId, articleLikeCountTv.isSelected() ? 0 : 1, new ApiCallback<LikeArticleInfo>() {
                    @Override
                    public void onSuccess(String msg, LikeArticleInfo resultBean) {
                        if (resultBean != null) {
                            if (activity.isFinishing()) {
                                dismissLoading();
                                return;
                            }
                            // The selected flag and icon change only after the server accepts, so
                            // a failed request leaves the host like state as it was.
                            if (articleLikeCountTv.isSelected()) {
                                articleLikeCountTv.setSelected(false);
                                ImageLoader.loadImage(activity, SpUtils.getUnlikedIcon(), ImageLoader.getUnlikedPlaceholder(), articleLikeIv);
                            } else {
                                articleLikeCountTv.setSelected(true);
                                ImageLoader.loadImage(activity, SpUtils.getLikedIcon(), ImageLoader.getLikedPlaceholder(), articleLikeIv);
                            }
                            if (resultBean.getLikeCount() > 0) {
                                articleLikeCountTv.setText(SpUtils.getLikeText() + "(" + resultBean.getLikeCount() + ")");
                            } else {
                                articleLikeCountTv.setText(SpUtils.getLikeText());
                            }
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onFail(long code, String msg) {
                        dismissLoading();
                    }
                });
                break;
        }
    }
}
