/*
 * Binds the post detail screen's views into fields of a CommunityPostDetailActivity and sends taps
 * on nine of those views to its one onViewClicked method. The constructor walks the layout from
 * source, looks up and casts each view, writes it to the target, and for the clickable views keeps
 * a private reference before attaching a debounced listener. unbind is meant to run once after the
 * constructor. It nulls each target field it set, then uses the kept references to detach those
 * listeners.
 */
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
import com.renvovio.sport.R;

/**
 * 社区帖子详情 ViewBinding
 */
public class CommunityPostDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind clears it, and the null check on it turns a
     * second unbind into an IllegalStateException.
     */
    private CommunityPostDetailActivity target;

    /**
     * One reference per view that got a listener, needed because unbind nulls the target's fields
     * before detaching listeners, and the click-only view is never stored on the target at all.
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
     * Any id missing from source, or any view whose class does not match the requested type, makes
     * the lookup throw IllegalStateException naming the quoted field or method. Binding stops
     * there, leaving the fields bound before it set; changing the layout therefore means changing
     * this list to match.
     */
    public CommunityPostDetailActivity_ViewBinding(final CommunityPostDetailActivity target, View source) {
        this.target = target;

        View view;
        // 标题头部 HeaderView (R.id.header_2)
        target.header = Utils.findRequiredViewAsType(source, R.id.header_2, "field 'header'", HeaderView.class);

        // 空状态图标 ImageView (R.id.emptyIv)
        target.emptyIv = Utils.findRequiredViewAsType(source, R.id.emptyIv, "field 'emptyIv'", ImageView.class);

        // 空状态提示文本 TextView (R.id.emptyTipsTv)
        target.emptyTipsTv = Utils.findRequiredViewAsType(source, R.id.emptyTipsTv, "field 'emptyTipsTv'", TextView.class);

        // 评论列表 RecyclerView (R.id.recyclerView_2)
        target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_2, "field 'commentRecyclerView'", RecyclerView.class);

        // 用户评论布局 LinearLayout (R.id.userCommentLayout)
        target.userCommentLayout = Utils.findRequiredViewAsType(source, R.id.userCommentLayout, "field 'userCommentLayout'", LinearLayout.class);

        // 输入框 TextView (R.id.inputCommentTv)
        view = Utils.findRequiredView(source, R.id.inputCommentTv, "field 'inputCommentTv' and method 'onViewClicked'");
        target.inputCommentTv = Utils.castView(view, R.id.inputCommentTv, "field 'inputCommentTv'", TextView.class);
        viewInputCommentTv = view;
        // ButterKnife's debouncing listener ignores a tap that comes before the main thread has
        // re-enabled clicks after the last one. All nine listeners in this constructor forward to
        // the same target.onViewClicked, so the view argument is what distinguishes them.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // 评论数部分 LinearLayout (R.id.commentCountLayout)
        view = Utils.findRequiredView(source, R.id.commentCountLayout, "field 'commentCountLayout' and method 'onViewClicked'");
        target.commentCountLayout = Utils.castView(view, R.id.commentCountLayout, "field 'commentCountLayout'", LinearLayout.class);
        viewCommentCountLayout = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // 点赞布局 LinearLayout (R.id.likeLayout)
        view = Utils.findRequiredView(source, R.id.likeLayout, "field 'likeLayout' and method 'onViewClicked'");
        target.likeLayout = Utils.castView(view, R.id.likeLayout, "field 'likeLayout'", LinearLayout.class);
        viewLikeLayout = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // 分享图标 ImageView (R.id.shareIv)
        target.shareIv = Utils.findRequiredViewAsType(source, R.id.shareIv, "field 'shareIv'", ImageView.class);

        // 分享布局 LinearLayout (R.id.shareLayout)
        view = Utils.findRequiredView(source, R.id.shareLayout, "field 'shareLayout' and method 'onViewClicked'");
        target.shareLayout = Utils.castView(view, R.id.shareLayout, "field 'shareLayout'", LinearLayout.class);
        viewShareLayout = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // 输入布局 LinearLayout (R.id.inputLayout)
        target.inputLayout = Utils.findRequiredViewAsType(source, R.id.inputLayout, "field 'inputLayout'", LinearLayout.class);

        // 刷新布局 SwipeRefreshLayout (R.id.swipeLayout)
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);

        // 内嵌滚动视图 NestedScrollView (R.id.nestedScrollView)
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);

        // 空状态布局 LinearLayout (R.id.emptyLayout)
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LinearLayout.class);

        // 评论排序类型 TextView (R.id.commentSortTypeTv)
        target.commentSortTypeTv = Utils.findRequiredViewAsType(source, R.id.commentSortTypeTv, "field 'commentSortTypeTv'", TextView.class);

        // 收藏图标 ImageView (R.id.favouriteIv)
        view = Utils.findRequiredView(source, R.id.favouriteIv, "field 'favouriteIv' and method 'onViewClicked'");
        // The favourite icon is itself clickable, unlike shareIv, whose taps are taken by the
        // enclosing shareLayout binding instead.
        target.favouriteIv = Utils.castView(view, R.id.favouriteIv, "field 'favouriteIv'", ImageView.class);
        viewFavouriteIv = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // 帖子标题 TextView (R.id.postTitleTv)
        target.postTitleTv = Utils.findRequiredViewAsType(source, R.id.postTitleTv, "field 'postTitleTv'", TextView.class);

        // 作者头像 ImageView (R.id.authorAvatarIv)
        view = Utils.findRequiredView(source, R.id.authorAvatarIv, "field 'authorAvatarIv' and method 'onViewClicked'");
        target.authorAvatarIv = Utils.castView(view, R.id.authorAvatarIv, "field 'authorAvatarIv'", ImageView.class);
        viewAuthorAvatarIv = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // 作者名称 TextView (R.id.authorNameTv)
        view = Utils.findRequiredView(source, R.id.authorNameTv, "field 'authorNameTv' and method 'onViewClicked'");
        target.authorNameTv = Utils.castView(view, R.id.authorNameTv, "field 'authorNameTv'", TextView.class);
        viewAuthorNameTv = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // 官方图标 ImageView (R.id.officialBadgeIv)
        target.officialBadgeIv = Utils.findRequiredViewAsType(source, R.id.officialBadgeIv, "field 'officialBadgeIv'", ImageView.class);

        // 发布时间 TextView (R.id.publishTimeTv)
        target.publishTimeTv = Utils.findRequiredViewAsType(source, R.id.publishTimeTv, "field 'publishTimeTv'", TextView.class);

        // 浏览次数 TextView (R.id.browseCountTv)
        target.browseCountTv = Utils.findRequiredViewAsType(source, R.id.browseCountTv, "field 'browseCountTv'", TextView.class);

        // 内容列表 RecyclerView (R.id.contentRecyclerView)
        target.contentRecyclerView = Utils.findRequiredViewAsType(source, R.id.contentRecyclerView, "field 'contentRecyclerView'", RecyclerView.class);

        // 视频播放器 StandardGSYVideoPlayer (R.id.videoPlayer)
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", StandardGSYVideoPlayer.class);

        // 关注作者 TextView (R.id.followAuthorTv)
        view = Utils.findRequiredView(source, R.id.followAuthorTv, "field 'followAuthorTv' and method 'onViewClicked'");
        target.followAuthorTv = Utils.castView(view, R.id.followAuthorTv, "field 'followAuthorTv'", TextView.class);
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
        // Reading the field into a local and nulling it before any other work is what makes a
        // repeated call fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

        // Detaching each listener releases the anonymous listener objects, which capture target,
        // so the views stop referring back to the activity through them.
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
