/*
 * Binds info rows, each with a type tag and a text line; the tag's text and background depend on
 * the item's type.
 */
package com.renvovio.sport.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.MatchDetailIntelligenceFootballDataBean;

/**
 * 比赛详情智能足球资料列表适配器
 */
public class MatchDetailIntelligenceFootballDataListAdapter extends BaseQuickAdapter<MatchDetailIntelligenceFootballDataBean, BaseViewHolder>  {
    public MatchDetailIntelligenceFootballDataListAdapter() {
        super(R.layout.item_match_detail_intelligence_football_data,null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, MatchDetailIntelligenceFootballDataBean item) {
        // Type 1 gets the prompt string and its drawable, and every other type gets the
        // intensive_schedule pair. Both are passed as resource ids, so the library looks up the
        // string.
        viewHolder.setText(R.id.footballDataTypeTv,item.getType()==1?R.string.prompt:R.string.intensive_schedule);
        viewHolder.setBackgroundResource(R.id.footballDataTypeTv,item.getType()==1? R.drawable.shape_ffed76_sharpness_right_angle:R.drawable.shape_88cfff_sharpness_right_angle);
        viewHolder.setText(R.id.footballDataInfoTv,item.getInfo());
    }
}
