/*
 * Binds address rows whose visible controls depend on selectMode and selectedId, both held by the
 * adapter, and offers a helper that repositions the empty view. Both setters only store values, so
 * rows already bound change only after the adapter is notified.
 */
package com.renvovio.sport.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.MallAddressListInfo;

/**
 * 收货地址列表：收货人、电话、省市区与详细地址、默认标记。
 * selectMode 1 为下单时选地址：选中的地址（id 等于 selectedId）打勾，条目带编辑按钮；0 为地址管理：条目带“设为默认”勾选框。
 */
public class MallAddressListAdapter extends BaseQuickAdapter<MallAddressListInfo.AddressListBean, BaseViewHolder> {
    /**
     * Any value other than 1 gives the address-management layout, not only 0.
     */
    private int selectMode = 0;
    /**
     * Compared with item ids only when selectMode is 1.
     */
    private long selectedId;

    public MallAddressListAdapter() {
        super(R.layout.item_mall_address_list);
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
    }

    /**
     * 2：空视图在列表区域内居中显示；其他值保持默认位置。
     */
    public void setEmptyViewStyle(int style) {
        // Does nothing when there is no empty layout yet, so call it after the empty view has been
        // set.
        FrameLayout emptyLayout = getEmptyLayout();
        if (emptyLayout != null) {
            for (int i = 0; i < emptyLayout.getChildCount(); i++) {
                View child = emptyLayout.getChildAt(i);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
                // A child that fills the frame cannot be centred, so it wraps its height.
                if (style == 2) {
                    lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                }
                // Switching back from style 2 resets the gravity but leaves the height at
                // WRAP_CONTENT, because only style 2 touches the height.
                lp.gravity = style == 2 ? Gravity.CENTER : Gravity.TOP | Gravity.START;
                child.setLayoutParams(lp);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, MallAddressListInfo.AddressListBean item) {
        holder.setText(R.id.tv_name, item.getReceiverName());
        holder.setText(R.id.tv_tel, item.getTel());
        // The parts are joined with no separator, so province, city, district and street run
        // together as one string.
        holder.setText(R.id.tv_address, item.getProvinceName() + item.getCityName() + item.getDistrictName() + item.getAddress());
        holder.setGone(R.id.tv_default, item.getIsDefault() != 1);
        // The tick shows only in select mode, and only on the row whose id equals selectedId.
        holder.setGone(R.id.iv_selected, selectMode != 1 || item.getId() != selectedId);
        holder.setGone(R.id.tv_edit, selectMode != 1);
        holder.setGone(R.id.set_default_cb, selectMode == 1);
        // The checkbox state is set on every bind, even while it is hidden in select mode, so a
        // recycled row never keeps another address's state.
        holder.<android.widget.CheckBox>getView(R.id.set_default_cb).setChecked(item.getIsDefault() == 1);
    }
}
