/*
 * Binds one company's three-value opening and current lines per row, with alternating row
 * backgrounds. Each current value is colored by its change flag, and a selection mark mirrors the
 * item.
 */
package com.renvovio.sport.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.MatchDetailIndexInfo;

/**
 * 指数详情亚盘列表适配器
 */
public class MatchDetailIndexHandicapListAdapter extends BaseQuickAdapter<MatchDetailIndexInfo.OddsBean, BaseViewHolder>  {
    public MatchDetailIndexHandicapListAdapter() {
        super(R.layout.item_match_detail_index_handicap,null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, MatchDetailIndexInfo.OddsBean item) {
        // Even positions are white and odd ones light blue.
        if(viewHolder.getLayoutPosition()%2==0){
            viewHolder.setBackgroundColor(R.id.ll_root, ColorUtils.getColor(R.color.white));
        }else{
            viewHolder.setBackgroundColor(R.id.ll_root, ColorUtils.getColor(R.color.color_E6F0FA));
        }
        viewHolder.setText(R.id.companyNameTv,item.getCname());
        //初始盘口
        viewHolder.setText(R.id.initialRatioTv0, item.getStart().get(0));
        viewHolder.setText(R.id.initialPanTv, item.getStart().get(1));
        viewHolder.setText(R.id.initialRatioTv2, item.getStart().get(2));
        //即时盘口
        viewHolder.setText(R.id.immediateRatioTv0, item.getInstant().get(0));
        viewHolder.setText(R.id.immediatePanTv, item.getInstant().get(1));
        viewHolder.setText(R.id.immediateRatioTv2, item.getInstant().get(2));
        // change must have at least three entries, and index i colors current cell i.
        viewHolder.setTextColor(R.id.immediateRatioTv0,getChangeColor(item.getChange().get(0)));
        viewHolder.setTextColor(R.id.immediatePanTv,getChangeColor(item.getChange().get(1)));
        viewHolder.setTextColor(R.id.immediateRatioTv2,getChangeColor(item.getChange().get(2)));
        // Reset on every bind so recycled rows show this item's selection.
        viewHolder.getView(R.id.checkbox).setSelected(item.isSelected());
    }

    /**
     * 1 and -1 map to the two highlight colors, and anything else maps to the neutral color.
     */
    private int getChangeColor(int changeStatus){
        if(changeStatus==1)
            return ColorUtils.getColor(R.color.color_FF292C);
         else if(changeStatus==-1)
            return ColorUtils.getColor(R.color.color_12C233);
         else
            return ColorUtils.getColor(R.color.color_111111);
    }
}
