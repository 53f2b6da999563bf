package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.MallShoppingCarInfo;

/**
 * 确认订单页的商品：单价和数量。
 */
public class MallConfirmOrderProductListAdapter extends BaseQuickAdapter<MallShoppingCarInfo.ShoppingCarProductBean, BaseViewHolder> {

    public MallConfirmOrderProductListAdapter() {
        super(R.layout.item_mall_confirm_order_product);
    }

    @Override
    protected void convert(BaseViewHolder holder, MallShoppingCarInfo.ShoppingCarProductBean item) {
        holder.setText(R.id.tv_price, "¥" + item.getPrice());
        holder.setText(R.id.tv_num, "x" + item.getNum());
    }
}
