/*
 * Binds one message-category row: a title, either an unread count or view 2131362355, and an icon
 * chosen by read type.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.bean.MessageCenterTypeListInfo;
import com.renvovio.sport.R;

public class MessageCenterTypeListAdapter extends BaseQuickAdapter<MessageCenterTypeListInfo.MessageTypeListBean, BaseViewHolder> {

    public MessageCenterTypeListAdapter() {
        super(R.layout.item_message_center_type, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageCenterTypeListInfo.MessageTypeListBean item) {
        holder.setText(2131364182, item.getTitle());
        // A positive count hides 2131362355 and shows the number, for example 3 shows "3". A count
        // of zero or less shows 2131362355 and hides the number.
        if (item.getUnreadCount() > 0) {
            holder.setGone(2131362355, true);
            holder.setGone(2131364181, false);
            holder.setText(2131364181, item.getUnreadCount() + "");
        } else {
            holder.setGone(2131362355, false);
            holder.setGone(2131364181, true);
        }
        // Only read types 3, 4 and 5 set icon 2131362356. Any other read type leaves the image as
        // it was.
        switch (item.getReadType()) {
            case 3:
                holder.setImageResource(2131362356, 2131624124);
                break;
            case 4:
                holder.setImageResource(2131362356, 2131623939);
                break;
            case 5:
                holder.setImageResource(2131362356, 2131624121);
                break;
        }
    }
}
