/*
 * Binds each published plan's title, release time and price as provided, with no formatting or
 * currency suffix. LoadMoreModule supports paging, and no child click views are registered here.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.MyPublishPlanListInfo;

/**
 * 我发布的方案：标题、发布时间、价格，以及查看销售详情的入口。
 */
public class MyPublishRecordListAdapter extends BaseQuickAdapter<MyPublishPlanListInfo.DataBean, BaseViewHolder> implements LoadMoreModule {

    public MyPublishRecordListAdapter() {
        super(R.layout.item_my_publish_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyPublishPlanListInfo.DataBean item) {
        holder.setText(R.id.tv_plan_title, item.getTitle());
        holder.setText(R.id.tv_release_time, item.getReleaseTime());
        holder.setText(R.id.tv_price, item.getPrice());
    }
}
