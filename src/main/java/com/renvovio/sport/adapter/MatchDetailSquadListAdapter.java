/*
 * Binds one lineup player row with an image, a shirt number, a name and a price. Each row depends
 * only on its own item.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.bean.MatchDetailSquadInfo;
import com.renvovio.sport.utils.ImageLoader;
import com.renvovio.sport.R;

public class MatchDetailSquadListAdapter extends BaseQuickAdapter<MatchDetailSquadInfo.FirstLineupBean.SquadItemBean, BaseViewHolder> {
    public MatchDetailSquadListAdapter() {
        super(R.layout.item_match_detail_squad, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, MatchDetailSquadInfo.FirstLineupBean.SquadItemBean item) {
        // Unlike the chart adapter, this load uses the overload without an options argument.
        ImageLoader.loadImage(getContext(), item.getFlag(), holder.getView(R.id.avatarIv));
        // The number is turned into text by appending "", for example 7 gives "7". The price is
        // set as given.
        holder.setText(2131364211, item.getNumber() + "");
        holder.setText(R.id.nameTv, item.getName());
        holder.setText(2131364301, item.getPrice());
    }
}
