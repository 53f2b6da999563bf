/*
 * Shows one article by id. The article page sits in an AgentWeb-managed DWebView above a paged,
 * sortable comment list, with a bottom bar for commenting, liking and sharing. Startup fetches the
 * article detail and reports a view. The detail sets the input bar and, once the web page has also
 * finished loading, whether the comment section shows and loads. Comments are paged 20 at a time
 * through commentPage, commentHasMore and commentLoading: swipe-to-refresh and sort changes
 * restart at page 1, and reaching the bottom of the scroll view fetches the next page. Every
 * request is built from common params plus its own fields and a sign over the endpoint path, and
 * responses update the bar and list in place.
 */
package com.renvovio.sport.module.discover;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.adapter.ArticleCommentListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.ArticleCommentListInfo;
import com.renvovio.sport.bean.ArticleDetailInfo;
import com.renvovio.sport.bean.CommentArticleInfo;
import com.renvovio.sport.bean.LikeArticleInfo;
import com.renvovio.sport.bean.ShareInfo;
import com.renvovio.sport.bean.StatisticArticleViewInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.common.WebJsBridge;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.community.CommunityUserDetailActivity;
import com.renvovio.sport.module.my.LoginActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.ImageLoader;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.ArticleCommentInputDialog;
import com.renvovio.sport.widget.HeaderView;
import com.renvovio.sport.widget.ListPopup;
import com.renvovio.sport.widget.LoadMoreView;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.renvovio.sport.R;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import wendu.dsbridge.DWebView;

/**
 * Registered under the ARouter path /outer/paper. CancelAdapt opts this screen out of AutoSize
 * screen adaptation.
 */
