/*
 * Binds live event rows: the message text is always set, and the icon and text background are
 * picked by the item's icon type. Types 1 to 4 and 7 to 11 share one background, while 5 and 6 use
 * a second one.
 */
package com.renvovio.sport.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.LiveSocketInitMessageInfo;

/**
 * 比赛详情滚球事件列表适配器
 */
public class MatchDetailLiveEventListAdapter extends BaseQuickAdapter<LiveSocketInitMessageInfo.MessageListBean, BaseViewHolder> {
    public MatchDetailLiveEventListAdapter() {
        // Only the layout is given; no initial data is passed.
        super(R.layout.item_match_detail_live_event);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, LiveSocketInitMessageInfo.MessageListBean item) {
        viewHolder.setText(R.id.matchEventTipsTv,item.getContent());
        // There is no default branch. For an icon type outside 1 to 11, only the text is updated,
        // and the icon and background stay as the recycled view last had them.
        switch (item.getIconType()){
            case 1:
            case 2:
            case 3:
            // Inside this group, each of the four types picks its own icon through the nested
            // checks.
            case 4:
                //足球  1 黄牌 2 红牌 3 点球 4 乌龙
                if(item.getIconType()==1)
                    viewHolder.setImageResource(R.id.matchLiveEventIconIv,R.mipmap.bg_football_yellow_card);
                else if(item.getIconType()==2)
                    viewHolder.setImageResource(R.id.matchLiveEventIconIv,R.mipmap.bg_football_red_card);
                else if(item.getIconType()==3)
                    viewHolder.setImageResource(R.id.matchLiveEventIconIv,R.mipmap.bg_football_goal_penalty_kick);
                else if(item.getIconType()==4)
                    viewHolder.setImageResource(R.id.matchLiveEventIconIv,R.mipmap.bg_football_goal_own);
                // The same background is used for all four types in this group.
                viewHolder.setBackgroundResource(R.id.matchEventTipsTv,R.mipmap.bg_match_detail_live_event_tips_message_background);
                break;
            case 5:
            case 6:
                //篮球    5 技术统计 6 技术统计晋级
                if(item.getIconType()==5)
                    viewHolder.setImageResource(R.id.matchLiveEventIconIv,R.mipmap.bg_basketball_technical_statistics_event_icon);
                else if(item.getIconType()==6)
                    viewHolder.setImageResource(R.id.matchLiveEventIconIv,R.mipmap.bg_basketball_technical_statistics_promotion_event_icon);
                // Types 5 and 6 are the only ones that use the second background.
                viewHolder.setBackgroundResource(R.id.matchEventTipsTv,R.mipmap.bg_match_detail_live_event_tips_message_background_two);
                break;
            // Types 7 to 11 each set one fixed icon together with the first background.
            case 7:
                //篮球    7 全场盘
                viewHolder.setImageResource(R.id.matchLiveEventIconIv,R.mipmap.bg_basketball_all_field_pan_event_icon);
                viewHolder.setBackgroundResource(R.id.matchEventTipsTv,R.mipmap.bg_match_detail_live_event_tips_message_background);
                break;
            case 8:
                //篮球    8 上节盘
                viewHolder.setImageResource(R.id.matchLiveEventIconIv,R.mipmap.bg_basketball_period_pan_event_icon);
                viewHolder.setBackgroundResource(R.id.matchEventTipsTv,R.mipmap.bg_match_detail_live_event_tips_message_background);
                break;
            case 9:
                //篮球9 全场大小
                viewHolder.setImageResource(R.id.matchLiveEventIconIv,R.mipmap.bg_basketball_all_field_big_small_event_icon);
                viewHolder.setBackgroundResource(R.id.matchEventTipsTv,R.mipmap.bg_match_detail_live_event_tips_message_background);
                break;
            case 10:
                //篮球10 上节大小
                viewHolder.setImageResource(R.id.matchLiveEventIconIv,R.mipmap.bg_basketball_period_big_small_event_icon);
                viewHolder.setBackgroundResource(R.id.matchEventTipsTv,R.mipmap.bg_match_detail_live_event_tips_message_background);
                break;
            case 11:
                //篮球11 裁判信息
                viewHolder.setImageResource(R.id.matchLiveEventIconIv,R.mipmap.bg_basketball_referee_information_event_icon);
                viewHolder.setBackgroundResource(R.id.matchEventTipsTv,R.mipmap.bg_match_detail_live_event_tips_message_background);
                break;
        }
    }
}
