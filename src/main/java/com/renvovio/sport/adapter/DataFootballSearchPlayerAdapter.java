/*
 * Renders player search results as a logo and a name. Because the adapter implements
 * LoadMoreModule, the search screen can append further pages of players to it.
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
 * 足球资料搜索结果中的球员：图标和名称。
 */
public class DataFootballSearchPlayerAdapter extends BaseQuickAdapter<DataFootballSearchInfo.PlayersBeanList.PlayersBean, BaseViewHolder> implements LoadMoreModule {

    public DataFootballSearchPlayerAdapter() {
        super(R.layout.item_data_football_search_player);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataFootballSearchInfo.PlayersBeanList.PlayersBean item) {
        // Values come from the player-prefixed getters of the nested bean. The logo is passed to
        // ImageLoader without a null check, so empty logos are handled there.
        ImageLoader.loadImage(getContext(), item.getPlayerLogo(), (ImageView) holder.getView(R.id.player_logo_iv));
        holder.setText(R.id.player_name_tv, item.getPlayerName());
    }
}
