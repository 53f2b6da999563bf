/*
 * Lists experience history and appends further pages through LoadMoreModule. Each row shows the
 * title, the createTime string as given, and exp with a plus sign in front.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.TaskDetailListInfo;

/**
 * 经验明细：任务名、获得的经验和时间。
 */
public class TaskDetailListAdapter extends BaseQuickAdapter<TaskDetailListInfo.ContentBean, BaseViewHolder> implements LoadMoreModule {

    public TaskDetailListAdapter() {
        super(R.layout.item_task_detail_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskDetailListInfo.ContentBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_time, item.getCreateTime());
        // The plus sign is added whatever the value; exp 10 shows "+10".
        holder.setText(R.id.tv_exp, "+" + item.getExp());
    }
}
