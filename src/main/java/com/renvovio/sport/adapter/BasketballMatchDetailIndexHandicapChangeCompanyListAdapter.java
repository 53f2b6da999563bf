/*
 * Lists companies and highlights the one whose companyId equals the selected id, using both text
 * colour and background.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.BasketballMatchDetailIndexCompanyBean;

/**
 * 篮球指数变化页左侧的公司列表：选中的公司（companyId 等于 selectedCompanyId）高亮。
 */
public class BasketballMatchDetailIndexHandicapChangeCompanyListAdapter extends BaseQuickAdapter<BasketballMatchDetailIndexCompanyBean, BaseViewHolder> {
    private String selectedCompanyId;

    public BasketballMatchDetailIndexHandicapChangeCompanyListAdapter() {
        super(R.layout.item_basketball_index_change_company);
    }

    /**
     * Does not refresh the list itself; call notifyDataSetChanged afterwards.
     */
    public void setSelectedCompanyId(String selectedCompanyId) {
        this.selectedCompanyId = selectedCompanyId;
    }

    @Override
    protected void convert(BaseViewHolder holder, BasketballMatchDetailIndexCompanyBean item) {
        // A null companyId is never selected, and a null selectedCompanyId matches nothing.
        boolean selected = item.getCompanyId() != null && item.getCompanyId().equals(selectedCompanyId);
        holder.setText(R.id.company_name_tv, item.getCompanyName());
        holder.setTextColorRes(R.id.company_name_tv, selected ? R.color.adapters_selected : R.color.adapters_text);
        holder.setBackgroundResource(R.id.company_name_tv, selected ? R.color.adapters_bg_selected : R.color.adapters_bg_normal);
    }
}
