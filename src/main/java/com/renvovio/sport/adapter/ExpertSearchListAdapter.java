/*
 * Fills each row of an expert search result with the expert's name, introduction and avatar; no
 * badge or click target is set.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.FollowedExpertListInfo;
import com.renvovio.sport.utils.ImageLoader;

public class ExpertSearchListAdapter extends BaseQuickAdapter<FollowedExpertListInfo.ExpertListBean, BaseViewHolder> {
    public ExpertSearchListAdapter() {
        // The layout is fixed and the null leaves the list empty until data is handed to the
        // adapter.
        super(R.layout.expert_search_list_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowedExpertListInfo.ExpertListBean item) {
        helper.setText(R.id.item_tv_name, item.getExpertName());
        helper.setText(R.id.item_tv_introduction, item.getIntroduction());
        ImageLoader.loadAvatar(getContext(), item.getExpertAvatar(), helper.getView(R.id.item_iv_avatar));
    }
}
