/*
 * Binds each tag row to its name only. No selection state or child click views are kept here.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.MallTagsListInfo;

/**
 * 商城分类页的标签：每个标签显示名称。
 */
public class MallTagsListAdapter extends BaseQuickAdapter<MallTagsListInfo.TagsBean, BaseViewHolder> {

    public MallTagsListAdapter() {
        super(R.layout.item_mall_tags_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, MallTagsListInfo.TagsBean item) {
        holder.setText(R.id.tv_tag_name, item.getName());
    }
}
