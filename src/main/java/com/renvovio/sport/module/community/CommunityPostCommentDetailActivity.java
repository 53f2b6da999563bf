/*
 * Shows one community post comment with its paged replies, and lets the user reply, like, share
 * and change the sort order. initView reads the host comment id from the intent and sets up the
 * reply list, and initData starts the first load; loadComments passes each page to bindPostInfo
 * (header and input bar visibility) and appendReplies (page counter, hasMoreReplies, adapter
 * data). Scrolling the NestedScrollView to its bottom loads the next page. showInputDialog records
 * currentReplyId and replyTarget, so sendReply knows which reply is answered whether it is called
 * from the dialog or from the full-screen input result. Liking, sharing and replying open the
 * login screen when the user is not logged in.
 */
package com.renvovio.sport.module.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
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
import com.gw.swipeback.SwipeBackLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

/**
* 帖子评论详情
*/
public class CommunityPostCommentDetailActivity extends BaseActivity {

    // 滑动关闭布局
    @BindView(R.id.swipe_back_layout)
    SwipeBackLayout swipeBackLayout;

    // 头部标题
    @BindView(R.id.header_view)
    HeaderView headerView;

    // 头像
    @BindView(R.id.avatar_iv)
    ImageView avatarIv;

    // 昵称
    @BindView(R.id.name_tv)
    TextView nameTv;

    // 评论时间
    @BindView(R.id.time_tv)
    TextView timeTv;

    // 赞数
    @BindView(R.id.like_count_tv)
    TextView likeCountTv;

    // 赞图标
    @BindView(R.id.like_iv)
    ImageView likeIv;

    // 分享按钮
    @BindView(R.id.share_iv)
    ImageView shareIv;

    // 回复总数
    @BindView(R.id.total_reply_tv)
    TextView totalReplyTv;

    // 排序方式
    @BindView(R.id.comment_sort_type_tv)
    TextView commentSortTypeTv;

    // 回复列表
    @BindView(R.id.reply_recycler_view)
    RecyclerView replyRecyclerView;

    // 回复列表 Adapter
    private ArticleCommentReplyListAdapter replyAdapter;

    // 底部输入框布局
    @BindView(R.id.input_layout)
    LinearLayout inputLayout;

    // 滚动布局
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;

    // 排序方式弹框
    private ListPopup sortPopup;

    // 当前排序方式
    private int sortType = 3;

    // 评论回复列表
    private ArticleCommentReplyListInfo replyListInfo;

    /**
     * Id of the comment whose replies are shown, read from the "hostCommentId" extra in initView
     * with a default of 0. It is sent with every reply list request and every reply, and it is the
     * like target for the header comment.
     */
    private long hostCommentId;

    // 评论输入框
    private ArticleCommentInputDialog commentInputDialog;
    /**
     * Id of the reply being answered, or 0 when answering the host comment itself. showInputDialog
     * compares it against the new target to decide whether to rebuild the dialog, and
     * onActivityResult passes it to sendReply.
     */
    private long currentReplyId;
    /**
     * Bean of the reply being answered, null when answering the host comment; sendReply reads it
     * to fill the quoted fields of the reply row it inserts locally.
     */
    private ArticleCommentReplyListInfo.ReplyListBean replyTarget;

    // 当前页码
    private int pageNum = 1;

    // 是否正在请求回复列表
    private boolean isLoadingReplies;

    // 是否还有下一页
    private boolean hasMoreReplies = true;

    // 评论内容
    @BindView(R.id.comment_content_tv)
    TextView commentContentTv;

    // 点赞按钮
    @BindView(R.id.like_layout)
    LinearLayout likeLayout;

    // 评论输入入口
    @BindView(R.id.input_comment_tv)
    TextView inputCommentTv;

    // 分享布局
    @BindView(R.id.share_layout)
    LinearLayout shareLayout;

    // 当前帖子分享 bean
    private ShareInfo shareInfo;

