/*
 * Binds official recommendation banners into a load-more list, showing each one's formatted
 * creation time, title and image. The list starts empty and its rows come from the owning screen
 * through the LoadMoreModule paging support.
 */
package com.renvovio.sport.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.OfficialRecommendListInfo;
import com.renvovio.sport.utils.DateUtils;
import com.renvovio.sport.utils.ImageLoader;

public class OfficialRecommendListAdapter extends BaseQuickAdapter<OfficialRecommendListInfo.BannerListBean, BaseViewHolder> implements LoadMoreModule {


    public OfficialRecommendListAdapter() {
        super(R.layout.item_official_recommend,null);

    }
    @Override
    protected void convert(BaseViewHolder helper, OfficialRecommendListInfo.BannerListBean item) {


        // The time is shortened to month-day and hours:minutes, so the year and seconds are
        // dropped from the display.
        helper.setText(R.id.tv_time, DateUtils.formatTime(item.getCreateTime(),"MM-dd HH:mm"));

        helper.setText(R.id.tv_title,item.getTitle());
        // This uses the loadImage overload without an options argument, unlike the grid adapter,
        // which passes defaultOptions.
        ImageLoader.loadImage(getContext(),item.getImgUrl(), (ImageView) helper.getView(R.id.iv_image));
    }

}
