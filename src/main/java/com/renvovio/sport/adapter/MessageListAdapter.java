/*
 * Binds one message row with a title, a formatted creation time and the content. The adapter also
 * supports paged loading.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.bean.MessageListInfo;
import com.renvovio.sport.utils.DateUtils;
import com.renvovio.sport.R;

/**
 * Implementing LoadMoreModule makes the base adapter create its load-more module, so further pages
 * can be appended to the list.
 */
public class MessageListAdapter extends BaseQuickAdapter<MessageListInfo.MessageListBean, BaseViewHolder> implements LoadMoreModule {

    public MessageListAdapter() {
        super(R.layout.item_message_list, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageListInfo.MessageListBean item) {
        holder.setText(2131364575, item.getTitle());
        // The raw creation time is passed through DateUtils.formatTime before it is shown.
        holder.setText(R.id.timeTv, DateUtils.formatTime(item.getCreateTime()));
        holder.setText(2131363616, item.getContent());
    }
}
