/*
 * Binds each reply row. pick checks the adapter's registered child-click ids to choose which of
 * several equivalent views is visible. The quoted original comment is shown, line-capped and
 * expandable, only when otherCommentId is not 0. The estimated line count is written back onto the
 * item on each bind.
 */
package com.renvovio.sport.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.ArticleCommentReplyListInfo;
import com.renvovio.sport.utils.DateUtils;
import com.renvovio.sport.utils.ImageLoader;


/**
 * 评论的回复列表：头像、昵称、时间、内容、点赞，以及被回复的原评论（超过 3 行时可展开、收起）。
 * 三个使用它的页面给头像、昵称、回复、点赞、展开、分享登记的 id 各不相同；条目里每种都有，
 * 只显示页面登记了点击的那一个（都没登记时显示第一个）。
 */
public class ArticleCommentReplyListAdapter extends BaseQuickAdapter<ArticleCommentReplyListInfo.ReplyListBean, BaseViewHolder> implements LoadMoreModule {

    public ArticleCommentReplyListAdapter() {
        super(R.layout.item_article_comment_reply_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleCommentReplyListInfo.ReplyListBean item) {
        ImageLoader.loadAvatar(getContext(), item.getAvatar(), (ImageView) holder.getView(pick(holder, R.id.avatar_iv, R.id.authorAvatarIv, R.id.user_avatar_iv)));
        holder.setText(pick(holder, R.id.name_tv, R.id.authorNameTv, R.id.user_name_tv), item.getUserName());
        // Called only to show the chosen view and hide the others; the returned id is not needed.
        pick(holder, R.id.reply_layout, R.id.commentLayout, R.id.comment_iv);
        pick(holder, R.id.share_iv, R.id.shareIv);
        holder.setText(R.id.time_tv, DateUtils.formatTime(item.getCreateTime(), "MM-dd HH:mm"));
        holder.setText(R.id.content_tv, item.getContent());
        int likeIcon = item.getLiked() == 1 ? R.drawable.adapters_liked : R.drawable.adapters_unliked;
        // The like icon and count go to whichever set of views pick showed.
        if (pick(holder, R.id.like_layout, R.id.likeLayout) == R.id.like_layout) {
            holder.setImageResource(R.id.like_iv, likeIcon);
            holder.setText(R.id.like_count_tv, String.valueOf(item.getLikeCount()));
        } else {
            holder.setImageResource(R.id.likeIv, likeIcon);
            holder.setText(R.id.likeCountTv, String.valueOf(item.getLikeCount()));
        }
        int expandId = pick(holder, R.id.expand_tv, R.id.expandTv);
        TextView beforeCommentTv = holder.getView(R.id.before_comment_tv);
        // 0 means the reply quotes no comment, so both the quote and the expand control are hidden
        // and binding ends here.
        if (item.getOtherCommentId() == 0) {
            holder.setGone(R.id.before_comment_tv, true);
            holder.setGone(expandId, true);
            return;
        }
        holder.setGone(R.id.before_comment_tv, false);
        beforeCommentTv.setText(item.getOtherCommentUserName() + ":" + item.getOtherCommentContent());
        // 按每行约 21 个字估算被回复评论的行数
        item.setBeforeCommentLineCount((beforeCommentTv.getText().toString().length() / 21) + 1);
        if (item.getBeforeCommentLineCount() > 3) {
            holder.setGone(expandId, false);
            holder.setText(expandId, item.isExpandState() ? "收起" : "展开");
            // When expanded, the limit is the estimated count, not the real line count.
            beforeCommentTv.setMaxLines(item.isExpandState() ? item.getBeforeCommentLineCount() : 3);
        } else {
            holder.setGone(expandId, true);
            beforeCommentTv.setMaxLines(3);
        }
    }

    /**
     * 同一用途的几个 id 中，显示页面登记了点击的那个（都没登记时是第一个），隐藏其余，并返回显示的 id。
     */
    private int pick(BaseViewHolder holder, int... ids) {
        // Ids are checked in argument order, so the first registered one wins. Ids registered
        // after a row is bound take effect only when that row is bound again.
        int shown = ids[0];
        for (int id : ids) {
            if (getChildClickViewIds().contains(id)) {
                shown = id;
                break;
            }
        }
        for (int id : ids) {
            holder.setGone(id, id != shown);
        }
        return shown;
    }
}
