/*
 * Fills each row of an expert ranking list with the expert's name, avatar, a return-rate label and
 * a badge counting plans for sale. Rows are recycled, so both branches of each check set the view
 * explicitly.
 */
package com.renvovio.sport.adapter;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.ExpertRankInfo;
import com.renvovio.sport.utils.ImageLoader;
import com.renvovio.sport.utils.HighlightTextUtils;

public class ExpertDoyenListAdapter extends BaseQuickAdapter<ExpertRankInfo.ExpertListBean, BaseViewHolder> {
    public ExpertDoyenListAdapter() {
        super(R.layout.expert_doyen_list_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertRankInfo.ExpertListBean item) {
        helper.setText(R.id.item_tv_name, item.getExpertName());
        // Only an exact zero hides the label; any other value, negative included, is shown
        // followed by a percent sign.
        if(item.getProfitOfMinDays()==0d){
            helper.setVisible(R.id.item_tv_profit, false);
        }else{
            helper.setVisible(R.id.item_tv_profit, true);
            helper.setText(R.id.item_tv_profit, "返奖" + HighlightTextUtils.format(item.getProfitOfMinDays()) + "%");
        }

        ImageLoader.loadAvatar(getContext(), item.getExpertAvatar(), helper.getView(R.id.item_iv_avatar));

        BGABadgeImageView badgeImageView = helper.getView(R.id.item_iv_avatar);
        // A count of zero or less clears the badge, which a recycled row may still carry from an
        // earlier expert.
        if(item.getForSalePlanCount()>0) {
            badgeImageView.showTextBadge("" + item.getForSalePlanCount());
        }else{
            badgeImageView.hiddenBadge();
        }
    }
}
