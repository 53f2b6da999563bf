/*
 * A static helper that both plan list adapters call from convert, so both row layouts need the
 * same plan view ids.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.PlanInfo;

/**
 * 方案条目的共同部分：标题、标签（field 1 为竞足，2 为篮球）、发布时间、价格和结果。
 * guessStatus：1 红、2 黑、3 走水，其余为未开奖。
 */
final class PlanRowBinder {
    private PlanRowBinder() {
    }

    static void bind(BaseViewHolder holder, PlanInfo.DataBean item) {
        holder.setText(R.id.plan_title_tv, item.getTitle());
        // Any field value other than 1 or 2 leaves the tag blank.
        holder.setText(R.id.plan_field_tv, item.getField() == 1 ? "【竞足】" : item.getField() == 2 ? "【篮球】" : "");
        holder.setText(R.id.plan_time_tv, item.getReleaseTime());
        String price = item.getPrice();
        // Purchase takes priority over price, so a bought paid plan reads 已购买 rather than its
        // price.
        if (item.isPurchaseStatus()) {
            holder.setText(R.id.plan_price_tv, "已购买");
        } else if (price == null || price.isEmpty() || Double.parseDouble(price) == 0d) {
            holder.setText(R.id.plan_price_tv, "免费");
        } else {
            holder.setText(R.id.plan_price_tv, price + "金币");
        }
        holder.setText(R.id.plan_result_tv, resultText(item.getGuessStatus()));
        // The result view is hidden for any status that has no label, for example 0.
        holder.setGone(R.id.plan_result_tv, resultText(item.getGuessStatus()).isEmpty());
    }

    static String resultText(int guessStatus) {
        switch (guessStatus) {
            case 1:
                return "红";
            case 2:
                return "黑";
            case 3:
                return "走";
            default:
                return "";
        }
    }
}
