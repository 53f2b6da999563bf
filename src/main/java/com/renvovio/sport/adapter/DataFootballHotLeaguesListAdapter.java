/*
 * Binds hot leagues as a logo loaded through ImageLoader plus the league name, in a single
 * non-paged layout.
 */
package com.renvovio.sport.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.DataFootballHotLeaguesInfo;
import com.renvovio.sport.utils.ImageLoader;

/**
 * 热门赛事：赛事图标和名称。
 */
public class DataFootballHotLeaguesListAdapter extends BaseQuickAdapter<DataFootballHotLeaguesInfo.HotLeaguesBean, BaseViewHolder> {

    public DataFootballHotLeaguesListAdapter() {
        super(R.layout.item_data_football_hot_league);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataFootballHotLeaguesInfo.HotLeaguesBean item) {
        // The logo is loaded on every bind with no null check here; how a missing logo is handled
        // is left to ImageLoader.
        ImageLoader.loadImage(getContext(), item.getLogo(), (ImageView) holder.getView(R.id.league_logo_iv));
        holder.setText(R.id.league_name_tv, item.getName());
    }
}
