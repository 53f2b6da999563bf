/*
 * Binds community banner items for a zhpan banner view. Each page inflates one fixed layout and
 * wraps it in a CommunityBannerViewHolder. The item, position and page count go to that holder,
 * which does all the drawing.
 */
package com.renvovio.sport.adapter;

import android.view.View;

import com.renvovio.sport.bean.CommunityBannerBean;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.renvovio.sport.R;

public class CommunityBannerAdapter extends BaseBannerAdapter<CommunityBannerBean,CommunityBannerViewHolder> {
    @Override
    public CommunityBannerViewHolder createViewHolder(View itemView, int viewType) {
        return new CommunityBannerViewHolder(itemView);
    }

    @Override
    protected void bindData(CommunityBannerViewHolder holder, CommunityBannerBean data, int position, int pageSize) {
        holder.bindData(data,position,pageSize);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_community_banner;
    }
}
