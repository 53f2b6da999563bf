/*
 * Binds one league row of an expert's plan statistics: a "total中red" record, the league name and,
 * for the first three positions, a medal image with a matching text color and background. Because
 * rows are recycled, each view holder saves its layout's original color, background and image the
 * first time it binds. It restores those saved values for every other position.
 */
package com.renvovio.sport.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.bean.ExpertPlanLeagueStatisticInfo;
import com.renvovio.sport.R;

/**
 * 博主方案联赛统计
 */
public class ExpertPlanLeagueStatisticListAdapter extends BaseQuickAdapter<ExpertPlanLeagueStatisticInfo.ExpertLeagueListBean, BaseViewHolder> {

    public ExpertPlanLeagueStatisticListAdapter() {
        super(R.layout.item_expert_plan_league_statistic_list, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ExpertPlanLeagueStatisticInfo.ExpertLeagueListBean bean) {
        // For example, 10 plans with 7 hits gives "10中7".
        baseViewHolder.setText(2131364563, bean.getTotalCount() + "中" + bean.getRedCount());

        // Only the first three positions get their own image, text color and background. Later
        // rows get back the layout's own styling.
        TextView rateView = baseViewHolder.getView(2131364563);
        ImageView medalView = baseViewHolder.getView(2131362387);
        // The tag is captured before the switch applies any position style, so it holds the
        // layout's defaults even when the holder first binds at position 0, 1 or 2. The default
        // branch depends on this tag being present.
        if (rateView.getTag() == null) {
            rateView.setTag(new Object[]{rateView.getTextColors(), rateView.getBackground(), medalView.getDrawable()});
        }
        // Styling follows the holder's current layout position, not any value in the bean.
        switch(baseViewHolder.getLayoutPosition()){
            case 0:
                baseViewHolder.setImageResource(2131362387, 2131624019);
                baseViewHolder.setTextColorRes(2131364563,2131099980);
                baseViewHolder.setBackgroundResource(2131364563,2131231131);
                break;
            case 1:
                baseViewHolder.setImageResource(2131362387, 2131624021);
                baseViewHolder.setTextColorRes(2131364563,2131099946);
                baseViewHolder.setBackgroundResource(2131364563,2131231135);
                break;
            case 2:
                baseViewHolder.setImageResource(2131362387, 2131624020);
                baseViewHolder.setTextColorRes(2131364563,2131099951);
                baseViewHolder.setBackgroundResource(2131364563,2131231147);
                break;
            default:
                Object[] defaults = (Object[]) rateView.getTag();
                rateView.setTextColor((ColorStateList) defaults[0]);
                rateView.setBackground((Drawable) defaults[1]);
                medalView.setImageDrawable((Drawable) defaults[2]);
                break;

        }

        baseViewHolder.setText(2131364157, bean.getLeagueName());
    }
}
