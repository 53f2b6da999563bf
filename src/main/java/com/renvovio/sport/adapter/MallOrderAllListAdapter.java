/*
 * Binds order rows shared by several order lists. Which action buttons show is decided for each
 * adapter instance by the child click ids its owner registered on it.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.MallOrderListInfo;

import java.text.DecimalFormat;

/**
 * 商城订单列表（全部、待付款、待发货、已发货共用）：订单号、实付金额和各列表的操作按钮。
 */
public class MallOrderAllListAdapter extends BaseQuickAdapter<MallOrderListInfo.MallOrderListBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Every action button id that convert may hide. Any button not in this array is never hidden
     * by convert.
     */
    private static final int[] ACTION_IDS = {R.id.callservice_btn, R.id.customerService, R.id.cancelOrder, R.id.pay,
            R.id.tv_del, R.id.tv_look, R.id.tv_post_action};

    public MallOrderAllListAdapter() {
        super(R.layout.item_mall_order_all_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, MallOrderListInfo.MallOrderListBean item) {
        holder.setText(R.id.order_no_tv, "订单号：" + item.getId());
        // The 0.00 pattern always prints two decimals, so 12.5 shows as 实付：¥12.50.
        holder.setText(R.id.payment_tv, "实付：¥" + new DecimalFormat("0.00").format(item.getPayment()));
        // 每个订单列表只处理自己登记的按钮，没登记的按钮不显示
        for (int id : ACTION_IDS) {
            holder.setGone(id, !getChildClickViewIds().contains(id));
        }
    }
}
