/*
 * Read-only rows for the products in an order being confirmed. Each row shows the image (loaded
 * through ImageLoader.loadImage), the name and the specification, then the price prefixed with ¥
 * and the quantity prefixed with x. No child click views are registered here.
 */
package com.renvovio.sport.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.MallShoppingCarInfo;
import com.renvovio.sport.utils.ImageLoader;

/**
 * 确认订单页的商品：图片、名称、规格、单价和数量。
 */
public class MallConfirmOrderProductListAdapter extends BaseQuickAdapter<MallShoppingCarInfo.ShoppingCarProductBean, BaseViewHolder> {

    public MallConfirmOrderProductListAdapter() {
        super(R.layout.item_mall_confirm_order_product);
    }

    @Override
    protected void convert(BaseViewHolder holder, MallShoppingCarInfo.ShoppingCarProductBean item) {
        ImageLoader.loadImage(getContext(), item.getPic(), (ImageView) holder.getView(R.id.iv_product));
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_specification, item.getSpecification());
        // The price is appended as provided, so its number of decimals comes from the item, not
        // from this adapter.
        holder.setText(R.id.tv_price, "¥" + item.getPrice());
        holder.setText(R.id.tv_num, "x" + item.getNum());
    }
}
