/*
 * Binds each popup option into one capsule cell with the option text. The text color and the
 * background switch between the selected and normal color resources according to the item's
 * selected flag.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.PopupClickItemEventBean;

/**
 * 胶囊弹窗里的选项：每项一个胶囊按钮，选中的一项高亮。
 */
public class CapsuleRecyclerViewAdapter extends BaseQuickAdapter<PopupClickItemEventBean, BaseViewHolder> {

    public CapsuleRecyclerViewAdapter() {
        super(R.layout.item_capsule_recycler_view);
    }

    @Override
    protected void convert(BaseViewHolder holder, PopupClickItemEventBean item) {
        holder.setText(R.id.capsule_tv, item.getItem());
        // Both colors are set on every bind, not only for the selected item, so a recycled cell
        // never keeps a previous option's highlight.
        holder.setTextColorRes(R.id.capsule_tv, item.isSelected() ? R.color.adapters_selected : R.color.adapters_text);
        holder.setBackgroundResource(R.id.capsule_tv, item.isSelected() ? R.color.adapters_bg_selected : R.color.adapters_bg_normal);
    }
}
