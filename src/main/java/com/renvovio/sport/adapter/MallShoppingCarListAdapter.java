/*
 * Binds cart rows and registers the check box, minus, plus and delete views as child click views.
 * The owner handles each action through the adapter's child click listener and must rebind the row
 * for new values to appear.
 */
package com.renvovio.sport.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.MallShoppingCarInfo;

/**
 * 购物车商品：勾选、名称、规格、单价、数量加减和删除。
 */
public class MallShoppingCarListAdapter extends BaseQuickAdapter<MallShoppingCarInfo.ShoppingCarProductBean, BaseViewHolder> {

    public MallShoppingCarListAdapter() {
        super(R.layout.item_mall_shopping_car);
        // Registering in the constructor means every instance reports these four clicks without
        // the owner adding them.
        addChildClickViewIds(R.id.cb_check, R.id.tv_minus, R.id.tv_plus, R.id.tv_delete);
    }

    @Override
    protected void convert(BaseViewHolder holder, MallShoppingCarInfo.ShoppingCarProductBean item) {
        ((CheckBox) holder.getView(R.id.cb_check)).setChecked(item.getChecked() == 1);
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_specification, item.getSpecification());
        holder.setText(R.id.tv_price, "¥" + item.getPrice());
        holder.setText(R.id.tv_num, item.getNum());
    }
}
