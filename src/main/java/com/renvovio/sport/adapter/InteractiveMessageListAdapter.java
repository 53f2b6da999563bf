/*
 * Binds each reply row and sets the quoted comment's height from two item fields: its stored line
 * count and its expandState flag. The adapter only reads expandState, so whatever code flips it
 * has to rebind the row before the new height and label appear.
 */
package com.renvovio.sport.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.InteractiveMessageListInfo;
import com.renvovio.sport.utils.ImageLoader;

/**
 * 互动消息（帖子的回复）：头像、昵称、回复内容和被回复的原评论；被回复的原评论超过 3 行时可展开、收起，展开状态记在条目的 expandState 上。
 */
public class InteractiveMessageListAdapter extends BaseQuickAdapter<InteractiveMessageListInfo.MessageListBean, BaseViewHolder> implements LoadMoreModule {

    public InteractiveMessageListAdapter() {
        super(R.layout.item_interactive_message_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, InteractiveMessageListInfo.MessageListBean item) {
        ImageLoader.loadAvatar(getContext(), item.getUserAvatar(), (ImageView) holder.getView(R.id.ivAvatar));
        holder.setText(R.id.tvUserName, item.getUserName());
        holder.setText(R.id.tv_content, item.getContent());
        holder.setText(R.id.tv_before_comment, item.getBeforeComment());
        // The line count is read from the item, not measured here, so it has to be set on the item
        // before binding. Three lines or fewer needs no toggle.
        boolean longComment = item.getBeforeCommentLineCount() > 3;
        holder.setGone(R.id.tv_show_total, !longComment);
        holder.setText(R.id.tv_show_total, item.isExpandState() ? "收起" : "展开");
        // With 5 lines and expanded, maxLines is 5. With 5 lines collapsed, or any comment of 3
        // lines or fewer, maxLines is 3.
        holder.<android.widget.TextView>getView(R.id.tv_before_comment)
                .setMaxLines(longComment && item.isExpandState() ? item.getBeforeCommentLineCount() : 3);
    }
}
