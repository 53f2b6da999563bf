/*
 * Section adapter for basketball match lists. The page sets listType, pageType, events and teams
 * before binding. Header rows show item.header. Match rows resolve event and team names by id, add
 * up quarter scores, translate the state code and show one of four follow controls. Which control
 * shows depends on pageType first and listType second.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.BasketballMatchListInfo;
import com.renvovio.sport.bean.BasketballMatchSectionBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 篮球比赛列表（即时/赛程/赛果/关注）。标题行是分组名；比赛行的赛事名、球队名按 id 从列表应答的
 * events、teams 中查得。关注按钮随列表：即时 tv_follow、赛程 iv_follow、赛果 iv_collect、关注 iv_followIcon。
 */
public class BasketballMatchListAdapter extends BaseSectionQuickAdapter<BasketballMatchSectionBean, BaseViewHolder> {

    /** 0 即时，1 赛程，3 关注 */
    private int listType = 0;
    /** 2 赛果 */
    private int pageType = 0;
    /**
     * Never null: the setters replace null with an empty list, so nameOf can always loop.
     */
    private List<Object> events = new ArrayList<>();
    private List<Object> teams = new ArrayList<>();

    public BasketballMatchListAdapter() {
        super(R.layout.item_basketball_match_list_header, R.layout.item_basketball_match_list, null);
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * Kept by reference, not copied.
     */
    public void setEvents(List<Object> events) {
        this.events = events == null ? new ArrayList<>() : events;
    }

    public void setTeams(List<Object> teams) {
        this.teams = teams == null ? new ArrayList<>() : teams;
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, BasketballMatchSectionBean item) {
        helper.setText(R.id.tv_basketball_match_list_header, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, BasketballMatchSectionBean item) {
        BasketballMatchListInfo.MatchesListBean.MatchBean match = item.t;
        helper.setText(R.id.tv_basketball_match_event, nameOf(events, match.getEventId()));
        helper.setText(R.id.tv_basketball_match_time, match.getMatchTime());
        helper.setText(R.id.tv_basketball_match_state, stateText(match.getState()));
        helper.setText(R.id.tv_basketball_match_host_name, match.getHost() == null ? "" : nameOf(teams, match.getHost().getTeamId()));
        helper.setText(R.id.tv_basketball_match_away_name, match.getAway() == null ? "" : nameOf(teams, match.getAway().getTeamId()));
        // 未开赛不显示比分
        boolean started = match.getState() != 1;
        helper.setText(R.id.tv_basketball_match_host_score, started && match.getHost() != null ? "" + total(match.getHost().getScores()) : "");
        helper.setText(R.id.tv_basketball_match_away_score, started && match.getAway() != null ? "" + total(match.getAway().getScores()) : "");

        // pageType 2 takes priority over listType. listType 1 and 3 choose their icons, and any
        // other listType falls back to tv_follow.
        int followId = pageType == 2 ? R.id.iv_collect : listType == 1 ? R.id.iv_follow : listType == 3 ? R.id.iv_followIcon : R.id.tv_follow;
        int[] followViews = {R.id.tv_follow, R.id.iv_follow, R.id.iv_collect, R.id.iv_followIcon};
        // All four views are in one row layout, so each bind must hide the three that are not
        // chosen.
        for (int id : followViews) {
            helper.setGone(id, id != followId);
        }
        boolean followed = match.getFollow() == 1;
        // The text is set even when tv_follow is hidden; the image is set only on the image
        // variants.
        helper.setText(R.id.tv_follow, followed ? R.string.basketball_match_followed : R.string.basketball_match_follow);
        if (followId != R.id.tv_follow) {
            helper.setImageResource(followId, followed ? R.drawable.adapters_followed : R.drawable.adapters_follow);
        }
    }

    /** 1 未开赛，10 及以上已结束，其余进行中（同列表页打点的分法） */
    private static int stateText(int state) {
        // Examples: 1 gives not started, 12 gives ended, and 3, 0 or a negative code gives
        // ongoing.
        if (state == 1) {
            return R.string.basketball_match_not_started;
        } else if (state >= 10) {
            return R.string.basketball_match_ended;
        }
        return R.string.basketball_match_ongoing;
    }

    /**
     * Example: scores [20, 25, null, 30] sum to 75; null entries and a null list count as 0.
     */
    private static int total(List<Integer> scores) {
        int sum = 0;
        if (scores != null) {
            for (Integer score : scores) {
                sum += score == null ? 0 : score;
            }
        }
        return sum;
    }

    /** events/teams 的每项是 {id, shortNameZh}（Gson 解析为 Map） */
    private static String nameOf(List<Object> list, int id) {
        // The first entry with a matching id wins; no match, a missing name or a non-Map entry
        // gives "".
        for (Object o : list) {
            if (o instanceof Map) {
                Object itemId = ((Map<?, ?>) o).get("id");
                // Checked as Number rather than Integer because the parsed id can be a Double such
                // as 1234.0, which intValue turns into 1234.
                if (itemId instanceof Number && ((Number) itemId).intValue() == id) {
                    Object name = ((Map<?, ?>) o).get("shortNameZh");
                    return name == null ? "" : name.toString();
                }
            }
        }
        return "";
    }
}
