package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.bean.MatchDetailSquadInfo;
import com.renvovio.sport.utils.ImageLoader;

/**
 * Squad row showing a flag, shirt number, name and price.
 */
public class MatchDetailSquadListAdapter extends BaseQuickAdapter<MatchDetailSquadInfo.FirstLineupBean.SquadItemBean, BaseViewHolder> {
    public MatchDetailSquadListAdapter() {
        super(2131558764, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, MatchDetailSquadInfo.FirstLineupBean.SquadItemBean item) {
        ImageLoader.loadImage(getContext(), item.getFlag(), holder.getView(2131362221));
        // Appending "" makes the number text, so it is not read as a string resource id.
        holder.setText(2131364211, item.getNumber() + "");
        holder.setText(2131364201, item.getName());
        holder.setText(2131364301, item.getPrice());
    }
}
