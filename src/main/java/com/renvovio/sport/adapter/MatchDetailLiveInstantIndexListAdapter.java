/*
 * Binds one row of live instant odds: the match time, the score, the three start odds and the
 * three instant odds. The odds and the status fields arrive as comma-separated triples. The
 * start-odds change statuses set the text colour of the three instant-odds views. The current
 * change statuses briefly tint the backgrounds of those views through highlightChange, which
 * schedules its own reset on each view.
 */
package com.renvovio.sport.adapter;

import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.bean.MatchDetailLiveInstantIndexMessageInfo;
import com.renvovio.sport.R;

public class MatchDetailLiveInstantIndexListAdapter extends BaseQuickAdapter<MatchDetailLiveInstantIndexMessageInfo.OddsDTOBean.OddsListBean, BaseViewHolder> {
    public MatchDetailLiveInstantIndexListAdapter() {
        super(R.layout.item_match_detail_live_instant_index, null);
    }

    // highlights a changed value and resets the background after five seconds
    private void highlightChange(String changeStatus, View view) {
        // Only "1" and "-1" tint the view, with 2131099859 and 2131099857. Any other status,
        // including an empty field, leaves the background unchanged.
        switch (changeStatus) {
            case "1":
                view.setBackgroundColor(ColorUtils.getColor(2131099859));
                // The reset is posted on the view itself, so it runs on the main thread 5000 ms
                // later.
                view.postDelayed(() -> {
                    view.setBackgroundColor(ColorUtils.getColor(R.color.white));
                }, 5000L);
                break;
            case "-1":
                view.setBackgroundColor(ColorUtils.getColor(2131099857));
                view.postDelayed(() -> {
                    view.setBackgroundColor(ColorUtils.getColor(R.color.white));
                }, 5000L);
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, MatchDetailLiveInstantIndexMessageInfo.OddsDTOBean.OddsListBean item) {
        holder.setText(R.id.timeTv, item.getMatchTime());
        // The two scores are joined with a dash, for example 1 and 0 give "1-0".
        holder.setText(2131364365, item.getHostScore() + "-" + item.getAwayScore());

        // Two literal match-time values get their own colours, 2131099982 and 2131099705. Every
        // other match time uses 2131099811.
        if ("未".equals(item.getMatchTime())) {
            holder.setTextColor(R.id.timeTv, ColorUtils.getColor(2131099982));
        } else if ("中".equals(item.getMatchTime())) {
            holder.setTextColor(R.id.timeTv, ColorUtils.getColor(2131099705));
        } else {
            holder.setTextColor(R.id.timeTv, ColorUtils.getColor(2131099811));
        }

        // A plain split drops trailing empty strings, so "1.9,3.2," gives two parts and the
        // start-odds views are left unchanged. The views are written only when there are exactly
        // three parts.
        String[] startOddsArray = item.getStartOdds().split(",");
        if (startOddsArray.length == 3) {
            holder.setText(2131364490, startOddsArray[0]);
            holder.setText(2131364489, startOddsArray[1]);
            holder.setText(2131364487, startOddsArray[2]);
        }

        String[] oddsArray = item.getInstantOdds().split(",");
        if (oddsArray.length == 3) {
            holder.setText(2131364034, oddsArray[0]);
            holder.setText(2131364033, oddsArray[1]);
            holder.setText(2131364031, oddsArray[2]);
        }
        if (!StringUtils.isEmpty(item.getStartOddsChangeStatus())) {
            // A limit of -1 keeps empty fields, so "1,,-1" still gives three entries, and the
            // empty middle one falls through to the default colour.
            String[] startOddsChangeStatusArray = item.getStartOddsChangeStatus().split(",", -1);
            if (startOddsChangeStatusArray.length >= 3) {
                // Each entry picks 2131099982 for "1", 2131099863 for "-1" and 2131099811 for
                // anything else, the same scheme getChangeColor uses in the index-change adapter.
                holder.setTextColor(2131364034, "1".equals(startOddsChangeStatusArray[0]) ? ColorUtils.getColor(2131099982) : ("-1".equals(startOddsChangeStatusArray[0]) ? ColorUtils.getColor(2131099863) : ColorUtils.getColor(2131099811)));
                holder.setTextColor(2131364033, "1".equals(startOddsChangeStatusArray[1]) ? ColorUtils.getColor(2131099982) : ("-1".equals(startOddsChangeStatusArray[1]) ? ColorUtils.getColor(2131099863) : ColorUtils.getColor(2131099811)));
                holder.setTextColor(2131364031, "1".equals(startOddsChangeStatusArray[2]) ? ColorUtils.getColor(2131099982) : ("-1".equals(startOddsChangeStatusArray[2]) ? ColorUtils.getColor(2131099863) : ColorUtils.getColor(2131099811)));
            }
        }

        if (!StringUtils.isEmpty(item.getChangeStatus())) {
            String[] changeStatusArray = item.getChangeStatus().split(",", -1);
            if (changeStatusArray.length >= 3) {
                // The three statuses map to the three instant-odds views in the same order as
                // oddsArray.
                highlightChange(changeStatusArray[0], holder.getView(2131364034));
                highlightChange(changeStatusArray[1], holder.getView(2131364033));
                highlightChange(changeStatusArray[2], holder.getView(2131364031));
            }
        }
    }
}
