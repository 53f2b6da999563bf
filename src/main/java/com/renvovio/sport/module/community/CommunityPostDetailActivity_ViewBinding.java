package com.renvovio.sport.module.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.widget.HeaderView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 社区帖子详情 ViewBinding
 */
public class CommunityPostDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between the constructor and unbind(). A second unbind() throws "Bindings
     * already cleared."
     */
    private CommunityPostDetailActivity target;

    /**
     * Each click-bound view is kept here so unbind() can clear its listener. There are nine of
     * them, and viewClickOnly has no activity field.
     */
    private View viewInputCommentTv;
    private View viewCommentCountLayout;
    private View viewLikeLayout;
    private View viewShareLayout;
    private View viewFavouriteIv;
    private View viewAuthorAvatarIv;
    private View viewAuthorNameTv;
    private View viewFollowAuthorTv;
    private View viewClickOnly;

    /**
     * Every id below is required. A missing view or a view of another class makes construction
     * fail, so this layout must keep all of them with these types.
     */
    public CommunityPostDetailActivity_ViewBinding(final CommunityPostDetailActivity target, View source) {
        this.target = target;

        View view;
        // 标题头部 HeaderView (2131362197)
        target.header = Utils.findRequiredViewAsType(source, 2131362197, "field 'header'", HeaderView.class);

        // 空状态图标 ImageView (2131362267)
        target.emptyIv = Utils.findRequiredViewAsType(source, 2131362267, "field 'emptyIv'", ImageView.class);

        // 空状态提示文本 TextView (2131363702)
        target.emptyTipsTv = Utils.findRequiredViewAsType(source, 2131363702, "field 'emptyTipsTv'", TextView.class);

        // 评论列表 RecyclerView (2131363270)
        target.commentRecyclerView = Utils.findRequiredViewAsType(source, 2131363270, "field 'commentRecyclerView'", RecyclerView.class);

        // 用户评论布局 LinearLayout (2131362862)
        target.userCommentLayout = Utils.findRequiredViewAsType(source, 2131362862, "field 'userCommentLayout'", LinearLayout.class);

        // 输入框 TextView (2131364030)
        view = Utils.findRequiredView(source, 2131364030, "field 'inputCommentTv' and method 'onViewClicked'");
        target.inputCommentTv = Utils.castView(view, 2131364030, "field 'inputCommentTv'", TextView.class);
        viewInputCommentTv = view;
        // All nine click-bound views share one onViewClicked(View), which must switch on the view
        // id. Adding a click view here means a new case there and a new field plus a clear in
        // unbind().
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The final target is captured by each listener. The activity stays reachable from
                // the view until unbind() removes the listener.
                target.onViewClicked(v);
            }
        });

        // 评论数部分 LinearLayout (2131362526)
        view = Utils.findRequiredView(source, 2131362526, "field 'commentCountLayout' and method 'onViewClicked'");
        target.commentCountLayout = Utils.castView(view, 2131362526, "field 'commentCountLayout'", LinearLayout.class);
        viewCommentCountLayout = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // 点赞布局 LinearLayout (2131362672)
        view = Utils.findRequiredView(source, 2131362672, "field 'likeLayout' and method 'onViewClicked'");
        target.likeLayout = Utils.castView(view, 2131362672, "field 'likeLayout'", LinearLayout.class);
        viewLikeLayout = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // 分享图标 ImageView (2131362409)
        target.shareIv = Utils.findRequiredViewAsType(source, 2131362409, "field 'shareIv'", ImageView.class);

        // 分享布局 LinearLayout (2131362797)
        view = Utils.findRequiredView(source, 2131362797, "field 'shareLayout' and method 'onViewClicked'");
        target.shareLayout = Utils.castView(view, 2131362797, "field 'shareLayout'", LinearLayout.class);
        viewShareLayout = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // 输入布局 LinearLayout (2131362650)
        target.inputLayout = Utils.findRequiredViewAsType(source, 2131362650, "field 'inputLayout'", LinearLayout.class);

        // 刷新布局 SwipeRefreshLayout (2131363391)
        target.swipeLayout = Utils.findRequiredViewAsType(source, 2131363391, "field 'swipeLayout'", SwipeRefreshLayout.class);

        // 内嵌滚动视图 NestedScrollView (2131362963)
        target.nestedScrollView = Utils.findRequiredViewAsType(source, 2131362963, "field 'nestedScrollView'", NestedScrollView.class);

        // 空状态布局 LinearLayout (2131362567)
        target.emptyLayout = Utils.findRequiredViewAsType(source, 2131362567, "field 'emptyLayout'", LinearLayout.class);

        // 评论排序类型 TextView (2131364460)
        target.commentSortTypeTv = Utils.findRequiredViewAsType(source, 2131364460, "field 'commentSortTypeTv'", TextView.class);

        // 收藏图标 ImageView (2131362279)
        view = Utils.findRequiredView(source, 2131362279, "field 'favouriteIv' and method 'onViewClicked'");
        target.favouriteIv = Utils.castView(view, 2131362279, "field 'favouriteIv'", ImageView.class);
        viewFavouriteIv = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // 帖子标题 TextView (2131364296)
        target.postTitleTv = Utils.findRequiredViewAsType(source, 2131364296, "field 'postTitleTv'", TextView.class);

        // 作者头像 ImageView (2131362220)
        view = Utils.findRequiredView(source, 2131362220, "field 'authorAvatarIv' and method 'onViewClicked'");
        target.authorAvatarIv = Utils.castView(view, 2131362220, "field 'authorAvatarIv'", ImageView.class);
        viewAuthorAvatarIv = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // 作者名称 TextView (2131363504)
        view = Utils.findRequiredView(source, 2131363504, "field 'authorNameTv' and method 'onViewClicked'");
        target.authorNameTv = Utils.castView(view, 2131363504, "field 'authorNameTv'", TextView.class);
        viewAuthorNameTv = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // 官方图标 ImageView (2131362367)
        target.officialBadgeIv = Utils.findRequiredViewAsType(source, 2131362367, "field 'officialBadgeIv'", ImageView.class);

        // 发布时间 TextView (2131364314)
        target.publishTimeTv = Utils.findRequiredViewAsType(source, 2131364314, "field 'publishTimeTv'", TextView.class);

        // 浏览次数 TextView (2131363568)
        target.browseCountTv = Utils.findRequiredViewAsType(source, 2131363568, "field 'browseCountTv'", TextView.class);

        // 内容列表 RecyclerView (2131363183)
        target.contentRecyclerView = Utils.findRequiredViewAsType(source, 2131363183, "field 'contentRecyclerView'", RecyclerView.class);

        // 视频播放器 StandardGSYVideoPlayer (2131362039)
        target.videoPlayer = Utils.findRequiredViewAsType(source, 2131362039, "field 'videoPlayer'", StandardGSYVideoPlayer.class);

        // 关注作者 TextView (2131363732)
        view = Utils.findRequiredView(source, 2131363732, "field 'followAuthorTv' and method 'onViewClicked'");
        target.followAuthorTv = Utils.castView(view, 2131363732, "field 'followAuthorTv'", TextView.class);
        viewFollowAuthorTv = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // 仅绑定点击事件的视图 (2131362807)
        view = Utils.findRequiredView(source, 2131362807, "method 'onViewClicked'");
        viewClickOnly = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CommunityPostDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so any later call hits the IllegalStateException above.
        this.target = null;

        // 标题头部
        target.header = null;
        // 空状态图标
        target.emptyIv = null;
        // 空状态提示文本
        target.emptyTipsTv = null;
        // 评论列表
        target.commentRecyclerView = null;
        // 用户评论布局
        target.userCommentLayout = null;
        // 输入框
        target.inputCommentTv = null;
        // 评论数部分
        target.commentCountLayout = null;
        // 点赞布局
        target.likeLayout = null;
        // 分享图标
        target.shareIv = null;
        // 分享布局
        target.shareLayout = null;
        // 输入布局
        target.inputLayout = null;
        // 刷新布局
        target.swipeLayout = null;
        // 内嵌滚动视图
        target.nestedScrollView = null;
        // 空状态布局
        target.emptyLayout = null;
        // 评论排序类型
        target.commentSortTypeTv = null;
        // 收藏图标
        target.favouriteIv = null;
        // 帖子标题
        target.postTitleTv = null;
        // 作者头像
        target.authorAvatarIv = null;
        // 作者名称
        target.authorNameTv = null;
        // 官方图标
        target.officialBadgeIv = null;
        // 发布时间
        target.publishTimeTv = null;
        // 浏览次数
        target.browseCountTv = null;
        // 内容列表
        target.contentRecyclerView = null;
        // 视频播放器
        target.videoPlayer = null;
        // 关注作者
        target.followAuthorTv = null;

        // Listeners are cleared after the activity fields, using these private references. Each
        // removed listener held the activity, so views that live on no longer keep it. This runs
        // only if the constructor finished, because every field is assigned there.
        viewInputCommentTv.setOnClickListener(null);
        viewInputCommentTv = null;
        viewCommentCountLayout.setOnClickListener(null);
        viewCommentCountLayout = null;
        viewLikeLayout.setOnClickListener(null);
        viewLikeLayout = null;
        viewShareLayout.setOnClickListener(null);
        viewShareLayout = null;
        viewFavouriteIv.setOnClickListener(null);
        viewFavouriteIv = null;
        viewAuthorAvatarIv.setOnClickListener(null);
        viewAuthorAvatarIv = null;
        viewAuthorNameTv.setOnClickListener(null);
        viewAuthorNameTv = null;
        viewFollowAuthorTv.setOnClickListener(null);
        viewFollowAuthorTv = null;
        viewClickOnly.setOnClickListener(null);
        viewClickOnly = null;
    }
}
