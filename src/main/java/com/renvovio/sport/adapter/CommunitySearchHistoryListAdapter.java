/*
 * Lists search history strings. A row whose text equals the community_clear_search_history string
 * shows image_clear and hides image_cancel; every other row does the reverse.
 */
package com.renvovio.sport.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;

public class CommunitySearchHistoryListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CommunitySearchHistoryListAdapter() {
        super(R.layout.item_community_search_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.text_content, item);
        // The match is made on text alone, so a stored entry that happens to equal that string is
        // shown as the clear row.
        if (StringUtils.getString(R.string.community_clear_search_history).equals(item)) {
            helper.setGone(R.id.image_cancel, true);
            helper.setGone(R.id.image_clear, false);
        } else {
            helper.setGone(R.id.image_cancel, false);
            helper.setGone(R.id.image_clear, true);
        }
    }
}
