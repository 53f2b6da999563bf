/*
 * Binds team feature entries. The item's type decides the level label and its color: 1 and 2 are
 * red, 3 and 4 are green, and any other value gets no label and the default text color. The label
 * view is hidden whenever its text is empty, and the content is then filled.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.FootballMatchDetailIntelligenceTeamFeatureItemBean;

/**
 * 情报里球队的优势、劣势与风格：每条前面是程度标签（1 非常强、2 强、3 非常弱、4 弱，5 风格不带标签），后面是内容。
 */
public class FootballMatchDetailIntelligenceTeamFeatureListAdapter extends BaseQuickAdapter<FootballMatchDetailIntelligenceTeamFeatureItemBean, BaseViewHolder> {

    public FootballMatchDetailIntelligenceTeamFeatureListAdapter() {
        super(R.layout.item_football_intelligence_team_feature);
    }

    @Override
    protected void convert(BaseViewHolder holder, FootballMatchDetailIntelligenceTeamFeatureItemBean item) {
        String label;
        int color;
        // For example, type 5 reaches the default branch, giving an empty label that is hidden and
        // the adapters_text color.
        switch (item.getType()) {
            case 1:
                label = "非常强";
                color = R.color.adapters_red;
                break;
            case 2:
                label = "强";
                color = R.color.adapters_red;
                break;
            case 3:
                label = "非常弱";
                color = R.color.adapters_green;
                break;
            case 4:
                label = "弱";
                color = R.color.adapters_green;
                break;
            default:
                label = "";
                color = R.color.adapters_text;
                break;
        }
        holder.setText(R.id.feature_level_tv, label);
        // Visibility follows the label text, so any type outside 1 to 4 hides the level view on
        // that row.
        holder.setGone(R.id.feature_level_tv, label.isEmpty());
        holder.setTextColorRes(R.id.feature_level_tv, color);
        holder.setText(R.id.feature_content_tv, item.getContent());
    }
}
