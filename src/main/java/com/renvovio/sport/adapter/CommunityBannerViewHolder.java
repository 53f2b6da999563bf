/*
 * Shows one community banner page: the holder finds the banner ImageView in its item view and has
 * Glide load the item's image into it, cropped to fill.
 */
package com.renvovio.sport.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.CommunityBannerBean;
import com.zhpan.bannerview.BaseViewHolder;

public class CommunityBannerViewHolder extends BaseViewHolder<CommunityBannerBean> {
    public CommunityBannerViewHolder(View itemView) {
        super(itemView);
    }

    public void bindData(CommunityBannerBean data, int position, int pageSize) {
        ImageView imageView = itemView.findViewById(R.id.iv_banner);
        // The same value is given as placeholder and error image, so a failed load looks like one
        // still loading, and dontAnimate makes a reused page swap images at once.
        Glide.with(itemView.getContext())
                .load(data.getImg()).apply(new RequestOptions().placeholder(2131624127)
                .error(2131624127)
                .centerCrop().dontAnimate()).into(imageView);
    }
}
