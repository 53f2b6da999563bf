/*
 * Binds rows of odds changes: three current values, a change time and, for one ratio type, a
 * payback value. Rows get alternating backgrounds, value colors from per-value change flags, and a
 * time color based on the time text's form. ratioType is shared with convert and must be set
 * before binding.
 */
package com.renvovio.sport.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.MatchDetailIndexHandicapChangeInfo;

/**
 * 指数详情让球变化列表适配器
 */
public class MatchDetailIndexHandicapChangeListAdapter extends BaseQuickAdapter<MatchDetailIndexHandicapChangeInfo.OddsBean, BaseViewHolder>  {
    /**
     * Must be set before any row binds, because a switch on a null String throws a
     * NullPointerException.
     */
    private String ratioType;

    public MatchDetailIndexHandicapChangeListAdapter() {
        super(R.layout.item_match_detail_index_handicap_change,null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, MatchDetailIndexHandicapChangeInfo.OddsBean item) {
        if(viewHolder.getLayoutPosition()%2==0){
            viewHolder.setBackgroundColor(R.id.ll_root, ColorUtils.getColor(R.color.white));
        }else{
            viewHolder.setBackgroundColor(R.id.ll_root, ColorUtils.getColor(R.color.color_E6F0FA));
        }
        // instantOdds needs at least three entries, and changeStatus (read below) must match it
        // index by index.
        viewHolder.setText(R.id.curWinRatioTv, item.getInstantOdds().get(0));
        viewHolder.setText(R.id.curPanRatioTv, item.getInstantOdds().get(1));
        viewHolder.setText(R.id.curLostRatioTv, item.getInstantOdds().get(2));
        viewHolder.setText(R.id.changeTimeTv, item.getChangeTime());
        // Types "1" and "3" hide the payback cell, and "2" shows it with the payback ratio. Any
        // other value leaves the cell's visibility and text as last bound.
        switch (ratioType){
            case "1" :
            case "3" :
                viewHolder.setGone(R.id.backRatioTv,true);
                break;
            case "2" :
                viewHolder.setGone(R.id.backRatioTv,false);
                viewHolder.setText(R.id.backRatioTv, item.getPayBackRatio());
                break;
            default :

                break;
        }
        viewHolder.setTextColor(R.id.curWinRatioTv,getChangeColor(item.getChangeStatus().get(0)));
        viewHolder.setTextColor(R.id.curPanRatioTv,getChangeColor(item.getChangeStatus().get(1)));
        viewHolder.setTextColor(R.id.curLostRatioTv,getChangeColor(item.getChangeStatus().get(2)));
        // A change time that contains a space gets the dark text color. One with no space, or one
        // that is empty or null, gets the other color.
        if(!StringUtils.isEmpty(item.getChangeTime())&&item.getChangeTime().contains(" ")){
            viewHolder.setTextColor(R.id.changeTimeTv,ColorUtils.getColor(R.color.color_111111));
        }else{
            viewHolder.setTextColor(R.id.changeTimeTv,ColorUtils.getColor(R.color.color_38404C_night));
        }
    }

    /**
     * 1 and -1 each get their own color, and any other status gets the neutral color.
     */
    private int getChangeColor(int changeStatus){
        if(changeStatus==1)
            return ColorUtils.getColor(R.color.color_FF292C);
        else if(changeStatus==-1)
            return ColorUtils.getColor(R.color.color_12C233);
        else
            return ColorUtils.getColor(R.color.color_111111);
    }

    public void setRatioType(String ratioType) {
        this.ratioType = ratioType;
    }
}
