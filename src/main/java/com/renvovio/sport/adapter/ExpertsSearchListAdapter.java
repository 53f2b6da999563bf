/*
 * Renders expert search results: avatar, name, introduction, a winning-streak badge, and follow
 * text. Further pages can be appended through LoadMoreModule.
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
 * 专家搜索结果：头像、名字、简介、连红数和关注按钮。
 */
public class ExpertsSearchListAdapter extends BaseQuickAdapter<FollowedExpertListInfo.ExpertListBean, BaseViewHolder> implements LoadMoreModule {

    public ExpertsSearchListAdapter() {
        super(R.layout.item_experts_search_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, FollowedExpertListInfo.ExpertListBean item) {
        ImageLoader.loadAvatar(getContext(), item.getExpertAvatar(), (ImageView) holder.getView(R.id.expert_avatar_iv));
        holder.setText(R.id.expert_name_tv, item.getExpertName());
        holder.setText(R.id.expert_intro_tv, item.getIntroduction());
        // 连红 2 场以上才显示
        holder.setGone(R.id.expert_continue_tv, item.getLastContinueCnt() < 2);
        holder.setText(R.id.expert_continue_tv, item.getLastContinueCnt() + "连红");
        // The follow text comes from the boolean isFollowed.
        holder.setText(R.id.follow_tv, item.isFollowed() ? "已关注" : "关注");
    }
}
