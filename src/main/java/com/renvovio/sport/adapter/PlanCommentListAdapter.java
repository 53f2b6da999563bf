/*
 * Binds plan comments into a load-more list with the author's name, avatar, formatted time and
 * text. The comment's status picks the text colour.
 */
package com.renvovio.sport.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.PlanCommentListInfo;
import com.renvovio.sport.utils.DateUtils;
import com.renvovio.sport.utils.ImageLoader;

public class PlanCommentListAdapter extends BaseQuickAdapter<PlanCommentListInfo.ContentBean, BaseViewHolder> implements LoadMoreModule {


    public PlanCommentListAdapter() {
        super(R.layout.item_plan_comment,null);

    }
    @Override
    protected void convert(BaseViewHolder helper, PlanCommentListInfo.ContentBean item) {
        helper.setText(R.id.tv_name, item.getUserName());
        ImageLoader.loadAvatar(getContext(), item.getAvatar(), (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_time, DateUtils.formatTime(item.getCreateTime()));
        helper.setText(R.id.tv_content,item.getContent());

        // Any nonzero status uses color_3C3C43, and only status 0 uses color_60. The colour is set
        // in both branches, so a reused row never keeps the previous item's colour.
        if(item.getStatus()!=0){
            helper.setTextColor(R.id.tv_content, ColorUtils.getColor(R.color.color_3C3C43));
        }else {
            helper.setTextColor(R.id.tv_content,ColorUtils.getColor(R.color.color_60));
        }
    }

}
