/*
 * Binds user rows showing an avatar, a name and a follow control. The item layout holds both a
 * text button and an image button, and which one is visible depends on whether the page registered
 * tvFollow as a child click view. Both controls receive the current follow state on every bind, so
 * switching which one is visible needs no extra work.
 */
package com.renvovio.sport.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.CommunityUserFansListInfo;
import com.renvovio.sport.utils.ImageLoader;

/**
 * 粉丝/关注用户列表：头像、昵称和关注按钮（followStatus 0 未关注，其他为已关注）。
 * 粉丝页和关注页给关注按钮登记的 id 不同，条目里两种都有，只显示页面登记的那个。
 */
public class CommunityUserFansListAdapter extends BaseQuickAdapter<CommunityUserFansListInfo.ContentBean, BaseViewHolder> implements LoadMoreModule {

    public CommunityUserFansListAdapter() {
        super(R.layout.item_community_user_fans_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommunityUserFansListInfo.ContentBean item) {
        ImageLoader.loadAvatar(getContext(), item.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_name, item.getUserName());
        // Any followStatus other than 0 counts as followed; for example, 2 shows the followed text
        // and icon.
        boolean followed = item.getFollowStatus() != 0;
        // Reads the adapter's registered child-click ids at bind time. The page must register its
        // follow id before rows are bound, otherwise the image button is the one shown.
        boolean textButton = getChildClickViewIds().contains(R.id.tvFollow);
        holder.setGone(R.id.tvFollow, !textButton);
        holder.setGone(R.id.image_view_follow, textButton);
        holder.setText(R.id.tvFollow, followed ? "已关注" : "关注");
        holder.setImageResource(R.id.image_view_follow, followed ? R.drawable.adapters_followed : R.drawable.adapters_follow);
    }
}
