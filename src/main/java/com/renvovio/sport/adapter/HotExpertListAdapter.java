/*
 * Binds each expert's avatar and name text. No child click views are registered in this adapter.
 */
package com.renvovio.sport.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.HotExpertInfo;
import com.renvovio.sport.utils.ImageLoader;

/**
 * 热门专家：头像和名字。
 */
public class HotExpertListAdapter extends BaseQuickAdapter<HotExpertInfo.DoyenListBean, BaseViewHolder> {

    public HotExpertListAdapter() {
        super(R.layout.item_hot_expert_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, HotExpertInfo.DoyenListBean item) {
        // The avatar is loaded on every bind, so a recycled row gets the current expert's image
        // rather than keeping the previous one.
        ImageLoader.loadAvatar(getContext(), item.getExpertAvatar(), (ImageView) holder.getView(R.id.expert_avatar_iv));
        holder.setText(R.id.expert_name_tv, item.getExpertName());
    }
}
