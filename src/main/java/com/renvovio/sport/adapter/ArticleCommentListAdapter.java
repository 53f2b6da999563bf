/*
 * Binds each CommentListBean to one comment row: avatar, name, time, text, like icon and count,
 * and reply count.
 */
package com.renvovio.sport.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.ArticleCommentListInfo;
import com.renvovio.sport.utils.DateUtils;
import com.renvovio.sport.utils.ImageLoader;

/**
 * 文章/帖子的评论列表：头像、昵称、时间、内容、点赞状态（liked 为 1 时高亮）与点赞数、回复数。
 * 平台文章页（PlatformArticleDetailActivity）处理的子 view 由这里登记；社区帖子页登记自己的
 * avatarIv、authorNameTv、shareIv 等，它们在条目布局里套在平台文章页那几个 view 之内。
 */
public class ArticleCommentListAdapter extends BaseQuickAdapter<ArticleCommentListInfo.CommentListBean, BaseViewHolder> implements LoadMoreModule {

    public ArticleCommentListAdapter() {
        super(R.layout.item_article_comment_list);
        // Registering these ids makes BaseQuickAdapter pass their clicks to the page's child-click
        // listener; pages can register more ids.
        addChildClickViewIds(R.id.like_layout, R.id.comment_layout, R.id.avatar_iv, R.id.nickname_tv, R.id.share_iv);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleCommentListInfo.CommentListBean item) {
        ImageLoader.loadAvatar(getContext(), item.getAvatar(), (ImageView) holder.getView(R.id.avatarIv));
        holder.setText(R.id.authorNameTv, item.getUserName());
        // Formats createTime as month-day hour:minute.
        holder.setText(R.id.timeTv, DateUtils.formatTime(item.getCreateTime(), "MM-dd HH:mm"));
        holder.setText(R.id.contentTv, item.getContent());
        // Only liked == 1 gets the liked icon; any other value shows the unliked one.
        holder.setImageResource(R.id.likeIv, item.getLiked() == 1 ? R.drawable.adapters_liked : R.drawable.adapters_unliked);
        holder.setText(R.id.likeCountTv, String.valueOf(item.getLikeCount()));
        // Example: 5 replies show "5回复"; 0 or less shows just "回复".
        holder.setText(R.id.replyCountTv, item.getReplyCount() > 0 ? item.getReplyCount() + "回复" : "回复");
    }
}
