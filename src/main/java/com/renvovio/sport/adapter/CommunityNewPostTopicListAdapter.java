/*
 * Shows each topic in the picker list as its name with a "#" in front and its icon, loaded with
 * ImageLoader's icon options.
 */
package com.renvovio.sport.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.CommunityTopicListBean;
import com.renvovio.sport.utils.ImageLoader;

public class CommunityNewPostTopicListAdapter extends BaseQuickAdapter<CommunityTopicListBean, BaseViewHolder> {

    public CommunityNewPostTopicListAdapter() {
        super(R.layout.dialog_community_new_post_add_topic_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityTopicListBean item) {
        helper.setText(R.id.text_topic_name, "#" + item.getName());
        ImageLoader.loadImage(getContext(), item.getIcon(), ImageLoader.iconOptions(), (ImageView) helper.getView(R.id.image_icon));
    }
}
