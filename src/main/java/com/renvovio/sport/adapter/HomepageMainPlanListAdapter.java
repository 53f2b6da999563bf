/*
 * Inflates the homepage plan row layout and hands all binding to PlanRowBinder.bind, so the title,
 * tag, time, price and result rules live in one place. LoadMoreModule enables paged loading.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.PlanInfo;

/**
 * 首页的方案列表，条目同 PlanListAdapter，专家头像可单独点击。
 */
public class HomepageMainPlanListAdapter extends BaseQuickAdapter<PlanInfo.DataBean, BaseViewHolder> implements LoadMoreModule {

    public HomepageMainPlanListAdapter() {
        super(R.layout.item_homepage_main_plan_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, PlanInfo.DataBean item) {
        PlanRowBinder.bind(holder, item);
    }
}
