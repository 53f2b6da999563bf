/*
 * Fills the shared views of one football match row from a MatchListBean, and
 * InstantMatchListAdapter calls it for each match item. bind works out a started flag from the
 * status code. That flag chooses between a score and "VS", and it hides the card and corner views
 * before kick-off. stateText maps the status code to the label.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.InstantMatchListInfo;

/**
 * 足球比赛条目的共同部分：状态（未开赛 0、中场 2、完场 6，其余为进行中的分钟数）、主客队名、比分、红黄牌与角球（列表数据不带半场比分）。
 * 即时、关注、赛程赛果与首页推荐列表的条目都由它填充。
 */
final class FootballMatchRowBinder {
    private FootballMatchRowBinder() {
    }

    static void bind(BaseViewHolder holder, InstantMatchListInfo.MatchListBean item) {
        holder.setText(R.id.tv_state, stateText(item));
        holder.setText(R.id.tv_host_name, item.getHostName());
        holder.setText(R.id.tv_guest_name, item.getGuestName());
        // Any status other than 0 counts as started, including 2 and 6, so half-time and finished
        // rows keep their score and card counts.
        boolean started = item.getStatus() != 0;
        holder.setText(R.id.tv_score, started ? item.getHostScore() + " - " + item.getGuestScore() : "VS");
        holder.setText(R.id.tv_host_red, item.getHostRedCard());
        // Each card count is hidden before kick-off and whenever it is null, empty or "0". For
        // example, at status 6 a host red of "1" shows, while a host yellow of "0" is hidden.
        holder.setGone(R.id.tv_host_red, !started || isZero(item.getHostRedCard()));
        holder.setText(R.id.tv_host_yellow, item.getHostYellowCard());
        holder.setGone(R.id.tv_host_yellow, !started || isZero(item.getHostYellowCard()));
        holder.setText(R.id.tv_guest_red, item.getGuestRedCard());
        holder.setGone(R.id.tv_guest_red, !started || isZero(item.getGuestRedCard()));
        holder.setText(R.id.tv_guest_yellow, item.getGuestYellowCard());
        holder.setGone(R.id.tv_guest_yellow, !started || isZero(item.getGuestYellowCard()));
        holder.setText(R.id.tv_half_corner, started ? "角 " + item.getHostCorner() + "-" + item.getGuestCorner() : "");
        holder.setGone(R.id.iv_expert, item.getHasExpert() != 1);
    }

    static String stateText(InstantMatchListInfo.MatchListBean item) {
        switch (item.getStatus()) {
            case 0:
                return "未开赛";
            case 2:
                return "中场";
            case 6:
                return "完场";
            default:
                // Any status not listed above shows the elapsed minutes, so elapsed time 37 reads
                // 37'.
                return item.getElapsedTime() + "'";
        }
    }

    private static boolean isZero(String count) {
        return count == null || count.isEmpty() || "0".equals(count);
    }
}
