/*
 * Binds the countries of the selected area: the country name and how many leagues it has.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.DataFootballAllLeaguesInfo;

/**
 * 选中区域下的国家：国家名和其下的联赛数。
 */
public class DataFootballLeagueListAdapter extends BaseQuickAdapter<DataFootballAllLeaguesInfo.FootballAreasBean.CountriesBean, BaseViewHolder> {

    public DataFootballLeagueListAdapter() {
        super(R.layout.item_data_football_league);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataFootballAllLeaguesInfo.FootballAreasBean.CountriesBean item) {
        holder.setText(R.id.country_name_tv, item.getName());
        // A null league list gives empty text, while an empty list gives "0个赛事"; three leagues
        // give "3个赛事".
        holder.setText(R.id.league_count_tv, item.getFootballLeagues() == null ? "" : item.getFootballLeagues().size() + "个赛事");
    }
}
