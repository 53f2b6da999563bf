/*
 * Binds one row of a live match's important-event list. Each event is shown on the host side of
 * the row, on the guest side, or as a centred icon with no minute. convert first hides every
 * side-specific view and restores the default name colours, because RecyclerView reuses row views.
 * A switch on the event type then shows only the views that event needs. Inside most cases
 * getHostGuest picks the side: 1 fills the host views, 2 fills the guest views, and any other
 * value fills neither, though views 2131364649 and 2131364631 are still set.
 */
package com.renvovio.sport.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.bean.MatchDetailImportantEventListInfo;
import com.renvovio.sport.R;

public class MatchDetailLiveImportantEventListAdapter extends BaseQuickAdapter<MatchDetailImportantEventListInfo.EventListBean, BaseViewHolder> {
    /**
     * Passes null as the initial data, so the adapter starts with no events.
     */
    public MatchDetailLiveImportantEventListAdapter() {
        super(R.layout.item_match_detail_live_important_event, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, MatchDetailImportantEventListInfo.EventListBean item) {
        // reset both sides before binding the current event
        holder.setGone(2131364159, true);
        holder.setGone(2131364356, true);
        // Types 3 and 4 recolour the player name on either side, so both name colours are set back
        // to 2131099863 for whatever event is bound to this row next.
        holder.setTextColor(2131364158, ColorUtils.getColor(2131099863));
        holder.setTextColor(2131364355, ColorUtils.getColor(2131099863));
        holder.setGone(2131362669, true);
        holder.setGone(2131362670, true);
        holder.setGone(2131362765, true);
        holder.setGone(2131362766, true);
        // Event types with no case below, such as 12, keep only this reset state: both sides
        // hidden and an empty minute.
        holder.setText(R.id.timeTv, "");
        switch (item.getEventType()) {
            case 0:
                // setVisible(false) leaves 2131364649 invisible but still taking space, unlike
                // setGone. Type 0 shows the centred image 2131362234 in place of the minute.
                holder.setVisible(2131364649, false);
                holder.setImageResource(2131362234, 2131624215);
                holder.setGone(2131362234, false);
                holder.setGone(R.id.timeTv, true);
                holder.setVisible(2131364631, true);
                break;
            case 1:
                // Type 1 shows a minute, a score and up to two names. For example, minute 67 with
                // scores 2 and 1 shows "67'" and "2:1" on the host side.
                if (item.getHostGuest() == 1) {
                    holder.setText(R.id.timeTv, item.getMatchTime() + "'");
                    holder.setGone(2131362234, true);
                    holder.setGone(R.id.timeTv, false);
                    holder.setText(2131364159, item.getHostScore() + ":" + item.getGuestScore());
                    holder.setGone(2131364159, false);

                    // Each name row is shown only when its name is non-empty, so a missing helper
                    // name leaves row 2131362670 hidden by the reset.
                    if (!StringUtils.isEmpty(item.getPlayerName())) {
                        holder.setText(2131364158, item.getPlayerName());
                        holder.setGone(2131362669, false);
                    }

                    if (!StringUtils.isEmpty(item.getHelperName())) {
                        holder.setText(2131364160, item.getHelperName());
                        holder.setGone(2131362670, false);
                    }
                    // The two host icons are set whether or not any name row was shown.
                    holder.setImageResource(2131362344, 2131624106);
                    holder.setImageResource(2131362345, 2131624092);

                } else if (item.getHostGuest() == 2) {
                    holder.setText(R.id.timeTv, item.getMatchTime() + "'");
                    holder.setGone(2131362234, true);
                    holder.setGone(R.id.timeTv, false);
                    holder.setText(2131364356, item.getHostScore() + ":" + item.getGuestScore());
                    holder.setGone(2131364356, false);
                    if (!StringUtils.isEmpty(item.getPlayerName())) {
                        holder.setText(2131364355, item.getPlayerName());
                        holder.setGone(2131362765, false);
                    }

                    if (!StringUtils.isEmpty(item.getHelperName())) {
                        holder.setText(2131364357, item.getHelperName());
                        holder.setGone(2131362766, false);
                    }

                    holder.setImageResource(2131362394, 2131624106);
                    holder.setImageResource(2131362396, 2131624092);
                }
                holder.setVisible(2131364649, true);
                holder.setVisible(2131364631, true);

                break;
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
            case 9:
            case 11:
                // Seven event types share one layout: a single player name with a type-specific
                // icon, in 2131362344 on the host side or 2131362394 on the guest side. Only the
                // icon resource differs between them, plus the name colour for types 3 and 4.
                if (item.getHostGuest() == 1) {
                    holder.setGone(2131362669, false);
                    // Unlike type 1, the name is set without an empty check, so an empty name
                    // still shows row 2131362669 with blank text.
                    holder.setText(2131364158, item.getPlayerName());
                    holder.setText(R.id.timeTv, item.getMatchTime() + "'");
                    holder.setGone(2131362234, true);
                    holder.setGone(R.id.timeTv, false);
                    if (item.getEventType() == 2) {
                        holder.setImageResource(2131362344, 2131624095);
                    } else if (item.getEventType() == 3) {
                        // Types 3 and 4 switch the name colour to 2131099811. The reset at the top
                        // of convert puts it back on the next bind.
                        holder.setTextColor(2131364158, ColorUtils.getColor(2131099811));
                        holder.setImageResource(2131362344, 2131624218);
                    } else if (item.getEventType() == 4) {
                        holder.setTextColor(2131364158, ColorUtils.getColor(2131099811));
                        holder.setImageResource(2131362344, 2131624153);

                    } else if (item.getEventType() == 7) {
                        holder.setImageResource(2131362344, 2131624111);
                    } else if (item.getEventType() == 8) {
                        holder.setImageResource(2131362344, 2131624110);
                    } else if (item.getEventType() == 9) {
                        holder.setImageResource(2131362344, 2131624116);
                    } else if (item.getEventType() == 11) {
                        holder.setImageResource(2131362344, 2131624109);
                    }
                } else if (item.getHostGuest() == 2) {
                    // The guest branch uses the same type-to-icon mapping as the host branch,
                    // applied to the guest views.
                    holder.setGone(2131362765, false);
                    holder.setText(2131364355, item.getPlayerName());
                    holder.setText(R.id.timeTv, item.getMatchTime() + "'");
                    holder.setGone(R.id.timeTv, false);
                    holder.setGone(2131362234, true);
                    if (item.getEventType() == 2) {
                        holder.setImageResource(2131362394, 2131624095);
                    } else if (item.getEventType() == 3) {
                        holder.setTextColor(2131364355, ColorUtils.getColor(2131099811));
                        holder.setImageResource(2131362394, 2131624218);
                    } else if (item.getEventType() == 4) {
                        holder.setTextColor(2131364355, ColorUtils.getColor(2131099811));
                        holder.setImageResource(2131362394, 2131624153);
                    } else if (item.getEventType() == 7) {
                        holder.setImageResource(2131362394, 2131624111);
                    } else if (item.getEventType() == 8) {
                        holder.setImageResource(2131362394, 2131624110);
                    } else if (item.getEventType() == 9) {
                        holder.setImageResource(2131362394, 2131624116);
                    } else if (item.getEventType() == 11) {
                        holder.setImageResource(2131362394, 2131624109);
                    }
                }
                holder.setVisible(2131364649, true);
                holder.setVisible(2131364631, true);
                break;

            case 5:
                // Types 5 and 6 write the score to the host-side score view whatever getHostGuest
                // returns, and they show the centred image instead of a minute.
                holder.setText(2131364159, item.getHostScore() + ":" + item.getGuestScore());
                holder.setGone(2131364159, false);
                holder.setVisible(2131364649, true);
                holder.setImageResource(2131362234, 2131624107);
                holder.setGone(2131362234, false);
                holder.setGone(R.id.timeTv, true);
                holder.setVisible(2131364631, true);
                break;

            case 6:
                holder.setText(2131364159, item.getHostScore() + ":" + item.getGuestScore());
                holder.setGone(2131364159, false);
                holder.setVisible(2131364649, true);
                holder.setImageResource(2131362234, 2131624099);
                holder.setGone(2131362234, false);
                holder.setGone(R.id.timeTv, true);
                // Unlike type 5, type 6 leaves 2131364631 invisible.
                holder.setVisible(2131364631, false);
                break;

            case 10:
                // Type 10 uses the up and down player names. The up name is always set and its row
                // always shown; the down row appears only when the down name is non-empty.
                if (item.getHostGuest() == 1) {
                    holder.setText(2131364158, item.getUpPlayerName());
                    if (!StringUtils.isEmpty(item.getDownPlayerName())) {
                        holder.setText(2131364160, item.getDownPlayerName());
                        holder.setGone(2131362670, false);
                    }
                    holder.setImageResource(2131362344, 2131624115);
                    holder.setImageResource(2131362345, 2131624114);
                    holder.setGone(2131362669, false);

                    // The minute follows the same pattern as the other types, for example 45
                    // becomes "45'".
                    holder.setText(R.id.timeTv, item.getMatchTime() + "'");
                    holder.setGone(R.id.timeTv, false);
                    holder.setGone(2131362234, true);

                } else if (item.getHostGuest() == 2) {
                    holder.setText(2131364355, item.getUpPlayerName());
                    if (!StringUtils.isEmpty(item.getDownPlayerName())) {
                        holder.setText(2131364357, item.getDownPlayerName());
                        holder.setGone(2131362766, false);
                    }
                    holder.setImageResource(2131362394, 2131624115);
                    holder.setImageResource(2131362396, 2131624114);
                    holder.setGone(2131362765, false);

                    holder.setText(R.id.timeTv, item.getMatchTime() + "'");
                    holder.setGone(R.id.timeTv, false);
                    holder.setGone(2131362234, true);
                }
                holder.setVisible(2131364649, true);
                holder.setVisible(2131364631, true);
                break;
        }
    }
}
