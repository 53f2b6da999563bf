package com.renvovio.sport.adapter;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.PublishPlanMatchInfo;
import com.renvovio.sport.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Matches an expert can publish a plan on (/plan/lottery/matches/). In select mode each row shows a
 * check box for the matches picked so far; the plan editor shows the picked matches without it.
 */
public class PublishPlanMatchListAdapter extends BaseQuickAdapter<PublishPlanMatchInfo.MatchBean, BaseViewHolder> {

    private final boolean selectMode;
    private final List<PublishPlanMatchInfo.MatchBean> selectedList = new ArrayList<>();

    public PublishPlanMatchListAdapter(boolean selectMode) {
        super(R.layout.item_publish_plan_match, null);
        this.selectMode = selectMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishPlanMatchInfo.MatchBean item) {
        helper.setText(R.id.tv_league, item.getMatchNum() + "  " + item.getLeagueShortName());
        helper.setText(R.id.tv_home, item.getHostName() + "  VS  " + item.getAwayName());
        helper.setText(R.id.tv_time, DateUtils.formatDate(DateUtils.parseDate(item.getMatchTime(), DateUtils.SERVER_PATTERN), "MM-dd HH:mm"));
        helper.setGone(R.id.item_publish_plan_match_cb, !selectMode);
        AppCompatCheckBox checkBox = helper.getView(R.id.item_publish_plan_match_cb);
        checkBox.setChecked(isSelected(item));
    }

    public boolean isSelected(PublishPlanMatchInfo.MatchBean item) {
        return selectedList.contains(item);
    }

    public void setSelected(PublishPlanMatchInfo.MatchBean item, boolean selected) {
        selectedList.remove(item);
        if (selected) {
            selectedList.add(item);
        }
        notifyItemChanged(getItemPosition(item));
    }

    /**
     * The picked matches in the order they were picked.
     */
    public List<PublishPlanMatchInfo.MatchBean> getSelectedList() {
        return selectedList;
    }
}
