/*
 * Fills each row of a match list with the league name in the league's own colour, the start time
 * as hours and minutes, and each side's flag, name and score; convert runs once per bound row and
 * sets every view again.
 */
package com.renvovio.sport.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.DiscoverLatestRecordInfo;
import com.renvovio.sport.utils.ImageLoader;
import com.renvovio.sport.utils.DateUtils;

public class DiscoverLatestRecordAdapter extends BaseQuickAdapter<DiscoverLatestRecordInfo.MatchListBean, BaseViewHolder> {
    public DiscoverLatestRecordAdapter() {
        // Only the row layout is given; the null passes no starting list, so rows appear only
        // after data is handed to the base adapter.
        super(R.layout.discover_latest_record_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoverLatestRecordInfo.MatchListBean item) {
        helper.setText(R.id.item_tv_league_name, item.getLeagueName());
        helper.setTextColor(R.id.item_tv_league_name, ColorUtils.string2Int(item.getLeagueColor()));
        helper.setText(R.id.item_tv_start_time, DateUtils.formatTime(item.getStartTime(), "HH:mm"));

        ImageLoader.loadImage(getContext(), item.getHostFlag(), ImageLoader.hostPlaceholder(), helper.getView(R.id.item_iv_host_flag));
        helper.setText(R.id.item_tv_host_name, item.getHostName());
        // Concatenation turns the int score into a String, so setText shows it as text rather than
        // reading it as a resource id.
        helper.setText(R.id.item_tv_host_score, "" + item.getHostScore());
        ImageLoader.loadImage(getContext(), item.getGuestFlag(), ImageLoader.guestPlaceholder(), helper.getView(R.id.item_iv_guest_flag));
        helper.setText(R.id.item_tv_guest_name, item.getGuestName());
        helper.setText(R.id.item_tv_guest_score, "" + item.getGuestScore());
    }
}
