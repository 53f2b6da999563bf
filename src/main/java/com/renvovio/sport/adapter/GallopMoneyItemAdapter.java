/*
 * Binds one recharge tier per row: the amount with a 元 suffix, plus text and background colours
 * chosen from the item's own selected flag. A selection change only appears once the caller
 * rebinds the row.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.PayViewInfo;

import java.text.DecimalFormat;

/**
 * 奔马币充值档位：显示充值金额，选中的档位高亮。
 */
public class GallopMoneyItemAdapter extends BaseQuickAdapter<PayViewInfo.RechageTypeListBean, BaseViewHolder> {

    public GallopMoneyItemAdapter() {
        super(R.layout.item_gallop_money);
    }

    @Override
    protected void convert(BaseViewHolder holder, PayViewInfo.RechageTypeListBean item) {
        // The #.## pattern drops trailing zeros, so 30.0 shows as 30元 and 12.5 shows as 12.5元.
        holder.setText(R.id.tv_money, new DecimalFormat("#.##").format(item.getPayMoney()) + "元");
        holder.setTextColorRes(R.id.tv_money, item.isSelected() ? R.color.adapters_selected : R.color.adapters_text);
        holder.setBackgroundResource(R.id.item_layout, item.isSelected() ? R.color.adapters_bg_selected : R.color.adapters_bg_normal);
    }
}
