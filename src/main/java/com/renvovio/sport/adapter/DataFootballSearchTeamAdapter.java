/*
 * Renders team search results as a logo and a name. Because the adapter implements LoadMoreModule,
 * the search screen can append further pages of teams to it.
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
 * 足球资料搜索结果中的球队：图标和名称。
 */
public class DataFootballSearchTeamAdapter extends BaseQuickAdapter<DataFootballSearchInfo.TeamsBeanList.TeamsBean, BaseViewHolder> implements LoadMoreModule {

    public DataFootballSearchTeamAdapter() {
        super(R.layout.item_data_football_search_team);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataFootballSearchInfo.TeamsBeanList.TeamsBean item) {
        // Values come from the team-prefixed getters of the nested bean. The logo is passed to
        // ImageLoader without a null check, so empty logos are handled there.
        ImageLoader.loadImage(getContext(), item.getTeamLogo(), (ImageView) holder.getView(R.id.team_logo_iv));
        holder.setText(R.id.team_name_tv, item.getTeamName());
    }
}