@Route(path = "/outer/paper")
public class PlatformArticleDetailActivity extends BaseActivity implements CancelAdapt {
    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.comment_sort_type_tv)
    TextView commentSortTypeTv;
    @BindView(R.id.comment_recycler_view)
    RecyclerView commentRecyclerView;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.ll)
    LinearLayout linearLayout;

    @BindView(R.id.user_comment_layout)
    LinearLayout userCommentLayout;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Created in code by initView, not bound from the layout, and handed to AgentWeb, which places
     * it inside linearLayout.
     */
    DWebView webView;
    @BindView(R.id.input_layout)
    LinearLayout inputLayout;
    @BindView(R.id.input_comment_tv)
    TextView inputCommentTv;
    @BindView(R.id.comment_iv)
    ImageView commentIv;
    @BindView(R.id.comment_count_tv)
    TextView commentCountTv;
    @BindView(R.id.comment_count_layout)
    LinearLayout commentCountLayout;

    @BindView(R.id.like_count_tv)
    TextView likeCountTv;
    @BindView(R.id.like_article_iv)
    ImageView likeArticleIv;
    @BindView(R.id.like_layout)
    LinearLayout likeLayout;

    @BindView(R.id.share_layout)
    LinearLayout shareLayout;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.share_count_tv)
    TextView shareCountTv;

    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    /**
     * Filled by the ARouter injector and then read again from the Intent in initView. It is 0 when
     * no extra is given and is sent as textId in every article request.
     */
    @Autowired
    public long textId = 0L;//文章ID
    /**
     * Page address. It comes from the "url" extra; when that is blank, it is set from the detail's
     * link the first time the detail binds, which also loads the page.
     */
    private String articleUrl;
    private ArticleDetailInfo articleDetail;//文章详情
    private ArticleCommentListAdapter commentAdapter;
    private ListPopup sortPopup;
    private ArticleCommentInputDialog commentInputDialog;
    /**
     * Cached after the first successful fetch, so later share taps open the share panel without a
     * request. It also supplies articleUrl when a comment is shared.
     */
    private ShareInfo shareInfo;//分享信息

    private AgentWeb agentWeb;
    /**
     * Next comment page to request. It is reset to 1 on refresh and increased by showComments
     * after each successful response.
     */
    private int commentPage = 1;
    /**
     * Sort order sent as sortType, one of the ids 1–4 given to the sort popup; it starts at 1
     * (hot).
     */
    private int commentSortType = 1;
    /**
     * Set by onPageFinished. refreshCommentVisibility waits for this flag and for articleDetail.
     */
    private boolean pageLoaded = false;//网页已加载完成
    /**
     * commentLoading blocks scroll-triggered paging while a request is out. commentHasMore turns
     * false once a page returns fewer than 20 items.
     */
    private boolean commentLoading = false;//评论正在加载
    private boolean commentHasMore = true;//评论还有更多


    /**
     * 根据文章权限，显示或隐藏评论区
     */
    private void refreshCommentVisibility() {
        // Acts only when the page has finished loading and the detail has arrived. Both
        // onPageFinished and bindArticleDetail call this, so whichever comes second applies the
        // status. Status 1 and 2 show the section, 0 hides it, and any other value leaves it as it
        // is.
        if (pageLoaded && null != articleDetail) {
            switch (articleDetail.getCommentStatus()) {
                case 1:
                    userCommentLayout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    userCommentLayout.setVisibility(View.VISIBLE);
                    break;
                case 0:
                    userCommentLayout.setVisibility(View.GONE);
                    break;
            }
        }

        // This check runs whether or not the gate above was met, so page 1 reloads whenever the
        // section is currently visible. Each call, including every onPageFinished, issues a fresh
        // refresh.
        if (userCommentLayout.getVisibility() == View.VISIBLE) {
            loadComments(true);
        }
    }

    /**
     * 获取文章详情
     */
    private void loadArticleDetail() {
        // The loading indicator is dismissed on both outcomes unless the activity is finishing.
        showLoading();

        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // Each request builds common params and adds its own fields. It then adds a sign computed
        // by SignUtils over the endpoint path and the params so far, so sign is always put last.
        params.put("textId", textId + "");
        params.put("sign", SignUtils.sign("/background/text/comment/info/", params));
        service.getArticleDetail(params).enqueue(new ApiCallback<ArticleDetailInfo>() {
            @Override
            public void onSuccess(String msg, ArticleDetailInfo data) {
                // A null body keeps the empty layout showing and leaves articleDetail unchanged.
                if (!isFinishing()) {
                    if (null != data) {
                        emptyLayout.setVisibility(View.GONE);
                        // Stored before binding, because bindArticleDetail reads articleDetail for
                        // articleUrl and onResume checks it to decide whether to reload.
                        articleDetail = data;
                        bindArticleDetail(data);
                    }

                    dismissLoading();
                }
            }

            @Override
            public void onFail(long errCode, String errorMsg) {
                if (!isFinishing()) {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * 加载评论列表
     */
    private void loadComments(final boolean refresh) {
        // A refresh restarts at page 1, turns off the adapter's load-more while it runs and shows
        // the swipe spinner. Paging calls leave all three alone.
        if (refresh) {
            commentPage = 1;
            commentAdapter.getLoadMoreModule().setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }
        // Cleared in both callbacks, so onCommentScroll can try again after either success or
        // failure.
        commentLoading = true;
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("textId", textId + "");
        params.put("sortType", commentSortType + "");
        params.put("page", commentPage + "");
        // Page size 20 matches the threshold showComments uses to set commentHasMore.
        params.put("pageSize", "20");
        params.put("sign", SignUtils.sign("/background/text/comment/list/", params));
        service.getArticleCommentList(params).enqueue(new ApiCallback<ArticleCommentListInfo>() {
            @Override
            public void onSuccess(String msg, ArticleCommentListInfo data) {
                commentLoading = false;
                if (null != data) {
                    showComments(refresh, data.getCommentList());
                    commentCountTv.setText(data.getTotalCount() + "");
                    // Load-more is re-enabled only when a body arrived; the spinner stops either
                    // way.
                    commentAdapter.getLoadMoreModule().setEnableLoadMore(true);
                }
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onFail(long errCode, String errMsg) {
                commentLoading = false;
                ToastUtils.showToast(errMsg);
                // A failed refresh restores load-more and stops the spinner. A failed page fetch
                // marks the load-more footer as failed and leaves commentPage unchanged, so the
                // same page is requested next time.
                if (refresh) {
                    commentAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                } else {
                    commentAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    /**
     * Launches this screen with only the textId extra. articleUrl therefore stays null, and the
     * page is loaded from the detail's link.
     */
    public static void start(Context context, long textId) {
        Intent starter = new Intent(context, PlatformArticleDetailActivity.class);
        starter.putExtra("textId", textId);
        context.startActivity(starter);
    }

    /**
     * 分享
     */
    private void shareArticle(ShareInfo shareInfo) {
        UMImage thumb;
        // An empty icon falls back to the launcher drawable as the thumbnail.
        if (StringUtils.isEmpty(shareInfo.getIcon())) {
            thumb = new UMImage(activity, R.drawable.ic_launcher);
        } else {
            thumb = new UMImage(activity, shareInfo.getIcon());
        }
        //网页
        UMWeb web = new UMWeb(shareInfo.getLink());
        web.setTitle(shareInfo.getTitle());
        web.setThumb(thumb);
        web.setDescription(shareInfo.getContent());
        // Opens the Umeng share panel limited to the two WEIXIN targets; results arrive in
        // shareListener.
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .open();
    }

    /**
     * Success, error and cancel each give a toast, and start does nothing. Errors show the
     * throwable's message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        // 分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        //分享成功的回调
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享成功");
        }

        //分享失败的回调
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast(t.getMessage());
        }

        //分享取消的回调
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享取消");
        }
    };

    /**
     * 显示排序列表
     */
    private void showSortPopup() {
        // Built once on first use and then reused. The item ids 1–4 are the values the click
        // listener passes to changeCommentSort. This method only builds the popup; onViewClicked
        // positions and shows it.
        if (null == sortPopup) {
            ListPopup.Builder builder = new ListPopup.Builder(activity);
            builder.addItem(1, StringUtils.getString(R.string.order_by_hot));
            builder.addItem(2, StringUtils.getString(R.string.order_by_newest));
            builder.addItem(3, StringUtils.getString(R.string.order_by_publish_time));
            builder.addItem(4, StringUtils.getString(R.string.order_by_follow));
            sortPopup = builder.build();
            sortPopup.setOnListPopupItemClickListener(position -> {
                changeCommentSort(position);
            });
        }

    }

    /**
     * 初始化WEB
     */
    private void initAgentWeb(String url) {
        // Wraps webView in an AgentWeb that fills linearLayout, with no progress bar, and starts
        // loading url.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(linearLayout, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()//关闭进度条
                .setWebViewClient(webViewClient)//自定义WebViewClient,辅助 WebView设置处理各种通知 & 请求事件
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                        // Shows page alert() calls as a native dialog. Every way out (cancel,
                        // confirm, or dismissal by back) finishes the JsResult the page is waiting
                        // on, and returning true tells the WebView the alert is handled.
                        AlertDialog.Builder builder = new AlertDialog.Builder(PlatformArticleDetailActivity.this);
                        builder.setMessage(message);
                        builder.setNegativeButton(R.string.cancel, (dialog, which) -> result.cancel());
                        builder.setPositiveButton(R.string.confirm, (dialog, which) -> result.confirm());
                        builder.setOnCancelListener(dialog -> result.cancel());
                        builder.create().show();
                        return true;
                    }

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                    }
                })//自定义WebChromeClient,辅助 WebView 处理Javascript的对话框,网站图标,网站title,加载进度等
                .setWebView(webView)
                .createAgentWeb()
                .ready()//设置 WebSettings.
                .go(url);
        // Registers WebJsBridge under the name "gallop" for page scripts, passing it the same
        // AgentWeb instance.
        webView.addJavascriptObject(new WebJsBridge(activity, agentWeb), "gallop");
    }

    /**
     * 刷新评论列表
     */
    private void refreshComments() {
        // Target of the swipe-refresh listener set in initData.
        loadComments(true);
    }

    /**
     * 评论列表滚动到底部
     */
    private void onCommentScroll(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Skips while a request is out or after a short page, which keeps paging to one request at
        // a time.
        if (commentLoading || !commentHasMore) {
            return;
        }
        // The bottom is reached when scrollY equals content height minus viewport height. With
        // content of 3000 px and a viewport of 1800 px, only scrollY 1200 triggers;
        // NestedScrollView clamps to that maximum, so scrolling to the end lands on it.
        if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
            loadComments(false);
        }
    }

    /**
     * Dispatches taps on child views of a comment row by view id. position indexes the adapter's
     * current data.
     */
    private void onCommentChildClick(BaseQuickAdapter adapter1, View view, int position) {
        ArticleCommentListAdapter adapter = (ArticleCommentListAdapter) adapter1;
        List<ArticleCommentListInfo.CommentListBean> commentList = adapter.getData();
        ArticleCommentListInfo.CommentListBean comment = commentList.get(position);
        switch (view.getId()) {
            case R.id.like_layout:
                // Sends the opposite of the current state: liked 0 sends 1, and anything else
                // sends 0.
                likeComment(comment.getCommentId(), comment.getLiked() == 0 ? 1 : 0, new ApiCallback<LikeArticleInfo>() {
                    @Override
                    public void onSuccess(String msg, LikeArticleInfo data) {
                        if (null == data || activity.isFinishing()) {
                            return;
                        }

                        // Flips the local flag only after the server accepts, takes the like count
                        // from the response and redraws just this row.
                        comment.setLiked(comment.getLiked() == 0 ? 1 : 0);
                        comment.setLikeCount(data.getLikeCount());
                        adapter.setData(position, comment);
                    }

                    @Override
                    public void onFail(long errCode, String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                        handleErrorCode(errCode);
                    }
                });
                break;
            case R.id.comment_layout:
                // Opens the reply thread unless commenting is closed (input bar hidden) and the
                // comment has no replies. For example, replyCount 0 with the input hidden does
                // nothing, while replyCount 3 opens the thread either way.
                if (inputLayout.getVisibility() != View.VISIBLE && comment.getReplyCount() <= 0) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putLong("hostCommentId", comment.getCommentId());
                openActivityWithBundle(PlatformArticleCommentDetailActivity.class, bundle);
                break;
            // Avatar and nickname both open the commenter's profile by user id.
            case R.id.avatar_iv://头像
            case R.id.nickname_tv://昵称
                bundle = new Bundle();
                bundle.putLong("authorUserId", comment.getUserId());
                openActivityWithBundle(CommunityUserDetailActivity.class, bundle);
                break;

            case R.id.share_iv://分享
                // Only hideShow 1 opens the comment-share screen, and only once the detail has
                // loaded. articleUrl is added only if share info was fetched earlier. Any other
                // value shows the comment_hide toast.
                if (comment.getHideShow() == 1) {
                    if (null != articleDetail) {
                        bundle = new Bundle();
                        bundle.putString("title", articleDetail.getTextTitle());
                        bundle.putString("authorName", comment.getUserName());
                        bundle.putString("authorAvatar", comment.getAvatar());
                        bundle.putString("commentContent", comment.getContent());
                        if (null != shareInfo) {
                            bundle.putString("articleUrl", shareInfo.getLink());
                        }
                        bundle.putLong("textId", articleDetail.getTextId());
                        openActivityWithBundle(ArticleCommentShareActivity.class, bundle);
                    }
                } else {
                    ToastUtils.showToast(R.string.comment_hide);
                }
                break;
        }
    }

    /**
     * 切换评论排序方式
     */
    private void changeCommentSort(int sortType) {
        // Values outside 1–4 keep the current sort and label, but the list still reloads and the
        // popup still closes.
        switch (sortType) {
            case 1:
                commentSortType = 1;
                commentSortTypeTv.setText(R.string.order_by_hot);
                break;
            case 2:
                commentSortType = 2;
                commentSortTypeTv.setText(R.string.order_by_newest);
                break;
            case 3:
                commentSortType = 3;
                commentSortTypeTv.setText(R.string.order_by_publish_time);
                break;
            case 4:
                commentSortType = 4;
                commentSortTypeTv.setText(R.string.order_by_follow);
                break;
        }
        loadComments(true);
        // sortPopup is never null here, because this method is only called from the popup's own
        // click listener.
        sortPopup.dismiss();
    }

    /**
     * 返回
     */
    private void onBackClick(View v) {
        // agentWeb.back() steps back in web history and returns true when it did so. The screen
        // finishes only when there is no history to go back to; onBackPressed follows the same
        // rule.
        if (null != agentWeb && agentWeb.back()) {
            Logger.d("canGoBack!!!!!!!!");
        } else {
            finish();
        }
    }

    /**
     * 评论输入完成回调
     */
    private void onCommentInputResult(View v, String content) {
        // full_screen_iv moves the current draft to FullScreenInputActivity, whose answer comes
        // back through onActivityResult. public_comment_btn publishes the text as it is.
        switch (v.getId()) {
            case R.id.full_screen_iv:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isReply", false);
                bundle.putString("hint", StringUtils.getString(R.string.comment_tips_main));
                bundle.putString("content", content);
                openActivityForResultWithBundle(FullScreenInputActivity.class, bundle);
                break;
            case R.id.public_comment_btn:
                publishComment(content);
                break;
        }
    }

    /**
     * 点赞
     */
    private void likeArticle(final boolean like) {
        // The like button is unclickable until the response arrives, so repeated taps cannot send
        // overlapping requests. Both callbacks make it clickable again, even when the activity is
        // finishing.
        likeLayout.setClickable(false);
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("textId", textId + "");
        // like true sends 1 and false sends 0.
        params.put("likeStatus", like ? "1" : "0");
        params.put("sign", SignUtils.sign("/background/text/like/text/", params));
        service.likeArticleText(params).enqueue(new ApiCallback<LikeArticleInfo>() {
            @Override
            public void onSuccess(String msg, LikeArticleInfo data) {
                if (null != data && !isFinishing()) {
                    // The count comes from the server response. The icon and selected state follow
                    // the requested direction, and onViewClicked reads that selected state to pick
                    // the next tap's direction.
                    likeCountTv.setText(data.getLikeCount() + "");
                    if (like) {
                        ImageLoader.loadImage(activity, SpUtils.getLikedIcon(), ImageLoader.getLikedPlaceholder(), likeArticleIv);
                        likeArticleIv.setSelected(true);
                    } else {
                        ImageLoader.loadImage(activity, SpUtils.getUnlikedIcon(), ImageLoader.getUnlikedPlaceholder(), likeArticleIv);
                        likeArticleIv.setImageResource(R.drawable.ic_like);
                        likeArticleIv.setSelected(false);
                    }
                }
                likeLayout.setClickable(true);
            }

            @Override
            public void onFail(long errCode, String errorMsg) {
                likeLayout.setClickable(true);
                ToastUtils.showToast(errorMsg);
                handleErrorCode(errCode);
            }
        });
    }


    /**
     * 评论点赞
     */
    private void likeComment(long commentId, int liked, ApiCallback<LikeArticleInfo> callback) {
        // Sends the comment like and hands the response straight to the caller's callback, which
        // does all the UI updates.
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("commentId", commentId + "");
        params.put("likeStatus", liked + "");
        params.put("sign", SignUtils.sign("/background/text/like/comment/", params));
        service.likeArticleComment(params).enqueue(callback);
    }


    /**
     * Both overloads, the request-based one and the string-based one, apply the same blocking
     * rule.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest req) {
            Logger.d("shouldOverrideUrlLoading: " + req.getUrl().toString());
            if (req.getUrl().toString().startsWith("intent://") || req.getUrl().toString().endsWith(".apk")) {
                Logger.d("url: " + req.getUrl().toString());
                return true;
            }
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("mWebViewClient shouldOverrideUrlLoading:" + url);
            if (url.startsWith("intent://") || url.endsWith(".apk")) {
                Logger.d("url:" + url);
                return true;
            }
            return false;
        }

        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Logger.d("onReceivedSslError: " + error.toString());
            // Any SSL error cancels the load, so that page is not shown.
            handler.cancel();
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.d("onPageStarted: " + url);
        }

        public void onPageFinished(WebView view, String url) {
            Logger.d("onPageFinished!!!");
            // Runs after every finished page load, including later navigation inside the web view,
            // so each one rechecks visibility and may reload the comments.
            pageLoaded = true;
            refreshCommentVisibility();
        }
    };

    /**
     * 发布评论
     */
    private void publishComment(final String content) {
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("textId", textId + "");
        params.put("content", content);
        params.put("sign", SignUtils.sign("/background/text/commit/comment/", params));
        service.commitArticleComment(params).enqueue(new ApiCallback<CommentArticleInfo>() {
            @Override
            public void onSuccess(String msg, CommentArticleInfo data) {
                // The success toast shows before the null check, so it appears even when there is
                // no body.
                ToastUtils.showToast("评论成功");
                if (null == data) {
                    return;
                }
                // Makes the section visible even if an empty refresh had hidden it. It then
                // scrolls the outer view to the y offset equal to the web view's height.
                userCommentLayout.setVisibility(View.VISIBLE);
                commentCountTv.setText(data.getCommentCount() + "");
                nestedScrollView.scrollTo(0, webView.getHeight());
                // Builds the new row locally from the response and the sent text, with zero likes
                // and replies, hideShow 1 and the device clock as its time. The row goes at the
                // top instead of reloading the list.
                ArticleCommentListInfo.CommentListBean commentBean = new ArticleCommentListInfo.CommentListBean();
                commentBean.setCommentId(data.getCommentId());
                commentBean.setUserName(data.getUserName());
                commentBean.setUserId(data.getUserId());
                commentBean.setAvatar(data.getAvatar());
                commentBean.setContent(content);
                commentBean.setHideShow(1);
                commentBean.setLikeCount(0);
                commentBean.setLiked(0);
                commentBean.setCommentSign(0);
                commentBean.setReplyCount(0);
                commentBean.setCreateTime(System.currentTimeMillis());
                commentAdapter.addData(0, commentBean);
            }

            @Override
            public void onFail(long errCode, String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    /**
     * 显示评论列表
     */
    private void showComments(boolean refresh, List<ArticleCommentListInfo.CommentListBean> headBeanList) {
        // Counts every successful response, including empty ones. A refresh requests page 1 and
        // leaves commentPage at 2 for the next scroll fetch.
        commentPage++;
        int dataSize = null == headBeanList ? 0 : headBeanList.size();
        // A full page of 20 means there may be more: 20 items keeps paging on, while 7 items or a
        // null list stops it.
        commentHasMore = dataSize >= 20;
        if (refresh) {
            // A refresh replaces the whole list, and an empty first page hides the section.
            commentAdapter.setNewInstance(headBeanList);
            if (dataSize <= 0) {
                userCommentLayout.setVisibility(View.GONE);
            } else {
                userCommentLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (dataSize > 0) {
                commentAdapter.addData(headBeanList);
            }
        }

        // Below 20 items the footer moves to its end state; otherwise it returns to idle, ready
        // for the next page.
        if (dataSize < 20) {
            //第一页如果不够一页就不显示没有更多数据布局
            commentAdapter.getLoadMoreModule().loadMoreEnd(refresh);
        } else {
            commentAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * 获取文章分享参数
     */
    private void fetchShareInfo(ApiCallback<ShareInfo> callback) {
        // Shows the loading indicator but leaves dismissing it to the callback. The share click's
        // callback dismisses it on both outcomes.
        showLoading();
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("textId", textId + "");//文章ID
        params.put("sign", SignUtils.sign("/background/text/forward/info/", params));
        service.getArticleForwardInfo(params).enqueue(callback);
    }

    /**
     * 显示评论输入框
     */
    private void showCommentInputDialog() {
        // The dialog is created once and kept. onActivityResult relies on it existing, which holds
        // because the full-screen input is only opened from this dialog.
        if (null == commentInputDialog) {
            commentInputDialog = new ArticleCommentInputDialog(context);
        }
        // The listener is set again on every show and routes both of the dialog's buttons to
        // onCommentInputResult.
        commentInputDialog.setOnClickListener((v, content) -> onCommentInputResult(v, content));
        commentInputDialog.show();
    }

    /**
     * 阅读量统计
     */
    private void updateViewCount() {
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("textId", textId + "");
        params.put("sign", SignUtils.sign("/background/text/update/view/count/", params));
        // Reports one view per screen creation; both outcomes are ignored.
        service.updateArticleViewCount(params).enqueue(new ApiCallback<StatisticArticleViewInfo>() {
            @Override
            public void onSuccess(String msg, StatisticArticleViewInfo data) {

            }

            @Override
            public void onFail(long errCode, String errorMsg) {

            }
        });
    }

    /**
     * 绑定文章详情
     */
    private void bindArticleDetail(ArticleDetailInfo detailInfo) {
        // Loads the link only while articleUrl is blank. A url extra therefore keeps the page it
        // was given, and later detail reloads from onResume do not reload the page.
        if (StringUtils.isTrimEmpty(articleUrl)) {
            articleUrl = articleDetail.getLink();
            agentWeb.getUrlLoader().loadUrl(detailInfo.getLink());
        }

        // Only status 1 shows the input bar; 0 and 2 hide it, and other values leave it as it is.
        // Comment section visibility is decided separately in refreshCommentVisibility, where
        // status 2 still shows the section.
        switch (detailInfo.getCommentStatus()) {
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
        refreshCommentVisibility();
        // Counts are rewritten from the detail on every load, including reloads from onResume.
        commentCountTv.setText(detailInfo.getCommentCount() + "");
        likeCountTv.setText(detailInfo.getLikeCount() + "");
        // liked 0 and 1 set the icon and selected state; any other value leaves both unchanged.
        switch (detailInfo.getLiked()) {
            case 0:
                ImageLoader.loadImage(activity, SpUtils.getUnlikedIcon(), ImageLoader.getUnlikedPlaceholder(), likeArticleIv);
                likeArticleIv.setSelected(false);
                break;
            case 1:
                ImageLoader.loadImage(activity, SpUtils.getLikedIcon(), ImageLoader.getLikedPlaceholder(), likeArticleIv);
                likeArticleIv.setSelected(true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancel, is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10000:
                if (null != data) {
                    // With publishNow, the dialog closes and the returned text is posted.
                    // Otherwise the text goes back into the dialog, with the cursor set from it,
                    // for further editing.
                    if (data.getBooleanExtra("publishNow", false)) {
                        commentInputDialog.dismiss();
                        publishComment(data.getStringExtra("content"));
                    } else {
                        Logger.d("content: " + data.getStringExtra("content"));
                        commentInputDialog.setCommentText(data.getStringExtra("content"));
                        commentInputDialog.setCommentSelection(data.getStringExtra("content"));
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (null != agentWeb && agentWeb.back()) {
            Logger.d("canGoBack!!!!!!!!");
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard and shuts down the web view's lifecycle before the base teardown
        // runs.
        if (KeyboardUtils.isSoftInputVisible(activity)) {
            KeyboardUtils.hideSoftInput(activity);
        }
        if (null != agentWeb) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Forwards the pause to AgentWeb's web lifecycle before the activity's own pause.
        if (null != agentWeb) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Forwards the resume to AgentWeb's web lifecycle and logs the web view's current URL.
        if (null != agentWeb) {
            agentWeb.getWebLifeCycle().onResume();
            Logger.d("mAgentWeb.getWebCreator().get().getUrl()== " +
                    agentWeb.getWebCreator().getWebView().getUrl());
        }

        super.onResume();
        // articleDetail stays null until the first load from initListener succeeds, so only later
        // resumes reload the detail, refreshing counts, input bar and like state.
        if (null != articleDetail) {
            loadArticleDetail();
        }
    }

    @OnClick({R.id.input_comment_tv, R.id.comment_count_layout, R.id.like_layout, R.id.share_layout, R.id.sort_type_layout})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.input_comment_tv:
                // Commenting requires a login. Without one, the login screen opens and nothing
                // else happens.
                if (SpUtils.isLogin()) {
                    showCommentInputDialog();
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.comment_count_layout://滚动到评论区顶部
                // Jumps to the comment section's top offset inside the scroll view.
                nestedScrollView.scrollTo(0, userCommentLayout.getTop());
                break;
            case R.id.like_layout:
                // The icon's selected state, set on bind and after each like response, decides
                // whether this tap likes or unlikes.
                if (likeArticleIv.isSelected()) {
                    likeArticle(false);
                } else {
                    likeArticle(true);
                }
                break;
            case R.id.share_layout:
                //分享
                if (null != shareInfo) {
                    shareArticle(shareInfo);
                } else {
                    // The first share fetches and caches share info. A null body caches nothing,
                    // so the next tap fetches again.
                    fetchShareInfo(new ApiCallback<ShareInfo>() {
                        @Override
                        public void onSuccess(String msg, ShareInfo data) {
                            if (null != data) {
                                //保存信息用于分享
                                shareInfo = data;
                                shareArticle(data);
                            }
                            dismissLoading();
                        }

                        @Override
                        public void onFail(long errCode, String errorMsg) {
                            ToastUtils.showToast(errorMsg);
                            dismissLoading();
                        }
                    });
                }
                break;
            case R.id.sort_type_layout:
                showSortPopup();
                int[] location = new int[2];
                v.getLocationInWindow(location);

                int[] location2 = new int[2];
                v.getLocationOnScreen(location2);
                Logger.d("popup.height: " + sortPopup.getHeight() +
                        "   screen.height: " + ScreenUtils.getAppScreenHeight() +
                        "   sortType.height1: " + location[1] +
                        "   height2: " + location2[1]);
                // Opens above the view when the popup is taller than the space from the view's
                // window y down to the app screen height; otherwise it opens below. With a 2000 px
                // screen, the view at y 1700 and a 400 px popup, 400 > 300, so it opens upward.
                if (sortPopup.getHeight() > ScreenUtils.getAppScreenHeight() - location[1]) {
                    sortPopup.setPopupGravity(Gravity.TOP);
                    sortPopup.showPopupWindow(v);
                } else {
                    sortPopup.setPopupGravity(Gravity.BOTTOM);
                    sortPopup.showPopupWindow(v);
                }

                break;
        }
    }

    @Override
    protected void initData() {
        // These listeners all use commentAdapter, which initView creates, so initView has to run
        // before this method.
        swipeLayout.setOnRefreshListener(() -> refreshComments());
        // The adapter's own load-more listener does nothing; next pages are fetched from the
        // scroll listener below.
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> { });
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onCommentScroll(v, scrollX, scrollY, oldScrollX, oldScrollY));
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> onCommentChildClick(adapter, view, position));
    }

    @Override
    public void initView() {
        // Injects textId, then reads it again from the Intent with a default of 0, so an absent
        // extra yields 0.
        ARouter.getInstance().inject(this);
        swipeLayout.setColorSchemeColors(ColorUtils.getColor(R.color.appTheme),
                ColorUtils.getColor(R.color.accent), ColorUtils.getColor(R.color.alertRed));
        if (getIntent() != null) {
            textId = getIntent().getLongExtra("textId", 0L);
            articleUrl = getIntent().getStringExtra("url");
        }
        header.setTitle(R.string.app_name);
        header.setLeftClickListener(v -> onBackClick(v));
        ((DefaultItemAnimator) commentRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        commentAdapter = new ArticleCommentListAdapter();
        commentAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        // Turning off nested scrolling lets the outer NestedScrollView carry the list with the
        // page, and that outer scroll is what onCommentScroll watches.
        commentRecyclerView.setNestedScrollingEnabled(false);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentRecyclerView.setAdapter(commentAdapter);
        // Must exist before initAgentWeb, which hands it to AgentWeb and registers the JS object
        // on it.
        webView = new DWebView(activity);
        // Stays shown until a detail response with a body arrives.
        emptyLayout.setVisibility(View.VISIBLE);
        Logger.d("url: " + articleUrl);
        // Passes articleUrl from the Intent, which is null when none was given; in that case
        // bindArticleDetail loads the detail's link later.
        initAgentWeb(articleUrl);
    }

    @Override
    public void initListener() {
        // Fetches the detail, which drives binding and the comment section, and reports a view.
        loadArticleDetail();
        updateViewCount();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_platform_article_detial;
    }
}
