/*
 * Binds each task to one row. The row shows the task name and an experience label made of "+", exp
 * and "经验". It also has an action button whose text and enabled state both come from finished.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.TaskCenterInfo;

/**
 * 每日任务与挑战任务：任务名、奖励经验和按钮（finished 为 1 时显示已完成，否则去完成）。
 */
public class TaskCenterDailyTaskListAdapter extends BaseQuickAdapter<TaskCenterInfo.MyDailyTaskDTOBean, BaseViewHolder> {

    public TaskCenterDailyTaskListAdapter() {
        super(R.layout.item_task_center_daily_task);
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskCenterInfo.MyDailyTaskDTOBean item) {
        holder.setText(R.id.taskNameTv, item.getTaskName());
        // Example: exp 20 shows "+20经验".
        holder.setText(R.id.taskExpTv, "+" + item.getExp() + "经验");
        // Only the value 1 counts as done. The button is disabled for a finished task and
        // explicitly re-enabled otherwise, because a reused holder could still be disabled from an
        // earlier row.
        boolean finished = item.getFinished() == 1;
        holder.setText(R.id.taskEnterBtn, finished ? "已完成" : "去完成");
        holder.setEnabled(R.id.taskEnterBtn, !finished);
    }
}
