/*
 * Shows the text play-by-play of a basketball match, one row per event, with the period, the
 * clock, the acting team, the score and the event text. The home and away teams are stored through
 * setters and used to name the team on each row. The adapter implements LoadMoreModule, which
 * enables the list library's paging of older entries.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.BasketballMatchDetailLiveInfo;

/**
 * 文字直播
 */
public class BasketballMatchDetailTextLiveAdapter extends BaseQuickAdapter<BasketballMatchDetailLiveInfo.TextLivesBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Both teams must be set before rows are bound, because convert reads whichever one the row's
     * team flag selects.
     */
    private BasketballMatchDetailLiveInfo.TeamBean awayTeam;
    private BasketballMatchDetailLiveInfo.TeamBean homeTeam;

    public BasketballMatchDetailTextLiveAdapter() {
        super(R.layout.adapter_basketball_match_detail_text_live_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, BasketballMatchDetailLiveInfo.TextLivesBean item) {

        // The period label already ends in spaces, so joining it straight to the clock time leaves
        // a gap between them.
        helper.setText(R.id.tv_basketball_match_detail_text_live_time, quarterName(item.getQuarters()) + item.getTime());
        // A team flag of 1 picks the home team's short Chinese name; any other value picks the
        // away team.
        helper.setText(R.id.tv_basketball_match_detail_text_live_team_name, item.getTeamFlag() == 1 ? homeTeam.getShortNameZh() : awayTeam.getShortNameZh());
        helper.setText(R.id.tv_score, item.getScore());
        helper.setText(R.id.tv_basketball_match_detail_text_live_content, item.getContent());
    }

    public void setAwayTeam(BasketballMatchDetailLiveInfo.TeamBean awayTeam) {
        this.awayTeam = awayTeam;
    }

    public void setHomeTeam(BasketballMatchDetailLiveInfo.TeamBean homeTeam) {
        this.homeTeam = homeTeam;
    }

    /**
     * Periods 1 to 4 get their own labels and 5 maps to 加时. Any other number gives an empty
     * string, so only the time is shown.
     */
    private String quarterName(int quarter) {
        String name = "";

        switch (quarter) {
            case 1:
                name = "第一节  ";
                break;
            case 2:
                name = "第二节  ";
                break;
            case 3:
                name = "第三节  ";
                break;
            case 4:
                name = "第四节  ";
                break;
            case 5:
                name = "加时  ";
                break;
            default:
                break;
        }
        return name;
    }
}