    // 分享监听器
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // 开始分享
        }

        // Called by the share library when a share completes.
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // 分享成功
            ToastUtils.showToast("分享成功");
        }

        // The toast text is the throwable's own message.
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // 分享失败
            ToastUtils.showToast(throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            // 取消分享
            ToastUtils.showToast("分享取消");
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_post_comment_detail;
    }

    @Override
    public void initView() {
        // Adds a top margin equal to the status bar height so the swipe-back layout is not drawn
        // under the bar; the bar is then painted white and set to light mode so its icons stay
        // dark.
        BarUtils.addMarginTopEqualStatusBarHeight(swipeBackLayout);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white), false);
        BarUtils.setStatusBarLightMode(this, true);

        // 显示标题栏
        headerView.setTitle(R.string.community_comment_detail_activity_title);
        // onBackClick only calls finish, so the back arrow gets the custom exit animation set in
        // finish.
        headerView.setLeftClickListener(this::onBackClick);

        if (getIntent() != null) {
            // When the extra is missing the id stays 0, and that 0 is what the list and reply
            // requests then send.
            hostCommentId = getIntent().getExtras().getLong("hostCommentId", 0);
        }

        // 关闭 item 刷新动画
        ((DefaultItemAnimator) replyRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // 设置布局管理器
        replyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created here, before initData and initListener use it through
        // loadComments and the listeners.
        replyAdapter = new ArticleCommentReplyListAdapter();
        // Only the child view ids listed here send their clicks to onReplyChildClick; a new
        // clickable view in the row layout must be added to this list.
        replyAdapter.addChildClickViewIds(R.id.reply_layout, R.id.like_layout, R.id.expand_tv, R.id.share_iv, R.id.avatar_iv, R.id.name_tv);
        replyRecyclerView.setAdapter(replyAdapter);
    }

    @Override
    public void initData() {
        // 获取评论列表
        loadComments(true);
    }

    @Override
    public void finish() {
        // overridePendingTransition is called right after finish so the transition applies to this
        // exit: no animation for the screen below and push_right_out for this one.
        super.finish();
        // 覆写 Activity 退出动画
        overridePendingTransition(0, R.anim.push_right_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the dialog keeps whatever text it already had.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Results with request code 10000 carry "publishNow" and "content" extras; publishNow true
        // sends the text at once, otherwise the text edited in full screen is copied back into the
        // dialog.
        if (requestCode == 10000 && data != null) {
            if (data.getBooleanExtra("publishNow", false)) {
                // 清空回复内容
                commentInputDialog.setCommentText("");
                // The dialog is emptied and closed before sending, so the sent text is not left
                // behind as a draft for the same target.
                commentInputDialog.dismiss();

                // 发送评论
                sendReply(currentReplyId, data.getStringExtra("content"), replyTarget);
            } else {
                Logger.d("content: " + data.getStringExtra("content"));
                // The returned text replaces the dialog content, and setCommentSelection receives
                // the same string.
                commentInputDialog.setCommentText(data.getStringExtra("content"));
                commentInputDialog.setCommentSelection(data.getStringExtra("content"));
            }
        }
    }

    /**
    * 获取帖子评论详情回复列表
    */
    private void loadComments(boolean isRefresh) {
        // A refresh restarts at page 1 and turns load-more off while the first page is in flight;
        // both callbacks turn it back on.
        if (isRefresh) {
            pageNum = 1;
            replyAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }

        // 获取后台服务
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        // 获取公共参数
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The id, sort type and page are sent as strings.
        params.put("hostCommentId", hostCommentId + "");
        params.put("sortType", sortType + "");
        params.put("page", pageNum + "");
        // The page size of 20 matches the 20-item threshold in appendReplies that decides whether
        // another page may exist.
        params.put("pageSize", "20");
        // 签名
        params.put("sign", SignUtils.sign("/community/post/reply/list/", params));

        // 调用接口
        isLoadingReplies = true;
        // isLoadingReplies is set just before the call and cleared in both callbacks, so
        // onNestedScroll does not start a second page request while one is pending.
        apiService.getCommunityPostReplyList(params).enqueue(new ApiCallback<ArticleCommentReplyListInfo>() {
            @Override
            public void onSuccess(String msg, ArticleCommentReplyListInfo data) {
                isLoadingReplies = false;
                if (data != null) {
                    // The response is cached; the share request reads its post id, and the header
                    // avatar and name clicks read its user id.
                    replyListInfo = data;
                    // 设置头部内容
                    bindPostInfo(data);
                    // 往回复列表中追加回复
                    appendReplies(isRefresh, data.getReplyList());
                    // Load-more is enabled after appendReplies has already set this page's end or
                    // complete state.
                    replyAdapter.getLoadMoreModule().setEnableLoadMore(true);

                    // A null reply list counts as 0 replies.
                    int replySize = data.getReplyList() == null ? 0 : data.getReplyList().size();
                    Logger.d("isRefresh: " + isRefresh + "   size: " + replySize);
                    // An empty first page shows the no-comment text. For a logged-in user, while the
                    // input bar is shown, it also opens the comment input through the same click
                    // path as tapping the input entry.
                    if (isRefresh && replySize <= 0) {
                        if (SpUtils.isLogin() && inputLayout.getVisibility() == View.VISIBLE) {
                            inputCommentTv.performClick();
                        }
                        totalReplyTv.setText(R.string.activity_post_detail_no_comment);
                    } else {
                        // Shows the server total with the "条" suffix, for example a total of 35
                        // gives "35条".
                        totalReplyTv.setText(data.getTotalCount() + "条");
                    }
                }
            }

            @Override
            public void onFail(long errCode, String errMsg) {
                // On failure pageNum is not advanced, because appendReplies is not called, so the
                // next scroll to the bottom requests the same page again.
                isLoadingReplies = false;
                ToastUtils.showToast(errMsg);
                if (isRefresh) {
                    replyAdapter.getLoadMoreModule().setEnableLoadMore(true);
                } else {
                    // A failed later page is reported to the load-more module, while a failed
                    // refresh only turns load-more back on.
                    replyAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    /**
    * 设置头部数据
    */
    private void bindPostInfo(ArticleCommentReplyListInfo data) {
        // 头像、昵称、发布时间、赞数
        nameTv.setText(data.getUserName());
        // Fills the header with the host comment's author, avatar, text and formatted creation
        // time.
        ImageLoader.loadAvatar(CommunityPostCommentDetailActivity.this.context, data.getAvatar(), avatarIv);
        commentContentTv.setText(data.getContent());
        timeTv.setText(DateUtils.formatTime(data.getCreateTime()));
        // liked equal to 1 selects likeCountTv; that selected state is the header like flag which
        // the like button later reads and flips.
        if (data.getLiked() == 1) {
            likeCountTv.setSelected(true);
            ImageLoader.loadImage(CommunityPostCommentDetailActivity.this.activity, SpUtils.getLikedIcon(), ImageLoader.getLikedPlaceholder(), likeIv);
        } else {
            likeCountTv.setSelected(false);
            ImageLoader.loadImage(CommunityPostCommentDetailActivity.this.activity, SpUtils.getUnlikedIcon(), ImageLoader.getUnlikedPlaceholder(), likeIv);
        }
        // For example, a like count of 12 shows the configured like text followed by "(12)", and a
        // count of 0 shows the like text alone.
        if (data.getLikeCount() > 0) {
            likeCountTv.setText(SpUtils.getLikeText() + "(" + data.getLikeCount() + ")");
        } else {
            likeCountTv.setText(SpUtils.getLikeText());
        }

        // Only status 1 shows the input bar; 0 and 2 hide it, and any other value leaves it as it
        // was. This visibility decides whether tapping a reply opens the input and whether an
        // empty first page opens it automatically.
        int commentStatus = data.getCommentStatus();
        switch (commentStatus) {
            case 0:
                inputLayout.setVisibility(View.GONE);
                break;

            case 1:
                // 可以评论
                inputLayout.setVisibility(View.VISIBLE);
                break;

            case 2:
                inputLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
    * 执行标题栏返回事件
    */
    private void onBackClick(View view) {
        finish();
    }

    /**
    * 添加回复内容到回复列表
    */
    private void appendReplies(boolean isRefresh, List<ArticleCommentReplyListInfo.ReplyListBean> data) {
        // 页面计数自增
        pageNum ++;

        // A full page means more may follow: 20 items set hasMoreReplies to true and the next
        // scroll asks for the next page, while 7 items set it to false and stop scroll loading.
        // pageNum is advanced even for an empty page.
        int size = data == null ? 0 : data.size();
        hasMoreReplies = size >= 20;
        if (isRefresh) {
            // A refresh replaces the whole list, including with a null list; a later page is
            // appended only when it has items.
            replyAdapter.setNewInstance(data);
        } else {
            if (size > 0) {
                replyAdapter.addData(data);
            }
        }
        // Later short pages pass false, so the no-more-data footer appears there.
        if (size < 20) {
            // 第一页如果不够一页就不显示没有更多数据布局
            replyAdapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            replyAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
    * 请求分享信息
    */
    private void requestShare(ApiCallback<ShareInfo> apiCallback) {
        // The loading shown here must be dismissed by the caller's callback; the caller makes sure
        // replyListInfo is non-null before calling.
        showLoading();

        // 获取后台服务
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        // 获取公共参数
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The share info is requested for the post that owns this comment, using the post id from
        // the cached reply list response.
        params.put("postId", replyListInfo.getPostId() + "");
        params.put("sign", SignUtils.sign("/community/post/forward/", params));

        // 调用接口
        apiService.getCommunityPostForwardInfo(params).enqueue(apiCallback);
    }

    /**
     * The popup is built once, on the first tap of the sort control. Its item keys 2, 3 and 4 are
     * the same values stored in sortType and sent to the server.
     */
    private void initSortPopup() {
        if (sortPopup == null) {
            // 排序选项
            ListPopup.Builder builder = new ListPopup.Builder(activity);
            builder.addItem(2, StringUtils.getString(R.string.sort_type_time));
            builder.addItem(3, StringUtils.getString(R.string.sort_type_hot));
            builder.addItem(4, StringUtils.getString(R.string.sort_type_agree));
            sortPopup = builder.build();
            // onSortSelected switches on the same 2, 3 and 4 values given to addItem.
            sortPopup.setOnListPopupItemClickListener(this::onSortSelected);
        }
    }

    /**
    * 排序方式被点击
    */
    private void onSortSelected(int position) {
        // Each known value updates sortType and the label; an unknown value keeps the current sort
        // but still reloads.
        switch (position) {
            case 2:
                // 最新
                sortType = 2;
                commentSortTypeTv.setText(R.string.sort_type_time);
                break;

            case 3:
                // 最热
                sortType = 3;
                commentSortTypeTv.setText(R.string.sort_type_hot);
                break;

            case 4:
                // 最赞
                sortType = 4;
                commentSortTypeTv.setText(R.string.sort_type_agree);
                break;
        }
        // The list is reloaded from page 1 with the new sort type before the popup closes.
        loadComments(true);
        sortPopup.dismiss();
    }

    /**
    * 滑动到底部时加载更多
    */
    private void onNestedScroll(NestedScrollView v, int x, int y, int oldX, int oldY) {
        // 获取 NestedScrollView 子布局并判断是否滑动到底部
        if (y == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoadingReplies && hasMoreReplies) {
            // 到达底部，加载更多数据
            loadComments(false);
        }
    }

    /**
    * 回复列表子控件被点击
    */
    private void onReplyChildClick(BaseQuickAdapter adapter, View view, int position) {
        // 获取当前评论回复 bean
        ArticleCommentReplyListInfo.ReplyListBean commentBean = (ArticleCommentReplyListInfo.ReplyListBean) adapter.getData().get(position);

        // 获取控件 id
        int id = view.getId();
        // The tapped row's bean is read from the adapter data at the clicked position.
        switch (id) {
            case R.id.avatar_iv:
            case R.id.name_tv:
                // 头像、昵称点击事件
                Bundle bundle = new Bundle();
                // Opens the reply author's profile, passing the reply's user id.
                bundle.putLong("authorUserId", commentBean.getUserId());
                openActivityWithBundle(CommunityUserDetailActivity.class, bundle);
                break;

            case R.id.expand_tv:
                // 展开、收起
                Logger.d("lineCount: " + commentBean.getBeforeCommentLineCount());
                // 判断原评论是否展开
                if (commentBean.isExpandState()) {
                    // The expand flag is flipped on the bean, and setData rebinds only that row;
                    // change animations were turned off in initView so the row does not fade while
                    // it rebinds.
                    commentBean.setExpandState(false);
                } else {
                    commentBean.setExpandState(true);
                }
                ((ArticleCommentReplyListAdapter) adapter).setData(position, commentBean);
                break;

            case R.id.like_layout:
                // 点赞
                // 先判断是否登录
                if (SpUtils.isLogin()) {
                    // The loading indicator is shown before the like request, and both callbacks
                    // dismiss it.
                    showLoading();
                    // 回复点赞
                    requestLikeComment(commentBean.getCommentId(), commentBean.getLiked() == 0 ? 1 : 0, new ApiCallback<LikeArticleInfo>() {
                        @Override
                        public void onSuccess(String msg, LikeArticleInfo data) {
                            // Views are updated only while the activity is not finishing, but
                            // loading is dismissed in every case.
                            if (data != null && !activity.isFinishing()) {
                                // 切换点赞状态
                                commentBean.setLiked(commentBean.getLiked() == 0 ? 1 : 0);
                                // The new count comes from the server response rather than from
                                // adding or subtracting one locally.
                                commentBean.setLikeCount(data.getLikeCount());
                                ((ArticleCommentReplyListAdapter) adapter).setData(position, commentBean);
                            }
                            dismissLoading();
                        }

                        @Override
                        public void onFail(long errCode, String errMsg) {
                            // Shows the error text and passes the error code to handleErrorCode.
                            ToastUtils.showToast(errMsg);
                            // 处理相关错误码
                            handleErrorCode(errCode);
                            // 取消 loading
                            dismissLoading();
                        }
                    });
                } else {
                    // 启动到登录页面
                    openActivity(LoginActivity.class);
                }
                break;

            case R.id.share_iv:
                // 分享
                // 先判断是否登录
                if (SpUtils.isLogin()) {
                    // A hideShow value of 1 allows sharing this reply; other values show the
                    // share-invalid message.
                    if (commentBean.getHideShow() == 1) {
                        // 当前用户可以分享
                        if (replyListInfo != null) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("title", replyListInfo.getPostTitle());
                            bundle1.putString("authorName", commentBean.getUserName());
                            bundle1.putString("authorAvatar", commentBean.getAvatar());
                            bundle1.putString("commentContent", commentBean.getContent());
                            // The article link is included only when share info was already
                            // fetched through the header share button.
                            if (shareInfo != null) {
                                bundle1.putString("articleUrl", shareInfo.getLink());
                            }
                            bundle1.putLong("postId", replyListInfo.getPostId());
                            // A non-zero otherCommentId means this reply answers another reply, so
                            // the quote line is built from that reply's user name and content as
                            // "引用@name说“content”".
                            if (commentBean.getOtherCommentId() != 0) {
                                bundle1.putString("beforeComment", "引用@" + commentBean.getOtherCommentUserName() + "说“" + commentBean.getOtherCommentContent() + "”");
                            }
                            openActivityWithBundle(PostCommentShareActivity.class, bundle1);
                        }
                    } else {
                        // 当前用户不能分享
                        ToastUtils.showToast(R.string.activity_post_detail_share_invalid);
                    }
                } else {
                    // 启动到登录页面
                    openActivity(LoginActivity.class);
                }
                break;

            case R.id.reply_layout:
                // 回复评论
                // 先判断是否登录
                if (SpUtils.isLogin()) {
                    // Replying is offered only while the input bar is visible, which bindPostInfo
                    // allows only for comment status 1.
                    if (inputLayout.getVisibility() == View.VISIBLE) {
                        Logger.d("id: " + commentBean.getCommentId() + "\tcontent: " + commentBean.getContent() + "\totherId: " + commentBean.getOtherCommentId());
                        // The reply's own comment id becomes currentReplyId, and the hint reads
                        // "回复[name]:" followed by the reply text.
                        showInputDialog(commentBean.getCommentId(), "回复[" + commentBean.getUserName() + "]:" + commentBean.getContent(), commentBean);
                    }
                } else {
                    // 启动到登录页面
                    openActivity(LoginActivity.class);
                }
                break;
        }
    }

    @Override
    public void initListener() {
        replyAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {

        });

        // 滑动到底部加载更多
        nestedScrollView.setOnScrollChangeListener(this::onNestedScroll);

        // 回复列表子控件点击
        replyAdapter.setOnItemChildClickListener(this::onReplyChildClick);
    }

    /**
    * 显示输入框
    */
    private void showInputDialog(long id, String hint, ArticleCommentReplyListInfo.ReplyListBean replyTarget) {
        // The dialog is rebuilt when none exists or the target changes, so a draft survives
        // reopening for the same target. For example, replying to reply 42 and then to the host
        // comment (id 0) creates a new dialog with the new hint.
        if (commentInputDialog == null || currentReplyId != id) {
            commentInputDialog = new ArticleCommentInputDialog(CommunityPostCommentDetailActivity.this.context, hint);
        }
        currentReplyId = id;
        this.replyTarget = replyTarget;
        // The listener is set on every show so it captures the current id, target and hint, even
        // when the dialog object is reused.
        commentInputDialog.setOnClickListener((view, comment) -> onInputDialogAction(id, replyTarget, hint, view, comment));
        commentInputDialog.show();
    }

    /**
    * 评论对话框事件
    */
    private void onInputDialogAction(long replyId, ArticleCommentReplyListInfo.ReplyListBean replyTarget, String hint, View view, String content) {
        // The publish button sends the text; the full-screen button opens FullScreenInputActivity
        // with the same hint and draft.
        int id = view.getId();
        switch (id) {
            case R.id.public_comment_btn:
                // 发布回复内容
                sendReply(replyId, content, replyTarget);
                break;

            case R.id.full_screen_iv:
                Bundle bundle = new Bundle();
                // An id of 0 marks a comment on the host comment, and any other id marks a reply
                // to a reply.
                if (replyId == 0) {
                    bundle.putBoolean("isReply", false);
                } else {
                    bundle.putBoolean("isReply", true);
                }
                bundle.putString("hint", hint);
                bundle.putString("content", content);
                // The edited text comes back through onActivityResult, which then sends it or
                // copies it back into the dialog.
                openActivityForResultWithBundle(FullScreenInputActivity.class, bundle);
                break;
        }
    }

    /**
    * 请求点赞评论
    */
    private void requestLikeComment(long commentId, int likedType, ApiCallback<LikeArticleInfo> apiCallback) {
        // 获取后台服务
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        // 获取公共参数
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("commentId", commentId + "");
        // The callers pass 1 to like and 0 to remove a like, based on the current liked state.
        params.put("likeStatus", likedType + "");
        params.put("sign", SignUtils.sign("/community/post/like/comment/", params));

        // 调用接口
        apiService.likeCommunityPostComment(params).enqueue(apiCallback);
    }

    /**
    * 发送回复
    */
    private void sendReply(long replyId, String content, ArticleCommentReplyListInfo.ReplyListBean replyTarget) {

        // 获取后台服务
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        // 获取公共参数
        HashMap<String, String> params = CommonParams.getCommonParams();
        // 主评论 id
        params.put("hostCommentId", hostCommentId + "");
        // 点击回复 id
        params.put("otherCommentId", replyId + "");
        // 回复内容
        params.put("content", content);
        // The sign is added after the other fields, so the map given to SignUtils.sign already
        // holds the ids and the content.
        params.put("sign", SignUtils.sign("/community/post/reply/comment/", params));

        // 调用接口
        apiService.replyCommunityPostComment(params).enqueue(new ApiCallback<ReplyCommentInfo>() {
            @Override
            public void onSuccess(String msg, ReplyCommentInfo data) {
                // On success the total count is updated from the response, and a local row is
                // built instead of reloading the list.
                ToastUtils.showToast("评论成功");
                // 将新评论放入回复列表第一条
                totalReplyTv.setText(data.getCommentCount() + "条");
                // Scrolls to the top so the new row, inserted at position 0, is in view.
                nestedScrollView.scrollTo(0, 0);

                // 模拟回复对象
                ArticleCommentReplyListInfo.ReplyListBean replyBean = new ArticleCommentReplyListInfo.ReplyListBean();
                // The row is filled from the response's id, user name, user id and avatar plus the
                // text that was sent. It starts with zero likes, not liked, and sharing allowed.
                replyBean.setCommentId(data.getCommentId());
                replyBean.setUserName(data.getUserName());
                replyBean.setUserId(data.getUserId());
                replyBean.setAvatar(data.getAvatar());
                replyBean.setContent(content);
                replyBean.setHideShow(1);
                replyBean.setLikeCount(0);
                replyBean.setLiked(0);

                Logger.d("replyId: " + replyId);
                // A replyId of 0 is a comment on the host comment, so no quote is attached;
                // otherwise the quote fields come from replyTarget when it is present.
                if (replyId == 0) {
                    // 回复当前评论
                    replyBean.setOtherCommentId(0L);
                } else {
                    if (replyTarget != null) {
                        Logger.d("commentId: " + replyTarget.getCommentId());
                        // 回复某条回复评论
                        replyBean.setOtherCommentId(replyTarget.getCommentId());
                        replyBean.setOtherCommentContent(replyTarget.getContent());
                        replyBean.setOtherCommentUserName(replyTarget.getUserName());
                    } else {
                        replyBean.setOtherCommentId(0L);
                    }
                }
                // The creation time is taken from the device clock in milliseconds.
                replyBean.setCreateTime(System.currentTimeMillis());

                // The new row goes to the top whatever sort order is active.
                replyAdapter.addData(0, replyBean);
                // For example, a new total of 5 is below one page of 20, so the list is marked as
                // ended with its footer hidden; hasMoreReplies is not changed here.
                if (data.getCommentCount() < 20) {
                    replyAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }

            @Override
            public void onFail(long errCode, String errMsg) {
                ToastUtils.showToast(errMsg);
            }
        });
    }

    /**
    * 输入框被点击
    */
    private void onInputListener(View view) {
        // Opens the input for a comment on the host comment: id 0, the default hint and no reply
        // target.
        if (SpUtils.isLogin()) {
            // 显示输入框
            showInputDialog(0, StringUtils.getString(R.string.input_hint_comment), null);
        } else {
            // 启动到登录页面
            openActivity(LoginActivity.class);
        }
    }

    /**
    * 按钮点击事件
    */
    @OnClick({R.id.input_comment_tv, R.id.share_layout, R.id.sort_type_layout, R.id.like_layout, R.id.name_tv, R.id.avatar_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.inputCommentTv:
                // 输入框
                onInputListener(view);
                break;

            case R.id.avatarIv:
            case R.id.nameTv:
                // 头像、昵称
                if (replyListInfo != null) {
                    Bundle bundle = new Bundle();
                    // Opens the host comment author's profile, passing the user id from the cached
                    // response.
                    bundle.putLong("authorUserId", replyListInfo.getUserId());
                    openActivityWithBundle(CommunityUserDetailActivity.class, bundle);
                }
                break;

            case R.id.likeLayout:
                // 点赞
                if (SpUtils.isLogin()) {
                    // 点赞
                    requestLikeComment(hostCommentId, likeCountTv.isSelected() ? 0 : 1, new ApiCallback<LikeArticleInfo>() {
                        @Override
                        public void onSuccess(String msg, LikeArticleInfo data) {
                            if (data != null && !activity.isFinishing()) {
                                // The selected state of likeCountTv is flipped together with the
                                // icon, so the next tap sends the opposite like status; the count
                                // shown comes from the server.
                                if (likeCountTv.isSelected()) {
                                    likeCountTv.setSelected(false);
                                    // 设置点赞图标
                                    ImageLoader.loadImage(activity, SpUtils.getUnlikedIcon(), ImageLoader.getUnlikedPlaceholder(), likeIv);
                                } else {
                                    likeCountTv.setSelected(true);
                                    // 设置点赞图标
                                    ImageLoader.loadImage(activity, SpUtils.getLikedIcon(), ImageLoader.getLikedPlaceholder(), likeIv);
                                }
                                // A count of 0 shows only the like text, and a positive count adds
                                // it in parentheses.
                                if (data.getLikeCount() > 0) {
                                    likeCountTv.setText(SpUtils.getLikeText() + "(" + data.getLikeCount() + ")");
                                } else {
                                    likeCountTv.setText(SpUtils.getLikeText());
                                }
                            }
                            dismissLoading();
                        }

                        @Override
                        public void onFail(long errCode, String errMsg) {
                            dismissLoading();
                        }
                    });
                } else {
                    // 启动到登录页面
                    openActivity(LoginActivity.class);
                }
                break;

            case R.id.shareLayout:
                // 分享
                if (SpUtils.isLogin()) {
                    if (replyListInfo != null) {
                        // Share info is fetched once and cached; later taps share straight away
                        // with the cached copy.
                        if (shareInfo == null) {
                            requestShare(new ApiCallback<ShareInfo>() {
                                @Override
                                public void onSuccess(String msg, ShareInfo data) {
                                    if (data != null) {
                                        // The fetched info is stored before sharing, so reply
                                        // shares can also read its link for "articleUrl".
                                        CommunityPostCommentDetailActivity.this.shareInfo = data;
                                        shareArticle(CommunityPostCommentDetailActivity.this.shareInfo);
                                    }
                                    dismissLoading();
                                }

                                @Override
                                public void onFail(long errCode, String errMsg) {
                                    dismissLoading();
                                }
                            });
                        } else {
                            shareArticle(shareInfo);
                        }
                    }
                } else {
                    // 启动到登录页面
                    openActivity(LoginActivity.class);
                }
                break;

            case R.id.id_03f7:
                // 切换排序方式
                initSortPopup();
                // The view's y position in the window decides where the popup goes.
                int[] location = new int[2];
                view.getLocationInWindow(location);

                int[] location2 = new int[2];
                view.getLocationOnScreen(location2);
                Logger.d("popup.height: " + sortPopup.getHeight() + "   screen.height: " + ScreenUtils.getAppScreenHeight() + "   sortType.height1: " + location[1] + "   height2: " + location2[1]);
                // When the popup is taller than the space from the view to the bottom of the app
                // screen, it opens above the view, otherwise below. For example, with a screen
                // height of 1920, the view at y 1700 and a popup 400 high, 400 is greater than
                // 220, so it opens above.
                if (sortPopup.getHeight() > (ScreenUtils.getAppScreenHeight() - location[1])) {
                    sortPopup.setPopupGravity(Gravity.TOP);
                    sortPopup.showPopupWindow(view);
                } else {
                    sortPopup.setPopupGravity(Gravity.BOTTOM);
                    sortPopup.showPopupWindow(view);
                }
                break;
        }
    }

    /**
     * Builds a web share from the share info's link, title and content, with a thumbnail taken
     * from the icon address, or the launcher logo when the icon is empty.
     */
    private void shareArticle(ShareInfo shareInfo) {
        UMImage thumb;
        // 设置分享 icon
        if (StringUtils.isEmpty(shareInfo.getIcon())) {
            // 图片 id 转 bitmap
            thumb = new UMImage(activity, R.drawable.ic_launcher_logo);
        } else {
            thumb = new UMImage(activity, shareInfo.getIcon());
        }
        // 设置分享内容
        UMWeb web = new UMWeb(shareInfo.getLink());
        web.setTitle(shareInfo.getTitle());
        web.setThumb(thumb);
        web.setDescription(shareInfo.getContent());

        // The share panel offers only the two SHARE_MEDIA targets passed to setDisplayList, and
        // shareListener shows a toast for success, error or cancel.
        new ShareAction(activity).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).open();
    }
}
