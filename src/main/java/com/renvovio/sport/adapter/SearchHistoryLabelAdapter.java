/*
 * Shows each search-history string as one label by putting it into label_tv of
 * item_search_history_label.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;

/**
 * 搜索历史标签：每条历史搜索词一个标签。
 */
public class SearchHistoryLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryLabelAdapter() {
        super(R.layout.item_search_history_label);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // The string is shown unchanged, so an empty history entry gives an empty label.
        holder.setText(R.id.label_tv, item);
    }
}
