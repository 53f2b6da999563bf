/*
 * Binds tracking entries in which only position 0 gets the latest-entry colour, the "on" dot image
 * and the possible signed-for prefix. The state value is shared by all rows.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.MallOrderExpressInfo;

/**
 * 物流轨迹：每条是时间和描述，最新一条（第一条）高亮；物流状态为 "3"（已签收）时第一条标为已签收。
 */
public class MallOrderExpressInfoListAdapter extends BaseQuickAdapter<MallOrderExpressInfo.ContextBean, BaseViewHolder> {
    private String state;

    public MallOrderExpressInfoListAdapter() {
        super(R.layout.item_mall_order_express_info_list);
    }

    /**
     * Refreshes every row, because the prefix on the first row depends on the new state.
     */
    public void setState(String state) {
        this.state = state;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, MallOrderExpressInfo.ContextBean item) {
        // The position comes from looking the item up in the data list, so the list has to be
        // ordered newest first for the highlight to land on the newest entry.
        boolean latest = getItemPosition(item) == 0;
        holder.setText(R.id.tv_time, item.getTime());
        // Only state "3" adds the prefix, and only to the first entry; a null state never matches.
        holder.setText(R.id.tv_context, latest && "3".equals(state) ? "[已签收] " + item.getContext() : item.getContext());
        int color = latest ? R.color.adapters_selected : R.color.adapters_text_gray;
        holder.setTextColorRes(R.id.tv_time, color);
        holder.setTextColorRes(R.id.tv_context, color);
        holder.setImageResource(R.id.iv_dot, latest ? R.drawable.adapters_push_on : R.drawable.adapters_push_off);
    }
}
