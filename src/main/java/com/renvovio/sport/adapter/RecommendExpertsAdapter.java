/*
 * Binds recommended experts with the avatar, the name, a record line built from two counts, and a
 * follow label taken from the item's followed flag.
 */
package com.renvovio.sport.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.FollowedExpertListInfo;
import com.renvovio.sport.utils.ImageLoader;

/**
 * 推荐专家：头像、名字、近期战绩（近 planCnt 中 redCnt）和关注按钮。
 */
public class RecommendExpertsAdapter extends BaseQuickAdapter<FollowedExpertListInfo.ExpertListBean, BaseViewHolder> {

    public RecommendExpertsAdapter() {
        super(R.layout.item_recommend_experts);
    }

    @Override
    protected void convert(BaseViewHolder holder, FollowedExpertListInfo.ExpertListBean item) {
        ImageLoader.loadAvatar(getContext(), item.getExpertAvatar(), (ImageView) holder.getView(R.id.expert_avatar_iv));
        holder.setText(R.id.expert_name_tv, item.getExpertName());
        // With planCnt 10 and redCnt 7, this reads 近10中7.
        holder.setText(R.id.expert_record_tv, "近" + item.getPlanCnt() + "中" + item.getRedCnt());
        // The label follows the item's flag, so a follow action has to update the item and rebind
        // the row before the label changes.
        holder.setText(R.id.follow_tv, item.isFollowed() ? "已关注" : "关注");
    }
}
