/*
 * Binds recommended matches by handing the whole row to FootballMatchRowBinder, the same binder
 * the followed-match list uses. The item layout must therefore contain the views that binder
 * fills.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.InstantMatchListInfo;

/**
 * 首页推荐比赛：联赛、状态、主客队和比分。
 */
public class DiscoverRecommendMatchAdapter extends BaseQuickAdapter<InstantMatchListInfo.MatchListBean, BaseViewHolder> {

    public DiscoverRecommendMatchAdapter() {
        super(R.layout.item_discover_recommend_match);
    }

    @Override
    protected void convert(BaseViewHolder holder, InstantMatchListInfo.MatchListBean item) {
        FootballMatchRowBinder.bind(holder, item);
    }
}
