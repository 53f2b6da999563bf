/*
 * Shows one community post and lets the user act on it. loadPostDetail fetches the post with a
 * signed request and stores it in postInfo. bindPostDetail then fills the header, the JSON-based
 * content list, the optional video player and the like, favourite and follow controls, and starts
 * the first comment page. Comment pages of 20 are fetched by sort type and appended as the scroll
 * view reaches its bottom. Like, favourite, follow, share, report, delete and comment each build
 * common params, add a sign over the endpoint path, and update views only in their callbacks. Most
 * of these actions check postInfo, and often login, before sending anything.
 */
package com.renvovio.sport.module.community;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.adapter.ArticleCommentListAdapter;
import com.renvovio.sport.adapter.CommunityPostDetailContentAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.ArticleCommentListInfo;
import com.renvovio.sport.bean.BlockPostParams;
import com.renvovio.sport.bean.CommentArticleInfo;
import com.renvovio.sport.bean.CommunityFollowUserInfo;
import com.renvovio.sport.bean.CommunityPostContentBean;
import com.renvovio.sport.bean.CommunityPostDeleteRefreshMessageBean;
import com.renvovio.sport.bean.CommunityPostDetailInfo;
import com.renvovio.sport.bean.LikeArticleInfo;
import com.renvovio.sport.bean.ShareInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.common.ImageBrowserActivity;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.discover.FullScreenInputActivity;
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
import com.renvovio.sport.widget.LoadMoreView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.renvovio.sport.R;

import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 文章详情
 */

@Route(path = "/outer/post")
public class CommunityPostDetailActivity extends BaseActivity {

