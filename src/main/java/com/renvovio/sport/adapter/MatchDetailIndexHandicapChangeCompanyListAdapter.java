/*
 * Lists company names and highlights the one whose id matches a stored selection. It swaps
 * background and text color between a selected pair and a normal pair. Each row also logs the name
 * and id it binds.
 */
package com.renvovio.sport.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.MatchDetailIndexInfo;

import com.orhanobut.logger.Logger;

/**
 * 指数详情让球变化公司列表适配器
 */

public class MatchDetailIndexHandicapChangeCompanyListAdapter extends BaseQuickAdapter<MatchDetailIndexInfo.OddsBean, BaseViewHolder> {
    /**
     * Starts as "", so no row is highlighted until an id is set.
     */
    private String selectedCompanyId = "";

    public MatchDetailIndexHandicapChangeCompanyListAdapter() {
        super(R.layout.item_match_detail_index_handicap_change_company, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, MatchDetailIndexInfo.OddsBean item) {
        Logger.d("item.getCname=" + item.getCname() + "   id=" + item.getCid());
        viewHolder.setText(R.id.companyNameTv, item.getCname());
        // The id is turned into a String before comparing, so a cid of 12 matches a
        // selectedCompanyId of "12".
        if (selectedCompanyId.equals(item.getCid() + "")) {
            viewHolder.setBackgroundColor(R.id.companyNameTv, ColorUtils.getColor(R.color.color_00A7FF));
            viewHolder.setTextColor(R.id.companyNameTv, ColorUtils.getColor(R.color.white));
        } else {
            viewHolder.setBackgroundColor(R.id.companyNameTv, ColorUtils.getColor(R.color.white));
            viewHolder.setTextColor(R.id.companyNameTv, ColorUtils.getColor(R.color.color_111111));
        }
    }

    /**
     * Rows already shown are not restyled by this call; they update only when rebound.
     */
    public void setSelectedCompanyId(String selectedCompanyId) {
        this.selectedCompanyId = selectedCompanyId;
    }
}
