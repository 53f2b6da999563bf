/*
 * Lists account transactions and loads more pages through LoadMoreModule. Each row shows the
 * title, time and amount text unchanged, and colours the amount by its first character.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.TransactionListInfo;

/**
 * 交易明细：名称、时间和金额（以 "-" 开头的是支出，其余为收入，颜色不同）。
 */
public class TransactionListAdapter extends BaseQuickAdapter<TransactionListInfo.MyAccountListBean, BaseViewHolder> implements LoadMoreModule {

    public TransactionListAdapter() {
        super(R.layout.item_transaction_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, TransactionListInfo.MyAccountListBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_time, item.getCreateTime());
        holder.setText(R.id.tv_amount, item.getAmount());
        // Only a leading '-' marks an expense. "-5.00" turns green, while "5.00", "+5.00" or a
        // null amount count as income and turn red.
        boolean expense = item.getAmount() != null && item.getAmount().startsWith("-");
        // The colour is set on every bind so a recycled row doesn't keep the previous row's
        // colour.
        holder.setTextColorRes(R.id.tv_amount, expense ? R.color.adapters_green : R.color.adapters_red);
    }
}
