/*
 * Fills the data columns of the basketball player statistics table, one row per player. The row at
 * layout position 0 acts as the header: it shows gray column titles and never reads its bound
 * item. Every other row shows that player's figures in white, and some of those figures are
 * combined from two fields.
 */
package com.renvovio.sport.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.BasketballMatchDetailLiveInfo;

/**
 * 篮球统计数据
 */
public class BasketballMatchDetailLivePlayerStatsAdapter extends BaseQuickAdapter<BasketballMatchDetailLiveInfo.PlayerStatsBean, BaseViewHolder> {


    public BasketballMatchDetailLivePlayerStatsAdapter() {
        super(R.layout.adapter_basketball_match_detail_live_player_stats_data_item, null);
    }

    /**
     * Each branch sets both the text and the color of every column. A recycled view can move
     * between the header slot and a data slot, so a column left unset would keep its old title or
     * color.
     */
    @Override
    protected void convert(BaseViewHolder helper, BasketballMatchDetailLiveInfo.PlayerStatsBean item) {
        // Position 0 is the header row, whatever item sits at index 0 of the data list. That
        // item's figures are never displayed, so the list must carry a placeholder entry in front
        // of the real players.
        if (helper.getLayoutPosition() == 0) {
            helper.setText(R.id.tv_basketball_match_detail_live_player_stats_data_item_start, R.string.first_team_field);
            helper.setTextColor(R.id.tv_basketball_match_detail_live_player_stats_data_item_start, ColorUtils.getColor(R.color.gray));
            helper.setText(R.id.tv_basketball_match_detail_live_player_stats_data_item_playing_time, R.string.playing_time);
            helper.setTextColor(R.id.tv_basketball_match_detail_live_player_stats_data_item_playing_time, ColorUtils.getColor(R.color.gray));
            helper.setText(R.id.tv_score, R.string.score);
            helper.setTextColor(R.id.tv_score, ColorUtils.getColor(R.color.gray));
            // These column titles are literal strings, while the other titles come from string
            // resources. They stay fixed whatever locale the device uses.
            helper.setText(R.id.tv_basketball_match_detail_live_player_stats_data_item_fgm_a, "投篮");
            helper.setTextColor(R.id.tv_basketball_match_detail_live_player_stats_data_item_fgm_a, ColorUtils.getColor(R.color.gray));
            helper.setText(R.id.tv_basketball_match_detail_live_player_stats_data_item_three_pointers, "三分");
            helper.setTextColor(R.id.tv_basketball_match_detail_live_player_stats_data_item_three_pointers, ColorUtils.getColor(R.color.gray));
            helper.setText(R.id.tv_basketball_match_detail_live_player_stats_data_item_free_throw, "罚球");
            helper.setTextColor(R.id.tv_basketball_match_detail_live_player_stats_data_item_free_throw, ColorUtils.getColor(R.color.gray));
            helper.setText(R.id.tv_basketball_match_detail_live_player_stats_data_item_oreb, "前篮板");
            helper.setTextColor(R.id.tv_basketball_match_detail_live_player_stats_data_item_oreb, ColorUtils.getColor(R.color.gray));
            helper.setText(R.id.tv_basketball_match_detail_live_player_stats_data_item_dreb, "后篮板");
            helper.setTextColor(R.id.tv_basketball_match_detail_live_player_stats_data_item_dreb, ColorUtils.getColor(R.color.gray));
            helper.setText(R.id.tv_basketball_match_detail_live_player_stats_data_item_reb, "总篮板");
            helper.setTextColor(R.id.tv_basketball_match_detail_live_player_stats_data_item_reb, ColorUtils.getColor(R.color.gray));
            helper.setText(R.id.tv_basketball_match_detail_live_player_stats_data_item_assists, R.string.assists);
            helper.setTextColor(R.id.tv_basketball_match_detail_live_player_stats_data_item_assists, ColorUtils.getColor(R.color.gray));
            helper.setText(R.id.tv_basketball_match_detail_live_player_stats_data_item_steals, R.string.steals);
            helper.setTextColor(R.id.tv_basketball_match_detail_live_player_stats_data_item_steals, ColorUtils.getColor(R.color.gray));
            helper.setText(R.id.tv_basketball_match_detail_live_player_stats_data_item_blocks, R.string.blocks);
            helper.setTextColor(R.id.tv_basketball_match_detail_live_player_stats_data_item_blocks, ColorUtils.getColor(R.color.gray));
            helper.setText(R.id.tv_basketball_match_detail_live_player_stats_data_item_turnover, R.string.turnover);
            helper.setTextColor(R.id.tv_basketball_match_detail_live_player_stats_data_item_turnover, ColorUtils.getColor(R.color.gray));
            // The turnover and fouls headers pair with getMistake and getFouls in the data branch.
            helper.setText(R.id.tv_basketball_match_detail_live_player_stats_data_item_pf, R.string.fouls);
            helper.setTextColor(R.id.tv_basketball_match_detail_live_player_stats_data_item_pf, ColorUtils.getColor(R.color.gray));
        } else {
            // The starter column inverts the substitute flag. A value of 1 shows 否, and any other
            // value, 0 included, shows 是.
            helper.setText(R.id.tv_basketball_match_detail_live_player_stats_data_item_start, item.getSubstitute() == 1 ? "否" : "是");
            // White marks data rows apart from the gray header row, and it must be set again here
            // because a recycled header view would still be gray.
            helper.setTextColor(R.id.tv_basketball_match_detail_live_player_stats_data_item_start, ColorUtils.getColor(R.color.white));
            // The playing time is shown as the raw number from getPlayingTime, with no unit or
            // formatting added.
            helper.setText(R.id.tv_basketball_match_detail_live_player_stats_data_item_playing_time, item.getPlayingTime() + "");
            helper.setTextColor(R.id.tv_basketball_match_detail_live_player_stats_data_item_playing_time, ColorUtils.getColor(R.color.white));
            helper.setText(R.id.tv_score, item.getScore() + "");
            helper.setTextColor(R.id.tv_score, ColorUtils.getColor(R.color.white));
            // Made-and-attempted pairs are joined with a hyphen, hits first. For example 7 hits
            // from 15 shots shows "7-15", and the three-pointer and free-throw columns follow the
            // same pattern.
            helper.setText(R.id.tv_basketball_match_detail_live_player_stats_data_item_fgm_a, item.getHits() + "-" + item.getShots());
            helper.setTextColor(R.id.tv_basketball_match_detail_live_player_stats_data_item_fgm_a, ColorUtils.getColor(R.color.white));
            helper.setText(R.id.tv_basketball_match_detail_live_player_stats_data_item_three_pointers, item.getThreePointHits() + "-" + item.getThreePointShots());
            helper.setTextColor(R.id.tv_basketball_match_detail_live_player_stats_data_item_three_pointers, ColorUtils.getColor(R.color.white));
            helper.setText(R.id.tv_basketball_match_detail_live_player_stats_data_item_free_throw, item.getFreeHits() + "-" + item.getFreeShots());
            helper.setTextColor(R.id.tv_basketball_match_detail_live_player_stats_data_item_free_throw, ColorUtils.getColor(R.color.white));
            helper.setText(R.id.tv_basketball_match_detail_live_player_stats_data_item_oreb, item.getOffensiveRebound() + "");
            helper.setTextColor(R.id.tv_basketball_match_detail_live_player_stats_data_item_oreb, ColorUtils.getColor(R.color.white));
            helper.setText(R.id.tv_basketball_match_detail_live_player_stats_data_item_dreb, item.getDefensiveRebound() + "");
            helper.setTextColor(R.id.tv_basketball_match_detail_live_player_stats_data_item_dreb, ColorUtils.getColor(R.color.white));
            // Total rebounds are computed here as offensive plus defensive, not read from a field.
            // For example 3 offensive and 5 defensive rebounds show "8"; the parentheses make the
            // numbers add before being joined to the string.
            helper.setText(R.id.tv_basketball_match_detail_live_player_stats_data_item_reb, (item.getOffensiveRebound() + item.getDefensiveRebound()) + "");
            helper.setTextColor(R.id.tv_basketball_match_detail_live_player_stats_data_item_reb, ColorUtils.getColor(R.color.white));
            helper.setText(R.id.tv_basketball_match_detail_live_player_stats_data_item_assists, item.getAssists() + "");
            helper.setTextColor(R.id.tv_basketball_match_detail_live_player_stats_data_item_assists, ColorUtils.getColor(R.color.white));
            helper.setText(R.id.tv_basketball_match_detail_live_player_stats_data_item_steals, item.getSteals() + "");
            helper.setTextColor(R.id.tv_basketball_match_detail_live_player_stats_data_item_steals, ColorUtils.getColor(R.color.white));
            helper.setText(R.id.tv_basketball_match_detail_live_player_stats_data_item_blocks, item.getBlocks() + "");
            helper.setTextColor(R.id.tv_basketball_match_detail_live_player_stats_data_item_blocks, ColorUtils.getColor(R.color.white));
            // The turnover column is filled from getMistake.
            helper.setText(R.id.tv_basketball_match_detail_live_player_stats_data_item_turnover, item.getMistake() + "");
            helper.setTextColor(R.id.tv_basketball_match_detail_live_player_stats_data_item_turnover, ColorUtils.getColor(R.color.white));
            helper.setText(R.id.tv_basketball_match_detail_live_player_stats_data_item_pf, item.getFouls() + "");
            helper.setTextColor(R.id.tv_basketball_match_detail_live_player_stats_data_item_pf, ColorUtils.getColor(R.color.white));
        }


    }
}
