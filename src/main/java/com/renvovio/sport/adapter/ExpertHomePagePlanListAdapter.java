/*
 * Binds one paid plan to a list row, with load-more paging from the base adapter. For each item,
 * convert parses the plan's match-info JSON into SimpleMatchInfo objects and takes nearly
 * everything from the first match: league, teams, score or kickoff time, and the single or
 * two-match tag. It then sets the price area from the plan type, and finally overrides that area
 * from the guess status. The type block must run before the status switch, because one status case
 * reads back the price text the type block wrote.
 */
package com.renvovio.sport.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.bean.PlanInfo;
import com.renvovio.sport.bean.SimpleMatchInfo;
import com.renvovio.sport.utils.DateUtils;
import com.renvovio.sport.utils.HighlightTextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import com.renvovio.sport.R;

/**
 * 博主主页方案列表
 */
public class ExpertHomePagePlanListAdapter extends BaseQuickAdapter<PlanInfo.DataBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Passes a null list, so rows exist only after data is supplied through the base adapter.
     */
    public ExpertHomePagePlanListAdapter() {
        super(R.layout.item_expert_home_page_plan_list, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PlanInfo.DataBean bean) {
        baseViewHolder.setText(2131364554, bean.getTitle());
        // The JSON is parsed again on every bind. The matchInfo string must decode to a list with
        // at least one entry, since get(0) is used throughout.
        Gson parser = new Gson();
        List<SimpleMatchInfo> matchInfoList = parser.fromJson(bean.getMatchInfo()
                , new TypeToken<List<SimpleMatchInfo>>() {
                }.getType());

        baseViewHolder.setText(2131363730, matchInfoList.get(0).getLeagueShortName());
        // Field 1 lists the host first: host A 2, away B 1 gives "A 2 : 1 B" with "2 : 1"
        // highlighted. Field 2 puts the away side first with 客/主 marks, giving "B(客) 1 : 2 A(主)".
        // A score is shown only when the raw JSON contains hostScore and the first host score is
        // not -1; the kickoff-time view is then hidden, otherwise it stays shown beside VS text.
        if (bean.getField() == 1) {
            baseViewHolder.setTextColorRes(2131364179, 2131099980);
            baseViewHolder.setText(2131364179, "【竞足】");
            if (bean.getMatchInfo().contains("hostScore") && matchInfoList.get(0).getHostScore() != -1) {
                String mateInfo = matchInfoList.get(0).getHostName() + " " + matchInfoList.get(0).getHostScore() + " : " + matchInfoList.get(0).getAwayScore() + " " + matchInfoList.get(0).getAwayName();
                baseViewHolder.setText(2131363729, HighlightTextUtils.getHighlightText(getContext(), mateInfo, matchInfoList.get(0).getHostScore() + " : " + matchInfoList.get(0).getAwayScore()
                        , 2131099704, 2131099982));
                baseViewHolder.setGone(2131363731, true);
            } else {
                baseViewHolder.setText(2131363729, matchInfoList.get(0).getHostName() + " VS " + matchInfoList.get(0).getAwayName());
                baseViewHolder.setGone(2131363731, false);
            }
        } else if (bean.getField() == 2) {
            baseViewHolder.setTextColorRes(2131364179, 2131099706);
            baseViewHolder.setText(2131364179, "【竞篮】");
            if (bean.getMatchInfo().contains("hostScore") && matchInfoList.get(0).getHostScore() != -1) {
                String mateInfo = matchInfoList.get(0).getAwayName() + "(客) " + matchInfoList.get(0).getAwayScore() + " : " + matchInfoList.get(0).getHostScore() + " " + matchInfoList.get(0).getHostName() + "(主)";
                baseViewHolder.setText(2131363729, HighlightTextUtils.getHighlightText(getContext(), mateInfo, matchInfoList.get(0).getAwayScore() + " : " + matchInfoList.get(0).getHostScore()
                        , 2131099704, 2131099982));
                baseViewHolder.setGone(2131363731, true);
            } else {
                baseViewHolder.setText(2131363729, matchInfoList.get(0).getAwayName() + "(客) VS " + matchInfoList.get(0).getHostName() + "(主)");
                baseViewHolder.setGone(2131363731, false);
            }
        }

        // The kickoff time is always filled, even when the branch above hid its view, so the text
        // is ready whenever the view is shown again.
        baseViewHolder.setText(2131363731, DateUtils.formatTime(
                matchInfoList.get(0).getMatchTime(), "MM-dd HH:mm"));

        // One match gives 单关 and two give 2串1; any other count leaves the text from a previous
        // bind.
        if (matchInfoList.size() == 1) {
            baseViewHolder.setText(2131364270, "单关");
        } else if (matchInfoList.size() == 2) {
            baseViewHolder.setText(2131364270, "2串1");
        }



        // Hidden unless the plan has been purchased.
        baseViewHolder.setGone(2131363575, !bean.isPurchaseStatus());

        // Types 3 and 4 replace the price with a fixed string resource and hide the neighbouring
        // view. Any other type shows the price with 飞驰币 appended and shows that view.
        if (bean.getType() == 3) {
            baseViewHolder.setVisible(2131362284, false);
            baseViewHolder.setTextColor(2131364301, ColorUtils.getColor(2131099946));
            baseViewHolder.setText(2131364301, 2131821078);
        } else if (bean.getType() == 4) {
            baseViewHolder.setVisible(2131362284, false);
            baseViewHolder.setTextColor(2131364301, ColorUtils.getColor(2131099946));
            baseViewHolder.setText(2131364301, 2131821030);
        } else {
            baseViewHolder.setVisible(2131362284,true);
            baseViewHolder.setTextColor(2131364301, ColorUtils.getColor(2131099982));
            baseViewHolder.setText(2131364301, bean.getPrice() + "飞驰币");
        }

        // Statuses 1, 2 and 3 show a status-specific result image, hide the price and its
        // neighbour, and print the release time as absolute MM-dd HH:mm:ss. The release time must
        // match yyyy-MM-dd HH:mm:ss to be parsed.
        switch (bean.getGuessStatus()) {
            case 1:
                baseViewHolder.setGone(2131362368, false);
                baseViewHolder.setImageResource(2131362368, 2131624217);
                baseViewHolder.setVisible(2131364301,false);
                baseViewHolder.setVisible(2131362284,false);
                baseViewHolder.setText(R.id.timeTv, DateUtils.formatDate(DateUtils.parseDate(bean.getReleaseTime()
                        , "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm:ss") + " 发布");
                break;
            case 2:
                baseViewHolder.setGone(2131362368, false);
                baseViewHolder.setImageResource(2131362368, 2131624086);
                baseViewHolder.setVisible(2131364301,false);
                baseViewHolder.setVisible(2131362284, false);
                baseViewHolder.setText(R.id.timeTv, DateUtils.formatDate(DateUtils.parseDate(bean.getReleaseTime()
                        , "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm:ss") + " 发布");
                break;
            case 3:
                baseViewHolder.setGone(2131362368, false);
                baseViewHolder.setImageResource(2131362368, 2131623937);
                baseViewHolder.setVisible(2131364301,false);
                baseViewHolder.setVisible(2131362284,false);
                baseViewHolder.setText(R.id.timeTv, DateUtils.formatDate(DateUtils.parseDate(bean.getReleaseTime()
                        , "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm:ss") + " 发布");
                break;
            // Status 9 hides the result image and shows the price again. It then compares the
            // price text with the two fixed strings used for types 3 and 4, so the neighbouring
            // view stays hidden for those types. The release time is shown relative to now. Other
            // statuses leave these views as the type block set them.
            case 9:
                baseViewHolder.setGone(2131362368, true);
                baseViewHolder.setVisible(2131364301,true);
                if(!StringUtils.getString(2131821078).equals(((TextView)baseViewHolder.getView(2131364301)).getText().toString())
                && !StringUtils.getString(2131821030).equals(((TextView)baseViewHolder.getView(2131364301)).getText().toString())) {
                    baseViewHolder.setVisible(2131362284, true);
                }else {
                    baseViewHolder.setVisible(2131362284, false);
                }
                baseViewHolder.setText(R.id.timeTv, DateUtils.formatRelativeTime(TimeUtils.string2Millis(bean.getReleaseTime())) + " 发布");

        }

    }
}
