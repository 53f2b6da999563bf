/*
 * Binds product rows with the image, name and a ¥-prefixed price. LoadMoreModule lets the page
 * append further pages.
 */
package com.renvovio.sport.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.MallProductListInfo;
import com.renvovio.sport.utils.ImageLoader;

/**
 * 商城分类页的商品：图片、名称和价格。
 */
public class MallProductsListAdapter extends BaseQuickAdapter<MallProductListInfo.ProductsBean, BaseViewHolder> implements LoadMoreModule {

    public MallProductsListAdapter() {
        super(R.layout.item_mall_products_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, MallProductListInfo.ProductsBean item) {
        ImageLoader.loadImage(getContext(), item.getPic(), (ImageView) holder.getView(R.id.iv_product));
        holder.setText(R.id.tv_product_name, item.getName());
        // The price is appended as provided, without rounding or a fixed number of decimals.
        holder.setText(R.id.tv_product_price, "¥" + item.getPrice());
    }
}
