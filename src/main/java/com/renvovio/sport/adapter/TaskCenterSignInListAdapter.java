/*
 * Fills one sign-in day cell per TaskSignInBean. Each bind sets the day, the reward, the state
 * label, its colour and the dot, so a reused cell keeps nothing from an earlier item.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.TaskSignInBean;

/**
 * 连续签到的七天：每天显示第几天和奖励；已签到的显示“已签”，带红点的是今天可签到的一天。
 */
public class TaskCenterSignInListAdapter extends BaseQuickAdapter<TaskSignInBean, BaseViewHolder> {

    public TaskCenterSignInListAdapter() {
        super(R.layout.item_task_center_sign_in);
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskSignInBean item) {
        holder.setText(R.id.dayTv, item.getDay());
        // A null reward leaves the text empty rather than showing "+null"; a reward of "5" shows
        // "+5".
        holder.setText(R.id.rewardTv, item.getReward() == null ? "" : "+" + item.getReward());
        // finished takes precedence over showDot: a finished day reads "已签" even when showDot is
        // true, yet the colour and the dot on the next lines still follow showDot.
        holder.setText(R.id.stateTv, item.isFinished() ? "已签" : item.isShowDot() ? "签到" : "未签");
        holder.setTextColorRes(R.id.stateTv, item.isShowDot() ? R.color.adapters_selected : R.color.adapters_text_gray);
        holder.setGone(R.id.dotView, !item.isShowDot());
    }
}
