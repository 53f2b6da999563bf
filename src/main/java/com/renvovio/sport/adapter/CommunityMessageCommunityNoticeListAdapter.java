/*
 * Renders community notice messages as rows of title, content and creation time. Because the
 * adapter implements LoadMoreModule, the owning screen can attach the library's paging footer and
 * append later pages to this same adapter.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.CommunityMessageNoticeListInfo;

/**
 * 社区通知消息：标题、内容和时间，条目可分页加载。
 */
public class CommunityMessageCommunityNoticeListAdapter extends BaseQuickAdapter<CommunityMessageNoticeListInfo.MessageListBean, BaseViewHolder> implements LoadMoreModule {

    public CommunityMessageCommunityNoticeListAdapter() {
        super(R.layout.item_community_message_notice_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommunityMessageNoticeListInfo.MessageListBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_content, item.getContent());
        // The creation time is shown exactly as the bean returns it; no date formatting happens
        // here.
        holder.setText(R.id.tv_time, item.getCreateTime());
    }
}
