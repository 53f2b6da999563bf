/*
 * A section adapter for followed matches. Header rows show the section's header text; match rows
 * are filled by the shared FootballMatchRowBinder, then get a follow icon.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.InstantAndFollowMatchSectionBean;

/**
 * 关注的比赛列表：日期分组头，下面是比赛条目，右侧是关注按钮（isFollowed 为 1 时已关注）。
 */
public class FollowMatchListAdapter extends BaseSectionQuickAdapter<InstantAndFollowMatchSectionBean, BaseViewHolder> {

    public FollowMatchListAdapter() {
        // The header layout comes first and the match layout second; the null argument means the
        // adapter starts with no data.
        super(R.layout.item_match_section_header, R.layout.item_follow_match_list, null);
    }

    @Override
    protected void convertHeader(BaseViewHolder holder, InstantAndFollowMatchSectionBean item) {
        holder.setText(R.id.tv_header, item.header);
    }

    @Override
    protected void convert(BaseViewHolder holder, InstantAndFollowMatchSectionBean item) {
        FootballMatchRowBinder.bind(holder, item.t);
        // item.t holds the match bean. Only an isFollowed value of exactly 1 shows the followed
        // icon; any other value shows the follow icon.
        holder.setImageResource(R.id.iv_followIcon, item.t.getIsFollowed() == 1 ? R.drawable.adapters_followed : R.drawable.adapters_follow);
    }
}
