/*
 * Binds one company's three-value opening and current odds per row, with alternating row
 * backgrounds. Each current value is colored by its matching change flag, and a per-row selection
 * mark is shown. A display mode set from outside controls whether the selection area is visible.
 */
package com.renvovio.sport.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.MatchDetailIndexInfo;

/**
 * 指数详情欧赔列表适配器
 */
public class MatchDetailIndexEuropeHandicapListAdapter extends BaseQuickAdapter<MatchDetailIndexInfo.OddsBean, BaseViewHolder>  {
    /**
     * Only the value 1 hides the selection area; the default 0 and any other value show it.
     */
    private int displayMode;
    public MatchDetailIndexEuropeHandicapListAdapter() {
        super(R.layout.item_match_detail_index_europe,null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, MatchDetailIndexInfo.OddsBean item) {
        if(displayMode==1){
            viewHolder.setGone(R.id.selectLayout,true);
        }else{
            viewHolder.setGone(R.id.selectLayout,false);
        }
        // Even layout positions are white and odd ones light blue, which gives striped rows.
        if(viewHolder.getLayoutPosition()%2==0){
            viewHolder.setBackgroundColor(R.id.ll_root, ColorUtils.getColor(R.color.white));
        }else{
            viewHolder.setBackgroundColor(R.id.ll_root, ColorUtils.getColor(R.color.color_E6F0FA));
        }
        viewHolder.setText(R.id.companyTv,item.getCname());
        //初始盘口
        viewHolder.setText(R.id.initialWinTv, item.getStart().get(0));
        viewHolder.setText(R.id.initialPanTv, item.getStart().get(1));
        viewHolder.setText(R.id.initialLostTv, item.getStart().get(2));
        //即时盘口
        viewHolder.setText(R.id.immediateWinTv, item.getInstant().get(0));
        viewHolder.setText(R.id.immediatePanTv, item.getInstant().get(1));
        viewHolder.setText(R.id.immediateLostTv, item.getInstant().get(2));
        // change is read by the same indices as instant, so it needs at least three entries, and
        // entry i colors instant cell i.
        viewHolder.setTextColor(R.id.immediateWinTv,getChangeColor(item.getChange().get(0)));
        viewHolder.setTextColor(R.id.immediatePanTv,getChangeColor(item.getChange().get(1)));
        viewHolder.setTextColor(R.id.immediateLostTv,getChangeColor(item.getChange().get(2)));
        // The checkbox state is set on every bind so a recycled view does not keep another row's
        // mark.
        viewHolder.getView(R.id.checkbox).setSelected(item.isSelected());
    }

    /**
     * Maps 1 to one highlight color and -1 to another; 0 or any other value gives the neutral text
     * color.
     */
    private int getChangeColor(int changeStatus){
        if(changeStatus==1)
            return ColorUtils.getColor(R.color.color_FF292C);
         else if(changeStatus==-1)
            return ColorUtils.getColor(R.color.color_12C233);
         else
            return ColorUtils.getColor(R.color.color_111111);
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
}
