/*
 * Lists football areas and highlights the one whose areaId equals the stored selection. Both
 * setters only store the id and do not refresh rows, so the caller must notify the adapter for the
 * highlight to move.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.DataFootballAllLeaguesInfo;

/**
 * 足球资料库的区域（洲）列表：选中的区域（areaId 等于选中的 id）高亮。
 */
public class DataFootballContinentListAdapter extends BaseQuickAdapter<DataFootballAllLeaguesInfo.FootballAreasBean, BaseViewHolder> {
    /**
     * Defaults to 0, so until it is set only an area whose id is 0, if any, is highlighted.
     */
    private int selectedAreaId;

    public DataFootballContinentListAdapter() {
        super(R.layout.item_data_football_continent);
    }

    public void setSelectedAreaId(int selectedAreaId) {
        this.selectedAreaId = selectedAreaId;
    }

    /**
     * Same as setSelectedAreaId: it stores the id without redrawing any row.
     */
    public void selectArea(int areaId) {
        setSelectedAreaId(areaId);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataFootballAllLeaguesInfo.FootballAreasBean item) {
        // Selection is matched by area id, not by list position, so it survives reordering of the
        // data.
        boolean selected = item.getAreaId() == selectedAreaId;
        holder.setText(R.id.area_name_tv, item.getName());
        holder.setTextColorRes(R.id.area_name_tv, selected ? R.color.adapters_selected : R.color.adapters_text);
        holder.setBackgroundResource(R.id.area_name_tv, selected ? R.color.adapters_bg_selected : R.color.adapters_bg_normal);
    }
}
