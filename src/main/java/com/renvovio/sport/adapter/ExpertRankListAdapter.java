/*
 * Binds one expert in a ranking list whose layout depends on the tab type set on the adapter.
 * convert sets the avatar, field icon and name, then fills the headline figure and up to three
 * small tags according to tabType. It hides the tags' container when all three are gone, then
 * shows up to three league tags, a for-sale plan count, a medal for the top three positions and
 * the follow button state. tabType must be set before items bind, and a change takes effect only
 * when rows are bound again.
 */
package com.renvovio.sport.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.bean.ExpertRankInfo;
import com.renvovio.sport.utils.ImageLoader;
import com.renvovio.sport.utils.HighlightTextUtils;
import com.renvovio.sport.R;

/**
 * 专家榜单列表
 */
public class ExpertRankListAdapter extends BaseQuickAdapter<ExpertRankInfo.ExpertListBean, BaseViewHolder>
    implements LoadMoreModule {
    public ExpertRankListAdapter() {
        super(R.layout.item_expert_rank_list, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ExpertRankInfo.ExpertListBean bean) {
        ImageLoader.loadAvatar(getContext(), bean.getExpertAvatar(), (ImageView) baseViewHolder.getView(R.id.avatarIv));
        // Field 1 gets one icon and every other value gets the second; the league tags below use
        // the same split.
        baseViewHolder.setImageResource(2131362278, bean.getField() == 1 ? 2131624032 : 2131624031);
        baseViewHolder.setText(R.id.nameTv, bean.getExpertName());

        // Tab 1 shows a string label with the formatted ProfitOfMinDays value and hides the
        // return-rate tag. The record tag, e.g. "近10中6", is hidden when there are no hits. The
        // streak tag, e.g. "3 连红", is shown only for streaks of 2 or more.
        if (getTabType() == 1) {
            baseViewHolder.setText(2131364577, 2131821617);
            baseViewHolder.setText(2131364576, "" + HighlightTextUtils.format(Double.valueOf(bean.getProfitOfMinDays())));
            baseViewHolder.setVisible(2131364264, true);
            baseViewHolder.setGone(2131362859, false);
            baseViewHolder.setGone(2131364440, true);
            baseViewHolder.setText(2131363895, "近" + bean.getPlanCnt() + "中" + bean.getRedCnt());
            baseViewHolder.setGone(2131363895, bean.getRedCnt() == 0);
            baseViewHolder.setText(2131364052, bean.getLastContinueCnt() + " 连红");
            baseViewHolder.setGone(2131364052, bean.getLastContinueCnt() < 2);
        } else if (getTabType() == 2) {
            baseViewHolder.setText(2131364577, 2131820842);
            baseViewHolder.setText(2131364576, bean.getLastContinueCnt() + "");
            baseViewHolder.setVisible(2131364264, false);
            baseViewHolder.setGone(2131362859, false);
            baseViewHolder.setGone(2131364052, true);
            baseViewHolder.setText(2131363895, "近" + bean.getPlanCnt() + "中" + bean.getRedCnt());
            baseViewHolder.setGone(2131363895, bean.getRedCnt() == 0);
            baseViewHolder.setText(2131364440, HighlightTextUtils.getHighlightText(getContext(),
                    "7日返奖率 " + HighlightTextUtils.format(Double.valueOf(bean.getProfitOfMinDays())) + "%", "7日返奖率"
                    , 2131099980, 2131099703));
            baseViewHolder.setGone(2131364440, bean.getProfitOfMinDays() <= 0);
        } else if (getTabType() == 3) {
            baseViewHolder.setText(2131364577, "近" + bean.getPlanCnt() + "中" + bean.getRedCnt());
            baseViewHolder.setText(2131364576, "" + HighlightTextUtils.format(Double.valueOf(bean.getRedRate())));
            baseViewHolder.setVisible(2131364264, true);
            baseViewHolder.setGone(2131362859, false);
            baseViewHolder.setGone(2131363895, true);
            baseViewHolder.setText(2131364052, bean.getLastContinueCnt() + " 连红");
            baseViewHolder.setGone(2131364052, bean.getLastContinueCnt() < 2);

            baseViewHolder.setText(2131364440, HighlightTextUtils.getHighlightText(getContext(),
                    "7日返奖率 " + HighlightTextUtils.format(Double.valueOf(bean.getProfitOfMinDays())) + "%", "7日返奖率"
                    , 2131099980, 2131099703));
            baseViewHolder.setGone(2131364440, bean.getProfitOfMinDays() <= 0);
        } else {
            baseViewHolder.setGone(2131362859, true);
        }

        // Reads the visibilities the tab branch just set, so it must run after that branch; the
        // container is hidden only when all three tags are gone.
        if (baseViewHolder.getView(2131364440).getVisibility() == View.GONE
                && baseViewHolder.getView(2131364052).getVisibility() == View.GONE
                && baseViewHolder.getView(2131363895).getVisibility() == View.GONE) {
            baseViewHolder.setGone(2131362576, true);
        } else {
            baseViewHolder.setGone(2131362576, false);
        }


        // The three league tags share a field-based text color and background: field 1 gets one
        // pair, any other field the second.
        baseViewHolder.setTextColorRes(2131363759, bean.getField() == 1 ? 2131099980 : 2131099706);
        baseViewHolder.setBackgroundResource(2131363759, bean.getField() == 1 ? 2131231132 : 2131231119);
        baseViewHolder.setTextColorRes(2131363761, bean.getField() == 1 ? 2131099980 : 2131099706);
        baseViewHolder.setBackgroundResource(2131363761, bean.getField() == 1 ? 2131231132 : 2131231119);
        baseViewHolder.setTextColorRes(2131363760, bean.getField() == 1 ? 2131099980 : 2131099706);
        baseViewHolder.setBackgroundResource(2131363760, bean.getField() == 1 ? 2131231132 : 2131231119);

        if (bean.getExpertInLeagueNames() != null) {
            // One to three names fill the tags in order and hide the unused ones. An empty list,
            // more than three names or a null list hides all tags together with the view before
            // them.
            switch (bean.getExpertInLeagueNames().size()) {
                default:
                    baseViewHolder.setVisible(2131363758, false);
                    baseViewHolder.setVisible(2131363759, false);
                    baseViewHolder.setVisible(2131363761, false);
                    baseViewHolder.setVisible(2131363760, false);
                    break;
                case 1:
                    baseViewHolder.setVisible(2131363758, true);
                    baseViewHolder.setVisible(2131363759, true);
                    baseViewHolder.setText(2131363759, bean.getExpertInLeagueNames().get(0));
                    baseViewHolder.setVisible(2131363761, false);
                    baseViewHolder.setVisible(2131363760, false);
                    break;
                case 2:
                    baseViewHolder.setVisible(2131363758, true);
                    baseViewHolder.setVisible(2131363759, true);
                    baseViewHolder.setText(2131363759, bean.getExpertInLeagueNames().get(0));
                    baseViewHolder.setVisible(2131363761, true);
                    baseViewHolder.setText(2131363761, bean.getExpertInLeagueNames().get(1));
                    baseViewHolder.setVisible(2131363760, false);
                    break;
                case 3:
                    baseViewHolder.setVisible(2131363758, true);
                    baseViewHolder.setVisible(2131363759, true);
                    baseViewHolder.setText(2131363759, bean.getExpertInLeagueNames().get(0));
                    baseViewHolder.setVisible(2131363761, true);
                    baseViewHolder.setText(2131363761, bean.getExpertInLeagueNames().get(1));
                    baseViewHolder.setVisible(2131363760, true);
                    baseViewHolder.setText(2131363760, bean.getExpertInLeagueNames().get(2));
                    break;
            }
        } else {
            baseViewHolder.setVisible(2131363758, false);
            baseViewHolder.setVisible(2131363759, false);
            baseViewHolder.setVisible(2131363761, false);
            baseViewHolder.setVisible(2131363760, false);
        }

        // For example, 5 plans gives "共有 5 条在售方案" with "5" highlighted. This line and the view
        // beside it are hidden when the count is zero or less.
        baseViewHolder.setText(2131364240,
                HighlightTextUtils.getHighlightText(getContext(), "共有 " + bean.getForSalePlanCount() + " 条在售方案"
                        , bean.getForSalePlanCount() + "", 2131099703
                        , 2131099980));
        baseViewHolder.setGone(2131362716, bean.getForSalePlanCount() <= 0);
        baseViewHolder.setGone(2131364644, bean.getForSalePlanCount() <= 0);
        // Only layout positions 0, 1 and 2 get a medal, each its own image. Later rows hide it, so
        // a recycled row does not keep a medal.
        switch (baseViewHolder.getLayoutPosition()) {
            case 0:
                baseViewHolder.setGone(2131362387, false);
                baseViewHolder.setImageResource(2131362387, 2131624028);
                break;
            case 1:
                baseViewHolder.setGone(2131362387, false);
                baseViewHolder.setImageResource(2131362387, 2131624029);
                break;
            case 2:
                baseViewHolder.setGone(2131362387, false);
                baseViewHolder.setImageResource(2131362387, 2131624027);
                break;
            default:
                baseViewHolder.setGone(2131362387, true);
                break;
        }


        // Followed and unfollowed experts get different text, text color and background on the
        // follow button; both cases set all three.
        if (bean.isFollowed()) {
            baseViewHolder.setText(2131363734, 2131820626);
            baseViewHolder.setTextColorRes(2131363734, 2131099703);
            baseViewHolder.setBackgroundResource(2131363734, 2131230938);
        } else {
            baseViewHolder.setText(2131363734, 2131821695);
            baseViewHolder.setTextColorRes(2131363734, R.color.white);
            baseViewHolder.setBackgroundResource(2131363734, 2131230861);
        }
    }

    /**
     * Starts at 0, which matches no tab branch in convert.
     */
    private int tabType;

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }
}
