/*
 * Lists the user's coupons. Each row's name comes from the item's own couponType and its count is
 * shown as "x" plus num. The adapter-level couponType, the kind of list being shown, only decides
 * whether the use button is visible.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.MyCouponListInfo;

/**
 * 我的优惠券。couponType 是当前列表的类型：1 平台券、2 专家券、3 官方券；每张券显示类型名和张数。
 */
public class CouponListAdapter extends BaseQuickAdapter<MyCouponListInfo.UserCouponListBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * This is the list's coupon type, separate from each item's couponType. The default 1 means
     * every row shows the use button until it is changed.
     */
    private int couponType = 1;

    public CouponListAdapter() {
        super(R.layout.item_coupon_list);
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyCouponListInfo.UserCouponListBean item) {
        String name;
        // Item types 1 and 2 have their own names; any other value, including 0, falls back to the
        // official-coupon name.
        switch (item.getCouponType()) {
            case 1:
                name = "平台券";
                break;
            case 2:
                name = "专家券";
                break;
            default:
                name = "官方券";
                break;
        }
        holder.setText(R.id.tv_coupon_name, name);
        // For example, a num of 3 shows "x3".
        holder.setText(R.id.tv_coupon_num, "x" + item.getNum());
        // 只有平台券可以直接去使用
        holder.setGone(R.id.tv_use, couponType != 1);
    }
}
