/*
 * Renders followed experts: avatar, name, introduction, a count of plans on sale, a push on/off
 * icon, and follow text. Further pages can be appended through LoadMoreModule.
 */
package com.renvovio.sport.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.FollowedExpertListInfo;
import com.renvovio.sport.utils.ImageLoader;

/**
 * 已关注专家列表：头像、名字、简介、在售方案数，以及推送开关图标（pushOpened 为 1 时为开）。
 */
public class FollowedExpertListAdapter extends BaseQuickAdapter<FollowedExpertListInfo.ExpertListBean, BaseViewHolder> implements LoadMoreModule {

    public FollowedExpertListAdapter() {
        super(R.layout.item_followed_expert_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, FollowedExpertListInfo.ExpertListBean item) {
        ImageLoader.loadAvatar(getContext(), item.getExpertAvatar(), (ImageView) holder.getView(R.id.item_followed_expert_avatar_iv));
        holder.setText(R.id.item_followed_expert_name_tv, item.getExpertName());
        holder.setText(R.id.item_followed_expert_intro_tv, item.getIntroduction());
        // For example, a count of 4 shows "在售4".
        holder.setText(R.id.item_followed_expert_sale_tv, "在售" + item.getForSalePlanCount());
        // A count of 0 or below hides the on-sale text, although it was still set on the line
        // above.
        holder.setGone(R.id.item_followed_expert_sale_tv, item.getForSalePlanCount() <= 0);
        // Only a pushOpened value of exactly 1 shows the push-on icon; every other value shows
        // off.
        holder.setImageResource(R.id.item_followed_expert_push_iv,
                item.getPushOpened() == 1 ? R.drawable.adapters_push_on : R.drawable.adapters_push_off);
        // The follow text comes from the boolean isFollowed.
        holder.setText(R.id.follow_tv, item.isFollowed() ? "已关注" : "关注");
    }
}
