/*
 * Binds one purchase record row from the order and its nested plan info. A missing plan is handled
 * by showing an empty title and hiding the off-shelf mark.
 */
package com.renvovio.sport.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.MyBuyRecordInfo;
import com.renvovio.sport.utils.ImageLoader;

/**
 * 我的购买记录：专家一栏（头像、名字，可点击）、方案标题、支付金额、购买时间；planStatus 为 "3" 的方案已下架。
 */
public class MyBuyRecordAdapter extends BaseQuickAdapter<MyBuyRecordInfo.MyOrderListBean, BaseViewHolder> implements LoadMoreModule {

    public MyBuyRecordAdapter() {
        super(R.layout.item_my_buy_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyBuyRecordInfo.MyOrderListBean item) {
        ImageLoader.loadAvatar(getContext(), item.getExpertAvatar(), (ImageView) holder.getView(R.id.iv_expert_avatar));
        holder.setText(R.id.tv_expert_name, item.getExpertName());
        // The plan can be null, so every read of it below is guarded.
        MyBuyRecordInfo.MyOrderListBean.PlanInfoBean plan = item.getPlanInfo();
        holder.setText(R.id.tv_plan_title, plan == null ? "" : plan.getTitle());
        // Hidden unless the plan exists and its planStatus is exactly "3"; the string comparison
        // also handles a null status.
        holder.setGone(R.id.tv_plan_off, plan == null || !"3".equals(plan.getPlanStatus()));
        // The amount and the time are set as provided, with no formatting here.
        holder.setText(R.id.tv_pay_amount, item.getPayAmount());
        holder.setText(R.id.tv_buy_time, item.getCreateTime());
    }
}
