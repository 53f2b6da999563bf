/*
 * Renders league search results as a logo and a name. Because the adapter implements
 * LoadMoreModule, the search screen can append further pages of leagues to it.
 */
package com.renvovio.sport.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.DataFootballSearchInfo;
import com.renvovio.sport.utils.ImageLoader;

/**
 * 足球资料搜索结果中的联赛：图标和名称。
 */
public class DataFootballSearchLeagueAdapter extends BaseQuickAdapter<DataFootballSearchInfo.LeaguesBeanList.LeaguesBean, BaseViewHolder> implements LoadMoreModule {

    public DataFootballSearchLeagueAdapter() {
        super(R.layout.item_data_football_search_league);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataFootballSearchInfo.LeaguesBeanList.LeaguesBean item) {
        // Values come from the league-prefixed getters of the nested bean. The logo is passed to
        // ImageLoader without a null check, so empty logos are handled there.
        ImageLoader.loadImage(getContext(), item.getLeagueLogo(), (ImageView) holder.getView(R.id.league_logo_iv));
        holder.setText(R.id.league_name_tv, item.getLeagueName());
    }
}
