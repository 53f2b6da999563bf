/*
 * Renders one football match row per item in one of two modes fixed at construction. The pageType
 * string picks both the row layout and which icon view shows the followed state.
 * FootballMatchRowBinder fills the shared row fields, and this class only adds the follow or
 * collect icon on top.
 */
package com.renvovio.sport.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.InstantMatchListInfo;

/**
 * 赛程（"schedule"）与赛果（"result"）的足球比赛列表。赛程条目右侧是关注按钮，赛果条目右侧是收藏按钮。
 */
public class ScheduleAndResultMatchListAdapter extends BaseQuickAdapter<InstantMatchListInfo.MatchListBean, BaseViewHolder> {
    /**
     * Only the exact literal "result" selects result mode; any other value, null included, gives
     * schedule behaviour for the adapter's whole lifetime.
     */
    private final String pageType;

    public ScheduleAndResultMatchListAdapter(String pageType) {
        super(R.layout.item_schedule_match_list);
        this.pageType = pageType;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Overriding this lets the layout follow pageType, so the layout passed to super above
        // ends up being used only in schedule mode.
        return createBaseViewHolder(parent, "result".equals(pageType) ? R.layout.item_result_match_list : R.layout.item_schedule_match_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, InstantMatchListInfo.MatchListBean item) {
        FootballMatchRowBinder.bind(holder, item);
        // Only isFollowed 1 gives the followed drawable; 0 or any other value shows the unfollowed
        // one. Both pages use the same drawables and differ only in the target view, so a result
        // layout must contain iv_collect and a schedule layout iv_follow.
        int icon = item.getIsFollowed() == 1 ? R.drawable.adapters_followed : R.drawable.adapters_follow;
        holder.setImageResource("result".equals(pageType) ? R.id.iv_collect : R.id.iv_follow, icon);
    }
}
