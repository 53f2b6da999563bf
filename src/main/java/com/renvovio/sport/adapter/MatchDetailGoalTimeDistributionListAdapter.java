/*
 * Binds goal-time distribution rows: each row gets a label chosen from its list position, a total
 * count, and ten per-slot counts. Each count cell is tinted by whether its count is zero, using a
 * light or a night palette. The nightMode flag shared with convert is read at bind time, so it
 * should be set before rows are bound.
 */
package com.renvovio.sport.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.MatchDetailGoalTimeDistributionInfo;

/**
 * 比赛详情进球时间分布列表适配器
 */
public class MatchDetailGoalTimeDistributionListAdapter extends BaseQuickAdapter<MatchDetailGoalTimeDistributionInfo.DistributeBean, BaseViewHolder>  {
    /**
     * Read on every bind to pick the palette; it defaults to false, so rows use the light colors
     * unless setNightMode(true) is called first.
     */
    private boolean nightMode=false;

    /**
     * Only the item layout is given here; the rows arrive later through the adapter's data
     * methods.
     */
    public MatchDetailGoalTimeDistributionListAdapter() {
        super(R.layout.item_match_detail_goal_time_distribution,null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, MatchDetailGoalTimeDistributionInfo.DistributeBean item) {
        // The label comes from layout position alone: position 0 is shown as 总场, position 1 as 主场,
        // and every later position as 客场. The rows are therefore expected in that order.
        if(viewHolder.getLayoutPosition()==0){
            //总场
            viewHolder.setText(R.id.goalTimeDistributionTypeTv,"总场");
        }else if(viewHolder.getLayoutPosition()==1){
            //主场
            viewHolder.setText(R.id.goalTimeDistributionTypeTv,"主场");
        }else{
            //客场
            viewHolder.setText(R.id.goalTimeDistributionTypeTv,"客场");
        }
        //总场次
        viewHolder.setText(R.id.goalTimeDistributionFrequencyTv,""+item.getTotal());
        // The ten cells are written only when the list has exactly ten entries. With any other
        // size, their text and colors are left as whatever the recycled view last held.
        if(item.getArray().size()==10){
            // Indices 0 to 7 fill the cells whose ids run goal_1_15 through goal_106_120 in order.
            // Index 8 fills the penalty cell and index 9 fills the own-goal cell.
            viewHolder.setText(R.id.goal_1_15TimeDistributionFrequencyTv,""+item.getArray().get(0));
            viewHolder.setText(R.id.goal_16_30TimeDistributionFrequencyTv,""+item.getArray().get(1));
            viewHolder.setText(R.id.goal_31_45TimeDistributionFrequencyTv,""+item.getArray().get(2));
            viewHolder.setText(R.id.goal_46_60TimeDistributionFrequencyTv,""+item.getArray().get(3));
            viewHolder.setText(R.id.goal_61_75TimeDistributionFrequencyTv,""+item.getArray().get(4));
            viewHolder.setText(R.id.goal_76_90TimeDistributionFrequencyTv,""+item.getArray().get(5));
            viewHolder.setText(R.id.goal_91_105TimeDistributionFrequencyTv,""+item.getArray().get(6));
            viewHolder.setText(R.id.goal_106_120TimeDistributionFrequencyTv,""+item.getArray().get(7));
            viewHolder.setText(R.id.goalPenaltyTimeDistributionFrequencyTv,""+item.getArray().get(8));
            viewHolder.setText(R.id.goalOwnTimeDistributionFrequencyTv,""+item.getArray().get(9));

            // Each cell uses the first color when its count is zero and the second otherwise. For
            // example, with [2, 0, ...] the first cell gets the non-zero color and the second cell
            // the zero color.
            if(nightMode){
                // The (int) cast on each list element is needed so the element can be compared
                // with 0.
                viewHolder.setBackgroundColor(R.id.goal_1_15TimeDistributionFrequencyTv,(int)item.getArray().get(0)==0?ColorUtils.getColor(R.color.color_0E1B35_night):ColorUtils.getColor(R.color.color_38404C_night));
                viewHolder.setBackgroundColor(R.id.goal_16_30TimeDistributionFrequencyTv,(int)item.getArray().get(1)==0?ColorUtils.getColor(R.color.color_0E1B35_night):ColorUtils.getColor(R.color.color_38404C_night));
                viewHolder.setBackgroundColor(R.id.goal_31_45TimeDistributionFrequencyTv,(int)item.getArray().get(2)==0?ColorUtils.getColor(R.color.color_0E1B35_night):ColorUtils.getColor(R.color.color_38404C_night));
                viewHolder.setBackgroundColor(R.id.goal_46_60TimeDistributionFrequencyTv,(int)item.getArray().get(3)==0?ColorUtils.getColor(R.color.color_0E1B35_night):ColorUtils.getColor(R.color.color_38404C_night));
                viewHolder.setBackgroundColor(R.id.goal_61_75TimeDistributionFrequencyTv,(int)item.getArray().get(4)==0?ColorUtils.getColor(R.color.color_0E1B35_night):ColorUtils.getColor(R.color.color_38404C_night));
                viewHolder.setBackgroundColor(R.id.goal_76_90TimeDistributionFrequencyTv,(int)item.getArray().get(5)==0?ColorUtils.getColor(R.color.color_0E1B35_night):ColorUtils.getColor(R.color.color_38404C_night));
                viewHolder.setBackgroundColor(R.id.goal_91_105TimeDistributionFrequencyTv,(int)item.getArray().get(6)==0?ColorUtils.getColor(R.color.color_0E1B35_night):ColorUtils.getColor(R.color.color_38404C_night));
                viewHolder.setBackgroundColor(R.id.goal_106_120TimeDistributionFrequencyTv,(int)item.getArray().get(7)==0?ColorUtils.getColor(R.color.color_0E1B35_night):ColorUtils.getColor(R.color.color_38404C_night));
                viewHolder.setBackgroundColor(R.id.goalPenaltyTimeDistributionFrequencyTv,(int)item.getArray().get(8)==0?ColorUtils.getColor(R.color.color_0E1B35_night):ColorUtils.getColor(R.color.color_38404C_night));
                viewHolder.setBackgroundColor(R.id.goalOwnTimeDistributionFrequencyTv,(int)item.getArray().get(9)==0?ColorUtils.getColor(R.color.color_0E1B35_night):ColorUtils.getColor(R.color.color_38404C_night));
            }else {
                // Same index-to-cell mapping and zero test as the night branch, but with the light
                // palette.
                viewHolder.setBackgroundColor(R.id.goal_1_15TimeDistributionFrequencyTv,(int)item.getArray().get(0)==0?ColorUtils.getColor(R.color.color_F3F3F3):ColorUtils.getColor(R.color.color_CCCCCC));
                viewHolder.setBackgroundColor(R.id.goal_16_30TimeDistributionFrequencyTv,(int)item.getArray().get(1)==0?ColorUtils.getColor(R.color.color_F3F3F3):ColorUtils.getColor(R.color.color_CCCCCC));
                viewHolder.setBackgroundColor(R.id.goal_31_45TimeDistributionFrequencyTv,(int)item.getArray().get(2)==0?ColorUtils.getColor(R.color.color_F3F3F3):ColorUtils.getColor(R.color.color_CCCCCC));
                viewHolder.setBackgroundColor(R.id.goal_46_60TimeDistributionFrequencyTv,(int)item.getArray().get(3)==0?ColorUtils.getColor(R.color.color_F3F3F3):ColorUtils.getColor(R.color.color_CCCCCC));
                viewHolder.setBackgroundColor(R.id.goal_61_75TimeDistributionFrequencyTv,(int)item.getArray().get(4)==0?ColorUtils.getColor(R.color.color_F3F3F3):ColorUtils.getColor(R.color.color_CCCCCC));
                viewHolder.setBackgroundColor(R.id.goal_76_90TimeDistributionFrequencyTv,(int)item.getArray().get(5)==0?ColorUtils.getColor(R.color.color_F3F3F3):ColorUtils.getColor(R.color.color_CCCCCC));
                viewHolder.setBackgroundColor(R.id.goal_91_105TimeDistributionFrequencyTv,(int)item.getArray().get(6)==0?ColorUtils.getColor(R.color.color_F3F3F3):ColorUtils.getColor(R.color.color_CCCCCC));
                viewHolder.setBackgroundColor(R.id.goal_106_120TimeDistributionFrequencyTv,(int)item.getArray().get(7)==0?ColorUtils.getColor(R.color.color_F3F3F3):ColorUtils.getColor(R.color.color_CCCCCC));
                viewHolder.setBackgroundColor(R.id.goalPenaltyTimeDistributionFrequencyTv,(int)item.getArray().get(8)==0?ColorUtils.getColor(R.color.color_F3F3F3):ColorUtils.getColor(R.color.color_CCCCCC));
                viewHolder.setBackgroundColor(R.id.goalOwnTimeDistributionFrequencyTv,(int)item.getArray().get(9)==0?ColorUtils.getColor(R.color.color_F3F3F3):ColorUtils.getColor(R.color.color_CCCCCC));
            }
        }
    }

    /**
     * Changes only rows bound after the call; rows already on screen keep their old colors until
     * they are rebound.
     */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }
}
