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
 * avatarIv、authorNameTv、shareIv 等，这时显示它们，隐藏平台文章页的那几个。
 */
public class ArticleCommentListAdapter extends BaseQuickAdapter<ArticleCommentListInfo.CommentListBean, BaseViewHolder> implements LoadMoreModule {

    public ArticleCommentListAdapter() {
        super(R.layout.item_article_comment_list);
        addChildClickViewIds(R.id.like_layout, R.id.comment_layout, R.id.avatar_iv, R.id.nickname_tv, R.id.share_iv);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleCommentListInfo.CommentListBean item) {
        boolean postIds = getChildClickViewIds().contains(R.id.avatarIv);
        holder.setGone(R.id.avatarIv, !postIds).setGone(R.id.authorNameTv, !postIds).setGone(R.id.shareIv, !postIds);
        holder.setGone(R.id.avatar_iv, postIds).setGone(R.id.nickname_tv, postIds).setGone(R.id.share_iv, postIds);
        ImageLoader.loadAvatar(getContext(), item.getAvatar(), (ImageView) holder.getView(postIds ? R.id.avatarIv : R.id.avatar_iv));
        holder.setText(postIds ? R.id.authorNameTv : R.id.nickname_tv, item.getUserName());
        holder.setText(R.id.timeTv, DateUtils.formatTime(item.getCreateTime(), "MM-dd HH:mm"));
        holder.setText(R.id.contentTv, item.getContent());
        holder.setImageResource(R.id.likeIv, item.getLiked() == 1 ? R.drawable.adapters_liked : R.drawable.adapters_unliked);
        holder.setText(R.id.likeCountTv, String.valueOf(item.getLikeCount()));
        holder.setText(R.id.replyCountTv, item.getReplyCount() > 0 ? item.getReplyCount() + "回复" : "回复");
    }
}
