/*
 * Inflates the plan list row layout and hands every field to PlanRowBinder.bind, so it shares its
 * price and result rules with the homepage plan list. LoadMoreModule supports paging.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.PlanInfo;

/**
 * 方案列表：专家一栏（点开专家主页；列表数据不带专家头像与名字，只显示右侧箭头）、方案标题、竞足/篮球标签、发布时间、价格（已购买或免费时显示对应文字）和红黑结果。
 */
public class PlanListAdapter extends BaseQuickAdapter<PlanInfo.DataBean, BaseViewHolder> implements LoadMoreModule {

    public PlanListAdapter() {
        super(R.layout.item_plan_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, PlanInfo.DataBean item) {
        PlanRowBinder.bind(holder, item);
    }
}
