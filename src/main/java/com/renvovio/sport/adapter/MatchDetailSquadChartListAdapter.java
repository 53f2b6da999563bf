/*
 * Binds one player of a lineup chart: a flag image, a name and a shirt number. The background of
 * the number comes from a single selected flag shared by the whole adapter.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.bean.MatchDetailSquadInfo;
import com.renvovio.sport.utils.ImageLoader;
import com.renvovio.sport.R;

public class MatchDetailSquadChartListAdapter extends BaseQuickAdapter<MatchDetailSquadInfo.FirstLineupBean.SquadItemBean, BaseViewHolder> {
    /**
     * This flag applies to every row, not to one row. It is false by default, so background
     * 2131231120 is used until setSelected(true) is called.
     */
    private boolean selected;

    public MatchDetailSquadChartListAdapter() {
        super(R.layout.item_match_detail_squad_chart, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, MatchDetailSquadInfo.FirstLineupBean.SquadItemBean item) {
        ImageLoader.loadImage(getContext(), item.getFlag(), ImageLoader.defaultOptions(), holder.getView(2131362376));
        holder.setText(2131364272, item.getName());
        // Appending "" turns the number into text, for example 10 becomes "10".
        holder.setText(2131364291, item.getNumber() + "");
        if (selected) {
            holder.setBackgroundResource(2131364291, 2131231142);
        } else {
            holder.setBackgroundResource(2131364291, 2131231120);
        }
    }

    /**
     * Only stores the flag. Rows already bound keep their background until they are bound again.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