    @BindView(R.id.authorAvatarIv)
    ImageView authorAvatarIv;
    @BindView(R.id.follow_author_tv)
    TextView followAuthorTv;
    @BindView(R.id.author_name_tv)
    TextView authorNameTv;
    @BindView(R.id.post_title_tv)
    TextView postTitleTv;
    @BindView(R.id.publish_time_tv)
    TextView publishTimeTv;
    @BindView(R.id.browse_count_tv)
    TextView browseCountTv;
    @BindView(R.id.emptyIv)
    ImageView emptyIv;
    @BindView(R.id.emptyTipsTv)
    TextView emptyTipsTv;
    @BindView(R.id.emptyLayout)
    LinearLayout emptyLayout;
    @BindView(R.id.officialBadgeIv)
    ImageView officialBadgeIv;
    @BindView(R.id.header)
    HeaderView header;
    /**
     * Holds the comment rows. It is created in initView and filled by onCommentsLoaded, and
     * publishComment inserts newly posted comments at index 0.
     */
    private ArticleCommentListAdapter commentAdapter;
    @BindView(R.id.shareLayout)
    LinearLayout shareLayout;
    @BindView(R.id.likeLayout)
    LinearLayout likeLayout;
    @BindView(R.id.input_comment_tv)
    TextView inputCommentTv;
    @BindView(R.id.comment_count_layout)
    LinearLayout commentCountLayout;
    @BindView(R.id.inputLayout)
    LinearLayout inputLayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.commentSortTypeTv)
    TextView commentSortTypeTv;
    @BindView(R.id.commentRecyclerView)
    RecyclerView commentRecyclerView;
    @BindView(R.id.userCommentLayout)
    LinearLayout userCommentLayout;
    @BindView(R.id.contentRecyclerView)
    RecyclerView contentRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.videoPlayer)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.shareIv)
    ImageView shareIv;
    BGABadgeImageView likeBadgeIv;
    BGABadgeImageView commentBadgeIv;
    @BindView(R.id.favouriteIv)
    ImageView favouriteIv;
    /**
     * Created lazily by the first showCommentInput and then reused. onActivityResult calls it
     * directly, so a result with request code 10000 assumes the dialog has already been opened.
     */
    private ArticleCommentInputDialog commentInputDialog;


    /**
     * Filled by the ARouter syringe from the postId extra, then read again from the Intent in
     * initView. It is 0 when no extra is given, and every request here sends it as a decimal
     * string.
     */
    @Autowired
    public long postId = 0;//帖子ID
    /**
     * Next comment page to request. A refresh resets it to 1, and onCommentsLoaded advances it
     * once per successful page, including the refreshed first page.
     */
    private int commentPage = 1;//评论列表第几页
    /**
     * Sent to the server as sortType; values 1 to 4 come from the sort popup, and the default is
     * 1.
     */
    private int commentSortType = 1;//评论排序类型
    /**
     * Forward info from the first successful post share. Later shares reuse it without a request,
     * and comment shares pass its link when it is set.
     */
    private ShareInfo shareInfo;
    private ListPopup sortPopup;
    /**
     * Null until loadPostDetail succeeds, so most handlers check it first. The follow and
     * favourite callbacks write their new state back into it, which makes the next tap on the same
     * control pick the opposite action.
     */
    private CommunityPostDetailInfo postInfo;
    private CommunityPostDetailContentAdapter contentAdapter;
    /**
     * isPaused follows onPause and onResume. isFullscreen is set true in the player's
     * fullscreen-enter callback and is read by onConfigurationChanged and onDestroy.
     */
    private boolean isPaused, isFullscreen;
    /**
     * Created in loadLayout only for posts with a video. It stays null otherwise, hence the null
     * checks in onBackPressed, onLockClick and the quit-fullscreen callback.
     */
    private OrientationUtils orientationUtils;
    /**
     * Thumbnail view given to the player. It is created once in initView, and bindPostDetail loads
     * the video's first frame into it.
     */
    private ImageView videoThumbIv;

    /**
     * Keeps the scroll-to-bottom trigger from starting a second comment request while one is
     * running. It is set at the start of loadComments and cleared in both callbacks.
     */
    public boolean isLoading;

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_post_deatil;
    }

    @Override
    public void initView() {
        // Runs the generated syringe, which copies the postId extra into the field.
        ARouter.getInstance().inject(this);
        commentBadgeIv = findViewById(R.id.commentBadgeIv);
        likeBadgeIv = findViewById(R.id.likeBadgeIv);
        //设置下拉刷新的颜色
        swipeLayout.setColorSchemeColors(ColorUtils.getColor(R.color.refresh_blue),
                ColorUtils.getColor(R.color.orange),
                ColorUtils.getColor(R.color.green));

        // Reads the extra again, this time with 0 as the default, so postId ends up 0 when the
        // activity starts without it.
        if (getIntent() != null) {
            postId = getIntent().getLongExtra("postId", 0);
        }

        header.setTitle(R.string.app_name);

        ((DefaultItemAnimator) commentRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        //评论列表适配器
        commentAdapter = new ArticleCommentListAdapter();
        // Only the child ids listed here are reported to onCommentChildClick, so a new clickable
        // view in a comment row must be added both here and to that switch.
        commentAdapter.addChildClickViewIds(R.id.replyCountTv, R.id.likeLayout, R.id.shareIv, R.id.avatarIv, R.id.authorNameTv);
        //设置评论列表加载更多的视图
        commentAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        // The comment list sits inside the NestedScrollView, so its own nested scrolling is off
        // and the outer scroll listener drives paging instead.
        commentRecyclerView.setNestedScrollingEnabled(false);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentRecyclerView.setAdapter(commentAdapter);

        //初始化显示加载状态提示布局
        emptyLayout.setVisibility(View.VISIBLE);

        //内容文字列表适配器
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        contentAdapter = new CommunityPostDetailContentAdapter();
        // Only contentImageIv reports child clicks from content rows; those go to
        // onContentItemClick, while whole-row taps go to onContentImageClick.
        contentAdapter.addChildClickViewIds(R.id.contentImageIv);
        contentRecyclerView.setAdapter(contentAdapter);

        //初始化播放器的缩略图
        videoThumbIv = new ImageView(this);
        // CENTER_CROP fills the player's thumbnail area with the first frame, cropping it instead
        // of letting it be letterboxed.
        videoThumbIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Only wires listeners. The adapter's load-more listener is empty, so later comment pages are
     * requested from onNestedScrollChanged when the scroll view reaches its bottom.
     */
    @Override
    protected void initData() {
        //设置下拉刷新监听器
        swipeLayout.setOnRefreshListener(() ->
                refreshAll()
        );
        //设置评论列表加载更多监听器
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
        });
        //设置滑动事件的回调接口
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                onNestedScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
        );
        //设置评论列表item子view的点击事件
        commentAdapter.setOnItemChildClickListener((adapter, view, position) ->
                onCommentChildClick(adapter, view, position)
        );
        //设置帖子文章图片内容列表的图片点击事件
        contentAdapter.setOnItemClickListener((adapter, view, position) ->
                onContentImageClick(adapter, view, position)
        );
        //设置帖子文章图片内容列表item子view的点击事件
        contentAdapter.setOnItemChildClickListener((adapter, view, position) ->
                onContentItemClick(adapter, view, position)
        );
        //设置视频播放全屏按钮的点击事件
        videoPlayer.getFullscreenButton().setOnClickListener(view ->
                onFullscreenClick(view)
        );

    }

    @Override
    public void initListener() {
        // Enqueues the detail request and the view-count update without either waiting on the
        // other. The detail's success binds the page, which starts the first comment load.
        loadPostDetail();
        updateViewCount();
    }

    /**
     * Handles taps on the bottom bar, the author area, the favourite icon and the sort control.
     * Actions on the post need postInfo loaded, and commenting, liking and sharing also need its
     * status to differ from 3.
     */
    @OnClick({R.id.input_comment_tv, R.id.comment_count_layout, R.id.likeLayout, R.id.shareLayout, R.id.sortType, R.id.favouriteIv,
            R.id.authorAvatarIv, R.id.author_name_tv, R.id.follow_author_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.inputCommentTv:

                // A post that has not loaded yet, or has status 3, gets the deleted-comment toast
                // instead of the input dialog.
                if (postInfo != null && postInfo.getStatus() != 3) {
                    // Users who are logged out go to the login page instead of seeing the input
                    // dialog.
                    if (SpUtils.isLogin()) {
                        showCommentInput();
                    } else {
                        openActivity(LoginActivity.class);//跳转登录页
                    }


                } else {
                    ToastUtils.showToast(R.string.comment_is_deleted);
                }
                break;
            case R.id.likeLayout:

                if (postInfo != null && postInfo.getStatus() != 3) {
                    // The badge's selected state mirrors the current like, so a selected badge
                    // sends an unlike and an unselected one sends a like. The state only changes
                    // after the server replies successfully.
                    if (likeBadgeIv.isSelected()) {
                        likePost(false);
                    } else {
                        likePost(true);
                    }
                } else {
                    ToastUtils.showToast(R.string.like_deleted_tips);
                }
                break;
            case R.id.shareLayout:

                if (postInfo != null && postInfo.getStatus() != 3) {
                    if (SpUtils.isLogin()) {
                        // The first share fetches forward info through forwardPost, which shows
                        // the loading indicator; both callbacks dismiss it. A successful result is
                        // cached so later taps open the share board directly.
                        if (shareInfo == null) {
                            forwardPost(new ApiCallback<ShareInfo>() {

                                @Override
                                public void onFail(long resultCode, String msg) {
                                    ToastUtils.showToast(msg);
                                    dismissLoading();
                                }

                                @Override
                                public void onSuccess(String msg, ShareInfo data) {
                                    // A null payload only dismisses loading, with no share board
                                    // and nothing cached, so the next tap requests again.
                                    if (data != null) {
                                        shareInfo = data;
                                        sharePost(data);
                                    }
                                    dismissLoading();
                                }
                            });
                        } else {
                            sharePost(shareInfo);
                        }
                    } else {
                        openActivity(LoginActivity.class);//跳转登录页
                    }
                } else {
                    ToastUtils.showToast(R.string.article_deleted);
                }
                break;
            case R.id.commentCountLayout:
                // Jumps the scroll view to the comment section's top offset.
                nestedScrollView.scrollTo(0, userCommentLayout.getTop());

                break;
            // The sort popup is built on first use, and the side it opens on depends on the space
            // below the tapped view.
            case R.id.id_03f7:
                initSortPopup();
                int[] location = new int[2];
                // 获取控件在窗口中的位置，返回的数组分别为控件左顶点的 x、y的值
                view.getLocationInWindow(location);
                int[] location2 = new int[2];
                // 获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y的值
                view.getLocationOnScreen(location2);
                Logger.d("popup.height: " + sortPopup.getHeight() + "   screen.height: " + ScreenUtils.getAppScreenHeight() + "   sortType.height1: " + location[1] + "   height2: " + location2[1]);
                // The popup opens above the view if it is taller than the distance from the view's
                // window y to the screen height, and below it otherwise. Example: a popup 600 high
                // on a 1920 screen with the view at y 1500 leaves 420, so it opens on top.
                if (sortPopup.getHeight() > ScreenUtils.getAppScreenHeight() - location[1]) {
                    sortPopup.setPopupGravity(Gravity.TOP);
                    sortPopup.showPopupWindow(view);
                } else {
                    sortPopup.setPopupGravity(Gravity.BOTTOM);
                    sortPopup.showPopupWindow(view);
                }
                break;
            case R.id.favouriteIv:
                // Favouriting does nothing until the post detail has loaded.
                if (postInfo == null) {
                    break;
                }
                if (SpUtils.isLogin()) {
                    // isFavourite 1 means the post is already favourited, so the tap removes it;
                    // any other value adds it.
                    if (postInfo.getIsFavourite() == 1) {
                        unfavouritePost();
                    } else {
                        favouritePost();
                    }
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.authorAvatarIv:
            // The avatar and the name both open the author's profile, keyed by the post's author
            // uid.
            case R.id.authorNameTv: {
                if (postInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("authorUserId", postInfo.getAuthorUid());
                    openActivityWithBundle(CommunityUserDetailActivity.class, bundle);
                }
            }
            break;
            case R.id.followAuthorTv: {
                if (postInfo != null) {
                    // followStatus 0 follows the author. Any other value, including the two
                    // followed states shown by bindPostDetail, unfollows.
                    if (postInfo.getFollowStatus() == 0) {
                        followAuthor();
                    } else {
                        unfollowAuthor();
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * 分享文章
     *
     * @param resultBean
     */
    private void sharePost(ShareInfo resultBean) {
        UMImage image;

        // Without an icon URL the app icon is used as the thumbnail; otherwise the remote icon is.
        if (StringUtils.isEmpty(resultBean.getIcon())) {
            image = new UMImage(activity, R.drawable.app_icon);
        } else {
            image = new UMImage(activity, resultBean.getIcon());//网络图片
        }
        // Builds a web-link share from the forward info and opens the share board limited to the
        // WEIXIN and WEIXIN_CIRCLE targets. Results come back to shareListener.
        UMWeb web = new UMWeb(resultBean.getLink());
        web.setTitle(resultBean.getTitle());//标题
        web.setThumb(image);  //缩略图
        web.setDescription(resultBean.getContent());//描述

        new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .open();
    }

    /**
     * Callbacks for the share board; they only show toasts and leave the page's state unchanged.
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
     * Handles the full-screen editor's result. With publishNow set, the inline dialog closes and
     * the text is posted at once; otherwise the text goes back into the dialog for more editing.
     * Non-OK results and other request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10000: {
                    if (data != null) {
                        boolean publishNow = data.getBooleanExtra("publishNow", false);
                        if (publishNow) {
                            // Relies on commentInputDialog already existing; showCommentInput
                            // creates it, and that dialog is the route to the full-screen editor.
                            commentInputDialog.dismiss();
                            publishComment(data.getStringExtra("content"));
                        } else {
                            Logger.d("content: " + data.getStringExtra("content"));
                            commentInputDialog.setCommentText(data.getStringExtra("content"));
                            // After restoring the text, the cursor position is set from the same
                            // returned string.
                            commentInputDialog.setCommentSelection(data.getStringExtra("content"));
                        }
                    }
                }

                break;
            }

        }
    }

    /**
     * 显示评论输入框
     */
    private void showCommentInput() {
        if (commentInputDialog == null) {
            commentInputDialog = new ArticleCommentInputDialog(context);
        }
        // The listener is set again on every show. It routes both the send button and the
        // full-screen switch to onInputDialogAction.
        commentInputDialog.setOnClickListener((view, content) ->
                onInputDialogAction(view, content)
        );
        commentInputDialog.show();

    }

    /**
     * 显示更多操作弹框
     */
    private void showMoreDialog() {
        // Built fresh on every tap. Each option handler receives the dialog so it can close it
        // after acting.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_post_more, null);
        BottomSheetDialog moreDialog = new BottomSheetDialog(activity, R.style.BottomSheetStyle);
        moreDialog.setContentView(view);
        moreDialog.setCancelable(true);
        moreDialog.setCanceledOnTouchOutside(true);
        moreDialog.setDismissWithAnimation(true);
        view.findViewById(R.id.shareTv).setOnClickListener(v ->
                onMoreShareClick(moreDialog, v)
        );
        view.findViewById(R.id.favouriteTv).setOnClickListener(v ->
                onMoreFavouriteClick(moreDialog, v)
        );
        view.findViewById(R.id.reportTv).setOnClickListener(v ->
                onMoreReportClick(moreDialog, v)
        );
        view.findViewById(R.id.cancelTv).setOnClickListener(v -> moreDialog.dismiss());
        moreDialog.show();
    }

    /**
     * 更多弹框--分享
     */
    private void onMoreShareClick(BottomSheetDialog moreDialog, View view) {
        // Reuses the bottom-bar share path by simulating a tap, so the same status and login
        // checks apply.
        shareLayout.performClick();
        moreDialog.dismiss();
    }

    /**
     * 更多弹框--收藏
     */
    private void onMoreFavouriteClick(BottomSheetDialog moreDialog, View view) {
        if (SpUtils.isLogin()) {
            // Only adds a favourite and leaves an already favourited post as it is. postInfo is
            // used without a null check; the more button that leads here is installed by
            // bindPostDetail, which runs only once postInfo is set.
            if (postInfo.getIsFavourite() != 1) {
                favouritePost();
            }
        } else {
            openActivity(LoginActivity.class);
        }
        moreDialog.dismiss();
    }

    /**
     * 更多弹框--举报，显示举报原因选择弹框
     */
    private void onMoreReportClick(BottomSheetDialog moreDialog, View view) {
        // Reasons are offered only to logged-in users. Each reason sends reportPost with type 2
        // and its resource text, then closes both sheets.
        if (SpUtils.isLogin()) {
            View reportView = LayoutInflater.from(activity).inflate(R.layout.dialog_post_report, null);
            BottomSheetDialog reportDialog = new BottomSheetDialog(activity, R.style.ReportSheetStyle);
            reportDialog.setContentView(reportView);
            reportDialog.setCancelable(true);
            reportDialog.setCanceledOnTouchOutside(true);
            reportDialog.setDismissWithAnimation(true);
            reportView.findViewById(R.id.reportReason1Tv).setOnClickListener(v ->
                    onFirstReasonClick(reportDialog, moreDialog, v)
            );
            reportView.findViewById(R.id.reportReason2Tv).setOnClickListener(v ->
                    onSecondReasonClick(reportDialog, moreDialog, v)
            );
            reportView.findViewById(R.id.reportReason3Tv).setOnClickListener(v ->
                    onThirdReasonClick(reportDialog, moreDialog, v)
            );
            reportView.findViewById(R.id.cancelTv).setOnClickListener(v -> reportDialog.dismiss());
            reportDialog.show();
        } else {
            openActivity(LoginActivity.class);
        }
    }

    private void onFirstReasonClick(BottomSheetDialog reportDialog, BottomSheetDialog moreDialog, View view) {
        // The reason is sent as the resource string's text, not as an index.
        reportPost(postId, 2, StringUtils.getString(R.string.report_reason_1));
        reportDialog.dismiss();
        moreDialog.dismiss();
    }

    private void onSecondReasonClick(BottomSheetDialog reportDialog, BottomSheetDialog moreDialog, View view) {
        reportPost(postId, 2, StringUtils.getString(R.string.report_reason_2));
        reportDialog.dismiss();
        moreDialog.dismiss();
    }

    private void onThirdReasonClick(BottomSheetDialog reportDialog, BottomSheetDialog moreDialog, View view) {
        reportPost(postId, 2, StringUtils.getString(R.string.report_reason_3));
        reportDialog.dismiss();
        moreDialog.dismiss();
    }

    /**
     * 标题栏更多按钮点击事件
     */
    private void onMoreClick(View view) {
        showMoreDialog();
    }

    /**
     * 显示删除帖子确认框
     */
    private void showDeleteDialog(View view) {
        // Installed as the header button only for the post's author. Confirm runs deletePost;
        // cancel only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        builder.setMessage(R.string.delete_post_tips);
        builder.setCancelable(true);
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(R.string.confirm, (dialog, which) -> onDeleteConfirm(dialog, which));
        builder.create().show();
    }

    private void onDeleteConfirm(DialogInterface dialog, int which) {
        deletePost();
    }

    /**
     * 举报帖子
     *
     * @param id     帖子id
     * @param type   类型
     * @param reason 原因
     */
    private void reportPost(long id, int type, String reason) {
        // Signs the common params for the block endpoint path and sends the post id, type and
        // reason in a separate BlockPostParams body, so they are not in the signed map.
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> map = CommonParams.getCommonParams();
        map.put("sign", SignUtils.sign("/block/post", map));
        BlockPostParams params = new BlockPostParams();
        params.setPostId(id);
        params.setType(type);
        params.setReason(reason);
        apiService.blockPost(map, params).enqueue(new ApiCallback() {


            @Override
            public void onFail(long resultCode, String msg) {
                // Returns early once the activity is finishing, so no views or toasts are touched
                // after leaving the page.
                if (isFinishing()) {
                    return;
                }
                ToastUtils.showToast(msg);
                handleErrorCode(resultCode);
            }

            @Override
            public void onSuccess(String msg, Object data) {
                if (isFinishing()) {
                    return;
                }
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * 删除帖子
     */
    private void deletePost() {
        // On success it posts CommunityPostDeleteRefreshMessageBean on the default EventBus so
        // subscribers can react, then closes this page.
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> map = CommonParams.getCommonParams();
        map.put("postId", postId + "");
        map.put("sign", SignUtils.sign("/community/post/delete/", map));
        apiService.deleteCommunityPost(map).enqueue(new ApiCallback() {


            @Override
            public void onFail(long resultCode, String msg) {
                dismissLoading();
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String msg, Object data) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                EventBus.getDefault().post(new CommunityPostDeleteRefreshMessageBean());
                activity.finish();
            }
        });
    }

    private void followAuthor() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> map = CommonParams.getCommonParams();
        // The template path is signed with its placeholder unfilled; the author uid is passed
        // separately to followCommunityUser.
        map.put("sign", SignUtils.sign("/community/user/follow/{followUserId}/", map));
        apiService.followCommunityUser(postInfo.getAuthorUid(), map).enqueue(new ApiCallback<CommunityFollowUserInfo>() {


            @Override
            public void onFail(long resultCode, String msg) {
                if (isFinishing()) {
                    return;
                }
                ToastUtils.showToast(msg);
                handleErrorCode(resultCode);
            }

            @Override
            public void onSuccess(String msg, CommunityFollowUserInfo data) {
                if (data == null || isFinishing()) {
                    return;
                }
                // The server returns the new follow status. Status 1 and status 2 each get their
                // own text with the blue filled style, and storing the status in postInfo makes
                // the next tap unfollow.
                if (data.getFollowStatus() == 1) {
                    followAuthorTv.setText(R.string.foloowFromOther);
                } else if (data.getFollowStatus() == 2) {
                    followAuthorTv.setText(R.string.following);
                }
                followAuthorTv.setTextColor(ColorUtils.getColor(R.color.white));
                followAuthorTv.setBackgroundResource(R.drawable.common_blue_corner_70_bg);
                postInfo.setFollowStatus(data.getFollowStatus());
            }
        });
    }

    private void unfollowAuthor() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> map = CommonParams.getCommonParams();
        map.put("sign", SignUtils.sign("/community/user/unfollow/{followUserId}/", map));
        apiService.unfollowCommunityUser(postInfo.getAuthorUid(), map).enqueue(new ApiCallback<CommunityFollowUserInfo>() {


            @Override
            public void onFail(long resultCode, String msg) {
                if (isFinishing()) {
                    return;
                }
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String msg, CommunityFollowUserInfo data) {
                if (data == null || isFinishing()) {
                    return;
                }

                // Resets to the plain follow look whatever status comes back, while postInfo takes
                // the returned status, which decides the next tap.
                followAuthorTv.setText(R.string.follow);
                followAuthorTv.setBackgroundResource(R.drawable.common_white_corner_70_bg);
                followAuthorTv.setTextColor(ColorUtils.getColor(R.color.main_blue));
                postInfo.setFollowStatus(data.getFollowStatus());
            }
        });
    }

    /**
     * 转发文章
     *
     * @param callback
     */
    private void forwardPost(ApiCallback<ShareInfo> callback) {
        // Shows loading and leaves dismissing it to the caller's callback.
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> map = CommonParams.getCommonParams();
        map.put("postId", postId + "");
        map.put("sign", SignUtils.sign("/community/post/forward/", map));
        apiService.getCommunityPostForwardInfo(map).enqueue(callback);
    }

    /**
     * 收藏文章
     */
    private void favouritePost() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> map = CommonParams.getCommonParams();
        // Unlike most calls here, the post id is embedded in the signed path instead of being put
        // in the map. favouritePost and unfavouritePost sign the same path.
        map.put("sign", SignUtils.sign("/community/posts/" + postId + "/favourite/", map));
        apiService.favouriteCommunityPost(postId, map).enqueue(new ApiCallback() {


            @Override
            public void onFail(long resultCode, String msg) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastUtils.showToast(msg);
                handleErrorCode(resultCode);
            }

            @Override
            public void onSuccess(String msg, Object data) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                // The icon and the flag change only after the server accepts the request.
                favouriteIv.setImageResource(R.drawable.favourited);
                postInfo.setIsFavourite(1);
            }
        });
    }

    /**
     * 取消收藏文章
     */
    private void unfavouritePost() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> map = CommonParams.getCommonParams();
        map.put("sign", SignUtils.sign("/community/posts/" + postId + "/favourite/", map));
        apiService.unfavouriteCommunityPost(postId, map).enqueue(new ApiCallback() {


            @Override
            public void onFail(long resultCode, String msg) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastUtils.showToast(msg);
                handleErrorCode(resultCode);
            }

            @Override
            public void onSuccess(String msg, Object data) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                favouriteIv.setImageResource(R.drawable.unfavourite);
                postInfo.setIsFavourite(0);
            }
        });
    }

    /**
     * 发布文章评论
     *
     * @param content
     */
    private void publishComment(final String content) {
        // On success, instead of reloading the list, it builds a row from the server's reply plus
        // the typed text and inserts it at the top.
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> map = CommonParams.getCommonParams();
        map.put("postId", postId + "");
        map.put("content", content);
        map.put("sign", SignUtils.sign("/community/post/commit/comment/", map));
        apiService.commitCommunityPostComment(map).enqueue(new ApiCallback<CommentArticleInfo>() {

            @Override
            public void onSuccess(String msg, CommentArticleInfo data) {
                ToastUtils.showToast("评论成功");
                userCommentLayout.setVisibility(View.VISIBLE);
                // The badge takes the updated comment count from the reply.
                commentBadgeIv.showTextBadge(data.getCommentCount() + "");
                // Scrolls by the height of the content list, which brings the comment section,
                // where the new row appears, into view.
                nestedScrollView.scrollTo(0, contentRecyclerView.getHeight());

                ArticleCommentListInfo.CommentListBean ccb = new ArticleCommentListInfo.CommentListBean();
                ccb.setCommentId(data.getCommentId());
                ccb.setUserName(data.getUserName());
                ccb.setUserId(data.getUserId());
                ccb.setAvatar(data.getAvatar());
                ccb.setContent(content);
                // hideShow 1 is the value onCommentChildClick requires before sharing a comment,
                // so the new row can be shared at once.
                ccb.setHideShow(1);
                ccb.setLikeCount(0);
                ccb.setLiked(0);
                ccb.setCommentSign(0);
                ccb.setReplyCount(0);
                // The creation time comes from the device clock in milliseconds, not from the
                // server.
                ccb.setCreateTime(System.currentTimeMillis());
                commentAdapter.addData(0, ccb);
            }

            @Override
            public void onFail(long resultCode, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * 点赞评论
     *
     * @param commentId   评论id
     * @param likeStatus  点赞状态
     * @param apiCallback 网络回调
     */
    private void likeComment(long commentId, int likeStatus, ApiCallback<LikeArticleInfo> apiCallback) {
        // likeStatus 1 likes and 0 unlikes. The caller supplies the callback that updates the row.
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> map = CommonParams.getCommonParams();
        map.put("commentId", commentId + "");
        map.put("likeStatus", likeStatus + "");
        map.put("sign", SignUtils.sign("/community/post/like/comment/", map));
        apiService.likeCommunityPostComment(map).enqueue(apiCallback);
    }

    /**
     * 点赞文章
     *
     * @param like true:点赞，false:取消点赞
     */
    private void likePost(boolean like) {
        // Blocks repeat taps while the request runs. Both callbacks make the layout clickable
        // again, including the early return for a null payload.
        likeLayout.setClickable(false);
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> map = CommonParams.getCommonParams();
        map.put("postId", postId + "");
        // Sent as "1" for a like and "0" for an unlike.
        map.put("likeStatus", like ? "1" : "0");
        map.put("sign", SignUtils.sign("/community/post/like/post/", map));
        apiService.likeCommunityPost(map).enqueue(new ApiCallback<LikeArticleInfo>() {


            @Override
            public void onSuccess(String msg, LikeArticleInfo data) {
                likeLayout.setClickable(true);
                if (data == null || isFinishing()) {
                    return;
                }
                // The count shown comes from the server reply, not from a local increment.
                likeBadgeIv.showTextBadge(data.getLikeCount() + "");//点赞个数
                if (like) {
                    // The icon URLs come from SpUtils with matching placeholders. The selected
                    // flag set here is what the next tap reads.
                    ImageLoader.loadImage(activity, SpUtils.getLikedIcon(),
                            ImageLoader.getLikedPlaceholder(), likeBadgeIv);
                    likeBadgeIv.setSelected(true);//设置控件的选中状态，true表示选中，false表示非选中
                } else {
                    ImageLoader.loadImage(activity, SpUtils.getUnlikedIcon(),
                            ImageLoader.getUnlikedPlaceholder(), likeBadgeIv);
                    likeBadgeIv.setImageResource(R.drawable.unliked);
                    likeBadgeIv.setSelected(false);
                }
                likeLayout.setClickable(true);
            }

            @Override
            public void onFail(long resultCode, String msg) {
                likeLayout.setClickable(true);
                ToastUtils.showToast(msg);
                handleErrorCode(resultCode);
            }
        });
    }

    /**
     * Fire-and-forget: both callbacks are empty, so a failure is never shown.
     */
    private void updateViewCount() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> map = CommonParams.getCommonParams();
        map.put("postId", postId + "");
        map.put("sign", SignUtils.sign("/community/post/update/view/count/", map));
        apiService.updateCommunityPostViewCount(map).enqueue(new ApiCallback() {


            @Override
            public void onFail(long resultCode, String msg) {
            }

            @Override
            public void onSuccess(String msg, Object data) {
            }
        });
    }

    /**
     * 加载帖子详情
     */
    private void loadPostDetail() {
        // Also used by pull-to-refresh. On success it stores postInfo, binds the page, which
        // reloads comments, and hides the loading layout. A null payload leaves the loading layout
        // showing.
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> map = CommonParams.getCommonParams();
        map.put("postId", postId + "");
        map.put("sign", SignUtils.sign("/community/post/detail/", map));
        apiService.getCommunityPostDetail(map).enqueue(new ApiCallback<CommunityPostDetailInfo>() {


            @Override
            public void onSuccess(String msg, CommunityPostDetailInfo data) {
                if (isFinishing()) {
                    return;
                }
                if (data != null) {
                    // postInfo is set before binding because bindPostDetail calls
                    // refreshCommentVisibility, which reads it.
                    postInfo = data;
                    bindPostDetail(data);
                    emptyLayout.setVisibility(View.GONE);
                }
                Logger.d("message:" + msg);

                dismissLoading();
            }

            @Override
            public void onFail(long resultCode, String msg) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                Logger.d("message: " + resultCode + "\t" + msg);
                // Both listed result codes put the error image and the message into the loading
                // layout. Any other code only shows a toast and leaves the layout as it was.
                if (resultCode == 101200001) {
                    ToastUtils.showToast(msg);
                    emptyIv.setImageResource(R.drawable.common_error);
                    emptyTipsTv.setText(msg);
                } else if (resultCode == 101200002) {
                    ToastUtils.showToast(msg);
                    emptyIv.setImageResource(R.drawable.common_error);
                    emptyTipsTv.setText(msg);
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    /**
     * 显示帖子详情
     *
     * @param info 帖子详情
     */
    private void bindPostDetail(CommunityPostDetailInfo info) {
        // The player is shown only for a non-blank video path; the thumbnail gets the first frame,
        // and loadLayout configures the player for that URL.
        if (!StringUtils.isTrimEmpty(info.getVideoPath())) {
            ImageLoader.loadImage(activity, info.getVideoFirstFrame(), videoThumbIv);
            loadLayout(info.getVideoPath());
            videoPlayer.setVisibility(View.VISIBLE);
        } else {
            videoPlayer.setVisibility(View.GONE);
        }
        // A topic name replaces the app-name title with "#" followed by the topic.
        if (!StringUtils.isTrimEmpty(info.getTopicName())) {
            header.setTitle("#" + info.getTopicName());
        }
        //帖子内容为json格式的内容列表
        List<CommunityPostContentBean> contentList = (List<CommunityPostContentBean>) new Gson()
                .fromJson(info.getContent(), new TypeToken<ArrayList<CommunityPostContentBean>>() {
                }.getType());
        // The content field holds a JSON array of content items, each with a type and a content
        // string. The list parsed from it by Gson becomes the content adapter's data.
        contentAdapter.setNewInstance(contentList);
        postTitleTv.setText(info.getTitle());
        ImageLoader.loadImage(activity, info.getAuthorAvatar(), ImageLoader.avatarOptions(), authorAvatarIv);
        authorNameTv.setText(info.getAuthorName());
        // The create time is shown as month-day hour:minute.
        publishTimeTv.setText(DateUtils.formatTime(info.getCreateTime(), "MM-dd HH:mm"));
        browseCountTv.setText("" + info.getViewCount());
        // The official badge shows only when isOfficial is 1.
        officialBadgeIv.setVisibility(info.getIsOfficial() == 1 ? View.VISIBLE : View.GONE);
        // commentStatus 1 shows the input bar and 0 or 2 hide it; any other value keeps the bar's
        // current visibility.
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
            default:
                break;
        }
        // For comment statuses 1 and 2 this starts loading the first comment page; status 0 hides
        // the comment section.
        refreshCommentVisibility();
        commentBadgeIv.showTextBadge("" + info.getCommentCount());
        likeBadgeIv.showTextBadge("" + info.getLikeCount());
        // Values other than 0 and 1 leave the like icon and its selected state unchanged.
        switch (info.getIsLiked()) {
            case 0:
                ImageLoader.loadImage(activity, SpUtils.getUnlikedIcon(), ImageLoader.getUnlikedPlaceholder(), likeBadgeIv);
                likeBadgeIv.setSelected(false);
                break;
            case 1:
                ImageLoader.loadImage(activity, SpUtils.getLikedIcon(), ImageLoader.getLikedPlaceholder(), likeBadgeIv);
                likeBadgeIv.setSelected(true);
                break;
            default:
                break;
        }
        //作者本人显示删除按钮，其他人显示更多按钮
        if (Long.parseLong(SpUtils.getUserId()) == info.getAuthorUid()) {
            header.setRightButton(R.drawable.post_delete, v -> showDeleteDialog(v));
        } else {
            header.setRightButton(R.drawable.post_more, v -> onMoreClick(v));
        }
        if (info.getIsFavourite() == 1) {
            favouriteIv.setImageResource(R.drawable.favourited);
        } else {
            favouriteIv.setImageResource(R.drawable.unfavourite);
        }
        // The follow button is hidden on one's own post. Here the ids are compared as strings
        // rather than as longs.
        followAuthorTv.setVisibility(SpUtils.getUserId().equals("" + info.getAuthorUid()) ? View.GONE : View.VISIBLE);
        // Status 0 gets the white outlined follow style; 1 and 2 get the blue filled style with
        // their own texts. Other values keep the button's current look.
        switch (info.getFollowStatus()) {
            case 0:
                followAuthorTv.setText(R.string.follow);
                followAuthorTv.setTextColor(ColorUtils.getColor(R.color.main_blue));
                followAuthorTv.setBackgroundResource(R.drawable.common_white_corner_70_bg);
                break;
            case 1:
                followAuthorTv.setText(R.string.foloowFromOther);
                followAuthorTv.setTextColor(ColorUtils.getColor(R.color.follow_text_white));
                followAuthorTv.setBackgroundResource(R.drawable.common_blue_corner_70_bg);
                break;
            case 2:
                followAuthorTv.setText(R.string.following);
                followAuthorTv.setTextColor(ColorUtils.getColor(R.color.follow_text_white));
                followAuthorTv.setBackgroundResource(R.drawable.common_blue_corner_70_bg);
                break;
            default:
                break;
        }
    }

    /**
     * 加载评论列表
     *
     * @param isRefresh
     */
    private void loadComments(boolean isRefresh) {
        // Raised first so the scroll trigger skips while this page is in flight.
        isLoading = true;
        //如果是刷新的话，将页面定位为第一页，然后再获取网络数据
        if (isRefresh) {
            // A refresh restarts at page 1, disables load-more and shows the refresh spinner until
            // the reply arrives.
            commentPage = 1;
            //loadMore是否可以点击 ----不可以
            commentAdapter.getLoadMoreModule().setEnableLoadMore(false);
            //刷新SwipeRefreshLayout的移动状态
            swipeLayout.setRefreshing(true);
        }

        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> map = CommonParams.getCommonParams();
        map.put("postId", postId + "");
        map.put("sortType", commentSortType + "");
        map.put("page", commentPage + "");
        // A page size of 20 matches the size < 20 end check in onCommentsLoaded.
        map.put("pageSize", "20");
        map.put("sign", SignUtils.sign("/community/post/comment/list/", map));
        apiService.getCommunityPostCommentList(map).enqueue(new ApiCallback<ArticleCommentListInfo>() {


            @Override
            public void onSuccess(String msg, ArticleCommentListInfo data) {
                isLoading = false;
                if (isFinishing()) {
                    return;
                }

                if (data != null) {

                    // Replaces or appends rows depending on isRefresh and advances commentPage.
                    onCommentsLoaded(isRefresh, data.getCommentList());

                    //设置评论个数
                    commentBadgeIv.showTextBadge(data.getTotalCount() + "");

                    //允许进行loadMore
                    commentAdapter.getLoadMoreModule().setEnableLoadMore(true);
                }
                //关闭下拉刷新动画
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onFail(long resultCode, String msg) {
                if (isFinishing()) {
                    return;
                }
                isLoading = false;
                ToastUtils.showToast(msg);
                // A failed refresh re-enables load-more and stops the spinner. A failed later page
                // marks load-more as failed. commentPage is unchanged in both cases, so the same
                // page is requested next time.
                if (isRefresh) {
                    //当加载出现错误时，允许loadMore的点击
                    commentAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                } else {
                    commentAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });

    }

    /**
     * Pull-to-refresh hides its spinner right away and reloads the detail. The comment reload
     * started by bindPostDetail turns the spinner back on until the comments arrive.
     */
    private void refreshAll() {

        swipeLayout.setRefreshing(false);
        loadPostDetail();
    }

    /**
     * 评论数据加载结束的回调
     *
     * @param isRefresh 是否是刷新操作
     * @param data      数据
     */
    private void onCommentsLoaded(boolean isRefresh, List<ArticleCommentListInfo.CommentListBean> data) {
        //页码加1
        commentPage++;

        // commentPage has already been advanced, so after a page-1 refresh the next scroll request
        // asks for page 2. A null list counts as size 0.
        int size = data == null ? 0 : data.size();

        if (isRefresh) {
            //如果是刷新的话
            commentAdapter.setNewInstance(data);//设置新数据
            // On a refresh the comment section shows only when the first page has rows.
            if (size <= 0) {
                userCommentLayout.setVisibility(View.GONE);
            } else {
                userCommentLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (size > 0) {
                //如果不是刷新的话
                commentAdapter.addData(data);//添加数据
            }

        }

        // A short page means there are no more pages. Example: 13 rows on page 2 ends loading,
        // while 20 rows completes the page and allows more; loadMoreEnd receives isRefresh as its
        // argument.
        if (size < 20) {
            //当返回的数组长度小于pageSize时，说明已经加载完毕，所有的数据已经展示在页面上
            commentAdapter.getLoadMoreModule().loadMoreEnd(isRefresh);//设置为加载结束
        } else {
            //本页加载完成
            commentAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * 滑动改变回调
     *
     * @param v
     * @param scrollX
     * @param scrollY
     * @param oldScrollX
     * @param oldScrollY
     */
    private void onNestedScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        /**
         * v.getChildAt(0).getMeasuredHeight()获取到的是内容view的高度
         * v.getMeasuredHeight()获取到的是NestedScrollView本身的高度
         * 当滑动距离等于二者之差的时候就代表上划到底部了
         */
        if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()
                && !isLoading && postInfo != null && postInfo.getCommentStatus() != 0) {
            //上滑到底部时，继续获取数据
            loadComments(false);
        }
    }

    /**
     * 评论列表子view的点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    private void onCommentChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped row from the adapter's data by position; the like callback later writes
        // it back at the same position.
        ArticleCommentListInfo.CommentListBean comment =
                (ArticleCommentListInfo.CommentListBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.shareIv://分享评论
                //帖子被删除了，分享按钮不能点
                if (postInfo == null || postInfo.getStatus() == 3) {
                    ToastUtils.showToast(R.string.article_deleted);
                    return;
                }
                // Sharing a comment needs login and hideShow 1. It opens PostCommentShareActivity
                // with the post title and the comment's author and text, plus the article link
                // only if an earlier post share cached shareInfo.
                if (SpUtils.isLogin()) {
                    if (comment.getHideShow() == 1) {
                        if (postInfo != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", postInfo.getTitle());
                            bundle.putString("authorName", comment.getUserName());
                            bundle.putString("authorAvatar", comment.getAvatar());
                            bundle.putString("commentContent", comment.getContent());
                            if (shareInfo != null) {
                                bundle.putString("articleUrl", shareInfo.getLink());
                            }
                            bundle.putLong("postId", postInfo.getPostId());
                            openActivityWithBundle(PostCommentShareActivity.class, bundle);
                        }
                    } else {
                        ToastUtils.showToast(R.string.comment_is_hidden_tips);
                    }
                } else {
                    openActivity(LoginActivity.class);//跳转登录页
                }
                break;
            case R.id.replyCountTv://评论回复按钮
                //帖子被删除了，回复按钮不能点
                if (postInfo == null || postInfo.getStatus() == 3) {
                    ToastUtils.showToast(R.string.comment_is_deleted);
                    return;
                }
                // Opens the reply thread when the input bar is visible or the comment already has
                // replies; otherwise the tap does nothing.
                if (inputLayout.getVisibility() == View.VISIBLE || comment.getReplyCount() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("hostCommentId", comment.getCommentId());
                    openActivityWithBundle(CommunityPostCommentDetailActivity.class, bundle);
                }
                break;
            case R.id.likeLayout://点赞按钮
                //帖子被删除了，点赞按钮不能点
                if (postInfo == null || postInfo.getStatus() == 3) {
                    ToastUtils.showToast(R.string.like_deleted_tips);
                    return;
                }
                // Requests the opposite of the row's liked flag: 0 sends 1, and any other value
                // sends 0.
                int likeStatus = comment.getLiked() == 0 ? 1 : 0;
                likeComment(comment.getCommentId(), likeStatus, new ApiCallback<LikeArticleInfo>() {


                    @Override
                    public void onSuccess(String msg, LikeArticleInfo data) {

                        if (data == null || activity.isFinishing()) {
                            return;
                        }
                        // After success it flips the flag locally and takes the like count from
                        // the reply. Writing the row back rebinds only that item, without the
                        // change animation that initView disabled.
                        comment.setLiked(comment.getLiked() == 0 ? 1 : 0);
                        comment.setLikeCount(data.getLikeCount());
                        //将最新的数据覆盖掉适配器中对应位置的数据
                        adapter.setData(position, comment);
                    }

                    @Override
                    public void onFail(long resultCode, String msg) {
                        ToastUtils.showToast(msg);
                        handleErrorCode(resultCode);
                    }
                });
                break;
            case R.id.authorNameTv://作者的名字或头像
            // The comment author's name or avatar opens their profile, with no login check.
            case R.id.avatarIv: {
                Bundle bundle = new Bundle();
                bundle.putLong("authorUserId", comment.getUserId());
                openActivityWithBundle(CommunityUserDetailActivity.class, bundle);
            }
            break;
            default:
                break;
        }
    }

    /**
     * 点击内容文字列表中的图片回调
     *
     * @param adapter
     * @param view
     * @param position
     */
    private void onContentImageClick(BaseQuickAdapter adapter, View view, int position) {

        Logger.d("position: " + position);
        CommunityPostContentBean bean = (CommunityPostContentBean) adapter.getData().get(position);

        // Taps before the detail has loaded are ignored.
        if (postInfo == null) return;
        //如果是图片
        if ("image".equals(bean.getType())) {
            // For image items, it finds each index where postInfo's picture list matches the
            // item's content string and opens the image browser at that index with the whole list.
            // A URL listed twice opens the browser once per match.
            for (int i = 0; i < postInfo.getPictures().size(); i++) {

                //判断当前点击的图片是否是第i张图片
                if (bean.getContent().equals(postInfo.getPictures().get(i))) {
                    //当前图片是第i张，准备跳转到图片预览页面
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", i);
                    bundle.putStringArrayList("imagePaths", new ArrayList<>(postInfo.getPictures()));
                    openActivityWithBundle(ImageBrowserActivity.class, bundle);
                }
            }
        }
    }

    /**
     * 点击内容文字列表中子view的点击事件回调
     *
     * @param adapter
     * @param view
     * @param position
     */
    private void onContentItemClick(BaseQuickAdapter adapter, View view, int position) {

        Logger.d("position: " + position);
        CommunityPostContentBean bean = (CommunityPostContentBean) adapter.getData().get(position);

        if (postInfo == null) return;

        // Unlike onContentImageClick, this does not check the item's type. An item whose content
        // matches no picture opens nothing.
        for (int i = 0; i < postInfo.getPictures().size(); i++) {

            //判断当前点击的图片是否是第i张图片
            if (bean.getContent().equals(postInfo.getPictures().get(i))) {
                //当前图片是第i张，准备跳转到图片预览页面
                Bundle bundle = new Bundle();
                bundle.putInt("position", i);
                bundle.putStringArrayList("imagePaths", new ArrayList<>(postInfo.getPictures()));
                openActivityWithBundle(ImageBrowserActivity.class, bundle);
            }
        }
    }

    /**
     * Configures the player for one URL: title and back button hidden, a fresh OrientationUtils
     * that stays disabled until fullscreen, and no caching during playback. Its callbacks enable
     * rotation on entering fullscreen and return to portrait on leaving.
     */
    private void loadLayout(String path) {
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        new GSYVideoOptionBuilder()
                .setThumbImageView(videoThumbIv)
                .setIsTouchWiget(true)
                .setIsTouchWigetFull(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                //是否根据视频尺寸，自动选择竖屏全屏或者横屏全屏
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(path)
                .setCacheWithPlay(false)
                .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Logger.e("***** onQuitFullscreen **** " + objects[0]);
                        Logger.e("***** onQuitFullscreen **** " + objects[1]);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        //开启自动旋转
                        orientationUtils.setEnable(true);
                        isFullscreen = true;
                    }

                })
                .setLockClickListener((view, lock) -> {
                    onLockClick(view, lock);
                }).build(videoPlayer);

    }

    /**
     * 锁定屏幕方向按钮回调
     *
     * @param view
     * @param lock
     */
    private void onLockClick(View view, boolean lock) {
        //配合下方的onConfigurationChanged
        if (orientationUtils != null) {
            // Locking stops following device orientation; unlocking starts it again.
            orientationUtils.setEnable(!lock);
        }
    }

    /**
     * 全屏按钮点击事件
     *
     * @param view
     */
    private void onFullscreenClick(View view) {
        // 直接横屏
        orientationUtils.resolveByClick();
        // The screen is turned by orientationUtils first; then the player enters window fullscreen
        // with true passed for both bar flags.
        videoPlayer.startWindowFullscreen(activity, true, true);

    }

    /**
     * 初始化文章评论排序选择器
     */
    private void initSortPopup() {

        // Built once and reused. The item ids 1 to 4 are the sortType values sent to the server.
        if (sortPopup == null) {
            ListPopup.Builder builder = new ListPopup.Builder(activity);
            builder.addItem(1, StringUtils.getString(R.string.hot_comment));
            builder.addItem(2, StringUtils.getString(R.string.newest_comment));
            builder.addItem(3, StringUtils.getString(R.string.oldest_comment));
            builder.addItem(4, StringUtils.getString(R.string.all_review));
            sortPopup = builder.build();
            sortPopup.setOnListPopupItemClickListener(sortType -> onSortTypeSelected(sortType));
        }
    }

    /**
     * 点击了评论排序选择器
     *
     * @param sortType 评论列表排序类型
     */
    private void onSortTypeSelected(int sortType) {
        /**
         * 根据点击选项（sortType)的值，更新commentSortType和commentSortTypeTv的内容
         */
        switch (sortType) {
            // Each item id maps straight to commentSortType and the header label. An unknown id
            // keeps the previous sort but still reloads the comments.
            case 1:
                commentSortType = 1;
                commentSortTypeTv.setText(R.string.hot_comment);
                break;
            case 2:
                commentSortType = 2;
                commentSortTypeTv.setText(R.string.newest_comment);
                break;
            case 3:
                commentSortType = 3;
                commentSortTypeTv.setText(R.string.oldest_comment);
                break;
            case 4:
                commentSortType = 4;
                commentSortTypeTv.setText(R.string.all_review);
                break;
            default:
                break;
        }
        //刷新评论列表
        loadComments(true);

        // Closed after the refresh request has been enqueued.
        sortPopup.dismiss();//弹框消失
    }

    /**
     * 评论输入框点击后的事件分发--文章评论
     *
     * @param view
     * @param content
     */
    private void onInputDialogAction(View view, String content) {
        // The send button posts the comment directly. The expand icon opens the full-screen editor
        // with the current draft, and its result returns through onActivityResult.
        switch (view.getId()) {
            case R.id.public_comment_btn:
                publishComment(content);
                break;
            case R.id.full_screen_iv: {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isReply", false);
                bundle.putString("hint", StringUtils.getString(R.string.comment_here));
                bundle.putString("content", content);
                openActivityForResultWithBundle(FullScreenInputActivity.class, bundle);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Does nothing until postInfo is set. Statuses 1 and 2 reload the comments from page 1, status
     * 0 hides the section, and other values change nothing.
     */
    public void refreshCommentVisibility() {
        if (postInfo != null) {
            switch (postInfo.getCommentStatus()) {
                case 0:
                    userCommentLayout.setVisibility(View.GONE);
                    break;
                case 1:
                case 2:
                    loadComments(true);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Returns to portrait first, then lets the player leave window fullscreen. Only when the
        // player was not fullscreen does back close the page.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isFullscreen && !isPaused) {
            // Rotation is forwarded to the player only while it is fullscreen and the page is in
            // the foreground.
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
        // In portrait, every content item is rebound.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (contentAdapter != null) {
                contentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (KeyboardUtils.isSoftInputVisible(activity)) {
            KeyboardUtils.hideSoftInput(activity);
        }
        // While fullscreen the current player is the fullscreen one, so that one is released;
        // otherwise the inline player is.
        if (isFullscreen) {
            videoPlayer.getCurrentPlayer().release();
        } else {
            videoPlayer.release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // getCurrentPlayer returns the fullscreen player when one is showing, so pause and resume
        // reach whichever player is visible.
        videoPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPaused = true;
    }

    @Override
    protected void onResume() {
        videoPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPaused = false;
    }

    /**
     * 跳转本页面
     *
     * @param context
     * @param postId  帖子id
     */
    public static void start(Context context, long postId) {
        // Launches the page with the postId extra that both the syringe and initView read.
        Intent intent = new Intent(context, CommunityPostDetailActivity.class);
        intent.putExtra("postId", postId);
        context.startActivity(intent);
    }
}
