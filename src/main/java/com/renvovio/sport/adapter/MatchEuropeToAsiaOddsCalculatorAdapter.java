/*
 * Binds one row of the Europe-to-Asia odds table: the host and away Asian odds plus the handicap.
 * Rows are striped by position and the selected row shows a marker.
 */
package com.renvovio.sport.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.bean.MatchEuropeToAsiaOddsCalculatorInfo;
import com.renvovio.sport.R;

public class MatchEuropeToAsiaOddsCalculatorAdapter extends BaseQuickAdapter<MatchEuropeToAsiaOddsCalculatorInfo.OddsMapListBean, BaseViewHolder> {
    private int selectedPosition;

    public MatchEuropeToAsiaOddsCalculatorAdapter() {
        super(R.layout.item_match_europe_to_asia_odds_calculator, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, MatchEuropeToAsiaOddsCalculatorInfo.OddsMapListBean item) {

        // The striping is the reverse of the index-change adapter: even positions get 2131099827
        // and odd positions get white.
        if (holder.getLayoutPosition() % 2 == 0) {
            holder.setBackgroundColor(2131362655, ColorUtils.getColor(2131099827));
        } else {
            holder.setBackgroundColor(2131362655, ColorUtils.getColor(R.color.white));
        }

        // selectedPosition starts at 0, so the first row shows marker 2131362351 until another
        // position is set. On other rows the marker is invisible rather than gone.
        holder.setVisible(2131362351, selectedPosition == holder.getLayoutPosition());
        holder.setText(2131363950, item.getHostAsiaOdds() + "");
        holder.setText(2131363811, item.getAwayAsiaOdds() + "");
        holder.setText(R.id.handicapTv, item.getHandicap());
    }

    /**
     * Only stores the index. The marker moves once the affected rows are bound again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
