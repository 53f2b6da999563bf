/*
 * Fills each row of a subscribable expert list with name, introduction, avatar, a subscribe icon
 * matching the current state and a badge for plans on sale, and supports loading further pages.
 */
package com.renvovio.sport.adapter;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.SubscribeExpertListInfo;
import com.renvovio.sport.utils.ImageLoader;

/**
 * Implementing LoadMoreModule lets the base adapter attach its load-more paging support.
 */
public class SubscribeExpertListAdapter extends BaseQuickAdapter<SubscribeExpertListInfo.ExpertListBean, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {
    public SubscribeExpertListAdapter() {
        super(R.layout.subscribe_expert_list_item, null);
        // Registering the icon routes its taps to the adapter's child-click listener, so they are
        // told apart from taps on the row.
        addChildClickViewIds(R.id.item_iv_subscribe_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubscribeExpertListInfo.ExpertListBean item) {
        helper.setText(R.id.item_tv_name, item.getExpertName());
        helper.setText(R.id.item_tv_introduction, item.getIntroduction());
        ImageLoader.loadAvatar(getContext(), item.getExpertAvatar(), helper.getView(R.id.item_iv_avatar));
        // The icon is chosen on every bind, so a recycled row never keeps another expert's state.
        helper.setImageResource(R.id.item_iv_subscribe_type, item.isSubscribed() ? R.drawable.subscribe: R.drawable.usubscribe);

        BGABadgeImageView badgeImageView = helper.getView(R.id.item_iv_avatar);
        if(item.getForSalePlanCount()>0) {
            badgeImageView.showTextBadge("" + item.getForSalePlanCount());
        }else{
            badgeImageView.hiddenBadge();
        }
    }
}
