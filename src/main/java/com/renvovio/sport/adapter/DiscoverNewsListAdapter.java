/*
 * Renders news rows with title, picture and release time, and supports paged loading through
 * LoadMoreModule.
 */
package com.renvovio.sport.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.DiscoverNewsInfo;
import com.renvovio.sport.utils.ImageLoader;

/**
 * 发现页的资讯：标题、配图和发布时间，可分页加载。
 */
public class DiscoverNewsListAdapter extends BaseQuickAdapter<DiscoverNewsInfo.NewsListBean, BaseViewHolder> implements LoadMoreModule {

    public DiscoverNewsListAdapter() {
        super(R.layout.item_discover_news_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, DiscoverNewsInfo.NewsListBean item) {
        holder.setText(R.id.news_title_tv, item.getTitle());
        holder.setText(R.id.news_time_tv, item.getReleaseTime());
        // The picture view is hidden for a null or empty pic. The load call below still runs in
        // that case; it is only the visibility that changes.
        holder.setGone(R.id.news_pic_iv, item.getPic() == null || item.getPic().isEmpty());
        ImageLoader.loadImage(getContext(), item.getPic(), (ImageView) holder.getView(R.id.news_pic_iv));
    }
}
