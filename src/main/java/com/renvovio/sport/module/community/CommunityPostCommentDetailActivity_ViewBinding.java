/*
 * Binds the comment detail screen's views into fields of a CommunityPostCommentDetailActivity and
 * routes taps on six of those views to its single onViewClicked method. The constructor looks each
 * view up in source, casts it, and stores it on the target. For clickable views it also keeps a
 * private reference and sets a debounced listener. unbind must follow the constructor exactly
 * once: it clears the target's fields, then uses the kept references to remove every listener the
 * constructor set.
 */
package com.renvovio.sport.module.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.widget.HeaderView;
import com.gw.swipeback.SwipeBackLayout;
import com.renvovio.sport.R;

/**
 * 评论详情 ViewBinding
 */
public class CommunityPostCommentDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private CommunityPostCommentDetailActivity target;

    /**
     * Kept so unbind can remove each listener after the target's fields are already null; the
     * click-only view has no field on the target, so this is its only handle.
     */
    private View viewClickOnly;
    private View viewAvatarIv;
    private View viewNameTv;
    private View viewInputCommentTv;
    private View viewShareLayout;
    private View viewLikeLayout;

    /**
     * Each required lookup throws IllegalStateException, with the quoted description in the
     * message, if the id is missing from source; castView throws if the view has the wrong type.
     * Binding stops at the first failure and leaves the fields bound before it set, so every id
     * here must exist in the layout.
     */
    public CommunityPostCommentDetailActivity_ViewBinding(final CommunityPostCommentDetailActivity target, View source) {
        this.target = target;

        View view;
        // 用户头像 ImageView (R.id.avatarIv)
        view = Utils.findRequiredView(source, R.id.avatarIv, "field 'avatarIv' and method 'onViewClicked'");
        // The view is found once and then cast, because the same object serves both as the typed
        // field and as the click target.
        target.avatarIv = Utils.castView(view, R.id.avatarIv, "field 'avatarIv'", ImageView.class);
        viewAvatarIv = view;
        // ButterKnife's debouncing listener drops a tap that arrives before the main thread has
        // re-enabled clicks after the previous one. Every listener here passes the tapped view to
        // the same target.onViewClicked, so the view itself is what tells these taps apart.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // 用户名称 TextView (R.id.nameTv)
        view = Utils.findRequiredView(source, R.id.nameTv, "field 'nameTv' and method 'onViewClicked'");
        target.nameTv = Utils.castView(view, R.id.nameTv, "field 'nameTv'", TextView.class);
        viewNameTv = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // 评论时间 TextView (R.id.timeTv)
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);

        // 评论内容 TextView (R.id.commentContentTv)
        target.commentContentTv = Utils.findRequiredViewAsType(source, R.id.commentContentTv, "field 'commentContentTv'", TextView.class);

        // 回复列表 RecyclerView (R.id.replyRecyclerView)
        target.replyRecyclerView = Utils.findRequiredViewAsType(source, R.id.replyRecyclerView, "field 'replyRecyclerView'", RecyclerView.class);

        // 输入框 TextView (R.id.inputCommentTv)
        view = Utils.findRequiredView(source, R.id.inputCommentTv, "field 'inputCommentTv' and method 'onViewClicked'");
        target.inputCommentTv = Utils.castView(view, R.id.inputCommentTv, "field 'inputCommentTv'", TextView.class);
        viewInputCommentTv = view;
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

        // 滑动返回布局 SwipeBackLayout (R.id.swipeBackLayout)
        target.swipeBackLayout = Utils.findRequiredViewAsType(source, R.id.swipeBackLayout, "field 'swipeBackLayout'", SwipeBackLayout.class);

        // 嵌套滚动视图 NestedScrollView (R.id.nestedScrollView)
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);

        // 头部视图 HeaderView (R.id.header)
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);

        // 总回复数 TextView (R.id.totalReplyTv)
        target.totalReplyTv = Utils.findRequiredViewAsType(source, R.id.totalReplyTv, "field 'totalReplyTv'", TextView.class);

        // 排序方式 TextView (R.id.commentSortTypeTv)
        target.commentSortTypeTv = Utils.findRequiredViewAsType(source, R.id.commentSortTypeTv, "field 'commentSortTypeTv'", TextView.class);

        // 点赞数量 TextView (R.id.likeCountTv)
        target.likeCountTv = Utils.findRequiredViewAsType(source, R.id.likeCountTv, "field 'likeCountTv'", TextView.class);

        // 点赞图标 ImageView (R.id.likeIv)
        target.likeIv = Utils.findRequiredViewAsType(source, R.id.likeIv, "field 'likeIv'", ImageView.class);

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
        // The field is cleared before anything else, so a repeated unbind fails at the null check
        // instead of touching the listeners again.
        CommunityPostCommentDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // 用户头像
        target.avatarIv = null;
        // 用户名称
        target.nameTv = null;
        // 评论时间
        target.timeTv = null;
        // 评论内容
        target.commentContentTv = null;
        // 回复列表
        target.replyRecyclerView = null;
        // 输入框
        target.inputCommentTv = null;
        // 分享图标
        target.shareIv = null;
        // 分享布局
        target.shareLayout = null;
        // 输入布局
        target.inputLayout = null;
        // 滑动返回布局
        target.swipeBackLayout = null;
        // 嵌套滚动视图
        target.nestedScrollView = null;
        // 头部视图
        target.headerView = null;
        // 总回复数
        target.totalReplyTv = null;
        // 排序方式
        target.commentSortTypeTv = null;
        // 点赞数量
        target.likeCountTv = null;
        // 点赞图标
        target.likeIv = null;
        // 点赞布局
        target.likeLayout = null;

        // Removing the listeners drops the anonymous objects that capture target, so the views no
        // longer reach the activity through them.
        viewAvatarIv.setOnClickListener(null);
        viewAvatarIv = null;
        viewNameTv.setOnClickListener(null);
        viewNameTv = null;
        viewInputCommentTv.setOnClickListener(null);
        viewInputCommentTv = null;
        viewShareLayout.setOnClickListener(null);
        viewShareLayout = null;
        viewLikeLayout.setOnClickListener(null);
        viewLikeLayout = null;
        viewClickOnly.setOnClickListener(null);
        viewClickOnly = null;
    }
}
